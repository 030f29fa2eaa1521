/*
 * A singleton that enqueues the list request and exposes its outcome through a new MutableLiveData
 * per call. It posts a CommonResponse built from either the JsonObject or the failure.
 */
package kr.co.garmelix.pooqV2.data.repository.navigation;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;

import kr.co.garmelix.pooqV2.data.datasource.remote.PooqAPI;
import kr.co.garmelix.pooqV2.data.model.ApiCallback;
import kr.co.garmelix.pooqV2.data.model.CommonResponse;

import retrofit2.Call;

public class ListRepository {

    private static class LazyHolder {
        public static final ListRepository INSTANCE = new ListRepository();
    }

    public static ListRepository getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Returns before the request finishes, so callers must observe the LiveData to get the result.
     */
    public MutableLiveData<CommonResponse> requestList(PooqAPI pooqAPI, String dependency) {
        MutableLiveData<CommonResponse> data = new MutableLiveData<>();

        Call<JsonObject> call = pooqAPI.requestList(dependency);

        call.enqueue(new ApiCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                data.postValue(new CommonResponse(jsonObject));
            }

            @Override
            public void onFailed(Throwable t) {
                data.postValue(new CommonResponse(t));
            }

            // Left empty: a not-modified response posts nothing, so the returned LiveData holds no
            // value for that request.
            @Override
            public void onNotModified() {

            }
        });

        return data;
    }
}
