/*
 * Fetches data for the player screens over Retrofit and hands each outcome to an
 * APIResultListener. This covers live EPG, live channel and VOD or movie details, movie series,
 * related content, stream addresses and streaming status. Tracking requests are also sent, but
 * their outcome is only logged. Every request is a blocking Call.execute() wrapped by
 * runWithDisposal, which runs it on an io thread, delivers the result on the Android main thread
 * and stores the subscription in one shared CompositeDisposable. clear() sets the shared
 * disposable flag and disposes that container. Most callbacks check the flag first, so listeners
 * hear nothing once clear() has run.
 */
package kr.co.garmelix.pooqV2.data.repository.detail;

import android.os.Build;
import android.text.TextUtils;

import com.quarania.wvbusiness.definition.ContentType;
import com.quarania.wvbusiness.definition.MediaSecurityType;
import com.quarania.wvbusiness.domain.storage.DeviceCodecStorage;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Callable;

import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIResultListener;
import kr.co.garmelix.pooqV2.data.datasource.remote.ErrorHandlers;
import kr.co.garmelix.pooqV2.data.datasource.remote.ErrorOutput;
import kr.co.garmelix.pooqV2.data.datasource.remote.PooqAPI;
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.data.datasource.remote.api.PlayerStreamingAPI;
import kr.co.garmelix.pooqV2.data.datasource.remote.handler.ErrorHandler;
import kr.co.garmelix.pooqV2.data.datasource.remote.model.PlayerStreamingApiPath;
import kr.co.garmelix.pooqV2.data.model.CommonResponse;
import kr.co.garmelix.pooqV2.data.model.ResponseBase;
import kr.co.garmelix.pooqV2.data.model.ResponseStreamingVideo;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlayerRepository;
import kr.co.garmelix.pooqV2.utils.DebugLogger;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * PlayerRepository implementation whose public load methods share one lifecycle: any of them may
 * be called repeatedly until clear(), after which none report to their listeners.
 */
public class BasePlayerRepository implements PlayerRepository {

    /**
     * Log tag passed through DebugLogger.truncateTag, used by clear() and the loadStreaming log
     * lines; the tracking methods log under their own literal tag instead.
     */
    private static final String TAG = DebugLogger.INSTANCE.truncateTag("PlayerRepo");

    /**
     * Injected API used by the EPG, live, movie, series, VOD and status requests; related content,
     * streaming and tracking build their own service through RestfulService.
     */
    protected PooqAPI pooqAPI;
    /**
     * Passed to each ErrorHandler on the EPG and streaming-status error paths so a handler can
     * report the failure itself instead of the listener.
     */
    protected ErrorOutput errorOutput;
    /**
     * Plain boolean, separate from the RxJava Disposable type; it starts false, only clear() sets
     * it to true and nothing resets it, so disposal is one-way for this instance.
     */
    protected boolean disposable = false;

    /**
     * Handler chain consulted only by loadLiveChannelEpg and loadStreamingStatus when the request
     * itself fails.
     */
    private ErrorHandlers errorHandlers;
    /**
     * Holds every subscription made by runWithDisposal so a single clear() can cancel all
     * outstanding requests at once.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BasePlayerRepository(PooqAPI pooqAPI, ErrorOutput errorOutput) {
        this.pooqAPI = pooqAPI;
        this.errorOutput = errorOutput;
        errorHandlers = new ErrorHandlers();
    }

    /**
     * The flag is set before dispose(), so a callback that is already queued on the main thread
     * still sees true and returns without calling its listener.
     */
    @Override
    public void clear() {
        DebugLogger.INSTANCE.logDebug(TAG, "called clear");
        disposable = true;
        compositeDisposable.dispose();
    }

