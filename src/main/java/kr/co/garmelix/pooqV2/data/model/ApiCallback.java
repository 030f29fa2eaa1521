package kr.co.garmelix.pooqV2.data.model;

import kr.co.garmelix.pooqV2.data.repository.profile.MyProfileRepositoryKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit 콜백: 성공(2xx) 본문은 onSuccess, 304 는 onNotModified, 그 외 코드는 onFailed(code, message),
 * 통신 실패는 onFailed(Throwable).
 */
public abstract class ApiCallback<T> implements Callback<T> {

    public abstract void onSuccess(T result);

    public abstract void onFailed(Throwable t);

    public abstract void onNotModified();

    /**
     * 서버가 에러 코드를 준 경우. 재정의하지 않으면 onFailed(Throwable) 로 넘긴다.
     */
    public void onFailed(int code, String message) {
        onFailed(new Exception(code + " " + message));
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.code() == 304) {
            onNotModified();
        } else if (response.isSuccessful()) {
            onSuccess(response.body());
        } else {
            ResponseError error = MyProfileRepositoryKt.parseError(response);
            onFailed(error.getResultCode(), error.getResultMessage());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFailed(t);
    }
}
