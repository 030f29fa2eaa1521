/*
 * Builds playback bookmark records and hands them to the shared BookmarkHTTPHandlerThread. The
 * constructor fixes the per-session identity fields (user, profile, concurrency group, play id,
 * issue, zone type, GUID from preferences, IP from AppFlags) and starts the shared handler. One of
 * the setBookmarkExtraData overloads must then run before any start*BookmarkThread call, because
 * it sets the log type, the error flag and the extra map that every record copies. For error
 * logging, setBookmarkModelExtraMap must run earlier still, since the error path reuses the map it
 * built. Each start* method formats the position and send time, picks a channel code and id
 * layout, and passes the model on.
 */
package kr.co.garmelix.pooqV2.presentation.playback.bookmark;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.google.gson.internal.LinkedTreeMap;
import com.quarania.wvbusiness.definition.ContentType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Formatter;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.data.model.ResponseStreamingVideo;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.utils.DebugLogger;
import kr.co.garmelix.pooqV2.utils.Utils;

public class BookmarkController {
    private final String TAG = DebugLogger.INSTANCE.tagFor(BookmarkController.class);

    private final String DEVICE_TYPE_PHONE = "4";
    private final String DEVICE_TYPE_TABLET = "5";

    /**
     * Media kind codes for the info extra map; setBookmarkExtraData picks BH, BL, LM or UWV from
     * the content type.
     */
    public static final String MEDIA_TYPE_LM = "LM";
    public static final String MEDIA_TYPE_UWV = "UWV";
    public static final String MEDIA_TYPE_TLS = "TLS";
    public static final String MEDIA_TYPE_SS = "SS";
    public static final String MEDIA_TYPE_BH = "BH";
    public static final String MEDIA_TYPE_BL = "BL";
    public static final String MEDIA_TYPE_VR = "VR";
    public static final String MEDIA_TYPE_LMV = "LMV";
    public static final String MEDIA_TYPE_VMV = "VMV";

    /**
     * Channel codes stamped into each record: L for live, V for VOD, M for movies, and E for both
     * the BB-live and the extra senders.
     */
    private final String CHANNEL_TYPE_LIVE = "L";
    private final String CHANNEL_TYPE_VOD = "V";
    private final String CHANNEL_TYPE_MOVIE = "M";
    private final String CHANNEL_TYPE_CLIP = "C";
    private final String CHANNEL_TYPE_EXTRA = "E";

    public static final String LOG_TYPE_INFO = "I";
    public static final String LOG_TYPE_ERROR = "E";

    public static final String IS_ADAPTIVE_BITRATE_ENABLE = "Y";
    public static final String IS_ADAPTIVE_BITRATE_DISABLE = "N";

    private String mUserNo;
    private String profileId;
    private String mGuid;
    private String mDeviceType;
    private String mIssue;
    private String mPlayId;
    private String mConcurrencyGroup;
    /**
     * Copied once from AppFlags in the constructor, so a later change of the public IP is not seen
     * by this controller.
     */
    private String mIpAddress;

    /**
     * Shared by all senders to stamp each record's send time in Korean time.
     */
    private SimpleDateFormat mFormatter;
    private BookmarkHTTPHandlerThread mBookmarkHandlerThread;

    /**
     * Set by setBookmarkExtraData and passed with every record; the handler thread queues a post
     * only when it is true and otherwise just keeps the model.
     */
    private boolean mIsErrorLogging;

    /**
     * Null until setBookmarkExtraData runs, so records built before that carry no log type.
     */
    private String mLogType;
    private String mPooqzoneType;

    /**
     * Built by setBookmarkModelExtraMap and reused as mExtraMap only when setBookmarkExtraData
     * runs with error logging on; null until then.
     */
    private BookmarkModelExtraMap mBookmarkModelExtraMap;
    /**
     * Replaced by each setBookmarkExtraData call that completes, and left as it was if that call
     * throws.
     */
    private Map mExtraMap;