    /**
     * count is sent as its decimal string, for example 20 becomes "20"; on a 2xx response the
     * listener gets the raw body, otherwise the server's error JSON is parsed for its message.
     */
    public void loadLiveChannelEpg(String channelId, String startTime, String endTime, int count, String order, final APIResultListener apiResultListener) {
        runWithDisposal(
                () -> pooqAPI.requestLiveChannelEpg(channelId, startTime, endTime, Integer.toString(count), order).execute(),
                success -> {
                    if (disposable) {
                        return;
                    }

                    APIConstants.URL url = APIConstants.URL.LIVE_CHANNEL_EPG;
                    if (success.isSuccessful()) {
                        apiResultListener.onSuccess(url, success.body());
                    } else if (success.errorBody() != null) {
                        try {
                            // errorBody().string() reads the OkHttp response body, which can be
                            // consumed only once, so the parsed text is not available again
                            // afterwards.
                            JSONObject jObjError = new JSONObject(success.errorBody().string());
                            // The error body must be JSON with an int "resultcode" and a
                            // "resultmessage"; only the message is forwarded, paired with the HTTP
                            // status rather than resultcode, so a 400 with
                            // {"resultcode":1,"resultmessage":"m"} becomes onError(url, 400, "m").
                            ResponseBase responseBase = new ResponseBase(jObjError.getInt("resultcode"), (String) jObjError.get("resultmessage"));
                            apiResultListener.onError(url, success.code(), responseBase.getResultMessage());
                        } catch (JSONException | IOException e) {
                            // Here the listener gets the HTTP code and an empty message for a
                            // malformed error body. A failed response with no error body gets no call.
                            e.printStackTrace();
                            apiResultListener.onError(url, success.code(), "");
                        }
                    }
                },
                error -> {
                    if (disposable) {
                        return;
                    }

                    APIConstants.URL url = APIConstants.URL.LIVE_CHANNEL_EPG;
                    // Handlers are tried in list order and the first one returning true ends the
                    // search; the listener is never called on this path, the handler reports
                    // through errorOutput.
                    for (ErrorHandler errorHandler : errorHandlers.getErrorHandlers()) {
                        if (errorHandler.handleError(errorOutput, url, error)) {
                            return;
                        }
                    }
                    // no registered handler accepted the error
                    throw new RuntimeException(error);
                }
        );
    }

    /**
     * Unlike the EPG request, any non-2xx status is reported with an empty message and the error
     * body is not read; a transport failure is reported as 502.
     */
    @Override
    public void loadLiveDetail(String channelId, final APIResultListener apiResultListener) {
        runWithDisposal(
                () -> pooqAPI.requestLiveChannels(channelId).execute(),
                success -> {
                    if (disposable) {
                        return;
                    }

                    APIConstants.URL url = APIConstants.URL.LIVE_CHANNELS;

                    if (success.isSuccessful()) {
                        apiResultListener.onSuccess(url, success.body());
                    } else {
                        apiResultListener.onError(url, success.code(), "");
                    }
                },
                error -> {
                    if (disposable) {
                        return;
                    }

                    APIConstants.URL url = APIConstants.URL.LIVE_CHANNELS;

                    // The null check exists only on the failure path; the success path above calls
                    // the listener without it.
                    if (apiResultListener != null) {
                        apiResultListener.onError(url, 502, "");
                    }
                }
        );
    }

    /**
     * Uses a service created on the caller's thread by RestfulService.provideApiService(true,
     * true) instead of the injected pooqAPI; the whole Response is wrapped in CommonResponse on
     * success.
     */
    @Override
    public void loadMostWithContent(String sCType, String sCId, int nOffset, int nLimit, String sMType, final APIResultListener resultListener) {
        PooqAPI restfulService = RestfulService.provideApiService(true, true);
        runWithDisposal(
                () -> restfulService.requestMostWith(sCId, sCType, nOffset, nLimit, sMType).execute(),

                success -> {
                    if (disposable) {
                        return;
                    }

                    APIConstants.URL url = APIConstants.URL.MOST_WITH;
                    if (success.isSuccessful()) {
                        resultListener.onSuccess(url, new CommonResponse(success));
                    } else {
                        // Failures carry Retrofit's HTTP status message, not a parsed error body,
                        // so a 404 arrives as code 404 with that status text.
                        resultListener.onError(url, success.code(), success.message());
                    }
                },

                error -> {
                    if (disposable) {
                        return;
                    }

                    // Transport failures use code -1 here rather than 502, with the throwable's
                    // message, which may be null.
                    resultListener.onError(APIConstants.URL.MOST_WITH, -1, error.getMessage());
                }
        );
    }

