/*
 * Holds the string constants that the app's remote-data layer uses to talk to its servers: base
 * hosts, endpoint paths, query and body key names, and the fixed values sent with those keys. Most
 * endpoint paths are relative and are meant to be combined with a base such as BASE_URL. Segments
 * in braces, such as {type} or {contentid}, are filled in by the caller before a request is made.
 * A few entries are complete absolute URLs and stand on their own. The nested URL enum gives many
 * of these paths an enum identity, and each constant's toString returns its path.
 */
package kr.co.garmelix.pooqV2.data.datasource.remote;

/**
 * All members are static, so nothing here needs an instance. Any static final String whose
 * initializer is a constant expression, including the concatenations below, is inlined into every
 * class that reads it at compile time. After changing such a value, recompile every user class, or
 * stale copies keep the old text.
 */
public class APIConstants {
    //BASE URL
    public static final String BASE_HTTP                        = "http";
    public static final String BASE_HTTPS                       = "https";
    /**
     * The trailing slash matters. Under standard relative-URI resolution, a relative path like
     * URL_LOGIN resolves to the host root followed by "login". A path that starts with "/", such
     * as URL_MY_SUMMARY, resolves the same way here only because this base's path is just "/".
     * Plain string concatenation with a slash-led path would instead give two slashes after the
     * host.
     */
    public static final String BASE_URL                         = "https://apis.vodservice.example/";
    /**
     * Unlike BASE_URL, this host has no trailing slash and no path. URL_MYTEAM_LIST spells out
     * this same host in full instead of being built from this constant, so a change to the host
     * here does not reach it.
     */
    public static final String BASE_URL_BASEBALL                = "https://annexapi.vodservice.example";
    /**
     * These four hold host names only, with no scheme and no trailing slash. A usable address
     * needs a scheme prefix such as BASE_HTTPS plus "://".
     */
    public static final String BASE_WWW_WEB_URL                 = "www.vodservice.example";
    public static final String BASE_MOBILE_WEB_URL              = "m.vodservice.example";
    public static final String BASE_BILL_WEB_URL                = "bill.vodservice.example";
    public static final String BASE_MEMBER_WEB_URL              = "member.vodservice.example";
    /**
     * Like BASE_URL, this base ends in a slash, so relative stream paths resolve under the host
     * root.
     */
    public static final String BASE_PLAYER_STREAMING_URL        = "https://delivery.vodservice.example/";
    /**
     * Despite the BASE_ prefix, this holds a page file name rather than a host. It must be
     * appended to some host or path before it can be used as an address.
     */
    public static final String BASE_POOQ_ZONE_WEB_URL          = "pooqzone.html";
    /**
     * These are built from the bill host at compile time, so they are still constant expressions.
     * For example, BASE_PURCHASE_WEB_URL becomes the bill host followed by "/Payment". Like the
     * hosts they start from, none of them carries a scheme.
     */
    public static final String BASE_PURCHASE_WEB_URL            = BASE_BILL_WEB_URL + "/Payment";
    public static final String BASE_PURCHASE_COIN_WEB_URL       = BASE_BILL_WEB_URL + "/ProductCoin";
    public static final String BASE_QUICK_PAYMENT_CARD_WEB_URL    = BASE_BILL_WEB_URL + "/QuickPaymentList";
    /**
     * Built on the mobile web host rather than the bill host, with a three-segment path after it.
     * Like the entries above, it has no scheme.
     */
    public static final String BASE_QUARANIA_CHARGE_COIN_WEB_URL   = BASE_MOBILE_WEB_URL + "/voucher/google/terms_coin";

    /**
     * A complete URL that already has a query, and that query's value ends in a slash. If it is
     * ever passed as a query value inside another URL, for instance under the RETURN_URL key, its
     * ':', '/', '?' and '=' characters need percent-encoding first.
     */
    public static final String BASE_PURCHASE_RETURN_URL          = "https://m.vodservice.example/callback.html?action=ClosePopup/";

    /**
     * Holds only the word "cover". Do not confuse it with URL_COVERPAGE, which holds a complete
     * JSON address on the static host.
     */
    public static final String URL_COVER_PAGE                   = "cover";

    /**
     * Page file names paired with key names. Neither kind contains '?' or '=', so whoever builds a
     * query string from them adds those separators.
     */
    public static final String URL_NOTICE_DETAIL_HTML               = "notice_view.html";
    public static final String URL_NOTICE_DTAIL_ID                  = "noticeId";
    public static final String URL_USER_QNA                         = "user_qna.html";
    public static final String URL_EVENT_DETAIL_HTML                = "event_board_view.html";
    public static final String URL_EVENT_DTAIL_ID                   = "eventId";

    /**
     * The first three are nested paths that share the user/pin/adult prefix.
     * URL_USER_PIN_ADULT_CHANGE is a single segment that does not share that prefix.
     */
    public static final String URL_USER_PIN_ADULT                   = "user/pin/adult";
    public static final String URL_USER_PIN_ADULT_CONFIRM           = "user/pin/adult/confirm";
    public static final String URL_USER_PIN_ADULT_OTT               = "user/pin/adult/ott";
    public static final String URL_USER_PIN_ADULT_CHANGE            = "adultpin";

    /**
     * Page file names only. Which host or directory they sit under is decided wherever they are
     * joined.
     */
    public static final String URL_VOUCHER_POPUP                    = "popup_new.html";
    public static final String URL_VOUCHER_INDEX_HTML               = "index.html";
    public static final String URL_VOUCHER_RECOMMEND_HTML           = "recommend.html";
    public static final String URL_VOUCHER_PARTNER_HTML             = "partner.html";
    public static final String URL_VOUCHER_REGIST_HTML              = "regist.html";

    public static final String URL_VOUCHER_QUARANIA_ON_HTML            = "wavveon.html";

    /**
     * URL_MY_POOQ is a bare segment, while the constants that follow it are page file names. They
     * carry no slash between them, so a caller joining the segment and a page must insert one.
     */
    public static final String URL_MY_POOQ                          = "mypooq";
    public static final String URL_MY_POOQ_COUPON_HTML              = "coupon.html";
    public static final String URL_MY_POOQ_COIN_HTML                = "coin.html";
    public static final String URL_MY_POOQ_VOUCHER_PACKAGE_HTML     = "voucher_list_package.html";
    public static final String URL_MY_POOQ_VOUCHER_SINGULAR_HTML    = "voucher_list_singular.html";
    public static final String URL_MY_POOQ_HISTORY_DOWNLOAD_HTML    = "use_list_download.html";
    public static final String URL_MY_POOQ_HISTORY_VOD_HTML         = "use_list_vod_history.html";
    public static final String URL_MY_POOQ_HISTORY_MOVIE_HTML       = "use_list_movie_history.html";
    public static final String URL_MY_POOQ_ANALYSIS_HTML            = "taste_analysis.html";
    public static final String URL_MY_POOQ_LIKE_CHANNEL_HTML        = "like_channel.html";
    public static final String URL_MY_POOQ_LIKE_MOVIE_HTML          = "like_movie.html";
    public static final String URL_MY_POOQ_LIKE_PROGRAM_HTML        = "like_program.html";
    public static final String URL_MY_POOQ_LIKE_EDITOR_PICK_HTML    = "like_theme.html";
    public static final String URL_MY_POOQ_RESERVE_WATCH_HTML       = "reserve_watch.html";
    public static final String URL_MY_POOQ_SUBSCRIPTION_COIN_HTML   = "subscription_coin.html";
    public static final String URL_MY_POOQ_SUBSCRIPTION_TICKET_HTML = "subscription_ticket.html";

    /**
     * This path starts with "/". Under relative resolution it ignores any path on its base, and
     * under string concatenation it adds a slash of its own.
     */
    public static final String URL_USER_QNA_LIST                    = "/user/qna";

    // Login
    public static final String PASS = "pass";

    // Path
    public static final String PATH_PAYMENT = "payment";

    //KEY
    public static final String APIKEY = "apikey";
    /**
     * These are key names only; none of them holds a credential or token value. SECURETOKEN and
     * APIKEY are all lowercase, while PARTNER_USER_KEY and PROMOTION_CODE are camelCase, and
     * String.equals treats case as significant.
     */
    public static final String QUARANIA_CREDENTIAL = "quarania-credential";
    public static final String PARTNER_USER_KEY         = "partnerUserKey";
    public static final String PROMOTION_CODE           = "promotionCode";
    public static final String SECURETOKEN              = "securetoken";


    //API PATH
    public static final String JSON_TYPE = "json";
    /**
     * Short path or format words. They differ from the URL_ constants in that they are not full
     * endpoint paths.
     */
    public static final String API  = "api";
    /**
     * Three complete ad-request addresses that share the same path. They differ only in host and
     * scheme: one uses a development host over http, and two use the live host over http and
     * https.
     */
    public static final String SMR_MIDROLL_AD_DEV_URL           = "http://admdev.smartmediarep.com/NetInsight/video/smr_live/smr_live/smr_live@smr_live";
    public static final String SMR_MIDROLL_AD_REAL_URL           = "http://adm.smartmediarep.com/NetInsight/video/smr_live/smr_live/smr_live@smr_live";
    public static final String SMR_MIDROLL_AD_REAL_URL_HTTPS     = "https://adm.smartmediarep.com/NetInsight/video/smr_live/smr_live/smr_live@smr_live";

