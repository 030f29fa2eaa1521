/*
 * Runs the network requests behind a playback detail screen: stream addresses, the user summary,
 * bands, recommendation sections, baseball clips and game data, 5GX lists, live channels, event
 * banners, notices, related content and episode lists. Each request method builds a Retrofit Call,
 * stores it in a field for that kind of request, enqueues it, and at once returns a new
 * MutableLiveData. The callback later posts either the body or the Throwable, wrapped in
 * CommonResponse, BandResponse or MultiSectionResponse. The second loadStreaming overload reports
 * instead to a StreamCallback tagged with a request id and returns its Call. clear() cancels only
 * the two event-banner calls.
 */
package kr.co.garmelix.pooqV2.data.repository.detail;

import androidx.lifecycle.MutableLiveData;

import com.priterix.utils.VideoRange;
import com.google.gson.JsonObject;
import com.quarania.wvbusiness.definition.ContentType;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kr.co.garmelix.pooqV2.data.datasource.remote.PooqAPI;
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.data.datasource.remote.api.PlayerStreamingAPI;
import kr.co.garmelix.pooqV2.data.datasource.remote.model.PlayerStreamingApiPath;
import kr.co.garmelix.pooqV2.data.model.ApiCallback;
import kr.co.garmelix.pooqV2.data.model.CommonResponse;
import kr.co.garmelix.pooqV2.data.model.ResponseBase;
import kr.co.garmelix.pooqV2.data.model.ResponseBaseballLiveGameInfo;
import kr.co.garmelix.pooqV2.data.model.ResponseContentNotices;
import kr.co.garmelix.pooqV2.data.model.ResponseEventMovieBanner;
import kr.co.garmelix.pooqV2.data.model.ResponseFiveGxContents;
import kr.co.garmelix.pooqV2.data.model.ResponseHLContents;
import kr.co.garmelix.pooqV2.data.model.ResponseMySummary;
import kr.co.garmelix.pooqV2.data.model.ResponseStadiumGameInfo;
import kr.co.garmelix.pooqV2.data.model.ResponseStreamingVideo;
import kr.co.garmelix.pooqV2.data.model.band.BandJsonDto;
import kr.co.garmelix.pooqV2.data.model.band.BandResponse;
import kr.co.garmelix.pooqV2.data.model.list.ListJsonDto;
import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionDto;
import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionResponse;
import kr.co.garmelix.pooqV2.presentation.playback.MultiChannelActivity;
import kr.co.garmelix.pooqV2.utils.DebugLogger;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 단건 플레이 화면 정보 요청 레포지토리
 */
public class DetailRepository {
    /**
     * Log tag built once from the class, used by every onNotModified log line below.
     */
    private static final String TAG = DebugLogger.INSTANCE.tagFor(DetailRepository.class);
    /**
     * Package-private accessor, so other classes in this package can log under the same tag.
     */
    static String getTag(){
        return TAG;
    }

    /**
     * Holder idiom: the JVM initializes LazyHolder only when getInstance first touches it, so
     * INSTANCE is built lazily and only once, with no explicit locking.
     */
    private static class LazyHolder {
        public static final DetailRepository INSTANCE = new DetailRepository();
    }

    /**
     * Every caller shares this one instance, and so shares the Call fields below; a request from
     * one screen replaces the stored Call of an earlier request of the same kind.
     */
    public static DetailRepository getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Each field keeps only the most recent Call of its kind, because every request method
     * overwrites it before enqueueing. Of these fields, the code here reads only movieEventCall
     * and vodEventCall (in clear) and streamingCall (returned by the callback overload).
     */
    private Call<ResponseMySummary> mySummaryCall;
    private Call<ResponseStreamingVideo> streamingCall;
    private Call<ResponseEventMovieBanner> movieEventCall;
    private Call<ResponseEventMovieBanner> vodEventCall;

    private Call <BandJsonDto> bandCall;
    /**
     * Shared by four methods (clip, live, movie and VOD recommendations), so it holds whichever of
     * those four was requested last.
     */
    private Call <MultiSectionDto> multiSectionCall;
    private Call <ResponseContentNotices> programNoticeCall;
    private Call<ListJsonDto> baseballClipListCall;
    private Call<ResponseHLContents> baseballContentsCall;
    private Call<ResponseHLContents> baseballHLContentsCall;
    private Call<ResponseBaseballLiveGameInfo> baseballLiveGameInfoCall;
    private Call<ResponseStadiumGameInfo> baseballStadiumInfoCall;
    private Call<ResponseFiveGxContents> vrContentsCall;
    private Call<ListJsonDto> vrListCall;
    private Call<JsonObject> nextEpisodeCall;
    private Call<JsonObject> relatedContentCall;
    private Call<JsonObject> tvcutListCall;
    private Call<JsonObject> vodEpisodeCall;
    private Call<ListJsonDto> liveChannelCall;