    @Override
    public void loadMovieDetail(String movieid, APIResultListener resultListener) {
        runWithDisposal(
                ()-> pooqAPI.requestMovieContents(movieid).execute(),
                response -> {
                    if (disposable) {
                        return;
                    }

                    APIConstants.URL url = APIConstants.URL.MOVIE_CONTENTS;
                    // On a 2xx the listener gets the parsed body; a non-2xx with an error body
                    // goes through the same resultcode/resultmessage parsing as the EPG request,
                    // and a parse or read failure yields an empty message.
                    if (response != null && response.isSuccessful()) {
                        resultListener.onSuccess(url, response.body());
                    } else if (response.errorBody() != null) {
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            ResponseBase responseBase = new ResponseBase(jObjError.getInt("resultcode"), (String) jObjError.get("resultmessage"));
                            resultListener.onError(url, response.code(), responseBase.getResultMessage());
                        } catch (JSONException | IOException e) {
                            resultListener.onError(url, response.code(), "");
                        }
                    }
                },

                error -> {
                    if (disposable) {
                        return;
                    }

                    APIConstants.URL url = APIConstants.URL.MOVIE_CONTENTS;
                    if (resultListener != null) {
                        resultListener.onError(url, 502, "");
                    }
                }
        );
    }

    /**
     * Failures of either kind that reach the error callback are printed and reported to the
     * listener as 502 with an empty message.
     */
    public void loadMovieSeries(String movieId, APIResultListener resultListener) {
        // The series response follows the same three-way split as the movie detail: body on
        // success, parsed server message on error, empty message if the error body cannot be read.
        runWithDisposal(
                () -> pooqAPI.requestMovieSeries(movieId).execute(),
                response -> {
                    if (disposable) {
                        return;
                    }

                    APIConstants.URL url = APIConstants.URL.MOVIE_SERIES;
                    if (response.isSuccessful()) {
                        resultListener.onSuccess(url, response.body());
                    } else if (response.errorBody() != null) {
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            ResponseBase responseBase = new ResponseBase(jObjError.getInt("resultcode"), (String) jObjError.get("resultmessage"));
                            resultListener.onError(url, response.code(), responseBase.getResultMessage());
                        } catch (JSONException | IOException e) {
                            resultListener.onError(url, response.code(), "");
                        }
                    }
                },
                error -> {
                    // The stack trace is printed before the flag check, so failures are still
                    // printed after clear() even though the listener is skipped.
                    error.printStackTrace();
                    if (disposable) {
                        return;
                    }

                    resultListener.onError(APIConstants.URL.MOVIE_SERIES, 502, "");
                }
        );
    }

    /**
     * Reads the device's media security state, picks one of three streaming endpoints from
     * contentType and playType, and reports the ResponseStreamingVideo body or an error to
     * responseListener.
     */
    @Override
    public void loadStreaming(String contentType, String contentId, String action, String quality, String guid,
                              String authType, String lastPlayId, String isAbr, String isHevc, String isMno,
                              String carrier, String mcc, String mnc, String permit, String playType,
                              String withinsubtitle, String hdr, String isSurround, String videocodec,
                              String audiocodec, String audioChannel, boolean isKeepAlive,
                              final APIResultListener responseListener) {
        DebugLogger.INSTANCE.logDebug(TAG, "loadStreaming isKeepAlive = " + isKeepAlive);
        DeviceCodecStorage codecStorage = DeviceCodecStorage.INSTANCE;
        // The map is filled for HDCP level, maximum HDCP level and security level; the three
        // values derived from it below are sent only by the PlayerStreamingAPI request.
        HashMap<MediaSecurityType, String> mediaMap = codecStorage.getMediaSecurityInfo(new MediaSecurityType[]{MediaSecurityType.HDCP_LEVEL,
                MediaSecurityType.HDCP_MAX_LEVEL, MediaSecurityType.SECURITY_LEVEL});
        // These lookups run on the caller's thread before the request is scheduled, so the values
        // reflect the device state at call time.
        String secureLevel = codecStorage.getSecureLevel(mediaMap);
        String hdcpVersion = codecStorage.getHdcpVersion(mediaMap);
        String externalOutput = codecStorage.getExternalOutputPolicy(mediaMap);

        // Both services are built with isKeepAlive; which one is used is decided inside the
        // callable.
        PooqAPI restfulService = RestfulService.provideApiService(true, true, isKeepAlive);
        PlayerStreamingAPI streamingService = RestfulService.providePlayerStreamingApi(true, true, isKeepAlive);

        runWithDisposal(
                () -> {
                    // Built inside the callable so it records the time just before the request on
                    // the io thread: fourteen digits from year to second, using the default time
                    // zone, since the Locale only affects formatting symbols.
                    String timestamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA).format(Calendar.getInstance().getTime());

                    Call<ResponseStreamingVideo> responseStreamingVideoCall = null;

                    PlayerStreamingApiPath streamingApiPath = null;
                    // VOD, MOVIE and QVOD go to the VOD path and LIVE and TIMEMACHINE to the LIVE
                    // path; any other type leaves streamingApiPath null and falls through to the
                    // older endpoint below.
                    switch (ContentType.Companion.findByType(contentType)) {
                        case VOD:
                        case MOVIE:
                        case QVOD:
                            streamingApiPath = PlayerStreamingApiPath.VOD;
                            break;
                        case LIVE:
                        case TIMEMACHINE:
                            streamingApiPath = PlayerStreamingApiPath.LIVE;
                            break;
                        default:
                            break;
                    }
                    // TextUtils.isEmpty treats both null and "" as empty, so only a non-empty
                    // playType selects the emergency request.
                    if (TextUtils.isEmpty(playType)) {
                        if (streamingApiPath != null) {
                            // Besides the caller's values, this request adds the platform name,
                            // Build.VERSION.SDK_INT and the three security values; action is
                            // passed for two of its parameters.
                            responseStreamingVideoCall = streamingService.requestStreamingPlay(streamingApiPath.getValue(), contentType, contentId, action, action, quality, authType, lastPlayId, isAbr, isHevc, isMno, carrier, mcc, mnc, timestamp, permit, withinsubtitle, hdr, isSurround, videocodec, audiocodec, audioChannel, "android", Build.VERSION.SDK_INT, secureLevel, hdcpVersion, externalOutput);
                        } else {
                            // The error log records that an unexpected content type reached this
                            // branch; the request then goes to PooqAPI without the path, platform
                            // or security fields.
                            DebugLogger.INSTANCE.logError("스트리밍 도메인 변경작업으로 인해 접근되어서는 안되는 state지만 예상치 못한 ContentType으로 인해 접근하게 됨.");
                            responseStreamingVideoCall = restfulService.requestStreamingPlay(contentType, contentId, action, quality, authType, lastPlayId, isAbr, isHevc, isMno, carrier, mcc, mnc, timestamp, permit, withinsubtitle, hdr, isSurround, videocodec, audiocodec, audioChannel);
                        }
                    } else {
                        // The emergency request carries playType but omits the subtitle, HDR,
                        // surround, codec and audio channel fields.
                        responseStreamingVideoCall = restfulService.requestStreamingPlayEmergency(contentType, contentId, action, quality, authType, lastPlayId, isAbr, isHevc, isMno, carrier, mcc, mnc, timestamp, permit, playType);
                    }
                    DebugLogger.INSTANCE.logDebug(TAG, "loadStreaming execute");
                    // execute() blocks the io thread until the server answers; a network or
                    // conversion exception goes to the error callback below.
                    return responseStreamingVideoCall.execute();
                },
                response -> {
                    // The flag is logged before the check so a dropped response is still visible
                    // in the debug log.
                    DebugLogger.INSTANCE.logDebug(TAG, "loadStreaming disposable : " + disposable);
                    if (disposable) {
                        return;
                    }

                    APIConstants.URL url = APIConstants.URL.STREAMING;
                    if (response != null && response.isSuccessful()) {
                        responseListener.onSuccess(url, response.body());
                    } else if (response.errorBody() != null) {
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            ResponseBase responseBase = new ResponseBase(jObjError.getInt("resultcode"), (String) jObjError.get("resultmessage"));
                            responseListener.onError(url, response.code(), responseBase.getResultMessage());
                        } catch (JSONException | IOException e) {
                            responseListener.onError(url, response.code(), "");
                        }
                    }
                },
                error -> {
                    // Every failure of the streaming call becomes a 502 with an empty message,
                    // whatever the cause.
                    DebugLogger.INSTANCE.logDebug(TAG, "loadStreaming error : " + disposable);
                    if (disposable) {
                        return;
                    }

                    APIConstants.URL url = APIConstants.URL.STREAMING;
                    if (responseListener != null) {
                        responseListener.onError(url, 502, "");
                    }
                }
        );
    }

    /**
     * A single PooqAPI endpoint is used with no routing by content type and none of the codec,
     * subtitle or security fields that loadStreaming sends.
     */
    @Override
    public void loadStreamingOther(String contentType, String contentId, String action, String quality,
                                   String guid, String authType, String lastPlayId, String isAbr,
                                   String isHevc, String isMno, String carrier, String mcc,
                                   String mnc, String permit, boolean isKeepAlive,
                                   final APIResultListener responseListener) {

        PooqAPI restfulService = RestfulService.provideApiService(true, true, isKeepAlive);
        runWithDisposal(
                () -> {
                    // Same fourteen-digit timestamp as loadStreaming, built on the io thread just
                    // before the call.
                    String timestamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA).format(Calendar.getInstance().getTime());
                    return restfulService.requestStreamingOtherPlay(contentType, contentId, action, quality, authType, lastPlayId, isAbr, isHevc, isMno, carrier, mcc, mnc, timestamp, permit).execute();
                },
                response -> {
                    if (disposable) {
                        return;
                    }

                    APIConstants.URL url = APIConstants.URL.STREAMING_OTHER;
                    // Response handling matches loadStreaming, reported under STREAMING_OTHER.
                    if (response != null && response.isSuccessful()) {
                        responseListener.onSuccess(url, response.body());
                    } else if (response.errorBody() != null) {
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            ResponseBase responseBase = new ResponseBase(jObjError.getInt("resultcode"), (String) jObjError.get("resultmessage"));
                            responseListener.onError(url, response.code(), responseBase.getResultMessage());
                        } catch (JSONException | IOException e) {
                            responseListener.onError(url, response.code(), "");
                        }
                    }
                },
                error -> {
                    if (disposable) {
                        return;
                    }

                    APIConstants.URL url = APIConstants.URL.STREAMING_OTHER;
                    if (responseListener != null) {
                        responseListener.onError(url, 502, "");
                    }
                }
        );
    }

    /**
     * The two extra request values are fixed to "all" and "onair"; only mediaCode varies between
     * calls.
     */
    @Override
    public void loadStreamingStatus(String mediaCode, final APIResultListener responseListener) {
        runWithDisposal(
                () -> pooqAPI.requestStreamingStatus(mediaCode, "all", "onair").execute(),

                success -> {
                    if (disposable) {
                        return;
                    }

                    APIConstants.URL url = APIConstants.URL.STREAMING_STATUS;
                    if (success.isSuccessful()) {
                        responseListener.onSuccess(url, success.body());
                    } else if (success.errorBody() != null) {
                        try {
                            JSONObject jObjError = new JSONObject(success.errorBody().string());
                            ResponseBase responseBase = new ResponseBase(jObjError.getInt("resultcode"), (String) jObjError.get("resultmessage"));
                            responseListener.onError(url, success.code(), responseBase.getResultMessage());
                        } catch (JSONException | IOException e) {
                            // As with the EPG request, a malformed error body is printed and the
                            // listener gets the HTTP code and an empty message.
                            e.printStackTrace();
                            responseListener.onError(url, success.code(), "");
                        }
                    }
                },

                error -> {
                    if (disposable) {
                        return;
                    }

                    APIConstants.URL url = APIConstants.URL.STREAMING_STATUS;
                    // As in the EPG request, the first handler returning true consumes the
                    // failure, and if none accepts it the error is rethrown from inside the
                    // consumer, where RxJava passes it to its global error handler instead of any
                    // listener.
                    for (ErrorHandler errorHandler : errorHandlers.getErrorHandlers()) {
                        if (errorHandler.handleError(errorOutput, url, error)) {
                            return;
                        }
                    }
                    // no registered handler accepted the error
                    throw new RuntimeException(error);
                }
        );
    }

    /**
     * Same pattern as loadMovieDetail for an episode id, reported under VOD_CONTENTS.
     */
    @Override
    public void loadVodDetail(String episodeid, APIResultListener resultListener) {
        runWithDisposal(
                () -> pooqAPI.requestVodContents(episodeid).execute(),
                response -> {
                    if (disposable) {
                        return;
                    }

                    APIConstants.URL url = APIConstants.URL.VOD_CONTENTS;
                    if (response != null && response.isSuccessful()) {
                        resultListener.onSuccess(url, response.body());
                    } else if (response.errorBody() != null) {
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            ResponseBase responseBase = new ResponseBase(jObjError.getInt("resultcode"), (String) jObjError.get("resultmessage"));
                            resultListener.onError(url, response.code(), responseBase.getResultMessage());
                        } catch (JSONException | IOException e) {
                            resultListener.onError(url, response.code(), "");
                        }
                    }
                },
                error -> {
                    if (disposable) {
                        return;
                    }

                    APIConstants.URL url = APIConstants.URL.VOD_CONTENTS;
                    if (resultListener != null) {
                        resultListener.onError(url, 502, "");
                    }
                }
        );
    }

    /**
     * Hits the given tracking URL and only logs the result; there is no listener and no flag
     * check, though clear() still disposes the subscription.
     */
    public void sendAdTracking(String url){
        runWithDisposal(
                () -> {
                    // The service is created inside the callable, so on the io thread, and this
                    // local shadows the injected pooqAPI field.
                    PooqAPI pooqAPI = RestfulService.provideApiService(false);
                    return pooqAPI.sendAdTracking(url).execute();
                },
                resp-> {
                    if(resp.isSuccessful()){
                        DebugLogger.INSTANCE.logDebug("Tracking","sendAdTracking Success");
                    } else {
                        DebugLogger.INSTANCE.logDebug("Tracking","sendAdTracking not success");
                    }
                },
                error ->{
                    DebugLogger.INSTANCE.logDebug("Tracking","sendAdTracking failure");
                }
        );
    }

    /**
     * Sends one video log entry as a type/value pair; like ad tracking, the outcome is only logged
     * and no flag check applies.
     */
    public void sendVideoLog(String type, String value) {
        runWithDisposal(
                () -> {
                    // A fresh service per call, built on the io thread with
                    // provideApiService(false), shadowing the field.
                    PooqAPI pooqAPI = RestfulService.provideApiService(false);
                    return pooqAPI.sendVideoLog(type, value).execute();
                },

                resp-> {
                    if(resp.isSuccessful()){
                        DebugLogger.INSTANCE.logDebug("Tracking","sendVideoLog Success");
                    } else {
                        DebugLogger.INSTANCE.logDebug("Tracking","sendVideoLog not success");
                    }
                },

                error-> {
                    DebugLogger.INSTANCE.logDebug("Tracking","sendVideoLog failure");
                }
        );
    }

    // Runs the request asynchronously, hands the outcome to the callbacks and keeps the subscription so clear() can dispose it
    private <T> void runWithDisposal(Callable<T> request, Consumer<T> onSuccess, Consumer<Throwable> onError) {
        // subscribeOn still decides where fromCallable runs even though it follows observeOn, so
        // the request executes on an io thread while both consumers run on the main thread; this
        // local shadows the boolean field.
        Disposable disposable = Single.fromCallable(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(onSuccess, onError);

        // If clear() has already run, CompositeDisposable disposes the new subscription as soon as
        // it is added, so a request started after clear() delivers no callback.
        compositeDisposable.add(disposable);
    }
}