    /**
     * These two key names differ only by an underscore, so they are not interchangeable.
     * URL_PAYMENT_ONESTORE_IAP_ADD_USEABLE is built from the form without the underscore.
     */
    public static final String URL_PARAM_KEY_PG_NAME                     = "pg_name";
    public static final String URL_PARAM_KEY_PGNAME                      = "pgname";
    /**
     * These three are values that go with the key names above.
     */
    public static final String URL_PARAM_VAL_GENERIC                    = "generic";
    public static final String URL_PARAM_VAL_GOOGLE                     = "google";
    public static final String URL_PARAM_VAL_ONESTORE                   = "onestore";
    /**
     * This path already contains a query string and starts with "/". Any further parameters must
     * be joined with "&", not "?".
     */
    public static final String URL_PAYMENT_ONESTORE_IAP                 = "/payment?paymentType=onestore";
    /**
     * A complete address that ends in "?", so parameters can be appended directly. For example,
     * appending "a=1" and then URL_PAYMENT_ONESTORE_IAP_ADD_USEABLE gives the address, then "a=1",
     * then "&pgname=" and the value of URL_PARAM_VAL_ONESTORE.
     */
    public static final String URL_PAYMENT_ONESTORE_IAP_COMPLETE        = "https://bill.vodservice.example/Onestore/android/Return?";
    /**
     * Not final, so it is not a compile-time constant. It is computed once when the class is
     * initialized, by joining "&", URL_PARAM_KEY_PGNAME, "=" and URL_PARAM_VAL_ONESTORE, and it is
     * read at run time rather than inlined. Its leading "&" means it only fits after an existing
     * query parameter.
     */
    public static String URL_PAYMENT_ONESTORE_IAP_ADD_USEABLE           = "&"+URL_PARAM_KEY_PGNAME + "=" + URL_PARAM_VAL_ONESTORE;
    /**
     * A camelCase key name. It holds only the key, never the address that goes with it.
     */
    public static final String RETURN_URL                               = "returnUrl";

    //SMR
    public static final String SMR_L1       = "L1";
    /**
     * Upper-case level and home codes, compared exactly as written, with the underscore included.
     */
    public static final String SMR_L2       = "L2";
    public static final String SMR_CP_HOME  = "CP_HOME";
    public static final String SMR_BRAND_HOME  = "BRAND_HOME";

    /**
     * SMR_TYPE is the key, and the two constants below it are its lowercase values.
     */
    public static final String SMR_TYPE         = "smrtype";
    public static final String SMR_TYPE_SMR = "smr";
    public static final String SMR_TYPE_POOQ  = "pooq";


    /**
     * A relative path with its own "jaws" prefix. The STREAM_REMAIN_DURATION enum constant returns
     * it.
     */
    public static final String URL_GET_STREAM_REMAIN_DURATION = "jaws/GetStreamRemainDuration";
    /**
     * Absolute addresses on the static JSON host. Under relative resolution an absolute address
     * ignores whatever base it is resolved against, so these are reached directly and not under
     * BASE_URL.
     */
    public static final String URL_UPDATEINFO = "https://static-json.vodservice.example/service/update/update_android.json";
    public static final String URL_WHITELIST = "https://static-json.vodservice.example/service/android/whitelist.json";
    /**
     * These share the "pooqzone" prefix. URL_POOQZONE has the same value as the POOQZONE and
     * URL_QUARANIA_ON_SERVICE constants further down.
     */
    public static final String URL_POOQZONE                = "pooqzone";
    public static final String URL_POOQZONE_LOGIN          = "pooqzone/login";
    public static final String URL_POOQZONE_ADULT_AUTH          = "pooqzone/adultcertification";
    public static final String URL_LOGIN                   = "login";
    public static final String URL_LOGOUT                   = "logout";
    /**
     * The {type} segment in URL_CLIP_ID and URL_CLIP_SMR_BRAND has to be replaced before a
     * request. For example, filling it with "abc" turns "clip/{type}" into "clip/abc".
     */
    public static final String URL_CLIP                    = "clip/contents";
    public static final String URL_CLIP_ID                 = "cf/clip/contents/{type}";
    public static final String URL_CLIP_SMR_BRAND          = "clip/{type}";
    public static final String URL_CLIP_RECOMMEND_CONTENTS = "clip/smrpopularcontents";
    /**
     * A complete http address on a host other than the service's, so no base is applied to it.
     */
    public static final String URL_CLIP_CLICKED            = "http://olaplog.smartmediarep.com/api/v1/olap/olap.sb";
    /**
     * This template uses the name {clipid}, not {type}, so whatever fills it must use that exact
     * placeholder name.
     */
    public static final String URL_CLIP_NEXT_EPISODE = "cf/play/clip/nextepisode/{clipid}";

    public static final String URL_FILTERS = "filters";

    /**
     * Mixed templates: LIVE_CHANNELS fills {type}, while LIVE_CHANNEL_EPG fills {channelid}. For
     * example, "abc" gives "live/epgs/channels/abc". That result has the same shape as the filled
     * form of URL_CHANNELS_ID.
     */
    public static final String URL_LIVE_CHANNELS = "live/channels/{type}";
    public static final String URL_LIVE_CHANNELS_ALL = "live/all-channels";
    public static final String URL_LIVE_CHANNEL_EPG = "live/epgs/channels/{channelid}";
    public static final String URL_LIVE_MULTIVIEWS = "live/multiviews";
    public static final String URL_LIVE_POPULAR_CONTENTS = "live/popular-channels";

    /**
     * Another {type} template, used by the MULTI_SECTIONS enum constant.
     */
    public static final String URL_MULTI_SECTIONS = "multisections/{type}";
    public static final String URL_MY_CONTENTS = "uiservice/myview/contents";
    /**
     * The last segment is fixed to "lnb_down", the same text as BANNER_ID_LNB_DOWN. Changing one
     * does not change the other.
     */
    public static final String URL_UISERVICE_BANNERS = "uiservice/banner/single/lnb_down";

    public static final String URL_UI_SERVICE_MULTI_BANNER        = "uiservice/banner/multi/layerpopup";

    public static final String URL_DOWNLOAD = "downloads";
    /**
     * Paths carry their prefix, such as "cf/", as part of the path. Keep the prefix exactly as
     * written when copying or comparing them.
     */
    public static final String URL_DOWNLOAD_DELETE_ALL = "cf/downloads/user";

    /**
     * Only some search paths carry the "fz/" prefix: URL_SEARCH_KEYWORD does,
     * URL_SEARCH_POPULAR_KEYWORD does not. Both fill {type}.
     */
    public static final String URL_SEARCH = "search";
    public static final String URL_SEARCH_FAQ = "fz/search/faq";
    public static final String URL_SEARCH_NOTICE = "fz/search/notices";
    public static final String URL_NOTICES = "notices";
    /**
     * The only path in this group with a leading slash, which changes how it joins to a base (see
     * BASE_URL).
     */
    public static final String URL_MAIN_BOTTOM_NOTICE = "/uiservice/notices";
    public static final String URL_SEARCH_KEYWORD = "fz/search/{type}/keywords";
    public static final String URL_SEARCH_POPULAR_KEYWORD = "search/popular/keywords/{type}";
    public static final String URL_SEARCH_RECOMMEND_KEYWORDS = "fz/search/recommend/searchkeywords";
    /**
     * Templates with {type} that are filled by the caller. URL_TAG_SEARCH has no placeholder.
     */
    public static final String URL_TAGS = "tags/{type}";
    public static final String URL_TAG_SEARCH = "tagsearch";
    public static final String URL_EVENT = "events";
    public static final String URL_EVENT_ID = "events/{type}";
    public static final String URL_EVENT_NOTICE = "events-notice";
    public static final String URL_EVENT_NOTICE_ID = "events-notice/{type}";
    public static final String URL_EVENT_NOTICE_CONTENTS = "events-contents/{type}";
    /**
     * This template's placeholder is {contentid}, not {type}.
     */
    public static final String URL_EVENT_MOVIE_BANNER = "cf/events-banner/contents/{contentid}";
    public static final String URL_CONSENT = "consent";
    public static final String URL_CONSENT_PROMOTION = "promotion";

    public static final String URL_FAQS = "faqs";
    public static final String URL_FAQS_RECOMMEND = "faqsrecommend";

    /**
     * Both share the "live/epgs/channels" prefix with URL_LIVE_CHANNEL_EPG. URL_CHANNELS is the
     * unfilled collection path.
     */
    public static final String URL_CHANNELS = "live/epgs/channels";
    public static final String URL_CHANNELS_ID = "live/epgs/channels/{type}";
    public static final String URL_CHANNEL_SCHEDULE = "schedule";
    public static final String URL_HOMESHOPPING = "homeshopping";
    public static final String URL_HOMESHOPPING_ADDINFO = "homeshopping/addinfo";