    /**
     * Cancels the movie and VOD event-banner requests if they are still live. A field is set to
     * null only inside its branch, so a Call that was already canceled stays referenced until the
     * next banner request replaces it.
     */
    public void clear() {
        if (movieEventCall != null && !movieEventCall.isCanceled()) {
            movieEventCall.cancel();
            movieEventCall = null;
        }

        if (vodEventCall != null && !vodEventCall.isCanceled()) {
            vodEventCall.cancel();
            vodEventCall = null;
        }
    }

    /**
     * 스트리밍 정보 요청
     */
    public MutableLiveData<CommonResponse> loadStreaming(PooqAPI pooqApi,
                                                         String contentType,
                                                         String contentId,
                                                         String action,
                                                         String quality,
                                                         String guid,
                                                         String authType, String lastPlayId, String isAbr,
                                                         String isHevc, String isMno,
                                                         String carrier, String mcc,
                                                         String mnc, String permit) {
        // A fresh LiveData per call means each caller observes only its own request; nothing is
        // posted to it until the network callback runs.
        MutableLiveData<CommonResponse> liveData = new MutableLiveData<>();

        // Request timestamp as 14 digits, year to second on a 24-hour clock, taken from the
        // device's default time zone; Locale.KOREA only affects how the digits are formatted.
        final String timestamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA).format(Calendar.getInstance().getTime());
        // contentType must be non-null because equals is called on it. A BBLIVE request is sent
        // through requestStreamingOtherPlay as the plain LIVE type, while BBHL (next branch) keeps
        // its own type string.
        if(contentType.equals(ContentType.BBLIVE.getType())) {
            streamingCall = pooqApi.requestStreamingOtherPlay(ContentType.LIVE.getType(),
                    contentId, action, quality, authType, lastPlayId, isAbr, isHevc, isMno, carrier, mcc, mnc, timestamp, permit);
        }
        else if(contentType.equals(ContentType.BBHL.getType())) {
            streamingCall = pooqApi.requestStreamingOtherPlay(contentType,
                    contentId, action, quality, authType, lastPlayId, isAbr, isHevc, isMno, carrier, mcc, mnc, timestamp, permit);
        }
        else {
            // 기본 비디오 범위(SDR) 값
            String defaultVideoRange = VideoRange.SDR.getStr();

            // Every other type is resolved to the ContentType enum; a null result would make the
            // switch below throw NullPointerException.
            ContentType cType = ContentType.Companion.findByType(contentType);
            PlayerStreamingAPI playerAPI = RestfulService.providePlayerStreamingApi(true, true);
            PlayerStreamingApiPath apiPath = null;

            // Chooses the player streaming path: VOD, MOVIE and QVOD use the VOD path, LIVE and
            // TIMEMACHINE use the LIVE path, and any other type leaves apiPath null. For example,
            // a TIMEMACHINE content goes to PlayerStreamingApiPath.LIVE.
            switch (cType) {
                case VOD:
                case MOVIE:
                case QVOD:
                    apiPath = PlayerStreamingApiPath.VOD;
                    break;
                case LIVE:
                case TIMEMACHINE:
                    apiPath = PlayerStreamingApiPath.LIVE;
                    break;
            }

            // The chosen path's value becomes the first argument. The trailing "n", SDR video
            // range and "n" are fixed for every call from this method.
            if (apiPath != null) {
                streamingCall = playerAPI.requestStreamingPlay(apiPath.getValue(), contentType, contentId, action, quality, authType, lastPlayId, isAbr, isHevc
                        , isMno, carrier, mcc, mnc, timestamp, permit, "n"
                        , defaultVideoRange
                        , "n"
                );
            } else {
                // Fallback for a type the switch did not map: an error is logged and the same
                // parameters, without a path, go to the older requestStreamingPlay on pooqApi.
                DebugLogger.INSTANCE.logError("스트리밍 도메인 변경작업으로 인해 접근되어서는 안되는 state지만 예상치 못한 ContentType으로 인해 접근하게 됨.");
                streamingCall = pooqApi.requestStreamingPlay(contentType, contentId, action, quality, authType, lastPlayId, isAbr, isHevc
                        , isMno, carrier, mcc, mnc, timestamp, permit, "n"
                        , defaultVideoRange
                        , "n"
                );
            }
        }
        // ApiCallback sorts the Retrofit result into onFailed, onNotModified or onSuccess.
        // postValue is used because the callback may run off the main thread; observers receive
        // the value on the main thread.
        streamingCall.enqueue(new ApiCallback<ResponseStreamingVideo>() {
            @Override
            public void onFailed(Throwable throwable) {
                // Failure is delivered as data, not thrown, so observers must check the
                // CommonResponse for an error.
                liveData.postValue(new CommonResponse(throwable));
            }

            @Override
            public void onNotModified() {
                // A not-modified answer is only logged; nothing is posted, so the LiveData keeps
                // no value and observers are not notified.
                DebugLogger.INSTANCE.logDebug(TAG, "loadStreaming -- onNotModified");
            }

            @Override
            public void onSuccess(ResponseStreamingVideo response) {
                liveData.postValue(new CommonResponse(response));
            }
        });

