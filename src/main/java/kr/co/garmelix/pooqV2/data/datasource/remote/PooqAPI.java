/*
 * Declares the Retrofit service interface through which the app reaches its backend. Each abstract
 * method maps one HTTP request (verb, path or full URL, query parameters, headers and body) to a
 * Call whose response body the configured converter decodes into the declared type. Retrofit
 * builds the implementation at runtime, so no method here runs any logic; callers get a proxy from
 * a Retrofit instance, then execute or enqueue each returned Call. Relative paths resolve against
 * that instance's base URL, paths that start with a slash resolve against the host root, and
 * methods taking @Url replace the address entirely. Several endpoints are declared more than once,
 * with different parameter lists or response types.
 */
package kr.co.garmelix.pooqV2.data.datasource.remote;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.data.model.ContentPermissionDto;
import kr.co.garmelix.pooqV2.data.model.ResponseAddinfo;
import kr.co.garmelix.pooqV2.data.model.ResponseAlarmDelete;
import kr.co.garmelix.pooqV2.data.model.ResponseAlarmReg;
import kr.co.garmelix.pooqV2.data.model.ResponseAlarms;
import kr.co.garmelix.pooqV2.data.model.ResponseAlarmsDelete;
import kr.co.garmelix.pooqV2.data.model.ResponseAlarmsNew;
import kr.co.garmelix.pooqV2.data.model.ResponseAlarmsReceiver;
import kr.co.garmelix.pooqV2.data.model.ResponseBase;
import kr.co.garmelix.pooqV2.data.model.ResponseBaseballLiveGameInfo;
import kr.co.garmelix.pooqV2.data.model.ResponseChannelsID;
import kr.co.garmelix.pooqV2.data.model.ResponseClip;
import kr.co.garmelix.pooqV2.data.model.ResponseClipBrand;
import kr.co.garmelix.pooqV2.data.model.ResponseClipBrandContent;
import kr.co.garmelix.pooqV2.data.model.ResponseClipClicked;
import kr.co.garmelix.pooqV2.data.model.ResponseClipID;
import kr.co.garmelix.pooqV2.data.model.ResponseClipRecom;
import kr.co.garmelix.pooqV2.data.model.ResponseContentID;
import kr.co.garmelix.pooqV2.data.model.ResponseContentNotices;
import kr.co.garmelix.pooqV2.data.model.ResponseDownload;
import kr.co.garmelix.pooqV2.data.model.ResponseError;
import kr.co.garmelix.pooqV2.data.model.ResponseEvent;
import kr.co.garmelix.pooqV2.data.model.ResponseEventContents;
import kr.co.garmelix.pooqV2.data.model.ResponseEventID;
import kr.co.garmelix.pooqV2.data.model.ResponseEventMovieBanner;
import kr.co.garmelix.pooqV2.data.model.ResponseEventNotice;
import kr.co.garmelix.pooqV2.data.model.ResponseEventNoticeID;
import kr.co.garmelix.pooqV2.data.model.ResponseFaq;
import kr.co.garmelix.pooqV2.data.model.ResponseFilters;
import kr.co.garmelix.pooqV2.data.model.ResponseFiveGxContents;
import kr.co.garmelix.pooqV2.data.model.ResponseGuid;
import kr.co.garmelix.pooqV2.data.model.ResponseHLContents;
import kr.co.garmelix.pooqV2.data.model.ResponseHomeShopping;
import kr.co.garmelix.pooqV2.data.model.ResponseIP;
import kr.co.garmelix.pooqV2.data.model.ResponseLiveChannelEpg;
import kr.co.garmelix.pooqV2.data.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.data.model.ResponseLiveMultiviews;
import kr.co.garmelix.pooqV2.data.model.ResponseLivePopular;
import kr.co.garmelix.pooqV2.data.model.ResponseLogin;
import kr.co.garmelix.pooqV2.data.model.ResponseMovie;
import kr.co.garmelix.pooqV2.data.model.ResponseMovieContents;
import kr.co.garmelix.pooqV2.data.model.ResponseMovieID;
import kr.co.garmelix.pooqV2.data.model.ResponseMovieRecommend;
import kr.co.garmelix.pooqV2.data.model.ResponseMultiSections;
import kr.co.garmelix.pooqV2.data.model.ResponseMyCoinSummary;
import kr.co.garmelix.pooqV2.data.model.ResponseMyCoupon;
import kr.co.garmelix.pooqV2.data.model.ResponseMySummary;
import kr.co.garmelix.pooqV2.data.model.ResponseNotice;
import kr.co.garmelix.pooqV2.data.model.ResponsePermit;
import kr.co.garmelix.pooqV2.data.model.ResponsePooqZone;
import kr.co.garmelix.pooqV2.data.model.ResponsePooqZoneLogin;
import kr.co.garmelix.pooqV2.data.model.ResponsePooqzoneAdultAuth;
import kr.co.garmelix.pooqV2.data.model.ResponseProduct;
import kr.co.garmelix.pooqV2.data.model.ResponseProfileImageList;
import kr.co.garmelix.pooqV2.data.model.ResponseProfileInfo;
import kr.co.garmelix.pooqV2.data.model.ResponseProfiles;
import kr.co.garmelix.pooqV2.data.model.ResponseProgramClipID;
import kr.co.garmelix.pooqV2.data.model.ResponsePurchase;
import kr.co.garmelix.pooqV2.data.model.ResponsePurchaseContents;
import kr.co.garmelix.pooqV2.data.model.ResponsePurchaseID;
import kr.co.garmelix.pooqV2.data.model.ResponsePushInfo;
import kr.co.garmelix.pooqV2.data.model.ResponseQnaListData;
import kr.co.garmelix.pooqV2.data.model.ResponseQvodDuration;
import kr.co.garmelix.pooqV2.data.model.ResponseRelatedPick;
import kr.co.garmelix.pooqV2.data.model.ResponseRelatedVod;
import kr.co.garmelix.pooqV2.data.model.ResponseSchedules;
import kr.co.garmelix.pooqV2.data.model.ResponseSearch;
import kr.co.garmelix.pooqV2.data.model.ResponseSearchPopular;
import kr.co.garmelix.pooqV2.data.model.ResponseServiceLocation;
import kr.co.garmelix.pooqV2.data.model.ResponseStadiumGameInfo;
import kr.co.garmelix.pooqV2.data.model.ResponseStreaming;
import kr.co.garmelix.pooqV2.data.model.ResponseStreamingVideo;
import kr.co.garmelix.pooqV2.data.model.ResponseTagGroup;
import kr.co.garmelix.pooqV2.data.model.ResponseTagList;
import kr.co.garmelix.pooqV2.data.model.ResponseTemplate;
import kr.co.garmelix.pooqV2.data.model.ResponseTheme;
import kr.co.garmelix.pooqV2.data.model.ResponseUpdate;
import kr.co.garmelix.pooqV2.data.model.ResponseUserInfo;
import kr.co.garmelix.pooqV2.data.model.ResponseUserPinInfo;
import kr.co.garmelix.pooqV2.data.model.ResponseVodContents;
import kr.co.garmelix.pooqV2.data.model.ResponseVodPopular;
import kr.co.garmelix.pooqV2.data.model.ResponseWhitelist;
import kr.co.garmelix.pooqV2.data.model.ResponseZzimDelete;
import kr.co.garmelix.pooqV2.data.model.ResponseZzimReg;
import kr.co.garmelix.pooqV2.data.model.auth.SktAuthDto;
import kr.co.garmelix.pooqV2.data.model.band.BandJsonDto;
import kr.co.garmelix.pooqV2.data.model.baseball.MyTeamDto;
import kr.co.garmelix.pooqV2.data.model.baseball.MyTeamPushRequestDto;
import kr.co.garmelix.pooqV2.data.model.baseball.MyTeamRequestDto;
import kr.co.garmelix.pooqV2.data.model.event.EventCountDto;
import kr.co.garmelix.pooqV2.data.model.genre.LiveGenreDto;
import kr.co.garmelix.pooqV2.data.model.genre.MoviePlusGenreDto;
import kr.co.garmelix.pooqV2.data.model.genre.MovieSvodGenreDto;
import kr.co.garmelix.pooqV2.data.model.genre.VodGenreDto;
import kr.co.garmelix.pooqV2.data.model.list.ListJsonDto;
import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionDto;
import kr.co.garmelix.pooqV2.data.model.search.TagSearchBodyRequest;
import kr.co.garmelix.pooqV2.data.model.user.ResponseFastPaymentRegister;
import kr.co.garmelix.pooqV2.presentation.payment.google.ResponseBillingAvailableEntity;
import kr.co.garmelix.pooqV2.presentation.payment.google.ResponseBillingEntity;
import kr.co.garmelix.pooqV2.presentation.service.coverpage.ResponseCoverPage;
import kr.co.garmelix.pooqV2.remote.model.InAppBillingModel;
import kr.co.garmelix.pooqV2.remote.model.MyPurchaseProductDto;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PooqAPI {

    @GET()
    Call<JsonObject> requestAPI(@Url String url);

    /**
     * The timestamp is added as a query parameter after any query string the url already has,
     * joined with an ampersand. Because the value changes from call to call, each request gets a
     * distinct URL, and a cache keyed on URL will not serve an earlier response.
     */
    @GET
    Call<ResponseWhitelist> requestWhitelist(@Url String url, @Query("timestamp") String timestamp);

    /**
     * This method and requestJson below both decode whatever the given URL returns into
     * ResponseTemplate. Only the method chosen fixes the target type, so the document at the URL
     * must have the template shape or the decoded fields come out empty.
     */
    @GET
    Call<ResponseTemplate> requestTestBand(@Url String url);

    /**
     * This method takes the same caller-supplied address as the template calls but decodes into
     * BandJsonDto. The caller must pick it only for URLs that serve band-shaped JSON.
     */
    @GET
    Call<BandJsonDto> requestBand(@Url String url);

    /********************************
     * UI Template API
     *******************************/
    @GET
    Call<ResponseTemplate> requestJson(@Url String url);

    /**
     * This method and requestMultiSection have identical signatures and both return a raw
     * JsonObject. Only the name differs, and the caller interprets the structure.
     */
    @GET
    Call<JsonObject> requestList(@Url String url);

    /**
     * This returns the multi-section document undecoded, whereas requestLiveMultiSection,
     * requestMovieMultiSection and the similar calls further down decode into MultiSectionDto and
     * add an id query.
     */
    @GET
    Call<JsonObject> requestMultiSection(@Url String url);

    /**
     * The body is requested as text instead of a JSON tree. Turning it into a String depends on
     * the converter factories registered on the Retrofit instance, which this interface does not
     * choose.
     */
    @GET
    Call<String> requestNormalJsonFile(@Url String url);

    /********************************
     * BaseBall
     *******************************/
    @GET("dp/vod/scene")
    Call<ListJsonDto> requestBaseballClipList(@Query("cliptype") String cliptype,
                                              @Query("team") String team,
                                              @Query("broadcastid") String broadcastid,
                                              @Query("date") String date,
                                              @Query("orderby") String orderby,
                                              @Query("offset") int offset,
                                              @Query("limit") int limit);

    @GET("dp/vod/contents/{contentid}")
    Call<ResponseHLContents> requestBaseballHLContents(@Path("contentid") String contentid);

    /**
     * The leading slash makes this resolve against the host root, ignoring any path in the base
     * URL. The stadium condition list below sends the same eight query names; only the path and
     * the response type differ. For example, passing only game_id with the rest null yields
     * "/skb/baseball/gameconditionlist?game_id=…".
     */
    @GET("/skb/baseball/gameconditionlist")
    Call<ResponseBaseballLiveGameInfo> requestBaseballGameCondition(@Query("response_format") String response_format,
                                                                    @Query("IF") String IF,
                                                                    @Query("ver") String ver,
                                                                    @Query("m") String m,
                                                                    @Query("spo_itm_cd") String spo_itm_cd,
                                                                    @Query("tgroup") String tgroup,
                                                                    @Query("tvalue") String tvalue,
                                                                    @Query("game_id") String game_id);

    /**
     * date and team are appended to the caller's URL. Either one may be null to leave it out,
     * which gives an unfiltered schedule request.
     */
    @GET
    Call<JsonObject> requestBaseballSchedule(@Url String url, @Query("date") String date, @Query("team") String team);

    /**
     * GET and POST share the path "/skb/baseball/myteam"; the verb alone separates reading the
     * stored team from registering one with requestRegistMyTeam.
     */
    @GET("/skb/baseball/myteam")
    Call<MyTeamDto> requestMyTeam();

    /**
     * The MyTeamRequestDto is serialized by the converter into the request body. Unlike the
     * string-body POSTs in this interface, no Content-Type header is fixed here, so the converter
     * supplies it.
     */
    @POST("/skb/baseball/myteam")
    Call<ResponseBase> requestRegistMyTeam(@Body MyTeamRequestDto body);

    /**
     * The response is decoded as a top-level JSON array, so the endpoint must return [...] and not
     * an object; an object body fails decoding.
     */
    @GET
    Call<JsonArray> requestMyTeamList(@Url String url);


    /**
     * The path starts with a slash and so ignores the base URL's path. With no parameters it only
     * checks that the host answers, with a ResponseBase result.
     */
    @GET("/knock")
    Call<ResponseBase> requestKnock();

    /**
     * Unlike "/knock", "ip" has no leading slash, so it is resolved relative to the base URL's
     * path.
     */
    @GET("ip")
    Call<ResponseIP> requestIPCheck();

    // 현황판 - 경기장
    @GET("/skb/baseball/stadiumconditionlist")
    Call<ResponseStadiumGameInfo> requestStadiumConditionList(
            @Query("response_format") String response_format,
            @Query("IF") String IF,
            @Query("ver") String ver,
            @Query("m") String m,
            @Query("spo_itm_cd") String spo_itm_cd,
            @Query("tgroup") String tgroup,
            @Query("tvalue") String tvalue,
            @Query("game_id") String game_id
    );


    /**
     * The callback value is URL-encoded into the query string, so a full URL passed here arrives
     * as a single parameter value.
     */
    @GET("user/tid/auth")
    Call<SktAuthDto> requestSktAuth(@Query("callback") String callback);

    /********************************
     * UI Service API
     *******************************/

    @GET("uiservice/banner/multi/layerpopup")
    Call<ResponseTemplate> requestUiServiceMultiBanners();

    /**
     * This is a fixed-path banner request with no parameters, and it returns the same
     * ResponseTemplate as the multi-banner layer popup call above.
     */
    @GET("uiservice/banner/single/lnb_down")
    Call<ResponseTemplate> requestUiServiceBanners();

    /**
     * For example, requestZzim("vod", 0, 20) produces "uiservice/zzim/vod?offset=0&limit=20"; the
     * content type selects the path segment while paging goes in the query.
     */
    @GET("uiservice/zzim/{contenttype}")
    Call<ResponseTemplate> requestZzim(@Path("contenttype") String contenttype, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * It decodes into the same ResponseTemplate as the fixed-path banner calls above; only where
     * the address comes from differs.
     */
    @GET
    Call<ResponseTemplate> requestUiServiceMultiBannersByApiUrl(@Url String url);    // API URL에서 api 정보를 가져와서 요청하는 함수


    /********************************
     * CF API
     *******************************/
    @GET("cf/deeplink/{uicode}")
    Call<JsonObject> requestDeeplink(@Path("uicode") String uicode);

    /**
     * broadcastid may be null and is then omitted, while offset and limit are always sent. The
     * result is left as a raw JsonObject.
     */
    @GET("cf/uiservice/recommend/contents/related/{contentid}")
    Call<JsonObject> requestRelatedContents(@Path("contentid") String contentid,
                                            @Query("broadcastid") String broadcastid,
                                            @Query("offset") int offset,
                                            @Query("limit") int limit
    );

    /**
     * Query parameters appear in parameter order: contenttype, offset, limit, then broadcastid. A
     * null contenttype or broadcastid is dropped from the URL.
     */
    @GET("cf/uiservice/recommend/contents/mostwith/{contentid}")
    Call<JsonObject> requestMostWith(@Path("contentid") String contentid,
                                     @Query("contenttype") String contenttype,
                                     @Query("offset") int offset,
                                     @Query("limit") int limit,
                                     @Query("broadcastid") String broadcastid
    );


    /**
     * Only the clip id goes into the path, and the next-episode data comes back undecoded as a
     * JsonObject.
     */
    @GET("cf/play/clip/nextepisode/{clipid}")
    Call<JsonObject> requestClipNextEpisode(@Path("clipid") String clipid);


    // end of cf =============================================================================================

    // live all channels
    @GET("live/all-channels")
    Call<ResponseChannelsID> requestLiveChannelsALL(@Query("genre") String genre, @Query("type") String type, @Query("free") String free, @Query("offset") int offset, @Query("limit") int limit);

    // live popular channels
    @GET("live/popular-channels")
    Call<ResponseLivePopular> requestLivePopularList(@Query("genre") String genre, @Query("type") String type, @Query("free") String free, @Query("offset") int offset, @Query("limit") int limit);

    // 전체채널 목록 조회
    @GET("cf/live/all-channels")
    Call<JsonObject> requestLiveAllChannelList(@Query("genre") String genre,
                                         @Query("offset") int offset,
                                         @Query("limit") int limit);

    // 추천 프로그램
    @GET("cf/live/recommend-channels")
    Call<ListJsonDto> requestLiveRecommendChannelList(@Query("isrecommend") String isrecommend,
                                                      @Query("contenttype") String contenttype,
                                                      @Query("genre") String genre,
                                                      @Query("weekday") String weekday,
                                                      @Query("offset") int offset,
                                                      @Query("limit") int limit);

    // 홈쇼핑
    @GET("homeshopping")
    Call<ResponseHomeShopping> requestHomeshopping(@Query("channelid") String channelid);

    /**
     * This shares the channelid query with the homeshopping request above but targets the
     * "addinfo" sub-path and decodes into ResponseAddinfo.
     */
    @GET("homeshopping/addinfo")
    Call<ResponseAddinfo> requestAddInfo(@Query("channelid") String channelid);

    // live channels
    @GET("live/channels/{type}")
    Call<ResponseLiveChannelsID> requestLiveChannels(@Path("type") String type);

    // 에피소드 풀편성표 조회
    @GET("live/epgs/channels/{channelid}")
    Call<ResponseLiveChannelEpg> requestLiveChannelEpg(@Path("channelid") String channelid, @Query("startdatetime") String startdatetime, @Query("enddatetime") String enddatetime, @Query("limit") String limit, @Query("orderby") String orderby);


    // channels all
    @GET("live/epgs/channels")
    Call<ResponseSchedules> requestChannelsAll(@Query("startdatetime") String startdatetime, @Query("enddatetime") String enddatetime, @Query("offset") int offset, @Query("limit") int limit, @Query("orderby") String orderby);

    // channels live
    @GET("live/epgs/channels/{type}")
    Call<ResponseChannelsID> requestChannelsId(@Path("type") String type, @Query("startdatetime") String startdatetime, @Query("enddatetime") String enddatetime, @Query("offset") int offset, @Query("limit") int limit, @Query("orderby") String orderby);


    // Live 멀티뷰 리스트
    @GET("cf/live/multiviews")
    Call<ResponseLiveMultiviews> requestLiveMultiviews(@Query("channelid") String channelid, @Query("programid") String programid);


    // live multi section
    @GET
    Call<MultiSectionDto> requestLiveMultiSection(@Url String url, @Query("channelid") String channelid);

    /********************************
     * Login API
     *******************************/

    @Headers("Content-Type:application/json")
    @POST("login")
    Call<ResponseLogin> requestLogin(@Body String data);

    /**
     * Like login, this sends a caller-built JSON string under an explicit JSON content type. The
     * result is decoded as ResponseError, so the caller checks that object for the outcome.
     */
    @Headers("Content-Type:application/json")
    @POST("logout")
    Call<ResponseError> requestLogout(@Body String data);


    /********************************
     * Profiles API
     *******************************/

    @Headers("Content-Type:application/json")
    @POST("es/profiles/{profileid}")
    Call<ResponseError> requestEditProfileInfo(@Path("profileid") String profileid, @Body String body);


    /**
     * This GET shares "es/profiles/{profileid}" with requestEditProfileInfo above, which POSTs;
     * the verb decides whether the profile is read or changed.
     */
    @GET("es/profiles/{profileid}")
    Call<ResponseProfileInfo> requestProfileInfo(@Path("profileid") String profileid);


    /**
     * This is a paged listing: offset and limit are always sent, and orderby is omitted when null.
     */
    @GET("es/profiles")
    Call<ResponseProfiles> requestProfilesList(@Query("offset") int offset, @Query("limit") int limit, @Query("orderby") String orderby);

    /**
     * This uses the same paging triple as the profile list, on the "es/profiles-images" path.
     */
    @GET("es/profiles-images")
    Call<ResponseProfileImageList> requestProfileImgList(@Query("offset") int offset, @Query("limit") int limit, @Query("orderby") String orderby);

    /********************************
     * PooqZone API
     *******************************/

    @GET("pooqzone")
    Call<ResponsePooqZone> requestPooqZone();

    /**
     * The login payload is a ready-made JSON string; the fixed Content-Type header tells the
     * server how to parse it.
     */
    @Headers("Content-Type:application/json")
    @POST("pooqzone/login")
    Call<ResponsePooqZoneLogin> requestPooqZoneLogin(@Body String body);

    /**
     * The PIN code goes into the URL query string of a GET, URL-encoded by Retrofit, and is not
     * sent in a body.
     */
    @GET("pooqzone/adultcertification")
    Call<ResponsePooqzoneAdultAuth> requestPooqzoneAdultAuth(@Query("adultpincode") String adultpincode);

    /**
     * No parameters are sent, and the response is returned as a raw JsonObject for the caller to
     * read.
     */
    @GET("user/hash")
    Call<JsonObject> getUnoHash();

    /********************************
     * Search API
     *******************************/

    // 인기 검색어
    @GET("search/popular/keywords/{type}")
    Call<ResponseSearchPopular> requestSearchPopularVod(@Path("type") String type, @Query("contenttype") String contenttype);

    /**
     * This uses the same path template as requestSearchPopularVod but sends no contenttype query,
     * so only the path segment varies.
     */
    @GET("search/popular/keywords/{type}")
    Call<ResponseSearchPopular> requestSearchPopularMovie(@Path("type") String type);

    /**
     * The path placeholder and the query are both named "type" but come from different arguments:
     * requestSearchKeywords("a", "x", "b") builds "fz/search/a/keywords?keyword=x&type=b".
     */
    @GET("fz/search/{type}/keywords")
    Call<ListJsonDto> requestSearchKeywords(@Path("type") String type, @Query("keyword") String keyword, @Query("type") String serviceType);

    // 검색 리스트 전용
    @GET("fz/search/list.js")
    Call<JsonObject> requestSearchList(@Query("type") String type,
                                       @Query("keyword") String keyword,
                                       @Query("offset") int offset,
                                       @Query("limit") int limit,
                                       @Query("orderby") String orderby,
                                       @Query("mtype") String mtype
    );

    // 멀티섹션
    @GET("fz/search")
    Call<MultiSectionDto> requestSearchMultiSection(@Query("type") String type,
                                                    @Query("keyword") String keyword,
                                                    @Query("offset") int offset,
                                                    @Query("limit") int limit,
                                                    @Query("orderby") String orderby,
                                                    @Query("mtype") String mtype,
                                                    @Query("version") String version
    );

    // 실시간 인기 콘텐츠
    @GET("fz/search/popular/keyword/{popular}")
    @Headers("Content-Type:application/json")
    Call<ListJsonDto> requestPopularContents(@Path("popular") String popular,
                                             @Query("offset") int offset,
                                             @Query("limit") int limit,
                                             @Query("mtype") String mtype
    );

    /**
     * The recommended keywords arrive as a top-level JSON array, decoded into JsonArray.
     */
    @GET("fz/search/recommend/searchkeywords")
    Call<JsonArray> requestSearchRecommendKeywords();

    /**
     * The path ends in ".js", yet the body is still decoded as a JsonObject. transactionkey and
     * version are plain query values that are dropped when null.
     */
    @GET("fz/search/recommend/{type}/list.js")
    Call<JsonObject> requestRecommendProgramContents(@Path("type") String type, @Query("keyword") String keyword, @Query("offset") int offset, @Query("limit") int limit, @Query("transactionkey") String transactionkey, @Query("version") String version);

    /**
     * This uses the same "fz/search/{type}/keywords" template as requestSearchKeywords, but with
     * no keyword or query type, and decodes into ResponseSearchPopular instead of ListJsonDto.
     */
    @GET("fz/search/{type}/keywords")
    Call<ResponseSearchPopular> requestSearchRecommend(@Path("type") String type);


    /**
     * Paging and sort go in the query string while the tag criteria travel as a JSON body built
     * from TagSearchBodyRequest; the header fixes the body's content type.
     */
    @Headers("Content-Type:application/json")
    @POST("fz/tagsearch/list.js")
    Call<ListJsonDto> requestTagSearchListResult(@Query("type") String type,
                                                 @Query("mtype") String mtype,
                                                 @Query("offset") int offset,
                                                 @Query("limit") int limit,
                                                 @Query("orderby") String orderby,
                                                 @Body TagSearchBodyRequest body);

    /**
     * This takes the same kind of body as the list variant, but it posts to "fz/tagsearch", adds a
     * version query, drops mtype, and decodes a MultiSectionDto.
     */
    @Headers("Content-Type:application/json")
    @POST("fz/tagsearch")
    Call<MultiSectionDto> requestTagSearchResult(@Query("type") String type,
                                                 @Query("offset") int offset,
                                                 @Query("limit") int limit,
                                                 @Query("orderby") String orderby,
                                                 @Query("version") String version,
                                                 @Body TagSearchBodyRequest body);

    /**
     * The address comes entirely from the caller, and the body is declared as Object, so whatever
     * instance is passed is handed to the converter to serialize.
     */
    @Headers("Content-Type:application/json")
    @POST
    Call<BandJsonDto> requestTagSearchBand(@Url String url, @Query("orderby") String orderby, @Body Object body);


    // -----------------------------------------
    @GET("movie/recommend/contents")
    Call<ResponseMovieRecommend> requestMovieRecommendList(@Query("genre") String genre, @Query("country") String country, @Query("offset") int offset, @Query("limit") int limit);


    // 시리즈 - 영화 - Band 처리
    @GET("fz/movie/series/contents-band")
    Call<BandJsonDto> requestMovieSeries(@Query("movieid") String movieid);

    // 영화 리스트
    @GET("movie/contents")
    Call<ResponseMovieRecommend> requestMoviePopularList(@Query("genre") String genre,
                                                         @Query("country") String country,
                                                         @Query("eventcategory") String eventcategory,
                                                         @Query("sptheme") String sptheme,
                                                         @Query("offset") int offset,
                                                         @Query("limit") int limit,
                                                         @Query("orderby") String orderby);

    // 영화 멀티 섹션
    @GET
    Call<MultiSectionDto> requestMovieMultiSection(@Url String url, @Query("movieid") String movieid);

    // 연관 컨텐츠
    @GET("movie/related/contents")
    Call<ResponseMovieContents> requestMovieRelatedContents(@Query("movieid") String movieid, @Query("type") String type);


    /********************************
     * On Off API
     *******************************/

    // 쿠폰 리스트 조회
    @GET("mycoupons/list")
    Call<ResponseMyCoupon> requestMyCuponList();

    // 전체 이용내역 Summary
    @GET("/my/summary")
    Call<ResponseMySummary> requestMySummary();

    // 구매가능 상품 리스트
    @GET("cf/purchase/products/{type}")
    Call<ResponsePurchaseID> requestPurchaseProductsID(@Path("type") String type, @Query("producttype") String producttype, @Query("contentid") String contentid, @Query("contenttype") String contenttype);


    // 구매 가능 상품조회
    @GET("cf/purchase/products")
    Call<ResponsePurchase> requestPurchaseProducts(
            @Query("targetdevice") String targetdevice,
            @Query("concurrencycount") String concurrencycount,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("orderby") String orderby,
            @Query("producttype") String producttype,
            @Query("contenttype") String contenttype,
            @Query("contentid") String contentid,
            @Query("qualityid") String qualityid,
            @Query("tag") String tag
    );

    // 추천 상품 조회
    @GET("purchase/recommendation/products")
    Call<ResponsePurchase> requestPurchaseRecommendation(@Query("offset") int offset, @Query("limit") int limit, @Query("orderby") String orderby);

    // 코인 요약 조회
    @GET("mycoin/summary")
    Call<ResponseMyCoinSummary> requestMyCoinSummary();


    /**
     * The section type goes into the path and the paging values into the query, for example
     * "multisections/x?offset=0&limit=10" for ("x", 0, 10).
     */
    @GET("multisections/{type}")
    Call<ResponseMultiSections> requestMultiSections(@Path("type") String type, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * The movie and vod recommendation calls differ only in path prefix and both decode into
     * ResponseMultiSections.
     */
    @GET("recommendation/movie/{type}")
    Call<ResponseMultiSections> requestRecommendationMovie(@Path("type") String type);

    /**
     * This is the vod counterpart of the movie recommendation call, sharing its
     * ResponseMultiSections response type.
     */
    @GET("recommendation/vod/{type}")
    Call<ResponseMultiSections> requestRecommendationVod(@Path("type") String type);
    // -----------------------------------------

    @GET("events")
    Call<ResponseEvent> requestEvent(@Query("status") String status, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * A single path segment selects the event, and the result type differs from the paged events
     * list above.
     */
    @GET("events/{type}")
    Call<ResponseEventID> requestEventId(@Path("type") String type);

    /**
     * There are no parameters; the server returns the count object decoded as EventCountDto.
     */
    @GET("cf/events-count")
    Call<EventCountDto> requestEventCount();

    /**
     * This is a paged notice list with no status filter, unlike requestEvent.
     */
    @GET("events-notice")
    Call<ResponseEventNotice> requestEventNotice(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * The notice is addressed by the path segment, which is URL-encoded.
     */
    @GET("events-notice/{type}")
    Call<ResponseEventNoticeID> requestEventNoticeId(@Path("type") String type);

    /**
     * The response is a top-level JSON array decoded into a List of ResponseEventContents; an
     * object-shaped response would fail to decode.
     */
    @GET("events-contents/{type}")
    Call<List<ResponseEventContents>> requestEventContents(@Path("type") String type, @Query("contenttype") String contenttype, @Query("offset") int offset, @Query("limit") int limit);

    @HTTP(method = "DELETE", path = "cf/downloads/user")
    @Headers("Content-Type:application/json")
    Call<ResponseBase> requestDownloadDeleteAll(@Query("contenttype") String contenttype);

    @HTTP(method = "DELETE", path = "downloads", hasBody = true)
    @Headers("Content-Type:application/json")
    Call<ResponseBase> requestDownloadDelete(@Body String body);

    /**
     * This and requestDownloadCount are the same POST to "downloads" with a JSON string body; only
     * the method name differs, so the body content decides what the server records.
     */
    @Headers("Content-Type:application/json")
    @POST("downloads")
    Call<ResponseBase> requestStreamingAddCount(@Body String body);

    /**
     * Its signature is identical to requestStreamingAddCount above.
     */
    @Headers("Content-Type:application/json")
    @POST("downloads")
    Call<ResponseBase> requestDownloadCount(@Body String body);


    /**
     * This GET on the same "downloads" path lists entries; the verb separates it from the two
     * counting POSTs.
     */
    @GET("downloads")
    Call<ResponseDownload> requestDownload(@Query("contenttype") String contenttype, @Query("offset") int offset, @Query("limit") int limit, @Query("orderby") String orderby);

    /**
     * The three filters are plain query strings, each omitted when null.
     */
    @GET("streaming/status")
    Call<ResponseQvodDuration> requestStreamingStatus(@Query("contentid") String contentid, @Query("targetage") String targetage, @Query("type") String type);

    /**
     * faqid may be null to list without picking one entry, while offset and limit are always
     * present.
     */
    @GET("faqs")
    Call<ResponseFaq> requestFaqs(@Query("type") String type, @Query("faqid") String faqid, @Query("offset") int offset, @Query("limit") int limit, @Query("orderby") String orderby);

    /**
     * There are no parameters, and the response reuses the popular-search shape
     * ResponseSearchPopular.
     */
    @GET("faqsrecommend")
    Call<ResponseSearchPopular> requestFaqsrecommend();

    /**
     * top is passed as a string query value next to the usual paging and sort parameters.
     */
    @GET("notices")
    Call<ResponseNotice> requestNotices(@Query("type") String type, @Query("top") String top, @Query("offset") int offset, @Query("limit") int limit, @Query("orderby") String orderby);

    /**
     * The leading slash resolves this against the host root rather than the base URL's path.
     */
    @GET("/mypurchase/quick/regist")
    Call<ResponseFastPaymentRegister> requestFastPaymentIsRegister();

    // 문의 목록 조회
    @GET("/user/qna")
    Call<ResponseQnaListData> requestQnaList(@Query("offset") int offset, @Query("limit") int limit, @Query("orderby") String orderby);

    /**
     * The content id goes into a path segment under "es/notice/contents".
     */
    @GET("es/notice/contents/{contentid}")
    Call<ResponseContentNotices> requestContentNotices(@Path("contentid") String contentid);

    /**
     * This overload sends the DELETE with no body, carrying qnaid and targetage in the query
     * string.
     */
    @DELETE("/user/qna")
    Call<ResponseQnaListData> requestQnaDelete(@Query("qnaid") String qnaid, @Query("targetage") String targetage);

    /**
     * This overload of requestQnaDelete sends the delete request as a JSON body. Java picks it by
     * argument count: a single String selects this version, while two Strings select the
     * query-string version above.
     */
    @HTTP(method = "DELETE", path = "/user/qna", hasBody = true)
    @Headers("Content-Type:application/json")
    Call<ResponseQnaListData> requestQnaDelete(@Body String body);

    /**
     * Only the type query selects which filter set comes back.
     */
    @GET("filters")
    Call<ResponseFilters> requestFilters(@Query("type") String type);

    /**
     * Five filters plus paging go into the query; nulls are dropped, and offset and limit are
     * always sent.
     */
    @GET("mypurchase/products")
    Call<MyPurchaseProductDto> requestMyPurchaseProducts(@Query("targetage") String targetage,
                                                         @Query("producttype") String producttype,
                                                         @Query("autopayment") String autopayment,
                                                         @Query("offset") int offset,
                                                         @Query("limit") int limit,
                                                         @Query("orderby") String orderby);

    /**
     * The response is a top-level JSON array decoded into an ArrayList, addressed by product id in
     * the path.
     */
    @GET("purchase/product-contents/{productid}")
    Call<ArrayList<ResponsePurchaseContents>> requestProductContents(@Path("productid") String productid, @Query("contenttype") String contenttype, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * This and the next three methods all GET "cf/filters?type=…" and differ only in the DTO they
     * decode into. The type value decides what the server returns and the method decides how it is
     * read, so the two must be matched.
     */
    @GET("cf/filters")
    Call<MoviePlusGenreDto> requestMoviePlusGenreList(@Query("type") String type);

    /**
     * This sends the same request as the method above but decodes into MovieSvodGenreDto.
     */
    @GET("cf/filters")
    Call<MovieSvodGenreDto> requestMovieSvodGenreList(@Query("type") String type);

    /**
     * This sends the same request again and decodes into VodGenreDto.
     */
    @GET("cf/filters")
    Call<VodGenreDto> requestVodGenreList(@Query("type") String type);

    /**
     * This sends the same request again and decodes into LiveGenreDto.
     */
    @GET("cf/filters")
    Call<LiveGenreDto> requestLiveGenreFilter(@Query("type") String type);

    /**
     * The parameter list is identical to requestVodPopularList; only the "newcontents" path
     * differs.
     */
    @GET("vod/newcontents")
    Call<ResponseVodPopular> requestVodLatestList(@Query("genre") String genre, @Query("channel") String channel, @Query("type") String type, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * It takes the same five parameters as the latest-list call, on the "popularcontents" path.
     */
    @GET("vod/popularcontents")
    Call<ResponseVodPopular> requestVodPopularList(@Query("genre") String genre, @Query("channel") String channel, @Query("type") String type, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Program and channel ids go into the query, and a null one is left out.
     */
    @GET("vod/relatedcontents")
    Call<ResponseRelatedVod> requestVodRelatedContents(@Query("programid") String programid, @Query("channelid") String channelid, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * This POSTs a string body to "alarms-receiver" with no fixed Content-Type header, so the
     * header comes from the converter. The GET on the same path is requestAlarmsGetReceiver.
     */
    @POST("alarms-receiver")
    Call<ResponseAlarmsReceiver> requestAlarmsPostReceiver(@Body String body);

    /**
     * This is a JSON-string body with an explicit JSON content type.
     */
    @Headers("Content-Type:application/json")
    @POST("alarms-contents-regist")
    Call<ResponseAlarmReg> requestAlarmReg(@Body String body);

    /**
     * The body string is sent under a form-encoded content type, so it is expected to be
     * pre-encoded as key=value pairs joined by ampersands. The JsonElement result accepts an
     * object, an array or a primitive.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    Call<JsonElement> requestAd(@Url String url, @Body String body);

    /**
     * There are no parameters; it returns the new-alarm summary as ResponseAlarmsNew.
     */
    @GET("alarms-new")
    Call<ResponseAlarmsNew> requestAlarmsNew();

    /**
     * This reads the receiver setting that requestAlarmsPostReceiver writes, on the same path.
     */
    @GET("alarms-receiver")
    Call<ResponseAlarmsReceiver> requestAlarmsGetReceiver();

    @POST("alarms/{type}")
    Call<ResponseAlarmsDelete> requestAlarmsRead(@Path("type") String type);

    /**
     * This is the same POST with no path segment, covering every alarm at once.
     */
    @POST("alarms")
    Call<ResponseAlarmsDelete> requestAllAlarmsRead();

    @HTTP(method = "DELETE", path = "alarms-contents", hasBody = true)
    @Headers("Content-Type:application/json")
    Call<ResponseAlarmDelete> requestAlarmDelete(@Body String body);

    /**
     * This targets the "alarms" path with a body, while the next method deletes one alarm
     * identified by its path.
     */
    @HTTP(method = "DELETE", path = "alarms", hasBody = true)
    @Headers("Content-Type:application/json")
    Call<ResponseAlarmsDelete> requestAlarmTypeDelete(@Body String body);

    /**
     * hasBody is false, so nothing but the path identifies the alarm; the Content-Type header is
     * declared even though no body is sent.
     */
    @HTTP(method = "DELETE", path = "alarms/{alarmid}", hasBody = false)
    @Headers("Content-Type:application/json")
    Call<ResponseAlarmsDelete> requestAlarmsDelete(@Path("alarmid") String alarmid);

    /**
     * This is a paged, sortable alarm list.
     */
    @GET("alarms")
    Call<ResponseAlarms> requestAlarms(@Query("offset") int offset, @Query("limit") int limit, @Query("orderby") String orderby);

    /********************************
     * Main API
     *******************************/

    @GET("cf/events-banner/contents/{contentid}")
    Call<ResponseEventMovieBanner> requestEventMovieBanner(@Path("contentid") String contentid);

    /**
     * It uses the same path and response type as requestEventMovieBanner above, so both names
     * issue identical requests.
     */
    @GET("cf/events-banner/contents/{contentid}")
    Call<ResponseEventMovieBanner> requestEventVodBanner(@Path("contentid") String contentid);

    // 사용자 설정 미성년자 시청제한 Pin 정보 확인
    @GET("user/pin/adult")
    Call<ResponseUserPinInfo> requestCheckUserPin();

    // 유저 정보 확인
    @GET("user")
    Call<ResponseUserInfo> requestUserInfo();

    // 사용자 설정 미성년자 시청제한 Pin 설정
    @Headers("Content-Type:application/json")
    @POST("user/pin/adult/confirm")
    Call<ResponseBase> requestUserPinConfirm(@Body String body);

    /**
     * This sends a caller-built JSON string to the "user/pin/adult/ott" path.
     */
    @Headers("Content-Type:application/json")
    @POST("user/pin/adult/ott")
    Call<ResponseBase> requestUserPinSyncWithOTT(@Body String body);

    /**
     * This overload POSTs a JSON body to "user/push", while the no-argument requestUserPush below
     * GETs the same path; the argument list chooses the verb.
     */
    @Headers("Content-Type:application/json")
    @POST("user/push")
    Call<ResponseBase> requestUserPush(@Body String body);

    // 사용자 푸시정보 조회
    @GET("user/push")
    Call<ResponsePushInfo> requestUserPush();

    // permit 갱신
    @GET("updatepermit")
    Call<ResponsePermit> requestUpdatePermit(@Query("permit") String permit);


    /********************************
     * API Common Header Param
     *******************************/

    // 최초 guid 발급
    @GET("guid/issue")
    Call<ResponseGuid> requestIssueGuid();

    // [필수] 서버 시간에 따른 데이터 업데이트를 위한 업데이트 데이터 요청(전문)
    @GET()
    Call<ResponseUpdate> requestUpdate(@Url String url, @Query("timestamp") String timestamp);


    /********************************
     * Business API
     *******************************/
    @GET("cf/purchase/products")
    Call<ArrayList<ResponseProduct>> requestProduct(@Query("cpid") String cpid,
                                                    @Query("channelid") String channelid,
                                                    @Query("programid") String programid,
                                                    @Query("contentid") String contentid,
                                                    @Query("contenttype") String contenttype,
                                                    @Query("vouchertype") String vouchertype,
                                                    @Query("isplayy") String isplayy);


    // UI 구성을 위한 템플릿 정보 전달 API
    @GET("themes/{themeid}")
    Call<ResponseTemplate> requestThemes(@Path("themeid") String themeid, @Query("offset") int offset, @Query("limit") int limit);

    // VOD : 멀티섹션
    @GET
    Call<MultiSectionDto> requestVodMultiSection(@Url String url,
                                                 @Query("programid") String programid,
                                                 @Query("contentid") String contentid
    );

    // GET 클립 멀티섹션 리스트
    @GET
    Call<MultiSectionDto> requestClipMultiSection(@Url String url, @Query("clipid") String clipid);


    // VOD : Live 프로그램의 현재 방영 회차 정보 요청
    @GET("vod/programs-contentid/{type}")
    Call<ResponseContentID> requestProgramsContentId(@Path("type") String type);


    // 클립 리스트 가져오기
    @GET("clip/contents")
    Call<ResponseClip> requestClip(
                                   @Query("channel") String channelid,
                                   @Query("programid") String programid,
                                   @Query("contentid") String contentid,
                                   @Query("offset") int offset,
                                   @Query("limit") int limit,
                                   @Query("orderby") String orderby
    );

    // 방송사별 프로그램별 클립ID 가져오기
    @GET("clip/newclipid/{programid}")
    Call<ResponseProgramClipID> requerstProgramsClipId(@Path("programid") String programid);


    // 클립ID 가져오기
    @GET("cf/clip/contents/{type}")
    Call<ResponseClipID> requestClipID(@Path("type") String type);

    // SMR 클립 브랜드 리스트 가져오기
    @GET("clip/{type}")
    Call<ResponseClipBrand> requestClipSMRBrandInfo(
            @Path("type") String type,
            @Query("menu") String section,
            @Query("channelid") String channelid,
            @Query("subchannelid") String brand
    );

    // SMR 클립 브랜드 콘텐츠 가져오기
    @GET("clip/{type}")
    Call<ResponseClipBrandContent> requestClipSMRContent(
            @Path("type") String type,
            @Query("cpid") String cpid,
            @Query("brandcode") String brandcode,
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    // SMR 클립 추천 리스트 가져오기
    @GET("clip/smrpopularcontents")
    Call<ResponseClipRecom> requestClipRecommendContents(
                                                    @Query("cpid") String cpid,
                                                    @Query("clipid") String clipid);


    // TvCut 동일회차
    @GET("cf/clip/contents")
    Call<JsonObject> requestTvCutSameEpisodeList(@Query("channel") String channelid,
                                               @Query("genre") String genreid,
                                               @Query("programid") String programid ,
                                               @Query("contentid") String contentid,
                                               @Query("touchtv") String touchtv,
                                               @Query("orderby") String orderby,
                                               @Query("offset") int offset,
                                               @Query("limit") int limit);




    // SMR 클립 클릭 날리기
    @GET("http://olaplog.smartmediarep.com/api/v1/olap/olap.sb")
    Call<ResponseClipClicked> requestClipClicked(
            @Query("version") String version,
            @Query("requesttime") String requesttime,
            @Query("media") String media,
            @Query("site") String site,
            @Query("page") String page,
            @Query("layout") String layout,
            @Query("cpid") String cpid,
            @Query("channelid") String channelid,
            @Query("section") String section,
            @Query("brand") String brand,
            @Query("programid") String programid,
            @Query("clipid") String clipid,
            @Query("targetclipid") String targetclipid,
            @Query("recomedia") String recomedia,
            @Query("device") String device,
            @Query("timestamp") String timestamp
    );



    // VOD : 동일 에피소드
    @GET("fz/vod/programs-contents/{programid}")
    Call<ListJsonDto> requestVodProgramContents(@Path("programid") String cpid, @Query("offset") int offset, @Query("limit") int limit, @Query("orderby") String orderby);


    /**
     * This uses the same path and query as requestVodProgramContents above but returns a raw
     * JsonObject instead of ListJsonDto. In that other method the parameter named cpid is what
     * fills {programid}.
     */
    @GET("fz/vod/programs-contents/{programid}")
    Call<JsonObject> requestVodEpisodeList(@Path("programid") String programid, @Query("offset") int offset, @Query("limit") int limit, @Query("orderby") String orderby);


    /**
     * The content id forms the last path segment of "fz/vod/contents-detail".
     */
    @GET("fz/vod/contents-detail/{contentid}")
    Call<ResponseVodContents> requestVodContents(@Path("contentid") String contentid);

    /**
     * It sends the same path and seven query parameters as requestMoviePopularList but decodes
     * into ResponseMovie.
     */
    @GET("movie/contents")
    Call<ResponseMovie> requestMovieContentsALL(
            @Query("genre") String genre,
            @Query("country") String country,
            @Query("eventcategory") String eventcategory,
            @Query("sptheme") String sptheme,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("orderby") String orderby
    );

    /**
     * The "fz" prefixed path takes a content id and returns a single ResponseMovieID.
     */
    @GET("fz/movie/contents/{contentid}")
    Call<ResponseMovieID> requestMovieContents(@Path("contentid") String contentid);


    /********************************
     * OLAP API
     *******************************/
    @Headers("Content-Type:application/json")
    @POST()
    Call<ResponseError> sendAnalytics(@Url String url, @Body String body);

    /********************************
     * Trace API
     *******************************/
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST()
    Call<JsonElement> sendVideoLog(@Url String url, @Body String body);

    /**
     * The caller supplies both the address and the JSON string; the result is whatever JSON comes
     * back.
     */
    @Headers("Content-Type:application/json")
    @POST()
    Call<JsonElement> sendBookmark(@Url String url, @Body String body);

    /**
     * The GET variant carries the payload as the data query parameter, URL-encoded into the
     * address, so its size is bounded by URL length limits.
     */
    @GET
    Call<JsonElement> sendBookmarkGet(@Url String url, @Query("data") String data);

    /**
     * Its shape is identical to sendBookmark: a POST to a caller URL with a JSON string body.
     */
    @Headers("Content-Type:application/json")
    @POST
    Call<JsonElement> sendBookmarkPost(@Url String url, @Body String data);

    /**
     * This is a JSON POST to a caller URL, decoded as a generic JsonElement.
     */
    @Headers("Content-Type:application/json")
    @POST
    Call<JsonElement> sendLoginLog(@Url String url, @Body String data);

    /**
     * This is a JSON POST whose reply is decoded as ResponseError.
     */
    @Headers("Content-Type:application/json")
    @POST
    Call<ResponseError> sendUIEventLog(@Url String url, @Body String data);

    /**
     * Unlike sendUIEventLog, no Content-Type header is declared, so the converter supplies it.
     */
    @POST
    Call<ResponseError> sendEvent(@Url String url, @Body String data);


    /**
     * This is a bare GET to a full caller URL, and any JSON reply is accepted as a JsonElement.
     */
    @GET
    Call<JsonElement> sendAdTracking(@Url String url);

    // 아이템 삭제
    @HTTP(method = "DELETE", hasBody = true)
    @Headers("Content-Type:application/json")
    Call<JsonObject> requestDeleteEvent(@Url String url, @Body String body);

    @HTTP(method = "DELETE", hasBody = true)
    @Headers("Content-Type:application/json")
    Call<ResponseBase> requestDeleteCell(@Url String url, @Body Object body);

    /**
     * This overloads the paged requestEvent(String, int, int) above; two String arguments select
     * this POST to a caller URL instead.
     */
    @Headers("Content-Type:application/json")
    @POST()
    Call<JsonObject> requestEvent(@Url String url, @Body String data);

    /*****************************
     * TVPOT API
     *****************************/
    // 즐겨 찾는 채널 조회
    @GET("es/live/zzim-channels")
    Call<ListJsonDto> requestZzimChannels(@Query("genre") String genre, @Query("type") String type, @Query("free") String free, @Query("offset") int offset, @Query("limit") int limit);

    // 찜
    @HTTP(method = "DELETE", path = "zzim/contents", hasBody = true)
    @Headers("Content-Type:application/json")
    Call<ResponseZzimDelete> requestZzimDelete(@Query("random") int randomNumber , @Body String body);

    /**
     * The type fills the path, the int goes into the query as random=<value> and is always sent,
     * and the JSON string is the body.
     */
    @Headers("Content-Type:application/json")
    @POST("zzim/contents/{type}")
    Call<ResponseZzimReg> requestZzimReg(@Path("type") String type, @Query("random") int randomNumber , @Body String data);

    /**
     * The response is a top-level JSON array of ResponseSearch; time is a plain query value.
     */
    @Headers("Content-Type:application/json")
    @POST("tagsearch")
    Call<List<ResponseSearch>> requestTagSearch(@Body String data, @Query("time") String time );


    // 검색( 태그 )
    @GET("tags/{type}")
    Call<ResponseTagGroup> requestTagsGroups(@Path("type") String type, @Query("type") String type1);

    /**
     * Like requestTagsGroups above, the path and a query share the name "type": ("a", "b", "c",
     * "d") builds "tags/a?type=b&contentid=c&tag=d".
     */
    @GET("tags/{type}")
    Call<ResponseTagList> requestTagsList(@Path("type") String type, @Query("type") String type1, @Query("contentid") String contentid, @Query("tag") String tag);

    // 검색( QnA 리스트 )
    @GET("fz/search/customer")
    Call<List<ResponseSearch>> requestSearch(@Query("type") String type, @Query("keyword") String keyword, @Query("offset") int offset, @Query("limit") int limit, @Query("orderby") String orderby);

    // 검색( FAQ 리스트 )
    @GET("fz/search/faq")
    Call<ResponseFaq> requestSearchFaq(@Query("type") String type, @Query("keyword") String keyword, @Query("offset") int offset, @Query("limit") int limit, @Query("orderby") String orderby);

    // 검색( 공지사항 리스트 )
    @GET("fz/search/notices")
    Call<ResponseNotice> requestSearchNotice(@Query("type") String type, @Query("keyword") String keyword, @Query("offset") int offset, @Query("limit") int limit, @Query("orderby") String orderby);


    /********************************
     * Pooq_Streaming_API
     *******************************/

    @GET("fz/streaming")
    Call<ResponseStreamingVideo> requestStreamingPlay(@Query("contenttype") String contenttype,
                                                      @Query("contentid") String contentid,
                                                      @Query("protocol") String protocol,
                                                      @Query("quality") String quality,
                                                      @Query("authtype") String authtype,
                                                      @Query("lastplayid") String lastplayid,
                                                      @Query("isabr") String isabr,
                                                      @Query("ishevc") String ishevc,        //  고효율비디오코덱 H.265 사용 가능 여부
                                                      @Query("ismno") String ismno,
                                                      @Query("carrier") String carrier,
                                                      @Query("mcc") String mcc,
                                                      @Query("mnc") String mnc,
                                                      @Query("timestamp") String timestamp,
                                                      @Query("permit") String permit,
                                                      @Query("withinsubtitle") String withinsubtitle,
                                                      @Query("hdr") String hdr,

                                                      @Query("issurround") String issurround, // 서라운드 지원 여부
                                                      @Query("videocodec") String videocodec,
                                                      @Query("audiocodec") String audioCodec,
                                                      @Query("audioChannel") String audioChannel
    );

    /**
     * This overload has 17 parameters and stops at issurround, while the one above adds
     * videocodec, audiocodec and audioChannel for 20 in total. Java selects by argument count, and
     * both GET "fz/streaming".
     */
    @GET("fz/streaming")
    Call<ResponseStreamingVideo> requestStreamingPlay(@Query("contenttype") String contenttype,
                                                      @Query("contentid") String contentid,
                                                      @Query("protocol") String protocol,
                                                      @Query("quality") String quality,
                                                      @Query("authtype") String authtype,
                                                      @Query("lastplayid") String lastplayid,
                                                      @Query("isabr") String isabr,
                                                      @Query("ishevc") String ishevc,        //  고효율비디오코덱 H.265 사용 가능 여부
                                                      @Query("ismno") String ismno,
                                                      @Query("carrier") String carrier,
                                                      @Query("mcc") String mcc,
                                                      @Query("mnc") String mnc,
                                                      @Query("timestamp") String timestamp,
                                                      @Query("permit") String permit,
                                                      @Query("withinsubtitle") String withinsubtitle,
                                                      @Query("hdr") String hdr,

                                                      @Query("issurround") String issurround // 서라운드 지원 여부
    );


    /**
     * This uses "streaming" without the fz prefix, sends action where the regular play call sends
     * protocol, drops the subtitle, hdr and surround flags, and adds playtype, for 15 parameters.
     */
    @GET("streaming")
    Call<ResponseStreamingVideo> requestStreamingPlayEmergency(@Query("contenttype") String contenttype,
                                                      @Query("contentid") String contentid,
                                                      @Query("action") String action,
                                                      @Query("quality") String quality,
                                                      @Query("authtype") String authtype,
                                                      @Query("lastplayid") String lastplayid,
                                                      @Query("isabr") String isabr,
                                                      @Query("ishevc") String ishevc,        //  고효율비디오코덱 H.265 사용 가능 여부
                                                      @Query("ismno") String ismno,
                                                      @Query("carrier") String carrier,
                                                      @Query("mcc") String mcc,
                                                      @Query("mnc") String mnc,
                                                      @Query("timestamp") String timestamp,
                                                      @Query("permit") String permit,
                                                      @Query("playtype") String playtype
    );

    /**
     * This decodes into ResponseStreaming rather than ResponseStreamingVideo. The Java parameter
     * named ismon is sent under the query name "ismno", because the annotation sets the name on
     * the wire.
     */
    @GET("fz/streaming")
    Call<ResponseStreaming> requestStreamingForLiveInstant(@Query("contenttype") String contenttype,
                                                           @Query("contentid") String contentid,
                                                           @Query("quality") String quality,
                                                           @Query("action") String action,
                                                           @Query("protocol") String protocol,
                                                           @Query("guid") String guid,
                                                           @Query("authtype") String authtype,
                                                           @Query("lastplayid") String lastplayid,
                                                           @Query("isabr") String isabr,
                                                           @Query("ishevc") String ishevc,
                                                           @Query("ismno") String ismon,
                                                           @Query("carrier") String carrier,
                                                           @Query("mcc") String mcc,
                                                           @Query("mnc") String mnc,
                                                           @Query("isinstant") String isinstant,
                                                           @Query("timestamp") String timestamp);

    /**
     * It shares the "fz/streaming" path with the play calls; the ten parameters and the
     * ResponseStreaming type set it apart from requestStreamingPlayForDownload.
     */
    @GET("fz/streaming")
    Call<ResponseStreaming> requestDownloadStreaming(@Query("contenttype") String contenttype,
                                                     @Query("contentid") String contentid,
                                                     @Query("quality") String quality,
                                                     @Query("action") String action,
                                                     @Query("protocol") String protocol,
                                                     @Query("authtype") String authtype,
                                                     @Query("lastplayid") String lastplayid,
                                                     @Query("isabr") String isabr,
                                                     @Query("ishevc") String ishevc,
                                                     @Query("withinsubtitle") String withinsubtitle);


    /**
     * Its ten parameters include the video and audio codec but not lastplayid or ishevc, and it
     * decodes into ResponseStreamingVideo.
     */
    @GET("fz/streaming")
    Call<ResponseStreamingVideo> requestStreamingPlayForDownload(@Query("contenttype") String contenttype,
                                                           @Query("contentid") String contentid,
                                                           @Query("action") String action,
                                                           @Query("protocol") String protocol,
                                                           @Query("quality") String quality,
                                                           @Query("authtype") String authtype,
                                                           @Query("isabr") String isabr,
                                                           @Query("withinsubtitle") String withinsubtitle,
                                                           @Query("videocodec") String videocodec,
                                                           @Query("audiocodec") String audiocodec);

    /**
     * permit is the only input and is sent as a query parameter.
     */
    @GET("jaws/GetStreamRemainDuration")
    Call<ResponseBase> requestGetStreamRemainDuration(@Query("permit") String permit);

    // 지역정보 조회
    @GET("getservicelocation")
    @Headers("Content-Type:application/json")
    Call<ResponseServiceLocation> requestServiceLocation();


    // 홈지키기 이미지파일 다운로드 API
    @GET()
    Call<ResponseCoverPage> requestCoverPage(@Url String url, @Query("timestamp") String timestamp);

    /**
     * The purchase data goes as a ready-made JSON string on the same path that the form-encoded
     * variant below posts to.
     */
    @Headers("Content-Type:application/json")
    @POST("purchase/iap/google")
    Call<ResponseBillingEntity> checkGoogleBillingReceipt(@Body String purchaseData);

    @FormUrlEncoded
    @POST("purchase/iap/google")
    Call<InAppBillingModel> checkGoogleBillingProductReceipt(@Field("packageName") String purchaseData, @Field("token") String purchaseToken, @Field("productId") String purchaseProductId);


    /**
     * Product type and id are query parameters on a GET, even though a JSON Content-Type header is
     * declared.
     */
    @GET("purchase/iap/available/google")
    @Headers("Content-Type:application/json")
    Call<ResponseBillingAvailableEntity> checkBillingAvailable(@Query("producttype") String productType, @Query("productid") String productId);


    /**
     * This method and requestThemeRelated send identical requests and differ only in whether the
     * reply is read as ResponseTheme or ResponseRelatedPick.
     */
    @GET("themes-related/{contentid}")
    Call<ResponseTheme> requestThemeRelatedContents(@Path("contentid") String contentid, @Query("contenttype") String contenttype, @Query("orderby") String orderby, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * It is the same request as the method above, decoded into ResponseRelatedPick.
     */
    @GET("themes-related/{contentid}")
    Call<ResponseRelatedPick> requestThemeRelated(@Path("contentid") String contentid, @Query("contenttype") String contenttype, @Query("orderby") String orderby, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * The leading slash resolves this against the host root. Eight string filters are each omitted
     * when null, and offset and limit always follow.
     */
    @GET("/dp/5g/contents")
    Call<ListJsonDto> requestFiveGxList(@Query("programid") String programid,                   // 모바일 프로그램 ID
                                        @Query("genre") String genre,
                                        @Query("channel") String channel,
                                        @Query("type") String type,
                                        @Query("isvr") String isvr,
                                        @Query("weekday") String weekday,
                                        @Query("orderby") String orderby,
                                        @Query("broadcastid") String broadcastid,               // 방송사 ID
                                        @Query("offset") int offset,
                                        @Query("limit") int limit
    );

    /**
     * This is also host-rooted, with the content id as the final path segment.
     */
    @GET("/dp/5g/contents/{contentid}")
    Call<ResponseFiveGxContents> requestFiveGxContents(@Path("contentid") String contentid);


    // 현황판 마이팀 리스트 등록
    @POST("/skb/baseball/myteam/push-receiver")
    Call<ResponseBase> requestMyTeamPush(@Body MyTeamPushRequestDto body);

    // 접근권한 체크
    @GET("getpermissionforcontent")
    Call<ContentPermissionDto> getPermissionForContent(@Query("contenttype") String contenttype,
                                                       @Query("contentid") String contentid);


    /**
     * This GETs "streaming/other" with 14 parameters; the overload below takes one more, format.
     */
    @GET("streaming/other")
    Call<ResponseStreamingVideo> requestStreamingOtherPlay(@Query("contenttype") String contenttype,
                                                           @Query("contentid") String contentid,
                                                           @Query("action") String action,
                                                           @Query("quality") String quality,
                                                           @Query("authtype") String authtype,
                                                           @Query("lastplayid") String lastplayid,
                                                           @Query("isabr") String isabr,
                                                           @Query("ishevc") String ishevc, //  고효율비디오코덱 H.265 사용 가능 여부
                                                           @Query("ismno") String ismno,
                                                           @Query("carrier") String carrier,
                                                           @Query("mcc") String mcc,
                                                           @Query("mnc") String mnc,
                                                           @Query("timestamp") String timestamp,
                                                           @Query("permit") String permit);

    /**
     * Passing 15 arguments selects this overload, which appends format to the query; everything
     * else matches the 14-parameter version.
     */
    @GET("streaming/other")
    Call<ResponseStreamingVideo> requestStreamingOtherPlay(@Query("contenttype") String contenttype,
                                                           @Query("contentid") String contentid,
                                                           @Query("action") String action,
                                                           @Query("quality") String quality,
                                                           @Query("authtype") String authtype,
                                                           @Query("lastplayid") String lastplayid,
                                                           @Query("isabr") String isabr,
                                                           @Query("ishevc") String ishevc, //  고효율비디오코덱 H.265 사용 가능 여부
                                                           @Query("ismno") String ismno,
                                                           @Query("carrier") String carrier,
                                                           @Query("mcc") String mcc,
                                                           @Query("mnc") String mnc,
                                                           @Query("timestamp") String timestamp,
                                                           @Query("permit") String permit,
                                                           @Query("format") String format);

}