    public static final String URL_MOVIE_RELATED_CONTENTS = "movie/related/contents";
    public static final String URL_POPULARCONTENTS = "vod/popularcontents";
    /**
     * URL_VOD_CONTENTS and URL_FZ_VOD_CONTENTS are different paths with different placeholders.
     * The VOD_CONTENTS enum constant returns URL_FZ_VOD_CONTENTS, not URL_VOD_CONTENTS.
     */
    public static final String URL_VOD_CONTENTS = "cf/vod/contents/{type}";
    public static final String URL_MOVIE_CONTENTS = "fz/movie/contents/{contentid}";
    public static final String URL_MOVIE_CONTENTS_ALL = "movie/contents";
    /**
     * Here the placeholder is {programid}. URL_MOVIE_CONTENTS uses {contentid}. Each must be
     * filled by its own name.
     */
    public static final String URL_VOD_PROGRAM_CONTENTS = "fz/vod/programs-contents/{programid}";
    public static final String URL_MOVIE_RECOMMENDATION = "recommendation/movie/{type}";
    public static final String URL_VOD_RECOMMENDATION = "recommendation/vod/{type}";
    public static final String URL_MOVIE_RECOMMEND_CONTENTS = "movie/recommend/contents";
    public static final String URL_PROGRAMS_CONTENT_ID = "vod/programs-contentid/{type}";
    public static final String URL_PROGRAMS_CLIP_ID = "clip/newclipid/{programid}";
    public static final String URL_VOD_RELATEDCONTENTS = "vod/relatedcontents";
    public static final String URL_FZ_VOD_CONTENTS = "fz/vod/contents-detail/{contentid}";
    public static final String URL_VOD_NEWCONTENTS = "vod/newcontents";
    /**
     * An absolute JSON address, unrelated to URL_COVER_PAGE.
     */
    public static final String URL_COVERPAGE = "https://static-json.vodservice.example/service/marketing/coverpage.json";

    public static final String URL_THEME_RELATED_CONTENTS = "themes-related/{contentid}";
    /**
     * Two templates with different placeholder names: {contentid} and {themeid}.
     */
    public static final String URL_THEMES = "themes/{themeid}";

    /**
     * All three profile paths start with "es/". Only URL_PROFILES_INFO takes a {profileid}.
     */
    public static final String URL_PROFILES_LIST = "es/profiles";
    public static final String URL_PROFILES_INFO = "es/profiles/{profileid}";
    public static final String URL_PROFILE_IMAGE_LIST = "es/profiles-images";

    public static final String URL_USER_INFO = "user";
    public static final String URL_USER_PUSH = "user/push";

    /**
     * URL_PRODUCT and URL_PURCHASE_PRODUCTS hold the same text. The PRODUCT and PURCHASE_PRODUCTS
     * enum constants therefore return equal strings, though they are distinct enum values.
     */
    public static final String URL_PRODUCT = "cf/purchase/products";
    public static final String URL_PURCHASE_PRODUCTS = "cf/purchase/products";
    public static final String URL_PURCHASE_PRODUCTS_ID = "cf/purchase/products/{type}";
    public static final String URL_PURCHASE_RECOMMENDATION = "purchase/recommendation/products";
    /**
     * Starts with "/", unlike the other purchase paths.
     */
    public static final String URL_PURCHASE_PAYLETTER_FAST_PATMENT = "/mypurchase/quick/regist";

    public static final String URL_VOUCHER = "voucher";

    public static final String URL_SEARCH_CONSUMER = "fz/search/customer";

    /**
     * An absolute image-host address with no trailing slash. A caller adding a sub-path must
     * supply the "/", and a caller adding parameters must supply "?".
     */
    public static final String URL_IMAGE_SERVER_BASE_URL = "https://image.vodservice.example/v1/thumbnails/image";
    /**
     * URL_ZZIM fills {contenttype}, while URL_ZZIM_REG fills {type}. URL_ZZIM_DELETE has no
     * placeholder and is the registration path without its last segment.
     */
    public static final String URL_ZZIM = "uiservice/zzim/{contenttype}";
    public static final String URL_ZZIM_REG = "zzim/contents/{type}";
    public static final String URL_ZZIM_DELETE = "zzim/contents";

    /**
     * URL_STREAMING and URL_STREAMING_PLAY hold identical text, so they cannot be told apart by
     * value.
     */
    public static final String URL_STREAMING = "streaming";
    public static final String URL_STREAMING_PLAY = "streaming";

    public static final String URL_STREAMING_STATUS = "streaming/status";
    public static final String URL_STREAMING_OTHER_PLAY = "streaming/other";

    /**
     * Only URL_MY_SUMMARY has a leading slash. The other two are relative in the usual way.
     */
    public static final String URL_MY_SUMMARY        = "/my/summary";
    public static final String URL_MY_COIN_SUMMARY   = "mycoin/summary";
    public static final String URL_MY_CUPONS_LIST   = "mycoupons/list";

    /**
     * These are plain segments and a page name, not a complete path. The segment order is up to
     * the caller.
     */
    public static final String URL_AGREEMENT = "agreement";
    public static final String URL_AGREEMENT_HTML = "agreement.html";
    public static final String URL_AGREEMENT_PAID = "paid";

    public static final String URL_CUSTOMER = "customer";

    /**
     * Both templates fill {contentid} and share the cf/uiservice/recommend/contents prefix.
     */
    public static final String URL_RELATED_CONTENTS = "cf/uiservice/recommend/contents/related/{contentid}";
    public static final String URL_MOST_WITH = "cf/uiservice/recommend/contents/mostwith/{contentid}";

    /**
     * URL_ALARMS and URL_ALARMS_READ_POST are equal strings, so an enum constant or map keyed by
     * value cannot separate them. URL_ALARMS_REMOVE fills {alarmid}.
     */
    public static final String URL_ALARMS_NEW     = "alarms-new";
    public static final String URL_ALARMS     = "alarms";
    public static final String URL_ALARMS_REG     = "alarms-contents-regist";
    public static final String URL_ALARMS_READ_POST     = "alarms";
    public static final String URL_ALARMS_REMOVE   = "alarms/{alarmid}";
    public static final String URL_ALARMS_RECEIVER = "alarms-receiver";
    public static final String URL_ALARMS_DELETE   = "alarms-contents";

    public static final String URL_INFO = "info";

    /**
     * This template fills {productid}.
     */
    public static final String URL_PURCHASE_PRODUCT_CONTENTS = "purchase/product-contents/{productid}";
    public static final String URL_ASK = "ask";
    public static final String URL_OUT_IP = "ip";
    /**
     * URL_PWD has the same value as URL_MOBILE_PWD and PASSWORD.
     */
    public static final String URL_PWD = "password";

    public static final String URL_AGREEMENT_CATEGORY = "category";
    /**
     * URL_CUSTOMER_CENTER has the same value as URL_CUSTOMER and CUSTOMER. Because Java rejects
     * duplicate string case labels, no switch can list two of these three together.
     */
    public static final String URL_CUSTOMER_CENTER = "customer";
    public static final String URL_CUSTOMER_CENTER_FAQ = "faq";
    public static final String URL_CUSTOMER_CENTER_NOTICE_LIST = "notice_list";
    public static final String URL_CUSTOMER_CENTER_USER_QNA = "user_qna";
    public static final String URL_EMPTY = "";

    public static final String URL_SERVICE_LOCATION = "getservicelocation";

    /**
     * These are single segments, not complete paths. URL_MOBILE_PWD repeats the value of URL_PWD.
     */
    public static final String URL_MOBILE = "mobile";
    public static final String URL_MOBILE_ID = "id";
    public static final String URL_MOBILE_PWD = "password";
    public static final String URL_MOBILE_ACCOUNT = "account";
    public static final String URL_MOBILE_SIGN_UP = "signup";
    public static final String URL_MOBILE_AUTH = "auth";
    public static final String URL_MOBILE_VERIFYAGE = "verifyage";
    public static final String URL_MOBILE_ME = "me";

    public static final String URL_UNO_HASH = "user/hash";
    /**
     * JSON member names are matched exactly, including case. JSON_KEY_PROFILE_ID ("profileId") is
     * therefore not the same key as PROFILEID ("profileid"). JSON_KEY_PROFILE_NAME, however, does
     * equal PROFILE_NAME.
     */
    public static final String JSON_KEY_PROFILE_INFO = "profileInfo";
    public static final String JSON_KEY_LOGIN_INFO = "loginInfo";
    public static final String JSON_KEY_PROFILE_ID = "profileId";
    public static final String JSON_KEY_PROFILE_NAME = "profilename";
    public static final String JSON_KEY_PROFILE_IMAGE = "profileimage";
    public static final String JSON_KEY_PROFILE_COUNT = "profilecount";

