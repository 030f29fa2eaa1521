/*
 * Issues the baseball my-team network calls and hands each outcome back as LiveData. Every method
 * builds a fresh MutableLiveData, enqueues a Retrofit call and returns at once; the ApiCallback
 * later posts a wrapper holding either the parsed body or the Throwable, so an observer gets at
 * most one value per call. Calls through PooqAPI use the instance the caller passes, while the
 * team code list goes through RestfulService to a fixed address. The repository keeps no state
 * besides its single instance.
 */
package kr.co.garmelix.pooqV2.data.repository.baseball;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;

import kr.co.garmelix.pooqV2.data.datasource.remote.PooqAPI;
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.data.model.ApiCallback;
import kr.co.garmelix.pooqV2.data.model.BaseResponse;
import kr.co.garmelix.pooqV2.data.model.CommonResponse;
import kr.co.garmelix.pooqV2.data.model.ResponseBase;
import kr.co.garmelix.pooqV2.data.model.baseball.MyTeamDto;
import kr.co.garmelix.pooqV2.data.model.baseball.MyTeamPushRequestDto;
import kr.co.garmelix.pooqV2.data.model.baseball.MyTeamRequestDto;
import kr.co.garmelix.pooqV2.data.model.baseball.MyTeamResponse;
import retrofit2.Call;

public class MyTeamRepository {

    /**
     * The JVM initializes this holder class once, on first access through getInstance, so the
     * instance is created lazily and every caller gets the same object.
     */
    private static class LazyHolder {
        private static final MyTeamRepository INSTANCE = new MyTeamRepository();

        static MyTeamRepository getInstance() {
            return INSTANCE;
        }
    }

    public static MyTeamRepository getInstance() {
        return LazyHolder.getInstance();
    }

    /**
     * @see PooqAPI#requestMyTeam()
     * 마이팀 정보 요청
     */
    public MutableLiveData<MyTeamResponse> requestMyTeam(PooqAPI pooqAPI) {
        // The LiveData is empty when returned; postValue hands the value to the main thread later,
        // so observers must be attached to this exact object.
        MutableLiveData<MyTeamResponse> myTeamLiveData = new MutableLiveData<>();
        Call<MyTeamDto> call = pooqAPI.requestMyTeam();
        call.enqueue(new ApiCallback<MyTeamDto>() {
            @Override
            public void onSuccess(MyTeamDto response) {
                myTeamLiveData.postValue(new MyTeamResponse(response));
            }

            @Override
            public void onFailed(Throwable throwable) {
                myTeamLiveData.postValue(new MyTeamResponse(throwable));
            }

            // A not-modified reply posts nothing, so the LiveData stays without a value and
            // observers are never called for this request.
            @Override
            public void onNotModified() {

            }
        });
        return myTeamLiveData;
    }

    /**
     * 야구 팀 코드 json - annexapi
     */
    public MutableLiveData<CommonResponse> requestMyTeamList() {
        MutableLiveData<CommonResponse> liveData = new MutableLiveData<>();
        // Unlike the other methods, this one takes no PooqAPI and builds its own service,
        // requesting the code list as a raw JsonObject that CommonResponse wraps.
        Call<JsonObject> call = RestfulService.provideApiService(false, false).requestAPI("https://annexapi.example/skb/baseball/codelist");

        call.enqueue(new ApiCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response) {
                liveData.postValue(new CommonResponse(response));
            }

            @Override
            public void onFailed(Throwable throwable) {
                liveData.postValue(new CommonResponse(throwable));

            }

            @Override
            public void onNotModified() {

            }
        });
        return liveData;
    }

    /**
     * 마이팀 푸시 요청
     */
    public MutableLiveData<BaseResponse> requestMyTeamPush(PooqAPI pooqAPI, MyTeamPushRequestDto requestDto) {
        // Posts a BaseResponse wrapping the ResponseBase on success or the Throwable on failure; a
        // not-modified reply leaves the LiveData empty, as in requestMyTeam.
        MutableLiveData<BaseResponse> myTeamPushLiveData = new MutableLiveData<>();
        Call<ResponseBase> call = pooqAPI.requestMyTeamPush(requestDto);

        call.enqueue(new ApiCallback<ResponseBase>() {
            @Override
            public void onSuccess(ResponseBase response) {
                myTeamPushLiveData.postValue(new BaseResponse(response));
            }

            @Override
            public void onFailed(Throwable throwable) {
                myTeamPushLiveData.postValue(new BaseResponse(throwable));
            }

            @Override
            public void onNotModified() {

            }
        });
        return myTeamPushLiveData;
    }

    /**
     * @see PooqAPI#requestRegistMyTeam(MyTeamRequestDto)
     * 마이팀 등록 요청
     */
    public MutableLiveData<BaseResponse> requestRegistMyTeam(PooqAPI pooqAPI, MyTeamRequestDto requestDto) {
        // Same pattern as requestMyTeamPush, passing the MyTeamRequestDto to PooqAPI; callers
        // observe the returned LiveData for the single outcome.
        MutableLiveData<BaseResponse> myTeamLiveData = new MutableLiveData<>();
        Call<ResponseBase> call = pooqAPI.requestRegistMyTeam(requestDto);
        call.enqueue(new ApiCallback<ResponseBase>() {
            @Override
            public void onSuccess(ResponseBase response) {
                myTeamLiveData.postValue(new BaseResponse(response));
            }

            @Override
            public void onFailed(Throwable throwable) {
                myTeamLiveData.postValue(new BaseResponse(throwable));
            }

            @Override
            public void onNotModified() {

            }
        });
        return myTeamLiveData;
    }
}
