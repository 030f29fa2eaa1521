/*
 * Issues guid, permit, event-count and multi-banner requests as a singleton, keeping the most
 * recent Call of each kind so clear() can cancel it. Most methods enqueue a call and return a new
 * LiveData that receives a wrapped success or failure. loadMultiBanner instead reports to an
 * APIResultListener and handles HTTP errors and 304 responses itself. clear() and loadMultiBanner
 * share the disposable flag and clearCount: each load records the count when it starts, and its
 * callbacks stay silent once a clear() has happened since then.
 */
package kr.co.garmelix.pooqV2.data.repository.navigation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.IOException;
import java.net.HttpURLConnection;

import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIResultListener;
import kr.co.garmelix.pooqV2.data.datasource.remote.PooqAPI;
import kr.co.garmelix.pooqV2.data.model.ApiCallback;
import kr.co.garmelix.pooqV2.data.model.CommonResponse;
import kr.co.garmelix.pooqV2.data.model.ResponseBase;
import kr.co.garmelix.pooqV2.data.model.ResponseGuid;
import kr.co.garmelix.pooqV2.data.model.ResponsePermit;
import kr.co.garmelix.pooqV2.data.model.ResponseTemplate;
import kr.co.garmelix.pooqV2.data.model.event.EventCountDto;
import kr.co.garmelix.pooqV2.data.model.event.EventCountResponse;
import kr.co.garmelix.pooqV2.utils.DebugLogger;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NavigationRepository {

    private static final String TAG = DebugLogger.INSTANCE.tagFor(NavigationRepository.class);

    /**
     * Each field is overwritten by the latest request of its kind, so clear() can cancel only the
     * most recent one; earlier calls of the same kind keep running.
     */
    private Call<ResponseTemplate> multiBannerCall;
    private Call<ResponseGuid> guidCall;
    private Call<EventCountDto> eventCountCall;
    private Call<ResponsePermit> permitCall;

    /**
     * Read only by loadMultiBanner's callbacks. Once clear() sets it, callbacks of loads started
     * before that clear() return without notifying the listener. Nothing in this class sets it
     * back to false.
     */
    protected boolean disposable = false;

    /**
     * Incremented once per clear(). It is volatile so that callbacks running on network threads
     * read the current count.
     */
    private volatile int clearCount = 0;

    public static NavigationRepository getInstance() {
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        public static final NavigationRepository INSTANCE = new NavigationRepository();
    }

    /**
     * Returns true only when networkResponse() is non-null and its code() equals HTTP 304, and logs
     * the request id in that case. A null networkResponse() returns false.
     */
    private boolean isNotModified(APIConstants.URL requestId, okhttp3.Response response) {
        if (response.networkResponse() != null && response.networkResponse().code() == HttpURLConnection.HTTP_NOT_MODIFIED) {
            DebugLogger.INSTANCE.logDebug(TAG, requestId.toString() + ": HttpURLConnection.HTTP_NOT_MODIFIED");
            return true;
        } else {
            return false;
        }
    }

    public void clear() {

        disposable = true;
        // Example: a load that starts while clearCount is 0 captures 0. This line raises the count
        // to 1, so that load's callbacks see 1 != 0 with disposable true and return. A load
        // started after this captures 1 and still reports.
        clearCount++;

        // A call is cancelled only if it is stored and not already cancelled. The field is nulled
        // only in that case, so an already-cancelled call stays referenced.
        if (multiBannerCall != null && !multiBannerCall.isCanceled()) {
            multiBannerCall.cancel();
            multiBannerCall = null;
        }

        if (guidCall != null && !guidCall.isCanceled()) {
            guidCall.cancel();
            guidCall = null;
        }

        if (eventCountCall != null && !eventCountCall.isCanceled()) {
            eventCountCall.cancel();
            eventCountCall = null;
        }

        if (permitCall != null && !permitCall.isCanceled()) {
            permitCall.cancel();
            permitCall = null;
        }
    }

    public MutableLiveData<CommonResponse> issueGuid(PooqAPI pooqAPI) {

        MutableLiveData<CommonResponse> guidLiveData = new MutableLiveData<>();

        // Stored before enqueue so that a clear() made while the request is in flight can cancel
        // it.
        guidCall = pooqAPI.requestIssueGuid();
        APIConstants.URL requestId = APIConstants.URL.BASE;

        guidCall.enqueue(new ApiCallback<ResponseGuid>() {
            @Override
            public void onSuccess(ResponseGuid responseGuid) {
                guidLiveData.postValue(new CommonResponse(responseGuid));
            }

            @Override
            public void onFailed(Throwable throwable) {
                guidLiveData.postValue(new CommonResponse(throwable));
            }

            @Override
            public void onNotModified() {
                DebugLogger.INSTANCE.logDebug(TAG, "guid/issue - onNotModified");
            }
        });

        return guidLiveData;
    }

    public MutableLiveData<CommonResponse> issuePermit(PooqAPI pooqAPI, String guid) {

        MutableLiveData<CommonResponse> liveData = new MutableLiveData<>();

        permitCall = pooqAPI.requestUpdatePermit(guid);

        permitCall.enqueue(new ApiCallback<ResponsePermit>() {
            @Override
            public void onSuccess(ResponsePermit responsePermit) {
                liveData.postValue(new CommonResponse(responsePermit));
            }

            @Override
            public void onFailed(Throwable throwable) {
                liveData.postValue(new CommonResponse(throwable));
            }

            @Override
            public void onNotModified() {
                DebugLogger.INSTANCE.logDebug(TAG, "guid/issue - onNotModified");
            }
        });

        return liveData;
    }

    public void loadMultiBanner(PooqAPI pooqAPI, APIResultListener resultListener) {
        // This call is kept only in a local variable, not in multiBannerCall, so clear() cannot
        // cancel it. The clearCount check below is what suppresses its callbacks.
        Call<ResponseTemplate> call = pooqAPI.requestUiServiceMultiBanners();
        final int clearsAtStart = clearCount;

        APIConstants.URL requestId = APIConstants.URL.UI_SERVICE_MULTI_BANNER;

        call.enqueue(new Callback<ResponseTemplate>() {

            @Override
            public void onResponse(Call<ResponseTemplate> call, Response<ResponseTemplate> response) {

                // Both conditions are needed. Checking disposable alone would also silence every
                // load started after a clear(), because nothing resets the flag.
                if (disposable && clearCount != clearsAtStart) return;
                if (response.isSuccessful()) {
                    // Checked inside the success branch. A response that would otherwise reach the
                    // listener as a success is dropped silently when its network response was a
                    // 304, and the listener is not called at all.
                    if (isNotModified(requestId, response.raw())) return;
                    resultListener.onSuccess(requestId, response.body());
                } else {
                    // When there is no error body, the listener is not told of the failure.
                    if (response.errorBody() != null) {
                        try {
                            // The error body is expected to be a JSON object with an int
                            // resultcode and a resultmessage. The HTTP status, not resultcode, is
                            // passed on as the code.
                            JSONObject error = new JSONObject(response.errorBody().string());
                            ResponseBase responseBase = new ResponseBase(error.getInt("resultcode"), (String) error.get("resultmessage"));
                            resultListener.onError(requestId, response.code(), responseBase.getResultMessage());
                        } catch (JSONException | IOException e) {
                            // An unparseable or unreadable body is reduced to code -1 and an empty
                            // message; onFailure uses the same -1 code for transport errors.
                            resultListener.onError(requestId, -1, "");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseTemplate> call, Throwable t) {
                if (disposable && clearCount != clearsAtStart) return;
                resultListener.onError(requestId, -1, t.getMessage());
            }
        });
    }

    /**
     * Returns the LiveData as read-only. A not-modified response posts nothing.
     */
    public LiveData<EventCountResponse> requestEventCountDto(PooqAPI pooqAPI) {

        MutableLiveData<EventCountResponse> eventCountDtoLiveData = new MutableLiveData<>();
        eventCountCall = pooqAPI.requestEventCount();

        eventCountCall.enqueue(new ApiCallback<EventCountDto>() {
            @Override
            public void onSuccess(EventCountDto eventCountDto) {
                eventCountDtoLiveData.postValue(new EventCountResponse(eventCountDto));
            }

            @Override
            public void onFailed(Throwable throwable) {
                eventCountDtoLiveData.postValue(new EventCountResponse(throwable));
            }

            @Override
            public void onNotModified() {

            }
        });

        return eventCountDtoLiveData;
    }

    /**
     * Calls the same endpoint as loadMultiBanner but reports through LiveData. The call is stored
     * in multiBannerCall, so clear() cancels it, and it has no disposable check.
     */
    public MutableLiveData<CommonResponse> requestMultiBanner(PooqAPI pooqAPI) {
        MutableLiveData<CommonResponse> multiBannerLiveData = new MutableLiveData<>();
        multiBannerCall = pooqAPI.requestUiServiceMultiBanners();

        multiBannerCall.enqueue(new ApiCallback<ResponseTemplate>() {
            @Override
            public void onSuccess(ResponseTemplate responseTemplate) {
                multiBannerLiveData.postValue(new CommonResponse(responseTemplate));
            }

            @Override
            public void onFailed(Throwable throwable) {
                multiBannerLiveData.postValue(new CommonResponse(throwable));
            }

            @Override
            public void onNotModified() {
                DebugLogger.INSTANCE.logDebug(TAG, "uiservice/banner/multi/layerpopup - onNotModified");
            }
        });

        return multiBannerLiveData;
    }
}