    /**
     * URL_QUARANIA_ON_SERVICE repeats the value of URL_POOQZONE. URL_QUARANIA_ON_PRIVACY is that
     * value with "_privacy" added.
     */
    public static final String URL_QUARANIA_ON_SERVICE     = "pooqzone";
    public static final String URL_QUARANIA_ON_PRIVACY     = "pooqzone_privacy";

    /**
     * The "tid" segment in this path is the same text held by LOG_IN_SKT.
     */
    public static final String URL_SKT_AUTH = "user/tid/auth";

    /**
     * These two are relative and start with "dp/", while URL_MYTEAM_LIST is a complete address on
     * the BASE_URL_BASEBALL host.
     */
    public static final String URL_BASEBALL_HL_CONTENTS = "dp/vod/contents/{contentid}";
    public static final String URL_BASEBALL_CLIP_LIST = "dp/vod/scene";
    public static final String URL_MYTEAM_LIST = "https://annexapi.vodservice.example/skb/baseball/codelist";

    /**
     * A relative path used by the ISSUE_GUID enum constant. GUID below is a separate key name.
     */
    public static final String URL_ISSUE_GUID = "guid/issue";

    public static final String URL_FIND = "find";

    //모바일 추가 필드
    public static final String OS = "os";
    /**
     * Key names sent with requests. Most are lowercase single words; PROFILE_NUMBER is camelCase.
     */
    public static final String DEVICE = "device";
    public static final String DRM = "drm";
    public static final String CPID = "cpid";
    public static final String EVENT = "event";
    public static final String CONTENTIDS = "contentids";
    public static final String MEDIA = "media";
    public static final String APPVER = "appver";
    public static final String UIRANK = "uirank";
    public static final String LIMIT = "limit";
    /**
     * CHANNEL_ID and CHANNELID both hold "channelid". Either one may be used, but they cannot both
     * appear as case labels in one switch.
     */
    public static final String CHANNEL_ID = "channelid";
    public static final String BROADCASTID = "broadcastid";
    public static final String CONTENTID = "contentid";
    public static final String CONTENTTYPE = "contenttype";
    public static final String PROFILEID = "profileid";
    /**
     * PROFILE_NAME has the same value as JSON_KEY_PROFILE_NAME.
     */
    public static final String PROFILE_NAME = "profilename";
    public static final String PROFILE_NUMBER = "profileNumber";
    public static final String DOWNLOADYN = "downloadyn";
    /**
     * The key name is a single lowercase word with no separators.
     */
    public static final String INSTALLER_NAME ="installerpackagename";

    //Format
    public static final String FORMAT = "format";

    //Type
    public static final String TYPE = "type";
    /**
     * GENRE and GENE hold the same value. SUB_GENRE ("subgenre") and GENRE_SUB ("subGenre") differ
     * only in case, and String.equals treats them as different.
     */
    public static final String GENRE = "genre";
    public static final String GENE = "genre";
    /**
     * camelCase, unlike most keys in this class.
     */
    public static final String SUB_TYPE = "subType";
    public static final String SUB_GENRE = "subgenre";
    public static final String ON_AIR_VOD = "onair";
    public static final String NEW = "new";
    public static final String ALL = "all";

    //Android
    public static final String OS_VERSION = "os_version";
    /**
     * These keys use underscores, unlike the one-word keys above them. DEVPAYLOAD is camelCase.
     */
    public static final String SECURITY_LEVEL = "security_level";
    public static final String DEVPAYLOAD = "devPayload";

    //UPDATE
    public static final String HDCP_VERSION = "hdcp_version";
    public static final String CONCURRENCYCOUNT = "concurrencycount";
    public static final String EVENTLIST = "eventlist";

    //authtype
    public static final String AUTHTYPE = "authtype";
    /**
     * A key name only; the time value is supplied by the caller.
     */
    public static final String TIMESTAMP = "timestamp";

    //TAG
    public static final String TAG = "tag";
    /**
     * Plain lowercase words used as type or list keys.
     */
    public static final String LIST = "list";
    public static final String THEME = "theme";
    public static final String TOUCH_TV = "touchtv";
    public static final String TVCUT = "tvcut";


    public static final String SITE = "site";

    public static final String RANK = "rank";
    /**
     * REQUESTTIME is all lowercase, while AUDIOCHANNEL is camelCase. Case must match exactly
     * wherever these keys are compared.
     */
    public static final String REQUESTTIME = "requesttime";
    public static final String PLAYTYPE = "playtype";
    public static final String AUDIOCHANNEL = "audioChannel";

    public static final String BRAND_CODE = "brandcode";
    /**
     * Three keys that share the "ui" prefix, each a single lowercase word.
     */
    public static final String UITYPE = "uitype";
    public static final String UICODE = "uicode";
    public static final String UIPARENT = "uiparent";

    /**
     * MOVIEID has the same value as MOVIE_ID, which is declared further down.
     */
    public static final String MOVIEID = "movieid";
    public static final String VOD = "vod";
    public static final String ALARMTYPE = "alarmtype";
    public static final String SETTINGS = "settings";
    public static final String PUSHID = "pushid";

    public static final String COUNTRY = "country";
    public static final String RECOMEDIA = "recomedia";
    /**
     * Go by the value: DEVICE_ID holds "deviceTypeId". Likewise, PRODUCT_ID ("productId") and
     * PRODUCTID ("productid") differ only in case and are different keys.
     */
    public static final String DEVICE_ID = "deviceTypeId";
    public static final String MARKET_TYPE = "markettype";
    public static final String MARKET_TYPE_ID = "marketTypeId";
    public static final String PRODUCT_ID = "productId";
    public static final String PRODUCTID = "productid";
    public static final String PURCHASE_ID = "purchaseId";
    public static final String PURCHASE_TOKEN = "purchaseToken";
    public static final String PRODUCT_TYPE = "productType";
    /**
     * PARTNER has the same value as PRODUCT_TYPE_PARTNER, and MOVIE the same as
     * PRODUCT_TYPE_MOVIE.
     */
    public static final String PARTNER = "partner";
    public static final String ALL_PROGRAMS = "allprograms";
    public static final String POPULAR_PROGRAMS = "popularprograms";
    public static final String MOVIE = "movie";
    public static final String ORDERBY = "orderby";
    /**
     * Template identifiers are compared as exact strings, so case and letter order must be kept as
     * written. For example, TEMPLATE_TAG_MOVIE35 holds "movie35tag", not a value in the order its
     * name suggests.
     */
    public static final String TEMPLATE_POPULAR_VOD35 = "popularVod35";
    public static final String TEMPLATE_MOVIE_THEME35 = "movieTheme35";
    public static final String TEMPLATE_ACTOR_MOVIE35 = "actormovie35";
    public static final String TEMPLATE_VOD35 = "vod35";
    public static final String TEMPLATE_CLIP35 = "clip35";
    public static final String TEMPLATE_CLIP_THEME35 = "clipTheme35";
    public static final String TEMPLATE_CLIP_POPULAR_PROGRAM35 = "clipPopularProgram35";
    public static final String TEMPLATE_LIVE35 = "live35";
    public static final String TEMPLATE_PROGRAM35 = "program35";
    public static final String TEMPLATE_PROGRAM_THEME35 = "programTheme35";
    public static final String TEMPLATE_ACTORPROGRAM35 = "actorprogram35";
    public static final String TEMPLATE_MOVIE35 = "movie35";
    public static final String TEMPLATE_MOVIE_GENRE35 = "movieGenre35";
    public static final String TEMPLATE_BANNER35 = "banner35";
    public static final String TEMPLATE_VOD_CREATOR35 = "vodCreator35";
    /**
     * The value is matched letter for letter, so keep its spelling as written.
     */
    public static final String TEMPLATE_RECOMMEND_MOVIE35 = "recommnedMovie35";
    public static final String TEMPLATE_POPULAR_CLIP35 = "popularClip35";

    public static final String TEMPLATE_SPECIAL_MOVIE35 = "specialMovie35";
    public static final String TEMPLATE_TAG_GENRE_VOD35 = "tagGenreVod35";
    public static final String TEMPLATE_LIKE_CHANNEL35 = "likeChannel35";
    public static final String TEMPLATE_LIKE_MOVIE35 = "likeMovie35";
    public static final String TEMPLATE_LIKE_PROGRAM35 = "likeProgram35";
    public static final String TEMPLATE_MY_VIEW35 = "myview35";
    public static final String TEMPLATE_POPULAR_MOVIE35 = "popularMovie35";
    public static final String TEMPLATE_POPULAR_TVCUT35 = "popularTvCut35";
    public static final String TEMPLATE_POPULAR_GENRE_VOD35 = "popularGenreVod35";
    public static final String TEMPLATE_MOVIE_OWN35 = "movieOwn35";
    public static final String TEMPLATE_VOD_THEME35_N = "vodTheme35n";
    public static final String TEMPLATE_HOME_BOTTOM = "homeBottom";

    public static final String TEMPLATE_TAG_VOD35 = "tagVod35";
    public static final String TEMPLATE_TAG_PROGRAM35 = "tagProgram35";
    public static final String TEMPLATE_TAG_MOVIE35 = "movie35tag";

