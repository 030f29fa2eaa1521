/*
 * Loads lists for a playback side view through PooqAPI and reports each result to an
 * APIResultListener, tagged with the APIConstants.URL of its request. Each of the four load
 * methods enqueues one Retrofit call, and every callback first checks the shared disposable flag,
 * so nothing reaches the listener after clear. A 2xx body goes to onSuccess. An HTTP error body is
 * parsed into a message for onError. A transport failure is offered to the ErrorHandlers chain
 * together with the ErrorOutput, and is rethrown if no handler accepts it.
 */
package kr.co.garmelix.pooqV2.data.repository.sideview;

import java.io.IOException;

import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIResultListener;
import kr.co.garmelix.pooqV2.data.datasource.remote.ErrorHandlers;
import kr.co.garmelix.pooqV2.data.datasource.remote.ErrorOutput;
import kr.co.garmelix.pooqV2.data.datasource.remote.PooqAPI;
import kr.co.garmelix.pooqV2.data.datasource.remote.handler.ErrorHandler;
import kr.co.garmelix.pooqV2.data.model.ResponseBase;
import kr.co.garmelix.pooqV2.data.model.band.BandJsonDto;
import kr.co.garmelix.pooqV2.data.model.list.ListJsonDto;
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.SideViewRepository2;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SideViewRepository implements SideViewRepository2 {
    /**
     * Set by clear and read first in every callback. Once it is true, responses and failures are
     * dropped and the listener is not called. Enqueued calls are not cancelled by it.
     */
    protected boolean disposable = false;

    protected ErrorOutput errorOutput;
    protected PooqAPI pooqAPI;

    /**
     * Created per repository. Its handlers are consulted in list order whenever a call fails at
     * transport level.
     */
    private ErrorHandlers errorHandlers;

    public SideViewRepository(PooqAPI pooqAPI, ErrorOutput errorOutput) {
        this.pooqAPI = pooqAPI;
        this.errorOutput = errorOutput;
        this.errorHandlers = new ErrorHandlers();
    }

    /**
     * Nothing in this class resets the flag, so after clear every later load on this instance also
     * stays silent.
     */
    public void clear() {
        this.disposable = true;
    }

    @Override
    public void loadLivePopular(String genre, int offset, int limit, final APIResultListener apiRequestCallback) {
        // Besides genre, offset and limit, the other arguments are fixed values sent unchanged
        // with every request.
        Call<ListJsonDto> call = pooqAPI.requestLiveRecommendChannelList("n", "channel", genre, "all", offset, limit);
        // Captured once so that the success, error and failure branches all report the same
        // request id.
        final APIConstants.URL requestId = APIConstants.URL.LIVE_ALL_POPULAR_CHANNEL;
        call.enqueue(new Callback<ListJsonDto>() {
            @Override
            public void onResponse(Call<ListJsonDto> call, Response<ListJsonDto> response) {
                // Retrofit can deliver the response after the repository was cleared; returning
                // here keeps that stale result from the listener.
                if(disposable) {
                    return;
                }

                // isSuccessful covers HTTP 200 to 299. The body is passed as is and may be null,
                // for example on a 204 reply.
                if (response.isSuccessful()) {
                    apiRequestCallback.onSuccess(requestId, response.body());
                }
                else {
                    // A non-2xx reply with no error body calls neither onSuccess nor onError.
                    if (response.errorBody() != null) {
                        try {
                            // The error body is read once as a string and parsed as JSON with an
                            // integer resultcode and a resultmessage. For example, a 400 reply
                            // whose body holds resultmessage "bad request" reaches
                            // onError(requestId, 400, "bad request").
                            JSONObject responseObject = new JSONObject(response.errorBody().string());
                            ResponseBase responseBase = new ResponseBase(responseObject.getInt("resultcode"), (String)responseObject.get("resultmessage"));
                            apiRequestCallback.onError(requestId, response.code(), responseBase.getResultMessage());
                        } catch (JSONException | IOException e) {
                            // A body that cannot be read, or JSON with a missing key or a
                            // non-numeric resultcode, still reports the HTTP code, but with an
                            // empty message.
                            apiRequestCallback.onError(requestId, response.code(), "");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ListJsonDto> call, Throwable t) {
                // Failures after clear are swallowed too, so they are neither handled nor
                // rethrown.
                if(disposable) {
                    return;
                }

                // the first handler that accepts the error ends the search; otherwise it is rethrown
                for (ErrorHandler errorHandler : errorHandlers.getErrorHandlers()) {
                    if (errorHandler.handleError(errorOutput, requestId, t)) {
                        return;
                    }
                }
                // No handler accepted the throwable, so it escapes wrapped as an unchecked
                // exception on the thread that runs Retrofit callbacks.
                throw new RuntimeException(t);
            }
        });
    }

    @Override
    public void loadMovieSeries(String contentId, final APIResultListener apiRequestCallback) {
        Call<BandJsonDto> call = pooqAPI.requestMovieSeries(contentId);
        final APIConstants.URL requestId = APIConstants.URL.MOVIE_SERIES;
        call.enqueue(new Callback<BandJsonDto>() {
            @Override
            public void onResponse(Call<BandJsonDto> call, Response<BandJsonDto> response) {
                // Drops the result once clear has run, as in every callback here.
                if(disposable) {
                    return;
                }

                if (response.isSuccessful()) {
                    apiRequestCallback.onSuccess(requestId, response.body());
                }
                else {
                    // Same error-body parsing as loadLivePopular; the message falls back to empty
                    // on a read or JSON failure.
                    if (response.errorBody() != null) {
                        try {
                            JSONObject responseObject = new JSONObject(response.errorBody().string());
                            ResponseBase responseBase = new ResponseBase(responseObject.getInt("resultcode"), (String)responseObject.get("resultmessage"));
                            apiRequestCallback.onError(requestId, response.code(), responseBase.getResultMessage());
                        } catch (JSONException | IOException e) {
                            apiRequestCallback.onError(requestId, response.code(), "");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BandJsonDto> call, Throwable t) {
                // Same failure path: the first accepting handler ends it, otherwise the throwable
                // is rethrown.
                if(disposable) {
                    return;
                }

                for (ErrorHandler errorHandler : errorHandlers.getErrorHandlers()) {
                    if (errorHandler.handleError(errorOutput, requestId, t)) {
                        return;
                    }
                }
                throw new RuntimeException(t);
            }
        });
    }

    @Override
    public void loadVodAll(String show_cont_ids, int start_point, int item_cnt, String orderby, final APIResultListener apiRequestCallback) {
        Call<ListJsonDto> call = pooqAPI.requestVodProgramContents(show_cont_ids, start_point, item_cnt, orderby);
        final APIConstants.URL requestId = APIConstants.URL.VOD_PROGRAM_CONTENTS;
        call.enqueue(new Callback<ListJsonDto>() {
            @Override
            public void onResponse(Call<ListJsonDto> call, Response<ListJsonDto> response) {
                if(disposable) {
                    return;
                }

                // On success the ListJsonDto body is reported under VOD_PROGRAM_CONTENTS.
                if (response.isSuccessful()) {
                    apiRequestCallback.onSuccess(requestId, response.body());
                }
                else {
                    if (response.errorBody() != null) {
                        try {
                            JSONObject responseObject = new JSONObject(response.errorBody().string());
                            ResponseBase responseBase = new ResponseBase(responseObject.getInt("resultcode"), (String)responseObject.get("resultmessage"));
                            apiRequestCallback.onError(requestId, response.code(), responseBase.getResultMessage());
                        } catch (JSONException | IOException e) {
                            apiRequestCallback.onError(requestId, response.code(), "");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ListJsonDto> call, Throwable t) {
                if(disposable) {
                    return;
                }

                // Handlers see VOD_PROGRAM_CONTENTS as the request id, so they can react per
                // endpoint.
                for (ErrorHandler errorHandler : errorHandlers.getErrorHandlers()) {
                    if (errorHandler.handleError(errorOutput, requestId, t)) {
                        return;
                    }
                }
                throw new RuntimeException(t);
            }
        });
    }

    @Override
    public void loadZzimLive(String genre, int offset, int limit, final APIResultListener apiRequestCallback) {

        Call<ListJsonDto> call = pooqAPI.requestZzimChannels(genre, "all", "all", offset, limit);
        final APIConstants.URL requestId = APIConstants.URL.LIVE_ZZIM_CHANNEL;
        call.enqueue(new Callback<ListJsonDto>() {
            @Override
            public void onResponse(Call<ListJsonDto> call, Response<ListJsonDto> response) {
                if(disposable) {
                    return;
                }

                if (response.isSuccessful()) {
                    apiRequestCallback.onSuccess(requestId, response.body());
                }
                else {
                    // As in the other loads, a non-2xx reply is only reported when it has an error
                    // body.
                    if (response.errorBody() != null) {
                        try {
                            JSONObject responseObject = new JSONObject(response.errorBody().string());
                            ResponseBase responseBase = new ResponseBase(responseObject.getInt("resultcode"), (String)responseObject.get("resultmessage"));
                            apiRequestCallback.onError(requestId, response.code(), responseBase.getResultMessage());
                        } catch (JSONException | IOException e) {
                            apiRequestCallback.onError(requestId, response.code(), "");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ListJsonDto> call, Throwable t) {
                if(disposable) {
                    return;
                }

                for (ErrorHandler errorHandler : errorHandlers.getErrorHandlers()) {
                    if (errorHandler.handleError(errorOutput, requestId, t)) {
                        return;
                    }
                }
                // Rethrown only when every handler has declined the throwable.
                throw new RuntimeException(t);
            }
        });
    }

}
