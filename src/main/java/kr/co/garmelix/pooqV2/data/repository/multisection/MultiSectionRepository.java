/*
 * Wraps PooqAPI requests for multi-section, list, band and cell-deletion data in a process-wide
 * singleton that keeps no state of its own. Each endpoint comes in up to two forms. The
 * asynchronous form enqueues the call and returns a new MutableLiveData, then posts a success or
 * failure wrapper into it. The synchronous form runs execute() on the caller's thread and passes
 * the response to the given ApiCallback. A not-modified result is only logged, so the LiveData is
 * left without a value.
 */
package kr.co.garmelix.pooqV2.data.repository.multisection;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;

import java.io.IOException;

import kr.co.garmelix.pooqV2.data.datasource.remote.PooqAPI;
import kr.co.garmelix.pooqV2.data.model.ApiCallback;
import kr.co.garmelix.pooqV2.data.model.BaseResponse;
import kr.co.garmelix.pooqV2.data.model.CommonResponse;
import kr.co.garmelix.pooqV2.data.model.ResponseBase;
import kr.co.garmelix.pooqV2.data.model.band.BandJsonDto;
import kr.co.garmelix.pooqV2.data.model.band.BandResponse;
import kr.co.garmelix.pooqV2.utils.DebugLogger;

import retrofit2.Call;

public class MultiSectionRepository {

    /**
     * Holder idiom: INSTANCE is built on the first getInstance() call. JVM class initialization
     * guarantees it is created once, even when several threads call at the same time.
     */
    private static class LazyHolder {
        public static final MultiSectionRepository INSTANCE = new MultiSectionRepository();
    }

    public static MultiSectionRepository getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Returns at once with an empty LiveData. The value arrives later through postValue, which
     * delivers on the main thread, so observers must be attached to see it. Each call creates its
     * own LiveData, so two calls never share results.
     */
    public MutableLiveData<CommonResponse> requestMultiSection(PooqAPI pooqAPI, String dependency) {
        MutableLiveData<CommonResponse> multiSectionLiveData = new MutableLiveData<>();

        Call<JsonObject> call = pooqAPI.requestMultiSection(dependency);

        call.enqueue(new ApiCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                multiSectionLiveData.postValue(new CommonResponse(jsonObject));
            }

            @Override
            public void onFailed(Throwable t) {
                multiSectionLiveData.postValue(new CommonResponse(t));
            }

            // Nothing is posted here, so an observer of this LiveData sees no value for a
            // not-modified response.
            @Override
            public void onNotModified() {
                DebugLogger.INSTANCE.logDebug("MultiSection", "onNotModified");
            }
        });

        return multiSectionLiveData;
    }
    
    /**
     * Blocks the calling thread until the response arrives. Only an IOException from execute() is
     * routed to onFailed; any other exception propagates to the caller.
     */
    public void requestMultiSection(PooqAPI pooqAPI, String dependency, ApiCallback<JsonObject> listener) {
        Call<JsonObject> call = pooqAPI.requestMultiSection(dependency);

        try {
            listener.onResponse(call, call.execute());
        } catch (IOException e) {
            listener.onFailed(e);
        }
    }

    /**
     * Follows the same synchronous pattern as the multi-section overload but targets the list
     * endpoint. There is no LiveData form of this request in this class.
     */
    public void requestList(PooqAPI pooqAPI, String dependency, ApiCallback<JsonObject> listener) {
        Call<JsonObject> call = pooqAPI.requestList(dependency);

        try {
            listener.onResponse(call, call.execute());
        } catch (IOException e) {
            listener.onFailed(e);
        }
    }

    /**
     * The response is parsed straight into BandJsonDto rather than a raw JsonObject, and both
     * success and failure are wrapped in a BandResponse.
     */
    public MutableLiveData<BandResponse> requestBand(PooqAPI pooqAPI, String dependency) {
        MutableLiveData<BandResponse> bandLiveData = new MutableLiveData<>();

        Call<BandJsonDto> call = pooqAPI.requestBand(dependency);

        call.enqueue(new ApiCallback<BandJsonDto>() {
            @Override
            public void onSuccess(BandJsonDto bandJsonDto) {
                bandLiveData.postValue(new BandResponse(bandJsonDto));
            }

            @Override
            public void onFailed(Throwable t) {
                bandLiveData.postValue(new BandResponse(t));
            }

            @Override
            public void onNotModified() {
                DebugLogger.INSTANCE.logDebug("Band", "onNotModified");
            }
        });

        return bandLiveData;
    }

    public void requestBand(PooqAPI pooqAPI, String dependency, ApiCallback<BandJsonDto> listener) {
        Call<BandJsonDto> call = pooqAPI.requestBand(dependency);

        try {
            listener.onResponse(call, call.execute());
        } catch (IOException e) {
            listener.onFailed(e);
        }
    }

    /**
     * The request object goes to the API unchanged along with url. Each call returns its own
     * LiveData carrying a BaseResponse.
     */
    public MutableLiveData<BaseResponse> requestDeleteCell(PooqAPI pooqAPI, String url, Object request) {
        MutableLiveData<BaseResponse> deleteCell = new MutableLiveData<>();

        Call<ResponseBase> call = pooqAPI.requestDeleteCell(url, request);

        call.enqueue(new ApiCallback<ResponseBase>() {
            @Override
            public void onSuccess(ResponseBase responseBase) {
                deleteCell.postValue(new BaseResponse(responseBase));
            }

            @Override
            public void onFailed(Throwable t) {
                deleteCell.postValue(new BaseResponse(t));
            }

            @Override
            public void onNotModified() {
                DebugLogger.INSTANCE.logDebug("LongPressDelete", "onNotModified");
            }
        });

        return deleteCell;
    }
}