    /**
     * Go by the values, not the names: TEMPLATE_POPULAR_LIVE35 holds the text ending in "Main35",
     * while TEMPLATE_POPULAR_LIVE_MAIN35, declared below, holds the shorter one.
     */
    public static final String TEMPLATE_POPULAR_LIVE35 = "popularLiveMain35";
    public static final String TEMPLATE_BRAND35 = "brand35";
    public static final String TEMPLATE_VOD_TAG35 = "vodtag35";
    public static final String TEMPLATE_VOD_THEME35_BUTTON = "vodTheme35button";
    public static final String TEMPLATE_POPULARBAND_VOD35 = "popularBandVod35";
    public static final String TEMPLATE_POPULARBAND_CLIP = "popularBandClip35";

    public static final String TEMPLATE_POPULAR_LIVE_MAIN35= "popularLive35";
    public static final String TEMPLATE_PERSON_PROGRAM35= "personProgram35";
    public static final String TEMPLATE_VOD_THEME35 = "vodTheme35";
    public static final String TEMPLATE_MULTI_BANNER35 = "multiBanner35";
    /**
     * TEMPLATE_MOVIE35_M and TEMPLATE_MOVIE35 differ only by a trailing "m" in their values.
     */
    public static final String TEMPLATE_MOVIE35_M = "movie35m";
    public static final String TEMPLATE_POOQ_LIVE35 = "pooqLive35";
    public static final String TEMPLATE_POOQ_LIVE35V2 = "pooqLive35v2";

    /**
     * PACKAGE and SINGULAR are plain words. They are not the voucher page names, which are defined
     * near the top.
     */
    public static final String OLD = "old";
    public static final String PACKAGE = "package";
    public static final String SINGULAR = "singular";
    /**
     * These labels are strings, so sorting them sorts text and not resolution: the order comes out
     * 1080p, 2160p, 360p, 480p, 720p. To rank them by resolution, parse the leading number, which
     * gives 2160 > 1080 > 720 > 480 > 360.
     */
    public static final String Q_1080P = "1080p";
    public static final String Q_2160P = "2160p";
    public static final String Q_720P = "720p";
    public static final String Q_480P = "480p";
    public static final String Q_360P = "360p";

    public static final String EPISODE = "episode";
    /**
     * Network and carrier key names, all lowercase. CLIENT holds "client_version" with an
     * underscore, not the word "client".
     */
    public static final String MCC = "mcc";
    public static final String MNC = "mnc";
    public static final String CARRIER = "carrier";
    public static final String SIMOPERATOR = "simoperator";
    public static final String CLIENT = "client_version";
    public static final String NETWORK = "network";
    public static final String NETWORK_TYPE = "networktype";
    public static final String VERSION = "version";

    public static final String CLIENTDATE = "clientdate";
    /**
     * Each key here is a single lowercase word.
     */
    public static final String VIDEOCODEC = "videocodec";
    public static final String ISPLAYY = "isplayy";
    public static final String AUDIOCODEC = "audiocodec";
    public static final String ISSURROUND = "issurround";
    public static final String ISHEVC = "ishevc";
    public static final String ISABR = "isabr";
    public static final String TARGETAGE = "targetage";
    public static final String TARGETCLIPID = "targetclipid";
    public static final String ISMNO = "ismno";
    /**
     * Holds the upper-case word "EMPTY", a non-empty string, so isEmpty() returns false for it.
     */
    public static final String EMPTY = "EMPTY";
    public static final String TARGETDATE = "targetdate";
    public static final String TARGETDM = "targetdm";
    /**
     * A value meant to go with TARGETDM.
     */
    public static final String TARGETDM_AZ = "az";
    public static final String TARGETDEVICE = "targetdevice";
    public static final String TABLET = "tablet";
    public static final String AUTO = "auto";
    public static final String WITHINSUBTITLE = "withinsubtitle";
    public static final String TV = "tv";
    public static final String HDR = "hdr";
    /**
     * Y and N are lowercase, but VR is upper case. Use equals only with a matching case, or use
     * equalsIgnoreCase.
     */
    public static final String Y = "y";
    public static final String N = "n";
    public static final String VR = "VR";
    public static final String MOBILE = "mobile";
    public static final String QUALITY = "quality";

    public static final String LOGIN = "login";
    /**
     * More lowercase key names; PROGRAMID and PROGRAMLIST share the "program" prefix.
     */
    public static final String MODELID = "modelid";
    public static final String BRAND = "brand";
    public static final String KEYWORD = "keyword";
    public static final String PROGRAMID = "programid";
    public static final String PROGRAMLIST = "programlist";
    public static final String INSTANCE = "instance";
    public static final String STATUS = "status";
    public static final String USE = "use";
    public static final String FREE = "free";
    public static final String PLAY_Y = "playy";
    public static final String PAID = "paid";
    public static final String NOSEARCHRESULT = "nonesearchresult";
    /**
     * Same value as CHANNEL_ID above.
     */
    public static final String CHANNELID = "channelid";
    public static final String SEARCHINFO = "searchinfo";
    public static final String COUNT = "count";
    public static final String PAGE = "page";
    public static final String LAYOUT = "layout";
    /**
     * A bare key name; the value for it is supplied by the caller.
     */
    public static final String UNO = "uno";

    public static final String HASH = "hash";
    public static final String TITLE = "title";
    public static final String ISRECOMMEND = "isrecommend";
    public static final String BROADCAST = "broadcast";
    public static final String PROGRAM = "program";
    /**
     * These four are opaque codes, so compare them only for equality. They come in relative and
     * mostwith pairs, one for VOD and one for movie.
     */
    public static final String BROADCASTID_RELATIVE_VOD = "FN0_VN26";
    public static final String BROADCASTID_RELATIVE_MOVIE = "FN0_MN24";

    public static final String BROADCASTID_MOSTWITH_VOD = "FN0_VN22";
    public static final String BROADCASTID_MOSTWITH_MOVIE = "FN0_MN25";

    public static final String POPULAR = "popular";
    /**
     * Single lowercase words used as type or mode values.
     */
    public static final String EXTRA = "extra";
    public static final String REPLAY = "replay";
    public static final String RECOMMEND = "recommend";
    public static final String PRE = "pre";
    public static final String LIVE = "live";
    public static final String MODE = "mode";
    /**
     * Both hold a host and path with no scheme. MULTI_SECTION_API_URL ends in a slash and
     * INSTANT_PLAY_API_URL does not. They share the host of BASE_URL but are kept separately from
     * it.
     */
    public static final String INSTANT_PLAY_API_URL = "apis.vodservice.example/es/instantplay/contents";
    public static final String MULTI_SECTION_API_URL = "apis.vodservice.example/v1/multiband/";
    /**
     * CONTENT_TYPE ("contentType") and CONTENT_T_YPE ("contenttype") differ only in case.
     * CONTENT_T_YPE has the same value as CONTENTTYPE.
     */
    public static final String ISREFRESH = "isRefresh";
    public static final String CONTENT_TYPE = "contentType";
    public static final String CONTENT_T_YPE = "contenttype";
    public static final String ALARM_ID = "alarmid";
    /**
     * PUSH_DEEP_TITLE has the same value as TITLE. PUSH_ADDITIONAL_DATA is camelCase.
     */
    public static final String PUSH_TYPE = "pushtype";
    public static final String PUSH_DEEP_TITLE = "title";
    public static final String PUSH_ADDITIONAL_DATA = "additionalData";
    public static final String PUSH_DEEP_LINK = "deeplink";

    public static final String DELETEALARM = "delalarm";
    /**
     * ALARM_ALL has the same value as ALL and PRODUCT_TYPE_ALL.
     */
    public static final String ADDALARM = "addalarm";
    public static final String ALARM_UNREAD = "unread";
    public static final String ALARM_ALL = "all";
    public static final String ALARM_READ = "read";
    public static final String COIN = "coin";
    /**
     * Short single words used as keys or action values. None of them encodes more than its own
     * word.
     */
    public static final String GUID = "guid";
    public static final String UPDATE = "update";
    public static final String ADD = "add";
    public static final String PIN = "pin";
    public static final String UPLOAD = "upload";
    public static final String PRODUCTTYPE = "producttype";
    public static final String AGENCYNAME = "agencyname";
    public static final String SERVICE = "service";
    public static final String NAME = "name";
    public static final String IMAGE_ID = "imageid";
    public static final String LASTPLAYID = "lastplayid";
    public static final String ACTION = "action";
    public static final String PINCODE = "pincode";
    public static final String PROFILE = "profile";
    public static final String PASSWORD = "password";
    public static final String ADULTPINCODE = "adultpincode";
    public static final String ADULT_CONFIRM = "adultconfirm";
    public static final String BILLINGKEY = "billingKey";
    /**
     * A key name; POOQZONE below holds the bare segment value.
     */
    public static final String POOQZONEID = "pooqzoneid";
    public static final String CONTENTS = "contents";
    public static final String POOQZONE = "pooqzone";
    public static final String CREDENTIAL = "credential";
    public static final String PROTOCOL = "protocol";