        // Returned before the request finishes; the result arrives later through postValue.
        return liveData;
    }

    /**
     * MySummary 요청
     */
    public MutableLiveData<CommonResponse> reqeusetMySummary(PooqAPI pooqApi) {
        MutableLiveData<CommonResponse> liveData = new MutableLiveData<>();

        // The Call comes from a service that RestfulService builds here for a fixed base URL, not
        // from the API interface passed in.
        mySummaryCall = RestfulService.provideApiService("https://api.streaming.example/", true, true).requestMySummary();
        mySummaryCall.enqueue(new ApiCallback<ResponseMySummary>() {
            @Override
            public void onFailed(Throwable throwable) {
                liveData.postValue(new CommonResponse(throwable));
            }

            @Override
            public void onNotModified() {
                DebugLogger.INSTANCE.logDebug(TAG, "/my/summary -- onNotModified");
            }

            @Override
            public void onSuccess(ResponseMySummary response) {
                liveData.postValue(new CommonResponse(response));
            }
        });

        return liveData;
    }

    /**
     * band 요청
     */
    public MutableLiveData<BandResponse> requestBand(PooqAPI pooqApi, String url) {
        // The caller supplies the full band URL. Results are wrapped in BandResponse instead of
        // CommonResponse.
        MutableLiveData<BandResponse> liveData = new MutableLiveData<>();
        bandCall = pooqApi.requestBand(url);
        bandCall.enqueue(new ApiCallback<BandJsonDto>() {
            @Override
            public void onFailed(Throwable throwable) {
                liveData.postValue(new BandResponse(throwable));
            }

            @Override
            public void onNotModified() {
            }

            @Override
            public void onSuccess(BandJsonDto response) {
                liveData.postValue(new BandResponse(response));
            }
        });

        return liveData;
    }

    /**
     * 야구 중계- 추천 클립
     */
    public MutableLiveData<CommonResponse> requestBaseballClipList(PooqAPI pooqApi, String clipType, String team, String date, String orderby, int offset, int limit) {
        MutableLiveData<CommonResponse> liveData = new MutableLiveData<>();

        // The third argument is a fixed literal, and offset and limit page through the clip list.
        // For example, offset 20 with limit 20 asks for the third page of twenty.
        baseballClipListCall = pooqApi.requestBaseballClipList(clipType, team, "FN0_VN357", date, orderby, offset, limit);
        baseballClipListCall.enqueue(new ApiCallback<ListJsonDto>() {
            @Override
            public void onFailed(Throwable throwable) {
                liveData.postValue(new CommonResponse(throwable));
            }

            @Override
            public void onNotModified() {
                DebugLogger.INSTANCE.logDebug(TAG, "requestBaseballClipList -- onNotModified");
            }

            @Override
            public void onSuccess(ListJsonDto response) {
                liveData.postValue(new CommonResponse(response));
            }
        });
        return liveData;
    }

    /**
     * 야구 중계- 하이라이트 정보
     */
    public MutableLiveData<CommonResponse> requestBaseballHLContents(PooqAPI pooqApi, String contentId) {
        MutableLiveData<CommonResponse> liveData = new MutableLiveData<>();

        // The Call goes into baseballContentsCall; baseballHLContentsCall is not assigned anywhere
        // in this class.
        baseballContentsCall = pooqApi.requestBaseballHLContents(contentId);
        baseballContentsCall.enqueue(new ApiCallback<ResponseHLContents>() {
            @Override
            public void onFailed(Throwable throwable) {
                liveData.postValue(new CommonResponse(throwable));
            }

            @Override
            public void onNotModified() {
                DebugLogger.INSTANCE.logDebug(TAG, "/my/summary -- onNotModified");
            }

            @Override
            public void onSuccess(ResponseHLContents response) {
                liveData.postValue(new CommonResponse(response));
            }
        });

        return liveData;
    }

    /**
     * 야구중계- 라이브 방송시 문자중계
     */
    public MutableLiveData<CommonResponse> requestBaseballLiveGameInfo(PooqAPI pooqApi, String gameId) {
        MutableLiveData<CommonResponse> liveData = new MutableLiveData<>();

        // Only gameId varies; the format, interface id, version, method name and the other four
        // values are fixed literals.
        baseballLiveGameInfoCall = pooqApi.requestBaseballGameCondition("json", "IF-NSMXPG-113", "2.0", "getGameConditionList"
                , "KBO", "B", "BC123", gameId);
        baseballLiveGameInfoCall.enqueue(new ApiCallback<ResponseBaseballLiveGameInfo>() {
            @Override
            public void onFailed(Throwable throwable) {
                liveData.postValue(new CommonResponse(throwable));
            }

            @Override
            public void onNotModified() {
                DebugLogger.INSTANCE.logDebug(TAG, "requestBaseballLiveGameInfo -- onNotModified");
            }

            @Override
            public void onSuccess(ResponseBaseballLiveGameInfo response) {
                liveData.postValue(new CommonResponse(response));
            }
        });
        return liveData;
    }

    /**
     * 야구구장 정보
     */
    public MutableLiveData<CommonResponse> requestBaseballStadiumInfo(PooqAPI pooqApi, String gameId) {
        MutableLiveData<CommonResponse> liveData = new MutableLiveData<>();

        // Same fixed-literal pattern as the live game request, with its own interface id and
        // method name and the stadium-condition endpoint.
        baseballStadiumInfoCall = pooqApi.requestStadiumConditionList("json", "IF-NSMXPG-114", "2.0", "getStadiumConditionList"
                , "KBO", "B", "BC123", gameId);
        baseballStadiumInfoCall.enqueue(new ApiCallback<ResponseStadiumGameInfo>() {
            @Override
            public void onFailed(Throwable throwable) {
                liveData.postValue(new CommonResponse(throwable));
            }

            @Override
            public void onNotModified() {
                DebugLogger.INSTANCE.logDebug(TAG, "requestBaseballStadiumInfo -- onNotModified");
            }

            @Override
            public void onSuccess(ResponseStadiumGameInfo response) {
                liveData.postValue(new CommonResponse(response));
            }
        });
        return liveData;
    }

    /**
     * 클립 - 추천 정보
     */
    public MutableLiveData<MultiSectionResponse> requestClipRecommendation(PooqAPI pooqApi, final String url, String clipId) {
        MutableLiveData<MultiSectionResponse> liveData = new MutableLiveData<>();
        // The endpoint URL comes from the caller. It is declared final so the anonymous callback
        // can use it in its log line, and the Call replaces any other recommendation Call in the
        // shared field.
        multiSectionCall = pooqApi.requestClipMultiSection(url, clipId);
        multiSectionCall.enqueue(new ApiCallback<MultiSectionDto>() {
            @Override
            public void onFailed(Throwable throwable) {
                // Recommendation results use MultiSectionResponse, which wraps either the
                // MultiSectionDto or the Throwable.
                liveData.postValue(new MultiSectionResponse(throwable));
            }

            @Override
            public void onNotModified() {
                DebugLogger.INSTANCE.logDebug(TAG, url + " -- onNotModified");
            }

            @Override
            public void onSuccess(MultiSectionDto response) {
                liveData.postValue(new MultiSectionResponse(response));
            }
        });

        return liveData;
    }

    /**
     * 5GX 정보
     */
    public MutableLiveData<CommonResponse> requestFiveGxContents(PooqAPI pooqApi, String contentId) {
        MutableLiveData<CommonResponse> liveData = new MutableLiveData<>();

        // Stored in vrContentsCall, the field shared in name with the VR list below.
        vrContentsCall = pooqApi.requestFiveGxContents(contentId);
        vrContentsCall.enqueue(new ApiCallback<ResponseFiveGxContents>() {
            @Override
            public void onFailed(Throwable throwable) {
                liveData.postValue(new CommonResponse(throwable));
            }

            @Override
            public void onNotModified() {
                DebugLogger.INSTANCE.logDebug(TAG, "requestVRContents -- onNotModified");
            }

            @Override
            public void onSuccess(ResponseFiveGxContents response) {
                liveData.postValue(new CommonResponse(response));
            }
        });
        return liveData;
    }

    /**
     * 5GX 더보기
     * 소속 VR 목록 요청
     */
    public MutableLiveData<CommonResponse> requestFiveGxList(PooqAPI pooqApi
            , String programid, int offset, int limit) {

        MutableLiveData<CommonResponse> liveData = new MutableLiveData<>();
        // Only programid, offset and limit vary; the filter values, the ordering literal and the
        // fixed literal before offset are the same on every call.
        vrListCall = pooqApi.requestFiveGxList(programid, "all"
                , "all", "all", "all", "all", "new", "FN0_VN364", offset, limit);

        vrListCall.enqueue(new ApiCallback<ListJsonDto>() {
            @Override
            public void onFailed(Throwable throwable) {
                liveData.postValue(new CommonResponse(throwable));
            }

            @Override
            public void onNotModified() {
                DebugLogger.INSTANCE.logDebug(TAG, "requestVRList -- onNotModified");
            }

            @Override
            public void onSuccess(ListJsonDto response) {
                liveData.postValue(new CommonResponse(response));
            }
        });
        return liveData;
    }

    /**
     * 라이브 채널목록
     */
    public MutableLiveData<CommonResponse> requestLiveRecommendChannelList(PooqAPI pooqApi, String genre, int offset, int limit) {
        MutableLiveData<CommonResponse> liveData = new MutableLiveData<>();
        // Genre and paging come from the caller; the first, second and fourth arguments are fixed
        // literals.
        liveChannelCall = pooqApi.requestLiveRecommendChannelList("n", "channel", genre, "all", offset, limit);
        liveChannelCall.enqueue(new ApiCallback<ListJsonDto>() {
            @Override
            public void onFailed(Throwable throwable) {
                liveData.postValue(new CommonResponse(throwable));
            }

            @Override
            public void onNotModified() {
                DebugLogger.INSTANCE.logDebug(TAG, "cf/live/recommend-channels - onNotModified");
            }

            @Override
            public void onSuccess(ListJsonDto response) {
                liveData.postValue(new CommonResponse(response));
            }
        });

        return liveData;
    }

    /**
     * 라이브 - 추천정보
     */
    public MutableLiveData<MultiSectionResponse> requestLiveRecommendation(PooqAPI pooqApi, final String url, String channelId) {
        MutableLiveData<MultiSectionResponse> liveData = new MutableLiveData<>();

        // Live recommendations are keyed by channelId and reuse the shared multiSectionCall field.
        multiSectionCall = pooqApi.requestLiveMultiSection(url, channelId);
        multiSectionCall.enqueue(new ApiCallback<MultiSectionDto>() {
            @Override
            public void onFailed(Throwable throwable) {
                liveData.postValue(new MultiSectionResponse(throwable));
            }

            @Override
            public void onNotModified() {
                DebugLogger.INSTANCE.logDebug(TAG, url + " -- onNotModified");
            }

            @Override
            public void onSuccess(MultiSectionDto response) {
                liveData.postValue(new MultiSectionResponse(response));
            }
        });
        return liveData;
    }

    /**
     * 영화 Event 배너 정보 요청
     */
    public MutableLiveData<CommonResponse> requestMovieBanner(PooqAPI pooqApi, String movieId) {
        MutableLiveData<CommonResponse> liveData = new MutableLiveData<>();

        // Stored in movieEventCall so that clear() can cancel it if the screen goes away before it
        // finishes.
        movieEventCall = pooqApi.requestEventMovieBanner(movieId);
        movieEventCall.enqueue(new ApiCallback<ResponseEventMovieBanner>() {
            @Override
            public void onFailed(Throwable throwable) {
                liveData.postValue(new CommonResponse(throwable));
            }

            @Override
            public void onNotModified() {
                // The movie id is part of the log text, so not-modified answers can be matched to
                // a specific movie.
                DebugLogger.INSTANCE.logDebug(TAG, "events-banner/movie/" + movieId + " -- onNotModified");
            }

            @Override
            public void onSuccess(ResponseEventMovieBanner response) {
                liveData.postValue(new CommonResponse(response));
            }
        });
        return liveData;
    }

    /**
     * 영화 - 추천 정보 요청
     */
    public MutableLiveData<MultiSectionResponse> requestMovieRecommendation(PooqAPI pooqApi, final String url, String movieId) {
        MutableLiveData<MultiSectionResponse> liveData = new MutableLiveData<>();

        // Movie recommendations are keyed by movieId, again through the shared multiSectionCall
        // field.
        multiSectionCall = pooqApi.requestMovieMultiSection(url, movieId);
        multiSectionCall.enqueue(new ApiCallback<MultiSectionDto>() {
            @Override
            public void onFailed(Throwable throwable) {
                liveData.postValue(new MultiSectionResponse(throwable));
            }

            @Override
            public void onNotModified() {
                DebugLogger.INSTANCE.logDebug(TAG, url + " -- onNotModified");
            }

            @Override
            public void onSuccess(MultiSectionDto response) {
                liveData.postValue(new MultiSectionResponse(response));
            }
        });

        return liveData;
    }

    /**
     * 다음회차 클립 - 정보
     */
    public MutableLiveData<CommonResponse> requestNextEpisodeClip(PooqAPI pooqApi, String clipId) {
        MutableLiveData<CommonResponse> liveData = new MutableLiveData<>();

        // The raw JsonObject body is wrapped unparsed, so observers parse the next-episode fields
        // themselves.
        nextEpisodeCall = pooqApi.requestClipNextEpisode(clipId);
        nextEpisodeCall.enqueue(new ApiCallback<JsonObject>() {
            @Override
            public void onFailed(Throwable throwable) {
                liveData.postValue(new CommonResponse(throwable));
            }

            @Override
            public void onNotModified() {
                DebugLogger.INSTANCE.logDebug(TAG, "cf/play/clip/nextepisode/{clipid} -- onNotModified");
            }

            @Override
            public void onSuccess(JsonObject response) {
                liveData.postValue(new CommonResponse(response));
            }
        });

        return liveData;
    }

    /**
     * 프로그램 유의사항
     */
    public MutableLiveData<CommonResponse> requestNotices(PooqAPI pooqApi, String programId) {
        MutableLiveData<CommonResponse> liveData = new MutableLiveData<>();

        // Notices are requested by program id, and the id is repeated in the not-modified log
        // line.
        programNoticeCall = pooqApi.requestContentNotices(programId);
        programNoticeCall.enqueue(new ApiCallback<ResponseContentNotices>() {
            @Override
            public void onFailed(Throwable throwable) {
                liveData.postValue(new CommonResponse(throwable));
            }

            @Override
            public void onNotModified() {
                DebugLogger.INSTANCE.logDebug(TAG, "es/notice/contents/" + programId + " -- onNotModified");
            }

            @Override
            public void onSuccess(ResponseContentNotices response) {
                liveData.postValue(new CommonResponse(response));
            }
        });
        return liveData;
    }

    /**
     * 연관컨텐츠 요청
     */
    public MutableLiveData<CommonResponse> requestRelatedContent(
            PooqAPI pooqApi,
            String contentType,
            String contentId,
            String broadcastId,
            int offset,
            int limit) {

        MutableLiveData<CommonResponse> liveData = new MutableLiveData<>();
        // Only contentId, broadcastId, offset and limit go into the request; the body comes back
        // as a raw JsonObject.
        relatedContentCall = pooqApi.requestRelatedContents(contentId, broadcastId, offset, limit);
        relatedContentCall.enqueue(new ApiCallback<JsonObject>() {
            @Override
            public void onFailed(Throwable throwable) {
                liveData.postValue(new CommonResponse(throwable));
            }

            @Override
            public void onNotModified() {
                DebugLogger.INSTANCE.logDebug(TAG, "cf/uiservice/recommend/contents/related/{contentid} -- onNotModified");
            }

            @Override
            public void onSuccess(JsonObject response) {
                liveData.postValue(new CommonResponse(response));
            }
        });

        return liveData;
    }

    /**
     * 클립 - 소속 클립
     */
    public MutableLiveData<CommonResponse> requestTvCutSameEpisode(PooqAPI pooqApi
            , String programid, String contentid, int offset, int limit) {

        MutableLiveData<CommonResponse> liveData = new MutableLiveData<>();
        // Clips are chosen by program id and content id; the other four filter arguments are fixed
        // literals, and offset and limit page the list.
        tvcutListCall = pooqApi.requestTvCutSameEpisodeList(
                "all"
                , "all"
                , programid
                , contentid
                , "all"
                , "new"
                , offset
                , limit);

        tvcutListCall.enqueue(new ApiCallback<JsonObject>() {
            @Override
            public void onFailed(Throwable throwable) {
                liveData.postValue(new CommonResponse(throwable));
            }

            @Override
            public void onNotModified() {
                DebugLogger.INSTANCE.logDebug(TAG, "cf/clip/contents - onNotModified");
            }

            @Override
            public void onSuccess(JsonObject response) {
                liveData.postValue(new CommonResponse(response));
            }
        });
        return liveData;
    }

    /**
     * VOD 이벤트 배너 정보 요청
     */
    public MutableLiveData<CommonResponse> requestVodBanner(PooqAPI pooqApi, String contentId) {
        MutableLiveData<CommonResponse> liveData = new MutableLiveData<>();

        // Stored in vodEventCall, the second of the two fields clear() cancels.
        vodEventCall = pooqApi.requestEventVodBanner(contentId);
        vodEventCall.enqueue(new ApiCallback<ResponseEventMovieBanner>() {
            @Override
            public void onFailed(Throwable throwable) {
                liveData.postValue(new CommonResponse(throwable));
            }

            @Override
            public void onNotModified() {
                DebugLogger.INSTANCE.logDebug(TAG, "events-banner/content/" + contentId + " -- onNotModified");
            }

            @Override
            public void onSuccess(ResponseEventMovieBanner response) {
                liveData.postValue(new CommonResponse(response));
            }
        });
        return liveData;
    }

    /**
     * 소속 에피소드 목록 요청
     */
    public MutableLiveData<CommonResponse> requestVodEpisode(PooqAPI pooqApi
            , String programid, int offset, int limit, String orderby) {

        MutableLiveData<CommonResponse> liveData = new MutableLiveData<>();
        // Unlike the other list requests, the sort order here comes from the caller instead of a
        // fixed literal.
        vodEpisodeCall = pooqApi.requestVodEpisodeList(programid, offset, limit, orderby);

        vodEpisodeCall.enqueue(new ApiCallback<JsonObject>() {
            @Override
            public void onFailed(Throwable throwable) {
                liveData.postValue(new CommonResponse(throwable));
            }

            @Override
            public void onNotModified() {
                DebugLogger.INSTANCE.logDebug(TAG, "fz/vod/programs-contents - onNotModified");
            }

            @Override
            public void onSuccess(JsonObject response) {
                liveData.postValue(new CommonResponse(response));
            }
        });
        return liveData;
    }

    /**
     * VOD - 추천 정보 요청
     */
    public MutableLiveData<MultiSectionResponse> requestVodRecommendation(PooqAPI pooqApi, final String url, String programId, String contentId) {
        MutableLiveData<MultiSectionResponse> liveData = new MutableLiveData<>();

        // VOD recommendations need both the program id and the content id; the Call replaces any
        // other recommendation Call in multiSectionCall.
        multiSectionCall = pooqApi.requestVodMultiSection(url, programId, contentId);
        multiSectionCall.enqueue(new ApiCallback<MultiSectionDto>() {
            @Override
            public void onFailed(Throwable throwable) {
                liveData.postValue(new MultiSectionResponse(throwable));
            }

            @Override
            public void onNotModified() {
                DebugLogger.INSTANCE.logDebug(TAG, url + " -- onNotModified");
            }

            @Override
            public void onSuccess(MultiSectionDto response) {
                liveData.postValue(new MultiSectionResponse(response));
            }
        });

        return liveData;
    }

    /**
     * 스트리밍 정보 요청 (결과를 resultListener로 전달)
     */
    public Call<ResponseStreamingVideo> loadStreaming(PooqAPI pooqApi,
                                                      String contentType,
                                                      String contentId,
                                                      String action,
                                                      String quality,
                                                      String guid,
                                                      String authType, String lastPlayId, String isAbr,
                                                      String isHevc, String isMno,
                                                      String carrier, String mcc,
                                                      String mnc, String permit,
                                                      int requestId,
                                                      final MultiChannelActivity.StreamCallback resultListener) {

        // Builds the same 14-digit timestamp as the LiveData overload. This overload reports to
        // resultListener and returns the Call instead of a LiveData.
        final String timestamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA).format(Calendar.getInstance().getTime());
        // Chooses the endpoint by the same rules as the LiveData overload: BBLIVE becomes LIVE on
        // the other-play endpoint, BBHL keeps its type, and other types take the player streaming
        // path.
        if(contentType.equals(ContentType.BBLIVE.getType())) {
            streamingCall = pooqApi.requestStreamingOtherPlay(ContentType.LIVE.getType(),
                    contentId, action, quality, authType, lastPlayId, isAbr, isHevc, isMno, carrier, mcc, mnc, timestamp, permit);
        }
        else if(contentType.equals(ContentType.BBHL.getType())) {
            streamingCall = pooqApi.requestStreamingOtherPlay(contentType,
                    contentId, action, quality, authType, lastPlayId, isAbr, isHevc, isMno, carrier, mcc, mnc, timestamp, permit);
        }
        else {
            // 기본 비디오 범위(SDR) 값
            String defaultVideoRange = VideoRange.SDR.getStr();

            // The same switch maps VOD, MOVIE and QVOD to the VOD path and LIVE and TIMEMACHINE to
            // the LIVE path.
            ContentType cType = ContentType.Companion.findByType(contentType);
            PlayerStreamingAPI playerAPI = RestfulService.providePlayerStreamingApi(true, true);
            PlayerStreamingApiPath apiPath = null;

            // As in the LiveData overload, any other type leaves apiPath null and takes the logged
            // fallback below.
            switch (cType) {
                case VOD:
                case MOVIE:
                case QVOD:
                    apiPath = PlayerStreamingApiPath.VOD;
                    break;
                case LIVE:
                case TIMEMACHINE:
                    apiPath = PlayerStreamingApiPath.LIVE;
                    break;
            }

            // Sends the same fixed trailing values ("n", SDR, "n") as the LiveData overload, so
            // both overloads issue identical requests for the same input.
            if (apiPath != null) {
                streamingCall = playerAPI.requestStreamingPlay(apiPath.getValue(), contentType, contentId, action, quality, authType, lastPlayId, isAbr, isHevc
                        , isMno, carrier, mcc, mnc, timestamp, permit, "n"
                        , defaultVideoRange
                        , "n"
                );
            } else {
                // Same logged fallback to the older endpoint for a type the switch did not map.
                DebugLogger.INSTANCE.logError("스트리밍 도메인 변경작업으로 인해 접근되어서는 안되는 state지만 예상치 못한 ContentType으로 인해 접근하게 됨.");
                streamingCall = pooqApi.requestStreamingPlay(contentType, contentId, action, quality, authType, lastPlayId, isAbr, isHevc
                        , isMno, carrier, mcc, mnc, timestamp, permit, "n"
                        , defaultVideoRange
                        , "n"
                );
            }
        }


        // Uses a plain Retrofit Callback instead of ApiCallback, so success and failure go
        // straight to resultListener. Each call carries requestId, which lets the listener tell
        // which of several in-flight requests a result belongs to.
        streamingCall.enqueue(new Callback<ResponseStreamingVideo>() {
            @Override
            public void onFailure(Call<ResponseStreamingVideo> call, Throwable t) {
                // Network or conversion failures report only the request id, with no Throwable.
                resultListener.onError(requestId);
            }

            @Override
            public void onResponse(Call<ResponseStreamingVideo> call, Response<ResponseStreamingVideo> response) {
                // Only an HTTP 2xx response counts as success; its body goes to onStreamLoaded
                // with the same requestId.
                if(response != null && response.isSuccessful()) {
                    resultListener.onStreamLoaded(requestId, response.body());
                    return;
                }else{
                    // For an error response, the error body is read once as text and parsed as
                    // JSON. Its resultcode and resultmessage go into a ResponseBase, and then
                    // onError is called with the request id.
                    if (response.errorBody() != null) {
                        try {
                            JSONObject body = new JSONObject(response.errorBody().string());
                            final ResponseBase responseBase = new ResponseBase(
                                    body.getInt("resultcode")
                                    , (String) body.get("resultmessage")
                            );
                            resultListener.onError(requestId);
                            return;
                        } catch (JSONException e) {
                            resultListener.onError(requestId);
                            return;
                        } catch (IOException e) {
                            resultListener.onError(requestId);
                            return;
                        }
                    }
                }
            }
        });

        // Returns the enqueued Call so the caller can cancel this one request; the same object
        // stays in streamingCall until the next streaming request replaces it.
        return streamingCall;
    }

}
