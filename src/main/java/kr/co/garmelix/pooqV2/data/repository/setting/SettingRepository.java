/*
 * Sends a permit request through the supplied PooqAPI and gives the result to observers as a
 * LiveData holding a CommonResponse. The CommonResponse wraps either the response or the error.
 * One shared instance keeps the most recent Retrofit call so that clear can cancel it.
 */
package kr.co.garmelix.pooqV2.data.repository.setting;

import androidx.lifecycle.MutableLiveData;

import kr.co.garmelix.pooqV2.data.datasource.remote.PooqAPI;
import kr.co.garmelix.pooqV2.data.model.ApiCallback;
import kr.co.garmelix.pooqV2.data.model.CommonResponse;
import kr.co.garmelix.pooqV2.data.model.ResponsePermit;
import kr.co.garmelix.pooqV2.utils.DebugLogger;

import retrofit2.Call;

public class SettingRepository {

    private static final String TAG = DebugLogger.INSTANCE.tagFor(SettingRepository.class);
    private Call<ResponsePermit> permitCall;
    protected boolean disposable = false;

    /**
     * Holder idiom: the instance is built the first time getInstance touches this class, and JVM
     * class initialisation runs that only once, even across threads.
     */
    private static class LazyHolder {
        public static final SettingRepository INSTANCE = new SettingRepository();
    }

    public static SettingRepository getInstance() {
        return SettingRepository.LazyHolder.INSTANCE;
    }

    /**
     * Cancels only the call stored by the latest issuePermit, because each new request overwrites
     * permitCall. A call that is already cancelled is left alone and its reference is kept.
     */
    public void clear() {
        disposable = true;
        if (permitCall != null && !permitCall.isCanceled()) {
            permitCall.cancel();
            permitCall = null;
        }
    }

    /**
     * Each call returns a fresh LiveData, filled later through postValue because the callback may
     * run off the main thread. The not-modified branch only logs, so that LiveData is left without
     * a value.
     */
    public MutableLiveData<CommonResponse> issuePermit(PooqAPI api, String ifModifiedSince) {
        MutableLiveData<CommonResponse> liveData = new MutableLiveData<>();

        permitCall = api.requestUpdatePermit(ifModifiedSince);
        permitCall.enqueue(new ApiCallback<ResponsePermit>() {
            @Override
            public void onSuccess(ResponsePermit response) {
                liveData.postValue(new CommonResponse(response));
            }

            @Override
            public void onFailed(Throwable t) {
                liveData.postValue(new CommonResponse(t));
            }

            @Override
            public void onNotModified() {
                DebugLogger.INSTANCE.logDebug(TAG, "guid/issue - onNotModified");
            }
        });

        return liveData;
    }
}