    public static final String VODLIST = "vodlist";
    /**
     * VODSEARCH_DARK is VODSEARCH with "_dark" appended.
     */
    public static final String SNAPSHOT = "snapshot";
    public static final String CLIP = "clip";
    public static final String CLIPID = "clipid";
    public static final String CLIPLIST = "cliplist";
    public static final String QUALITYID = "qualityid";
    public static final String VODHOME = "vodhome";
    public static final String MOVIESEARCH = "moviesearch";
    public static final String VODSEARCH = "vodsearch";
    public static final String VODSEARCH_DARK = "vodsearch_dark";
    public static final String NEW_CONTENTS = "newcontents";
    public static final String POPULAR_CONTENTS = "popularcontents";
    public static final String URL_AGREEMENT_YOUTH = "youth";
    /**
     * LIVE_POPULAR_CONTENTS holds the last segment of URL_LIVE_POPULAR_CONTENTS. It is a value,
     * not a path.
     */
    public static final String SP_THEME = "sptheme";
    public static final String LIVE_GENRE_CONTENTS = "genrechannels";
    public static final String LIVE_POPULAR_CONTENTS = "popular-channels";
    public static final String LIVE_GENRE = "livegenre";
    public static final String VOD_GENRE = "vodgenre";
    /**
     * The two movie genre variants are MOVIE_GENRE with a suffix added: "_svod" for
     * MOVIE_SVOD_GENRE and "_ppv" for MOVIE_PLUS_GENRE.
     */
    public static final String MOVIE_SVOD_GENRE = "moviegenre_svod";
    public static final String MOVIE_PLUS_GENRE = "moviegenre_ppv";
    public static final String MOVIE_GENRE = "moviegenre";
    public static final String SCORE = "score";
    public static final String FAQ = "faq";
    /**
     * FAQID and QNAID are key names; FAQLIST and NOTICELIST are list keys.
     */
    public static final String FAQID = "faqid";
    public static final String QNAID = "qnaid";
    public static final String FAQLIST = "faqlist";
    public static final String NOTICELIST = "noticelist";
    public static final String NOTICE = "notice";
    /**
     * Despite the URL_ prefix, this is a single word, like its neighbours.
     */
    public static final String URL_QNA = "qna";
    public static final String CUSTOMER = "customer";
    public static final String NOTICE_CATEGORY = "noticecategory";
    public static final String FAQ_CATEGORY = "faqcategory";
    public static final String CONTENT = "content";
    public static final String MARKETING = "marketing";
    /**
     * URL_AGREEMENT_SERVICE has the same value as SERVICE.
     */
    public static final String URL_AGREEMENT_PRIVACY = "privacy";
    public static final String URL_AGREEMENT_SERVICE = "service";
    public static final String EVENT_CATEGORY = "eventcategory";
    public static final String REGION = "region";
    public static final String PHONE = "phone";
    /**
     * The value is the same upper-case text as the constant's name.
     */
    public static final String CREDENTIAL_POOQ = "CREDENTIAL_POOQ";
    public static final String PERMIT = "permit";
    public static final String HOME_MAIN = "main";

    /**
     * GENERAL has the same value as LOG_IN_ID.
     */
    public static final String RENEW = "renew";
    public static final String APP_PUSH = "apppush";
    public static final String GENERAL = "general";

    public static final String NOTHING = "";
    /**
     * Plain key and value words. OFFSET is the key name only.
     */
    public static final String NONE = "none";
    public static final String OFFSET ="offset";

    /**
     * Login type values. LOG_IN_ID holds "general", not "id", and LOG_IN_SKT holds "tid".
     */
    public static final String LOG_IN_ID = "general";
    public static final String LOG_IN_CREDENTIOAL = "credential";
    public static final String LOG_IN_SKT = "tid";
    public static final String LOG_IN_FACEBOOK = "facebook";
    public static final String LOG_IN_NAVER = "naver";
    public static final String LOG_IN_KAKAO = "kakao";
    public static final String LOG_IN_GOOGLE = "google";
    public static final String LOG_IN_APPLE = "apple";
    public static final String LOG_IN_MACHINE = "machine";

    /**
     * Route words for web pages. These are separate from the HTML file names near the top.
     */
    public static final String URL_UPDATE_PERMIT = "updatepermit";
    public static final String URL_WEB_BOARD = "board";
    public static final String URL_WEB_DETAIL = "detail";
    public static final String URL_WEB_EVENT = "event";
    public static final String URL_WEB_LIST = "list";
    public static final String URL_WEB_MY = "my";
    /**
     * The profile routes mix camelCase values with hyphenated ones, such as "profile-lock". Keep
     * each value exactly as written.
     */
    public static final String URL_WEB_EDIT_USER_PROFILE = "lnbEditUserProfile";
    public static final String URL_WEB_EDIT_USER_ONE_OF_PROFILE = "lnbEditUserOneOfProfile";
    public static final String URL_WEB_USER_INFO = "lnbUserInfo";
    public static final String URL_WEB_ALARMS_NOTICE_LIST = "alarmNoticeList";
    public static final String URL_WEB_PROFILE_LOCK = "profile-lock";
    public static final String URL_WEB_PROFILE_SETTING = "profile-setting";

    /**
     * Absolute addresses on other hosts. They are used as written and never resolved against
     * BASE_URL.
     */
    public static final String URL_ANALYTICS = "https://analytics3.vodservice.example/analytics";
    public static final String URL_BIZ_INFO = "https://www.ftc.go.kr/bizCommPop.do?wrkr_no=0000000000";
    public static final String URL_FACEBOOK_WEB = "https://www.facebook.com/example.official/";
    public static final String URL_INSTAGRAM_WEB = "https://www.instagram.com/example.official/";
    public static final String URL_NAVERPOST_WEB = "http://m.post.naver.com/my.nhn?memberNo=00000000";
    public static final String URL_YOUTUBE_WEB = "https://m.youtube.com/c/example";
    public static final String SECTION = "section";
    /**
     * Key names for a time range and a viewing time. The date values themselves come from the
     * caller.
     */
    public static final String START_DATE_TIME = "startdatetime";
    public static final String END_DATE_TIME = "enddatetime";
    public static final String VIEW_TIME = "viewtime";
    /**
     * Each of these repeats a value defined elsewhere: "all", "voucher", "movie" and "partner".
     */
    public static final String PRODUCT_TYPE_ALL ="all";
    public static final String PRODUCT_TYPE_VOUCHER ="voucher";
    public static final String PRODUCT_TYPE_MOVIE ="movie";
    public static final String PRODUCT_TYPE_PARTNER ="partner";
    public static final String VOUCHERTYPE = "vouchertype";

    /**
     * Lowercase keys that share the "smr" prefix but have no separator after it.
     */
    public static final String SMR_CONTENTS ="smrcontents";
    public static final String SMR_BRAND_INFO ="smrbrandinfo";

    public static final String WEEKDAY ="weekday";
    /**
     * MENU and MENU_TYPE are different keys: "menu" versus "menutype".
     */
    public static final String MENU ="menu";
    public static final String MENU_TYPE ="menutype";
    public static final String CHANNEL = "channel";
    public static final String SUB_CONTENT_ID = "subchannelid";
    public static final String RELEASE = "release";
    public static final String PC = "pc";
    public static final String CJENM = "cjenm";
    public static final String GROUPS = "groups";
    public static final String ITEM = "item";
    /**
     * Go by the value: RAMDOM holds "random".
     */
    public static final String RAMDOM = "random";
    public static final String TOP = "top";

    /**
     * All three share the "uhd_" prefix.
     */
    public static final String UHD_HOME = "uhd_home";
    public static final String UHD_LATEST = "uhd_latest";
    public static final String UHD_POPULAR = "uhd_popular";

    public static final String TIVIVA_CATEGORY = "tivivacategory";
    /**
     * VODSNAPSHOTLIST is a single lowercase word, unlike SNAPSHOT and VODLIST used separately.
     */
    public static final String VOD_CHANNEL = "vodchannel";
    public static final String VODSNAPSHOTLIST = "vodsnapshotlist";

    /**
     * Three-letter day values starting from Monday. WEN's value is kept exactly as written.
     */
    public static final String MON = "mon";
    public static final String TUE = "tue";
    public static final String WEN = "wen";
    public static final String THU = "thu";
    public static final String FRI = "fri";
    public static final String SAT = "sat";
    public static final String SUN = "sun";
    /**
     * Index 0 is "mon" and index 6 is "sun", so a day counted from Monday as 0 maps straight to
     * its index, for example 2 gives "wen". The elements repeat the literals rather than referring
     * to MON through SUN, so both must be kept in step by hand.
     */
    public static final String[] WEEK_ARR             = {"mon", "tue", "wen","thu", "fri","sat","sun"};