    /**
     * Stores the identity fields and prepares the shared handler thread; init does nothing after
     * the first controller, so every controller feeds the same background thread and model slot.
     */
    public BookmarkController(String userNo, String profileId, String concurrencyGroup, String playId, String issue, String pooqZoneType) {
        mUserNo = userNo;
        this.profileId = profileId;
        mIpAddress = AppFlags.publicIpAddress;

        // The Z pattern writes the numeric offset, +0900 for Asia/Seoul, directly after the
        // seconds with no separator.
        mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZZZ", Locale.KOREA);
        mFormatter.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));

        // Tablet code "5" when AppFlags.isTablet is set, otherwise phone code "4";
        // setBookmarkModelExtraMap applies the same rule.
        mDeviceType = (AppFlags.isTablet) ? DEVICE_TYPE_TABLET : DEVICE_TYPE_PHONE;

        mConcurrencyGroup = concurrencyGroup;
        // An empty GUID is sent as-is when the preference was never written.
        mGuid = PrefMgr.INSTANCE.getString("analytics_guid", "");

        mPlayId = playId;
        mIssue = issue;

        mPooqzoneType = pooqZoneType;

        mBookmarkHandlerThread = BookmarkHTTPHandlerThread.getInstance();
        mBookmarkHandlerThread.init();
    }

    /**
     * Turns a position in milliseconds into HH:MM:SS, e.g. 3,725,000 ms gives 3725 s, so 1 h, 62 %
     * 60 = 2 min and 5 s, i.e. 01:02:05. Hours do not wrap at 24 and the sub-second remainder is
     * dropped.
     */
    private String bookMarkStringForTime(long ms) {
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

        long totalSeconds = ms / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;

        formatBuilder.setLength(0);
        return formatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString();
    }

    /**
     * Null until setBookmarkExtraData has set a map.
     */
    public Map getExtraMap() {
        return mExtraMap;
    }

    public String getLogType() {
        return mLogType;
    }

    /**
     * With no streaming data the info map falls back to country KR and an empty fps.
     */
    public void setBookmarkExtraData(Context context, ContentType contentType, boolean isErrorLogging) {
        setBookmarkExtraData(context, contentType, "", null, isErrorLogging);
    }


    /**
     * Builds the extra map for error records from device, app and network state plus the caller's
     * player, DRM, error and timing fields; it only stores the map, which the next error-logging
     * setBookmarkExtraData call picks up.
     */
    public void setBookmarkModelExtraMap(final Context context, final String playerType, final String isAllow, String hostAddress, String drmType, String country,
                                         String errorCode, String playCode, String playDelay, LinkedTreeMap<String, String> bookmarkExtra) {
        Log.d(TAG, "setBookmarkModelExtraMap");

        String OSVersion = "";
        String appVersion = "";
        String model = "";
        String deviceType = "";
        String connectionType;
        String operatorName;

        // Uses the release name, while the info path in setBookmarkExtraData uses the SDK level
        // number.
        OSVersion = Build.VERSION.RELEASE;
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = "3.0.0";
            e.printStackTrace();
        } catch (Exception e) {
            appVersion = "3.0.0";
            e.printStackTrace();
        }
        model = android.os.Build.MODEL;
        deviceType = (AppFlags.isTablet) ? DEVICE_TYPE_TABLET : DEVICE_TYPE_PHONE;
        // Wi-Fi and Ethernet report connection code 1 with no operator; otherwise the mobile
        // network type and trimmed operator name are used.
        if (Utils.isEthernetOrWifi(context)) {
            connectionType = "1";
            operatorName = null;
        } else {
            connectionType = Utils.getNetworkType(context);
            operatorName = Utils.getNetworkOperatorNameTrimmed(context);
        }
        mBookmarkModelExtraMap = new BookmarkModelExtraMap(OSVersion, appVersion, model, deviceType, connectionType, playerType, isAllow, operatorName, hostAddress, drmType, country, errorCode, playCode, playDelay, bookmarkExtra);
    }

    /**
     * Sends a BB-live position under the extra channel code, with empty content and corner ids.
     */
    public void startBBLiveBookmarkThread(String programId, long position, String itemType, String isABR, String BR, String isCharged, String priceType) {
        Log.d(TAG, "startBBLiveBookmarkThread");

        // Steps shared by every sender: format the position, stamp the current time, then build
        // the model from the constructor fields and the current log type and extra map.
        String bookmarkSeconds = bookMarkStringForTime(position);
        String sendTime = mFormatter.format(Calendar.getInstance().getTime());
        BookmarkModel model = new BookmarkModel(sendTime, mLogType, mDeviceType, itemType, CHANNEL_TYPE_EXTRA, mUserNo, profileId, programId, "", "", mIpAddress, bookmarkSeconds, mConcurrencyGroup, mGuid, mPlayId, mIssue, isABR, BR, isCharged, priceType, mPooqzoneType, mExtraMap);
        mBookmarkHandlerThread.sendBookmark(model, mIsErrorLogging);
    }

    /**
     * Same as the BB-live sender but carries the content and corner ids.
     */
    public void startExtraBookmarkThread(String programId, String contentId, String cornerId, long position, String itemType, String isABR, String BR, String isCharged, String priceType) {
        Log.d(TAG, "startExtraBookmarkThread");

        String bookmarkSeconds = bookMarkStringForTime(position);
        String sendTime = mFormatter.format(Calendar.getInstance().getTime());
        BookmarkModel model = new BookmarkModel(sendTime, mLogType, mDeviceType, itemType, CHANNEL_TYPE_EXTRA, mUserNo, profileId, programId, contentId, cornerId, mIpAddress, bookmarkSeconds, mConcurrencyGroup, mGuid, mPlayId, mIssue, isABR, BR, isCharged, priceType, mPooqzoneType, mExtraMap);
        mBookmarkHandlerThread.sendBookmark(model, mIsErrorLogging);
    }

    public void startLiveBookmarkThread(String programId, long position, String itemType, String isABR, String BR, String isCharged, String priceType) {
        Log.d(TAG, "startLiveBookmarkThread");

        String bookmarkSeconds = bookMarkStringForTime(position);
        String sendTime = mFormatter.format(Calendar.getInstance().getTime());
        BookmarkModel model = new BookmarkModel(sendTime, mLogType, mDeviceType, itemType, CHANNEL_TYPE_LIVE, mUserNo, profileId, programId, "", "", mIpAddress, bookmarkSeconds, mConcurrencyGroup, mGuid, mPlayId, mIssue, isABR, BR, isCharged, priceType, mPooqzoneType, mExtraMap);
        mBookmarkHandlerThread.sendBookmark(model, mIsErrorLogging);
    }

    /**
     * Movies have no program id of their own: the program slot gets the literal MOVIE and the
     * corner slot 1, with the content id between them.
     */
    public void startMovieBookmarkThread(String contentId, long position, String itemType, String isABR, String BR, String isCharged, String priceType) {
        Log.d(TAG, "startMovieBookmarkThread");

        String bookmarkSeconds = bookMarkStringForTime(position);
        String sendTime = mFormatter.format(Calendar.getInstance().getTime());
        BookmarkModel model = new BookmarkModel(sendTime, mLogType, mDeviceType, itemType, CHANNEL_TYPE_MOVIE, mUserNo, profileId, "MOVIE", contentId, "1", mIpAddress, bookmarkSeconds, mConcurrencyGroup, mGuid, mPlayId, mIssue, isABR, BR, isCharged, priceType, mPooqzoneType, mExtraMap);
        mBookmarkHandlerThread.sendBookmark(model, mIsErrorLogging);
    }

    /**
     * VOD records carry all three ids under channel code V.
     */
    public void startVodBookmarkThread(String programId, String contentId, String cornerId, long position, String itemType, String isABR, String BR, String isCharged, String priceType) {
        Log.d(TAG, "startVodBookmarkThread");

        String bookmarkSeconds = bookMarkStringForTime(position);
        String sendTime = mFormatter.format(Calendar.getInstance().getTime());
        BookmarkModel model = new BookmarkModel(sendTime, mLogType, mDeviceType, itemType, CHANNEL_TYPE_VOD, mUserNo, profileId, programId, contentId, cornerId, mIpAddress, bookmarkSeconds, mConcurrencyGroup, mGuid, mPlayId, mIssue, isABR, BR, isCharged, priceType, mPooqzoneType, mExtraMap);
        mBookmarkHandlerThread.sendBookmark(model, mIsErrorLogging);
    }

    public void setBookmarkExtraData(Context context, ContentType contentType, ResponseStreamingVideo streamingData, boolean isErrorLogging) {
        setBookmarkExtraData(context, contentType, "", streamingData, isErrorLogging);
    }

    /**
     * With error logging this reuses the map from setBookmarkModelExtraMap; otherwise it builds a
     * fresh info map from the SDK level, stored app version, operator, MCC and MNC codes,
     * connection category and streaming data.
     */
    public void setBookmarkExtraData(Context context, ContentType contentType, String videoSize, ResponseStreamingVideo streamingData, boolean isErrorLogging) {
        String bookmarkKind = "";
        mIsErrorLogging = isErrorLogging;
        if (isErrorLogging) {

            mLogType = LOG_TYPE_ERROR;
            mExtraMap = mBookmarkModelExtraMap;
        } else {

            try {
                mLogType = LOG_TYPE_INFO;

                String OSVersion = Integer.toString(android.os.Build.VERSION.SDK_INT);

                String appVersion = PrefMgr.INSTANCE.getString("current_app_version", "");
                String operatorName = Utils.getNetworkOperatorNameTrimmed(context);
                String mobileCountryCode = Utils.getMccCode(context);
                String mobileNetworkCode = Utils.getMncCode(context);

                String networkType = Utils.getConnectionCategory(context);

                String country;
                String fps;
                // Without streaming data the country falls back to KR and fps to empty.
                if (streamingData == null) {
                    country = "KR";
                    fps = "";
                } else {
                    country = streamingData.getCountry();
                    fps = streamingData.getExtraItem();
                }
                LinkedTreeMap<String, String> bookmarkExtra = null;
                if (streamingData != null)
                    bookmarkExtra = (LinkedTreeMap) streamingData.getBookmarkExtra();

                // Each case that returns builds a map that includes videoSize; LM and UWV break
                // out to the shorter constructor below, as does any content type with no case,
                // with an empty kind. A null contentType throws inside the try and leaves the old
                // map in place.
                switch (contentType) {
                    case BBHL:
                        bookmarkKind = MEDIA_TYPE_BH;
                        mExtraMap = new BookmarkModelExtraMap(OSVersion, appVersion, "3", operatorName, networkType, mobileCountryCode, mobileNetworkCode, bookmarkKind, videoSize, country, fps, bookmarkExtra);
                        return;
                    case LIVE:
                    // Plain live and on-demand types send an empty media kind.
                    case MOVIE:
                    case VOD:
                    case QVOD:
                    case TIMEMACHINE:
                        mExtraMap = new BookmarkModelExtraMap(OSVersion, appVersion, "3", operatorName, networkType, mobileCountryCode, mobileNetworkCode, bookmarkKind, videoSize, country, fps, bookmarkExtra);
                        return;
                    case BBLIVE:
                    case BBTIMEMACHINE:
                        bookmarkKind = MEDIA_TYPE_BL;
                        mExtraMap = new BookmarkModelExtraMap(OSVersion, appVersion, "3", operatorName, networkType, mobileCountryCode, mobileNetworkCode, bookmarkKind, videoSize, country, fps, bookmarkExtra);
                        return;
                    case LM:
                        bookmarkKind = MEDIA_TYPE_LM;
                        break;
                    case UWV:
                        bookmarkKind = MEDIA_TYPE_UWV;
                        break;
                }
                // Remaining content types are sent without a video size
                mExtraMap = new BookmarkModelExtraMap(OSVersion, appVersion, "3", operatorName, networkType, mobileCountryCode, mobileNetworkCode, bookmarkKind, country, fps, bookmarkExtra);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