    public static final String BRAND_ID = "brandid";
    public static final String THEMES_LIST = "themes-list";
    /**
     * ADID, THEMELIST and THEMEID are lowercase keys; THEMES_LIST is hyphenated.
     */
    public static final String ADID = "adid";
    public static final String THEMELIST = "themelist";
    public static final String THEMEID = "themeid";
    public static final String CLIP_HOME = "clip_home";
    public static final String CLIP_GENRE = "clipgenre";
    public static final String LIVELIST = "livelist";
    /**
     * BANNER_ID is the key, and the two constants above it are values for it. BANNER_ID_LNB_DOWN
     * matches the last segment of URL_UISERVICE_BANNERS.
     */
    public static final String BANNER_ID_PRODUCT_DETAIL = "product_detail";
    public static final String BANNER_ID_LNB_DOWN = "lnb_down";
    public static final String BANNER_ID = "bannerid";

    public static final String BRAND_TOP = "brand_top";
    /**
     * Short codes used as values, compared only by exact text.
     */
    public static final String BASEBALL_LIVE = "bblive";
    public static final String BASEBALL_HL = "bbhl";
    public static final String MOVIELIST = "movielist";
    public static final String PICK = "pick";

    public static final String RELEASEDATETIME = "releasedatetime";

    /**
     * An absolute page address on the static host, used as written.
     */
    public static final String URL_QUARANIA_GO_POLICY = "https://static-json.vodservice.example/service/wavvego/quarania_go_policy.html";

    /**
     * Same value as MOVIEID.
     */
    public static final String MOVIE_ID = "movieid";
    public static final String ID = "id";

    /**
     * Differs only in case from SUB_GENRE.
     */
    public static final String GENRE_SUB = "subGenre";

    public static final String EXTERNAL_OUTPUT = "external_output";

    /**
     * Each constant has its own body that overrides toString to return a path, while name() and
     * valueOf still use the declared identifier. For example, URL.valueOf(URL.LOGIN.toString())
     * looks up "login" and throws IllegalArgumentException. ordinal() follows declaration order,
     * so inserting a constant in the middle shifts every later ordinal.
     */
    public enum URL {
        BASE {
            @Override
            public String toString() {
                // The only constant that returns a base address rather than a path. It keeps the
                // trailing slash that relative paths rely on.
                return BASE_URL;
            }
        },
        OUT_IP {
            @Override
            public String toString() {
                // Returns the bare segment "ip", resolved against whatever base the caller pairs
                // it with.
                return URL_OUT_IP;
            }
        },
        POOQZONE {
            @Override
            public String toString() {
                return URL_POOQZONE;
            }
        },
        POOQZONE_LOGIN {
            @Override
            public String toString() {
                // A two-segment path under the POOQZONE path.
                return URL_POOQZONE_LOGIN;
            }
        },
        POOQZONE_ADULT_AUTH {
            @Override
            public String toString() {
                return URL_POOQZONE_ADULT_AUTH;
            }
        },
        LOGIN {
            @Override
            public String toString() {
                return URL_LOGIN;
            }
        },
        LOGOUT {
            @Override
            public String toString() {
                return URL_LOGOUT;
            }
        },
        PROFILES_LIST {
            @Override
            public String toString() {
                return URL_PROFILES_LIST;
            }
        },
        USER_INFO {
            @Override
            public String toString() {
                return URL_USER_INFO;
            }
        },
        USER_PUSH {
            @Override
            public String toString() {
                return URL_USER_PUSH;
            }
        },
        PROFILE_INFO {
            @Override
            public String toString() {
                // PROFILE_INFO and EDIT_PROFILE_INFO return the same template, so the two differ
                // only as enum values. Both need {profileid} filled.
                return URL_PROFILES_INFO;
            }
        },
        EDIT_PROFILE_INFO {
            @Override
            public String toString() {
                return URL_PROFILES_INFO;
            }
        },
        PROFILE_IMAGE_LIST {
            @Override
            public String toString() {
                return URL_PROFILE_IMAGE_LIST;
            }
        },
        SEARCH {
            @Override
            public String toString() {
                return URL_SEARCH;
            }
        },
        SEARCH_FAQ {
            @Override
            public String toString() {
                return URL_SEARCH_FAQ;
            }
        },
        SEARCH_NOTICE {
            @Override
            public String toString() {
                return URL_SEARCH_NOTICE;
            }
        },
        NOTICES {
            @Override
            public String toString() {
                return URL_NOTICES;
            }
        },
        MAIN_BOTTOM_NOTICE {
            @Override
            public String toString() {
                // This path starts with "/", so it behaves differently from most entries when
                // joined by plain concatenation.
                return URL_MAIN_BOTTOM_NOTICE;
            }
        },
        SEARCH_KEYWORD {
            @Override
            public String toString() {
                return URL_SEARCH_KEYWORD;
            }
        },
        SEARCH_POPULAR_KEYWORD {
            @Override
            public String toString() {
                return URL_SEARCH_POPULAR_KEYWORD;
            }
        },
        MY_CUPONS_LIST {
            @Override
            public String toString() {
                return URL_MY_CUPONS_LIST;
            }
        },
        MY_SUMMARY {
            @Override
            public String toString() {
                // Starts with "/", unlike MY_COIN_SUMMARY next to it.
                return URL_MY_SUMMARY;
            }
        },
        MY_COIN_SUMMARY {
            @Override
            public String toString() {
                return URL_MY_COIN_SUMMARY;
            }
        },
        ALARMS {
            @Override
            public String toString() {
                return URL_ALARMS;
            }
        },
        ALARMS_NEW {
            @Override
            public String toString() {
                return URL_ALARMS_NEW;
            }
        },
        ALARMS_REG {
            @Override
            public String toString() {
                return URL_ALARMS_REG;
            }
        },
        ALARMS_READ_POST {
            @Override
            public String toString() {
                // Returns the same text as ALARMS, so a lookup keyed on toString cannot tell the
                // two apart.
                return URL_ALARMS_READ_POST;
            }
        },
        ALARMS_DELETE {
            @Override
            public String toString() {
                return URL_ALARMS_DELETE;
            }
        },
        ALARMS_RECEIVER {
            @Override
            public String toString() {
                return URL_ALARMS_RECEIVER;
            }
        },
        UISERVICE_BANNERS {
            @Override
            public String toString() {
                return URL_UISERVICE_BANNERS;
            }
        },
        UI_SERVICE_MULTI_BANNER {
            @Override
            public String toString() {
                return URL_UI_SERVICE_MULTI_BANNER;
            }
        },
        CLIP {
            @Override
            public String toString() {
                return URL_CLIP;
            }
        },
        CLIP_ID {
            @Override
            public String toString() {
                // This template starts with "cf/" and needs {type} filled.
                return URL_CLIP_ID;
            }
        },
        CLIP_SMR_BRAND {
            @Override
            public String toString() {
                return URL_CLIP_SMR_BRAND;
            }
        },
        CLIP_RECOMMEND_CONTENTS {
            @Override
            public String toString() {
                return URL_CLIP_RECOMMEND_CONTENTS;
            }
        },
        DOWNLOAD {
            @Override
            public String toString() {
                return URL_DOWNLOAD;
            }
        },
        MY_CONTENTS {
            @Override
            public String toString() {
                return URL_MY_CONTENTS;
            }
        },
        MULTI_SECTIONS {
            @Override
            public String toString() {
                return URL_MULTI_SECTIONS;
            }
        },
        TAGS {
            @Override
            public String toString() {
                return URL_TAGS;
            }
        },
        TAG_SEARCH {
            @Override
            public String toString() {
                return URL_TAG_SEARCH;
            }
        },
        EVENT {
            @Override
            public String toString() {
                return URL_EVENT;
            }
        },
        HOMESHOPPING {
            @Override
            public String toString() {
                return URL_HOMESHOPPING;
            }
        },
        CLIP_CLICKED {
            @Override
            public String toString() {
                // Returns a complete address on another host, so no base is applied to it.
                return URL_CLIP_CLICKED;
            }
        },
        HOMESHOPPING_ADDINFO {
            @Override
            public String toString() {
                return URL_HOMESHOPPING_ADDINFO;
            }
        },
        EVENT_ID {
            @Override
            public String toString() {
                return URL_EVENT_ID;
            }
        },
        EVENT_NOTICE {
            @Override
            public String toString() {
                return URL_EVENT_NOTICE;
            }
        },
        EVENT_NOTICE_ID {
            @Override
            public String toString() {
                return URL_EVENT_NOTICE_ID;
            }
        },
        EVENT_NOTICE_CONTENTS {
            @Override
            public String toString() {
                return URL_EVENT_NOTICE_CONTENTS;
            }
        },
        EVENT_MOVIE_BANNER {
            @Override
            public String toString() {
                return URL_EVENT_MOVIE_BANNER;
            }
        },
        CHANNELS {
            @Override
            public String toString() {
                return URL_CHANNELS;
            }
        },
        CHANNELS_ID {
            @Override
            public String toString() {
                return URL_CHANNELS_ID;
            }
        },
        ZZIM {
            @Override
            public String toString() {
                return URL_ZZIM;
            }
        },
        NEWCONTENTS {
            @Override
            public String toString() {
                // Returns URL_VOD_NEWCONTENTS, a relative path despite the enum's shorter name.
                return URL_VOD_NEWCONTENTS;
            }
        },
        MOVIE_RELATED_CONTENTS {
            @Override
            public String toString() {
                return URL_MOVIE_RELATED_CONTENTS;
            }
        },
        UPDATEINFO {
            @Override
            public String toString() {
                // UPDATEINFO and WHITELIST return complete addresses on the static host. Resolving
                // them against any base leaves them unchanged.
                return URL_UPDATEINFO;
            }
        },
        WHITELIST {
            @Override
            public String toString() {
                return URL_WHITELIST;
            }
        },
        MOVIE_RECOMMENDATION {
            @Override
            public String toString() {
                return URL_MOVIE_RECOMMENDATION;
            }
        },
        VOD_RECOMMENDATION {
            @Override
            public String toString() {
                return URL_VOD_RECOMMENDATION;
            }
        },
        PROGRAMS_CONTENT_ID {
            @Override
            public String toString() {
                return URL_PROGRAMS_CONTENT_ID;
            }
        },
        PROGRAMS_CLIP_ID {
            @Override
            public String toString() {
                return URL_PROGRAMS_CLIP_ID;
            }
        },
        VOD_RELATEDCONTENTS {
            @Override
            public String toString() {
                return URL_VOD_RELATEDCONTENTS;
            }
        },
        PRODUCT {
            @Override
            public String toString() {
                // Returns the same path as PURCHASE_PRODUCTS.
                return URL_PRODUCT;
            }
        },
        PURCHASE_PRODUCTS {
            @Override
            public String toString() {
                return URL_PURCHASE_PRODUCTS;
            }
        },
        PURCHASE_PRODUCTS_ID {
            @Override
            public String toString() {
                return URL_PURCHASE_PRODUCTS_ID;
            }
        },
        PURCHASE_RECOMMENDATION {
            @Override
            public String toString() {
                return URL_PURCHASE_RECOMMENDATION;
            }
        },
        FILTERS {
            @Override
            public String toString() {
                return URL_FILTERS;
            }
        },
        VOD_CONTENTS {
            @Override
            public String toString() {
                // Returns URL_FZ_VOD_CONTENTS, whose placeholder is {contentid}. It does not
                // return URL_VOD_CONTENTS.
                return URL_FZ_VOD_CONTENTS;
            }
        },
        LIVE_CHANNELS {
            @Override
            public String toString() {
                return URL_LIVE_CHANNELS;
            }
        },
        LIVE_CHANNELS_ALL {
            @Override
            public String toString() {
                return URL_LIVE_CHANNELS_ALL;
            }
        },
        MOVIE_CONTENTS {
            @Override
            public String toString() {
                return URL_MOVIE_CONTENTS;
            }
        },
        MOVIE_CONTENTS_ALL {
            @Override
            public String toString() {
                return URL_MOVIE_CONTENTS_ALL;
            }
        },
        VOD_PROGRAM_CONTENTS {
            @Override
            public String toString() {
                return URL_VOD_PROGRAM_CONTENTS;
            }
        },
        FAQS {
            @Override
            public String toString() {
                return URL_FAQS;
            }
        },
        FAQS_RECOMMEND {
            @Override
            public String toString() {
                return URL_FAQS_RECOMMEND;
            }
        },
        ZZIM_REG {
            @Override
            public String toString() {
                return URL_ZZIM_REG;
            }
        },
        ZZIM_DELETE {
            @Override
            public String toString() {
                return URL_ZZIM_DELETE;
            }
        },
        STREAMING {
            @Override
            public String toString() {
                return URL_STREAMING;
            }
        },
        STREAMING_STATUS {
            @Override
            public String toString() {
                return URL_STREAMING_STATUS;
            }
        },
        STREAMING_OTHER {
            @Override
            public String toString() {
                // Returns URL_STREAMING_OTHER_PLAY, which is "streaming/other".
                return URL_STREAMING_OTHER_PLAY;
            }
        },
        LIVE_CHANNEL_EPG {
            @Override
            public String toString() {
                return URL_LIVE_CHANNEL_EPG;
            }
        },
        // toSttring() does not override toString(), so toString() gives the constant's name
        PREROLL_AD {
            public String toSttring() {
                return "PREROLL_AD";
            }
        },
        MIDROLL_AD {
            public String toSttring() {
                return "MIDROLL_AD";
            }
        },
        AD_TRACKING {
            @Override
            public String toString() {
                // Returns an upper-case label equal to its own name, not an endpoint path.
                return "AD_TRACKING";
            }
        },
        AD_VIDEO_LOG {
            @Override
            public String toString() {
                // Returns "VIDEO_LOG", which differs from the constant's name. Code that compares
                // toString output with name() gets a mismatch for this entry only.
                return "VIDEO_LOG";
            }
        },
        ISSUE_GUID {
            @Override
            public String toString() {
                return URL_ISSUE_GUID;
            }
        },
        VOD_POPULAR {
            @Override
            public String toString() {
                return URL_POPULARCONTENTS;
            }
        },
        MOVIE_RECOMMEND {
            @Override
            public String toString() {
                return URL_MOVIE_RECOMMEND_CONTENTS;
            }
        },
        THEME_RELATED {
            @Override
            public String toString() {
                return URL_THEME_RELATED_CONTENTS;
            }
        },
        THEMES {
            @Override
            public String toString() {
                return URL_THEMES;
            }
        },
        PURCHASE_PRODUCT_CONTENTS {
            @Override
            public String toString() {
                return URL_PURCHASE_PRODUCT_CONTENTS;
            }
        },
        LIVE_POPULAR {
            @Override
            public String toString() {
                return URL_LIVE_POPULAR_CONTENTS;
            }
        },
        MOST_WITH {
            @Override
            public String toString() {
                return URL_MOST_WITH;
            }
        },
        RELATED_CONTENTS {
            @Override
            public String toString() {
                return URL_RELATED_CONTENTS;
            }
        },
        BASEBALL_HL_CONTENTS {
            @Override
            public String toString() {
                // Needs {contentid} filled; the path starts with "dp/".
                return URL_BASEBALL_HL_CONTENTS;
            }
        },
        BASEBALL_CLIP_LIST {
            @Override
            public String toString() {
                return URL_BASEBALL_CLIP_LIST;
            }
        },
        STREAM_REMAIN_DURATION {
            @Override
            public String toString() {
                // Returns the path that starts with "jaws/".
                return URL_GET_STREAM_REMAIN_DURATION;
            }
        },
        SERVICE_LOCATION {
            @Override
            public String toString() {
                return URL_SERVICE_LOCATION;
            }
        },
        LIVE_MULTIVIEWS {
            @Override
            public String toString() {
                return URL_LIVE_MULTIVIEWS;
            }
        },
        USER_PIN_ADULT {
            @Override
            public String toString() {
                return URL_USER_PIN_ADULT;
            }
        },
        USER_PIN_ADULT_CONFIRM {
            @Override
            public String toString() {
                return URL_USER_PIN_ADULT_CONFIRM;
            }
        },
        USER_PIN_ADULT_OTT {
            @Override
            public String toString() {
                return URL_USER_PIN_ADULT_OTT;
            }
        },
        GENRE_FILTER {
            @Override
            public String toString() {
                // This constant and the four that follow return literals written inline rather
                // than fields, so searching the field list will not find their paths.
                // GENRE_FILTER's "cf/filters" differs from FILTERS' "filters".
                return "cf/filters";
            }
        },
        GET_CONTENT_PERMISSION {
            @Override
            public String toString() {
                // Returns an inline single-segment path with no placeholder.
                return "getpermissionforcontent";
            }
        },
        LIVE_ALL_POPULAR_CHANNEL {
            @Override
            public String toString() {
                // Another inline path; it starts with "cf/live" and is not derived from
                // URL_LIVE_POPULAR_CONTENTS.
                return "cf/live/recommend-channels";
            }
        },
        LIVE_ZZIM_CHANNEL {
            @Override
            public String toString() {
                // An inline path with a fixed last segment. It is not built from the URL_ZZIM
                // template.
                return "cf/uiservice/zzim/live";
            }
        },
        USER_QNA_LIST {
            @Override
            public String toString() {
                // Returns a path with a leading slash (see URL_USER_QNA_LIST).
                return URL_USER_QNA_LIST;
            }
        },
        PURCHASE_PAYLETTER_FAST_PATMENT {
            @Override
            public String toString() {
                // Returns a path that starts with "/".
                return URL_PURCHASE_PAYLETTER_FAST_PATMENT;
            }
        },
        MOVIE_SERIES {
            @Override
            public String toString() {
                // Another inline path, starting with "fz/movie".
                return "fz/movie/series/contents-band";
            }
        },
        UNO_HASH {
            @Override
            public String toString() {
                // The last constant, so it has no trailing comma. Adding a constant after it
                // requires adding one.
                return URL_UNO_HASH;
            }
        }
    }
}
