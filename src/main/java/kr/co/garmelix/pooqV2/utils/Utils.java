/*
 * Static helpers that screens call directly: screen metrics and tab styling, network and carrier
 * queries, text highlighting and formatting, bitmap blur, AlertDialog builders, toasts and
 * keyboard control. The only mutable shared state is two static fields, appContext set through
 * setAppContext and the instantPlayDataWarned flag, which together let checkInstantPlayData warn
 * once per process. Every dialog variant goes through show and buildDialog, which report clicks
 * with DIALOG_OK and DIALOG_CANCEL instead of the platform button values. The adult check and
 * purchase-page helpers hand off to MoveActivityUtils with fixed request codes 100, 101 and 102.
 * Many public methods are aliases of one implementation, so a change to that implementation
 * reaches every alias.
 */
package kr.co.garmelix.pooqV2.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.tabs.TabLayout;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import com.quarania.wvbusiness.domain.model.search.TagModel;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseTagItem;
import kr.co.garmelix.pooqV2.presentation.dialog.AdultAuthCheckDialog;
import kr.co.garmelix.pooqV2.presentation.dialog.PooqzoneAdultAuthCheckDialog;
import kr.co.garmelix.pooqV2.presentation.dialog.helper.DialogInterfaceHelper;
import kr.co.garmelix.pooqV2.presentation.util.AdultRestrictManager;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager;

/**
 * 화면, 네트워크, 통신사, 문자열 표시, 토스트와 키보드 등 화면 공용 도우미.
 */
public final class Utils {

    /**
     * Null until setAppContext runs; while it is null, checkInstantPlayData returns without doing
     * anything.
     */
    private static Context appContext;
    /**
     * Only ever set to true and never cleared, so the data warning appears at most once until the
     * process restarts.
     */
    private static boolean instantPlayDataWarned = false;

    private Utils() {
    }

    /**
     * 앱 컨텍스트. PooqApplication.onCreate 에서 한 번 넣는다.
     */
    public static void setAppContext(Context context) {
        // Keeping getApplicationContext rather than the argument means that passing an activity
        // does not hold on to that activity.
        appContext = context.getApplicationContext();
    }

    /**
     * 즉시재생 영상이 시작되거나 보일 때: 모바일 데이터로 보고 있으면 데이터 사용 안내를 앱 실행 중 한 번 띄운다.
     */
    public static void checkInstantPlayData() {
        // The cheap null and flag checks run before the network query, and the flag is set before
        // the toast, so any later call returns early.
        if (appContext == null || instantPlayDataWarned || !isMobileNetwork(appContext)) return;
        instantPlayDataWarned = true;
        Toast.makeText(appContext, appContext.getString(R.string.data_warning), Toast.LENGTH_LONG).show();
    }

    /**
     * 성인 확인 후 재생 결과: onPlay 는 재생 진행, onFinish 는 취소, onAuthConfirmed 는 인증 확인.
     */
    public interface PlaybackAuthListener {
        /**
         * Called when playback may go ahead: at once for a verified user, or after onAuthConfirmed
         * when the PooqzoneAdultAuthCheckDialog is confirmed.
         */
        void onPlay();

        /**
         * Called for a null activity and for every dismiss or close of either dialog, so callers
         * treat it as a cancel.
         */
        void onFinish();

        /**
         * Called before onPlay in the isQuaraniaOn path and before the move to certification in
         * the other path, so a listener can record the confirmation first.
         */
        void onAuthConfirmed();
    }

    /**
     * 성인 콘텐츠 재생(download 면 다운로드) 전 성인 인증 확인. 인증된 사용자는 바로 onPlay. 아니면 성인 인증
     * 안내 팝업: 큐라니아 On 이면 인증 번호 팝업(확인은 onAuthConfirmed 뒤 onPlay), 아니면 본인 인증 화면(요청
     * 코드 102)으로 가는 팝업(확인은 onAuthConfirmed). 닫기와 취소는 onFinish. 바로 재생했으면 true.
     */
    public static boolean checkAdultAndPlay(Activity activity, boolean download, PlaybackAuthListener listener) {
        // With no activity no dialog can be shown, so the request ends as cancelled through
        // onFinish.
        if (activity == null) {
            listener.onFinish();
            return false;
        }
        // A verified user skips both dialogs; this is the only branch that returns true.
        if (AdultRestrictManager.getInstance().isAdultVerified()) {
            listener.onPlay();
            return true;
        }
        if (UserSessionManager.getInstance().isQuaraniaOn()) {
            PooqzoneAdultAuthCheckDialog.show(activity, true, new PooqzoneAdultAuthCheckDialog.Listener() {
                @Override
                public void onConfirm() {
                    listener.onAuthConfirmed();
                    listener.onPlay();
                }

                @Override
                public void onDismiss() {
                    listener.onFinish();
                }
            });
            // False here means playback now waits on the dialog's callbacks, not that it was
            // refused.
            return false;
        }
        AdultAuthCheckDialog dialog = new AdultAuthCheckDialog(true, false, false, "", new AdultAuthCheckDialog.AuthListener() {
            @Override
            public void onClickOk() {
                // This path calls onAuthConfirmed and opens certification but does not call
                // onPlay.
                listener.onAuthConfirmed();
                MoveActivityUtils.moveToCertification(activity, 102);
            }

            @Override
            public void onDismiss() {
                listener.onFinish();
            }

            @Override
            public void onClose() {
                listener.onFinish();
            }
        });
        // Set before showInActivity so the download mode is already in place when the dialog
        // appears.
        dialog.setDownloadMode(download);
        dialog.showInActivity(activity);
        return false;
    }

    /**
     * 미리보기 종료 버튼 동작: login 은 로그인(요청 코드 101), join 은 가입(100), verify 는 본인 인증(102),
     * purchase 와 eventpurchase 는 그 콘텐츠의 이용권 목록. 확인, 취소, 삭제, 화질은 부르는 쪽이 처리한다.
     */
    public static void moveToPurchasePage(Activity activity, String action, com.quarania.wvbusiness.definition.ContentType contentType,
                                          String contentId, String cpId, String channelId, String programId) {
        if (activity == null || action == null) return;
        // Trimming lets values with surrounding spaces, such as " login ", still match a case; a
        // value matching no case falls to default and nothing happens.
        switch (action.trim()) {
            case "login":
                MoveActivityUtils.openLoginForResult(activity, 101, null);
                break;
            case "join":
                MoveActivityUtils.moveToJoin(activity, 100);
                break;
            case "verify":
                MoveActivityUtils.moveToCertification(activity, 102);
                break;
            case "purchase":
            case "eventpurchase":
                // A null content type is sent as an empty string; the first argument is always
                // empty and the last always "n".
                MoveActivityUtils.openProductList(activity, "", cpId, programId, channelId, contentId,
                        contentType == null ? "" : contentType.getType(), "n");
                break;
            default:
                break;
        }
    }

    /* ---------- 화면 ---------- */

    public static int dpToPx(Context context, float dp) {
        // applyDimension multiplies by the screen density and the cast truncates: 3 dp at density
        // 2.625 is 7.875 px and is returned as 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Configuration.ORIENTATION_PORTRAIT(1) 또는 ORIENTATION_LANDSCAPE(2).
     */
    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    public static int getScreenWidth(Context context) {
        // Pixel sizes from the current display metrics, so width and height follow the current
        // orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 상태 표시줄 높이(px). 시스템이 알려주지 않으면 0.
     */
    public static int getStatusBarHeight(Context context) {
        // The dimension is looked up by name in the platform's resources, so this is the system
        // default height, not a measured inset of the current window.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 가장 짧은 변이 600dp 이상이면 태블릿 화면.
     */
    public static boolean isTabletScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isTablet(Context context) {
        return isTabletScreen(context);
    }

    public static boolean isLargeScreen(Context context) {
        // screenLayout packs several fields; the mask keeps only the size class, so both LARGE and
        // XLARGE pass the comparison.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * width:height 비율에서 주어진 너비에 맞는 높이. 예) 1600, 16, 9 -> 900.
     */
    public static float getRatioLength(float length, float ratioWidth, float ratioHeight) {
        // Float division: a ratioWidth of 0 gives Infinity or NaN rather than an exception.
        return length * ratioHeight / ratioWidth;
    }

    public static float scaleByRatio(float width, float aspectWidth, float aspectHeight) {
        return getRatioLength(width, aspectWidth, aspectHeight);
    }

    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // When the platform resource is absent the id is 0 and the result is false.
        return id > 0 && res.getBoolean(id);
    }

    public static int getSoftKeyHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        // The platform default height is returned even when hasNavigationBar is false; 0 only when
        // the resource is absent.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static void setTabTextStyle(TabLayout tabLayout, int position, int style) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        // An out-of-range position gives a null tab and is ignored; a tab view with no TextView is
        // left unchanged.
        if (tab == null) return;
        TextView textView = findTextView(tab.view);
        // A null typeface keeps the default family and applies only style.
        if (textView != null) textView.setTypeface(null, style);
    }

    /**
     * Depth-first search that descends only into LinearLayout children and returns the first
     * TextView found; a TextView inside another kind of ViewGroup is not found.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof LinearLayout) {
            LinearLayout group = (LinearLayout) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public static int getScreenOrientation(Context context) {
        return getOrientation(context);
    }

    /**
     * 상태 표시줄 색. lightIcons 가 false 면 밝은 배경용(어두운) 아이콘을 쓰지 않는다.
     */
    public static void setStatusBarColor(Activity activity, int colorRes, boolean lightIcons) {
        if (activity == null) return;
        Window window = activity.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        // true makes the status bar icons dark for a light background.
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(lightIcons);
    }

    /**
     * 탭 사이 간격: 각 탭의 양옆 여백을 marginPx 의 절반씩.
     */
    public static void setTabMargin(TabLayout tabLayout, int marginPx) {
        // The TabLayout's first child is taken as the strip holding the tab views; a TabLayout
        // with no children is left as is.
        if (tabLayout.getChildCount() == 0) return;
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            ViewGroup.LayoutParams params = strip.getChildAt(i).getLayoutParams();
            // Outer edges get no margin: with marginPx 20 and three tabs the start|end margins are
            // 0|10, 10|10, 10|0, so each gap is 20 px; an odd value such as 15 gives 7 per side
            // and 14 px gaps.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMarginStart(i == 0 ? 0 : marginPx / 2);
                ((ViewGroup.MarginLayoutParams) params).setMarginEnd(i == strip.getChildCount() - 1 ? 0 : marginPx / 2);
                // Setting the params back makes each child pick up its changed margins.
                strip.getChildAt(i).setLayoutParams(params);
            }
        }
        tabLayout.requestLayout();
    }

    public static void setTabSpacing(TabLayout tabLayout, int marginPx) {
        setTabMargin(tabLayout, marginPx);
    }

    public static void setTabItemMargin(TabLayout tabLayout, int marginPx) {
        setTabMargin(tabLayout, marginPx);
    }

    public static void styleTabTitles(TabLayout tabLayout, int marginPx) {
        // Only margins change here, exactly as in setTabMargin; no text style is touched.
        setTabMargin(tabLayout, marginPx);
    }

    public static boolean canDrawOverlays(Context context) {
        // Whether the app may draw over other apps, a permission the user grants in system
        // settings.
        return Settings.canDrawOverlays(context);
    }

    /* ---------- 네트워크, 통신사 ---------- */

    private static NetworkCapabilities getCapabilities(Context context) {
        // Returns null when the service is missing, no network is active or its capabilities are
        // unavailable; each network check below treats null as not connected.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return null;
        Network network = cm.getActiveNetwork();
        return network == null ? null : cm.getNetworkCapabilities(network);
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkCapabilities caps = getCapabilities(context);
        // NET_CAPABILITY_INTERNET says the network claims internet access; it does not prove that
        // traffic gets through.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkCapabilities caps = getCapabilities(context);
        // Only the active network's transports are checked, so a Wi-Fi connection that is not the
        // default network returns false.
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static boolean isWifiNetwork(Context context) {
        return isWifiConnected(context);
    }

    public static boolean isEthernetOrWifi(Context context) {
        NetworkCapabilities caps = getCapabilities(context);
        // Ethernet counts here too, which is why getConnectionCategory reports wired connections
        // as "WIFI".
        return caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
    }

    public static boolean isMobileConnected(Context context) {
        NetworkCapabilities caps = getCapabilities(context);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    public static boolean isMobileNetwork(Context context) {
        return isMobileConnected(context);
    }

    /**
     * 이동통신 세대: "1" 2G, "2" 3G, "3" LTE, "4" 5G, "0" 그 밖 (권한이 없을 때 포함).
     */
    public static String getNetworkType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) return "0";
        int type;
        try {
            type = tm.getDataNetworkType();
        } catch (SecurityException e) {
            return "0";
        }
        // The generation is returned as text for getConnectionCategory to switch on: HSPAP maps to
        // "2" and becomes "3G" there, while 2G's "1" falls to "ETC".
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "1";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "2";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "3";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "4";
            default:
                return "0";
        }
    }

    /**
     * "WIFI", "3G", "LTE", "5G" 또는 "ETC".
     */
    public static String getConnectionCategory(Context context) {
        // Wi-Fi and Ethernet are checked first, so they win over the cellular generation whenever
        // the active network has either transport.
        if (isEthernetOrWifi(context)) return "WIFI";
        switch (getNetworkType(context)) {
            case "2":
                return "3G";
            case "3":
                return "LTE";
            case "4":
                return "5G";
            default:
                return "ETC";
        }
    }

    /**
     * 설정 화면의 콘텐츠 종류별 화질: "{type}_quality" (예: "vod_quality"), 없으면 FHD.
     */
    public static String getSavedVideoQuality(com.quarania.wvbusiness.definition.ContentType contentType) {
        // saveVideoQuality writes the same key, so a value saved there is read back here; the FHD
        // default applies only until the first save for that type.
        return kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr.INSTANCE.getString(
                contentType.getType() + "_quality", com.priterix.utils.Resolution.FHD.getStr());
    }

    public static void saveVideoQuality(com.quarania.wvbusiness.definition.ContentType contentType, String quality) {
        // The string is stored as given, with no check, and getSavedVideoQuality returns it
        // unchanged.
        kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr.INSTANCE.put(contentType.getType() + "_quality", quality);
    }

    /**
     * 북마크 로그의 네트워크 종류: getConnectionCategory 와 같다.
     */
    public static String getNetworkTypeForBookmark(Context context) {
        return getConnectionCategory(context);
    }

    public static String getNetworkOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getNetworkOperator();
        // Null from a missing service or from the platform becomes an empty string, so the MCC and
        // MNC helpers can test its length without a null check.
        return operator == null ? "" : operator;
    }

    /**
     * 통신망의 MCC (예: "450"). 알 수 없으면 "".
     */
    public static String getMccCode(Context context) {
        // The operator string is the MCC followed by the MNC: "45005" gives "450" here and "05"
        // from getMncCode, while a string of exactly three characters gives an MCC and an empty
        // MNC.
        String operator = getNetworkOperator(context);
        return operator.length() >= 3 ? operator.substring(0, 3) : "";
    }

    /**
     * 통신망의 MNC (예: "05"). 알 수 없으면 "".
     */
    public static String getMncCode(Context context) {
        String operator = getNetworkOperator(context);
        // Everything after the first three characters is taken, so two- and three-digit MNCs both
        // pass through.
        return operator.length() > 3 ? operator.substring(3) : "";
    }

    public static String getMcc(Context context) {
        return getMccCode(context);
    }

    public static String getMnc(Context context) {
        return getMncCode(context);
    }

    public static String getNetworkOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /**
     * 통신사 이름에서 공백을 뺀 값. 없으면 "none".
     */
    public static String getNetworkOperatorNameTrimmed(Context context) {
        // Only ordinary spaces are removed; a name made only of spaces becomes empty and is then
        // reported as "none".
        String name = getNetworkOperatorName(context).replace(" ", "");
        return name.isEmpty() ? "none" : name;
    }

    public static String getOperatorName(Context context) {
        return getNetworkOperatorName(context);
    }

    /**
     * Unlike getOperatorName, this returns the space-stripped name, with "none" when it is empty.
     */
    public static String getCarrier(Context context) {
        return getNetworkOperatorNameTrimmed(context);
    }

    public static boolean hasActiveNetwork(Context context) {
        return isNetworkConnected(context);
    }

    /**
     * 액티비티 컨텍스트면 끝나는 중이거나 소멸되지 않았을 때 true. 그 밖의 컨텍스트는 항상 true.
     */
    public static boolean isContextAlive(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // A null context is not an Activity and reaches this line, which returns false for it.
        return context != null;
    }

    /**
     * 단말이 무음 모드(RINGER_MODE_SILENT)이면 true. 컨텍스트가 없으면 false.
     */
    public static boolean isMuteEnabled(Context context) {
        return getRingerMode(context) == AudioManager.RINGER_MODE_SILENT;
    }

    /**
     * 단말이 소리 모드(RINGER_MODE_NORMAL)이면 true. 진동 모드는 둘 다 false.
     */
    public static boolean isMuteDisabled(Context context) {
        return getRingerMode(context) == AudioManager.RINGER_MODE_NORMAL;
    }

    private static int getRingerMode(Context context) {
        // -1 matches no ringer mode constant, so both isMuteEnabled and isMuteDisabled return
        // false when the mode cannot be read.
        if (context == null) return -1;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager == null ? -1 : audioManager.getRingerMode();
    }

    /**
     * scale 로 줄인 뒤 radius 칸의 상자 흐림을 가로, 세로로 한 번씩 적용한 새 비트맵.
     */
    public static Bitmap blurBitmap(Bitmap source, float scale, int radius) {
        // The scaled size is rounded and then held at 1 or more, so a scale of 0.001 on a 50 px
        // image still gives a 1 px bitmap instead of a zero size.
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        // copy gives a mutable ARGB_8888 bitmap that setPixels can write into, and source stays
        // untouched even when scaling returns the same bitmap.
        Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Blurring rows and then columns gives a square box average over a window of 2·radius+1
        // pixels each way, at far less cost than a full 2D kernel; radius 0 leaves pixels
        // unchanged.
        boxBlur(pixels, width, height, radius, true);
        boxBlur(pixels, width, height, radius, false);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages each channel over the pixels within radius along one direction, and the window is
     * cut at the edges, so edge pixels average fewer samples: radius 1 on a row 0, 90, 30 gives
     * 45, 40, 60 with integer division.
     */
    private static void boxBlur(int[] pixels, int width, int height, int radius, boolean horizontal) {
        // Results go to a separate array so later pixels in the same pass still read unblurred
        // input.
        int[] out = new int[pixels.length];
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = horizontal ? pixels[line * width + k] : pixels[k * width + line];
                    // The unsigned shift keeps alpha in 0..255; a signed shift would make alpha
                    // above 127 negative.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    count++;
                }
                int index = horizontal ? line * width + i : i * width + line;
                // Each average stays in 0..255, so shifting it back cannot spill into the
                // neighbouring channel.
                out[index] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
        System.arraycopy(out, 0, pixels, 0, pixels.length);
    }

    public static String getCellMCC(Context context) {
        return getMccCode(context);
    }

    public static String getCellMNC(Context context) {
        return getMncCode(context);
    }

    /* ---------- 문자열 ---------- */

    /**
     * withDecimal 이면 소수 둘째 자리까지 (예: 12.35), 아니면 천 단위 쉼표의 정수 (예: 9,900).
     */
    public static String formatNumber(double value, boolean withDecimal) {
        // A new DecimalFormat uses the default locale's symbols, so grouping and decimal marks
        // follow the device language.
        return new DecimalFormat(withDecimal ? "#,##0.##" : "#,##0").format(value);
    }

    public static String unescapeAngleBrackets(String text) {
        if (text == null) return "";
        // Only &lt; and &gt; are decoded; other entities such as &amp; stay as they are.
        return text.replace("&lt;", "<").replace("&gt;", ">");
    }

    public static String stripHtmlTags(String text) {
        if (text == null) return "";
        // Removes everything from a < to the next >, so a lone "<" with no closing ">" stays in
        // the text.
        return text.replaceAll("<[^>]*>", "");
    }

    /**
     * "HH:mm" 또는 "HH:mm:ss" 를 초로. 형식이 다르면 0.
     */
    public static long timeToSeconds(String time) {
        if (TextUtils.isEmpty(time)) return 0;
        String[] parts = time.trim().split(":");
        long seconds = 0;
        try {
            // Always reads three fields and counts missing ones as 0: "01:02:03" gives 3723, while
            // "05:30" is read as 5 hours 30 minutes and gives 19800; fields past the third are
            // ignored.
            for (int i = 0; i < 3; i++) {
                seconds = seconds * 60 + (i < parts.length ? Long.parseLong(parts[i].trim()) : 0);
            }
        } catch (NumberFormatException e) {
            // Any non-numeric field, including an empty one as in "10::05", makes the whole result
            // 0.
            return 0;
        }
        return seconds;
    }

    public static long parseTimeToSeconds(String time) {
        return timeToSeconds(time);
    }

    public static int randomInRange(int min, int max) {
        // Both ends are inclusive, so (1, 3) returns 1, 2 or 3; max below min makes the bound
        // non-positive and nextInt throws IllegalArgumentException.
        return min + new Random().nextInt(max - min + 1);
    }

    /**
     * 오늘 날짜 "yyyy.MM.dd".
     */
    public static String getNowDate() {
        // Formatted in the device's default time zone.
        return new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA).format(new Date());
    }

    /**
     * 지금 시각 "yyyy-MM-dd/HH:mm:ss" (PREF_ADULT_POP_UP 에 저장되는 형식).
     */
    public static String getNowTime() {
        return new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss", Locale.KOREA).format(new Date());
    }

    /**
     * getNowTime 형식의 시각으로부터 지난 시간(시). 읽을 수 없는 값이면 0.
     */
    public static long hoursSince(String time) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss", Locale.KOREA).parse(time);
            // Integer division drops the remainder, so 90 minutes ago gives 1; a time in the
            // future gives 0 or a negative number.
            return date == null ? 0L : (System.currentTimeMillis() - date.getTime()) / 3600000L;
        } catch (java.text.ParseException e) {
            return 0L;
        }
    }

    /**
     * indicator 를 비우고 점 count 개를 넣는다: position 의 점은 onRes, 나머지는 offRes, 좌우 간격 marginDp.
     */
    public static void addPageDots(Context context, LinearLayout indicator, int count, int position,
                                   int onRes, int offRes, int marginDp) {
        // The dots are rebuilt from scratch on each call; a position outside 0..count-1 leaves
        // every dot off.
        indicator.removeAllViews();
        int margin = dpToPx(context, marginDp);
        for (int i = 0; i < count; i++) {
            android.widget.ImageView dot = new android.widget.ImageView(context);
            dot.setImageResource(i == position ? onRes : offRes);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each dot gets the margin on both sides, so neighbouring dots sit two margins apart.
            params.setMargins(margin, 0, margin, 0);
            indicator.addView(dot, params);
        }
    }

    /**
     * 이미지 url 의 확장자 앞에 "_w{width}_blur1" 을 붙인다. 예) "a/b.jpg", 300 -> "a/b_w300_blur1.jpg".
     * 확장자가 없으면 url 그대로.
     */
    public static String addBlurSuffix(String url, int width) {
        // The match is not anchored at the end, so text after the extension stays after the
        // inserted part: "a/b.jpg?x=1", 300 gives "a/b_w300_blur1.jpg?x=1"; an upper-case JPEG is
        // not in the list and leaves the url unchanged.
        java.util.regex.Matcher matcher = java.util.regex.Pattern
                .compile("(.*/)*.+\\.(png|jpg|gif|bmp|jpeg|PNG|JPG|GIF|BMP)").matcher(url);
        String suffix = null;
        while (matcher.find()) {
            suffix = "." + matcher.group(2);
        }
        if (suffix == null) return url;
        // The inserted text goes in front of the first place where the found extension text
        // appears in the url.
        return url.substring(0, url.indexOf(suffix)) + "_w" + width + "_blur1" + url.substring(url.indexOf(suffix));
    }

    /**
     * 이미지 url 의 확장자 앞에 "_w{width}_q75" 를 붙인다. 예) "a/b.jpg", 240 -> "a/b_w240_q75.jpg".
     * url 이 비었거나 확장자가 없거나 width 가 0 이하이면 url 그대로.
     */
    public static String getResizedImageUrl(String url, int width) {
        if (TextUtils.isEmpty(url) || width <= 0) return url;
        // Same extension list and matching as addBlurSuffix, so the same urls are left unchanged.
        java.util.regex.Matcher matcher = java.util.regex.Pattern
                .compile("(.*/)*.+\\.(png|jpg|gif|bmp|jpeg|PNG|JPG|GIF|BMP)").matcher(url);
        String suffix = null;
        while (matcher.find()) {
            suffix = "." + matcher.group(2);
        }
        if (suffix == null) return url;
        int index = url.indexOf(suffix);
        return url.substring(0, index) + "_w" + width + "_q75" + url.substring(index);
    }

    /**
     * 태그 목록을 TagModel 목록으로 바꾼다. index 의 태그(누른 태그)를 맨 앞에 두고 나머지는 순서대로 둔다:
     * 태그 검색 결과는 목록의 첫 태그로 검색하고, 나머지 태그는 함께 보여 준다.
     */
    public static ArrayList<TagModel> toTagModelList(ArrayList<ResponseTagItem> tagItems, int index) {
        // A null list gives an empty list, never null.
        ArrayList<TagModel> list = new ArrayList<>();
        if (tagItems == null) return list;
        for (ResponseTagItem item : tagItems) {
            list.add(new TagModel(item.text, item.value, item.code, item.taggroup));
        }
        // Tags A, B, C with index 2 become C, A, B; index 0 or an out-of-range index keeps the
        // order.
        if (index > 0 && index < list.size()) {
            list.add(0, list.remove(index));
        }
        return list;
    }

    /**
     * text 안의 keyword 를 color 로 칠한다 (대소문자 무시).
     */
    public static Spanned highlightKeyword(String text, String keyword, String color) {
        // highlightText escapes the text first, so markup already in it is shown as plain text
        // rather than read as HTML.
        return Html.fromHtml(highlightText(text, keyword, null, color), Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Html 문자열: 전체는 baseColor(없으면 그대로), keyword 는 highlightColor.
     */
    public static String highlightText(String text, String keyword, String baseColor, String highlightColor) {
        if (text == null) return "";
        String escaped = TextUtils.htmlEncode(text);
        String body = escaped;
        if (!TextUtils.isEmpty(keyword)) {
            String key = TextUtils.htmlEncode(keyword);
            // Matching runs on the escaped strings with both sides lower-cased, so a keyword with
            // & or < is escaped the same way and still matches; only the first match is wrapped,
            // keeping the text's own case inside the font tag.
            int at = escaped.toLowerCase(Locale.ROOT).indexOf(key.toLowerCase(Locale.ROOT));
            if (at >= 0) {
                body = escaped.substring(0, at)
                        + "<font color='" + highlightColor + "'>" + escaped.substring(at, at + key.length()) + "</font>"
                        + escaped.substring(at + key.length());
            }
        }
        // With baseColor null the body comes back unwrapped, which is what highlightKeyword and
        // getHighlightedText ask for.
        return baseColor == null ? body : "<font color='" + baseColor + "'>" + body + "</font>";
    }

    public static String highlightKeywordHtml(String text, String keyword, String baseColor, String highlightColor) {
        return highlightText(text, keyword, baseColor, highlightColor);
    }

    public static String getHighlightedText(String text, String keyword, String highlightColor) {
        return highlightText(text, keyword, null, highlightColor);
    }

    /**
     * Html 문자열 안의 keyword 를 highlightColor 로 칠한다 (태그 밖의 글자만, 대소문자 무시).
     */
    public static String highlightHtml(String html, String keyword, String highlightColor) {
        if (html == null || TextUtils.isEmpty(keyword)) return html;
        // Tags and the keyword share one alternation with tags first, so a keyword inside a tag is
        // consumed with the tag and left alone, and every match outside tags is wrapped; quote
        // makes regex characters in the keyword literal.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(<[^>]*>)|(" + java.util.regex.Pattern.quote(keyword) + ")",
                java.util.regex.Pattern.CASE_INSENSITIVE).matcher(html);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String part = m.group(1) != null ? m.group(1) : "<font color='" + highlightColor + "'>" + m.group(2) + "</font>";
            // quoteReplacement keeps $ and \ in the text from being read as group references.
            m.appendReplacement(out, java.util.regex.Matcher.quoteReplacement(part));
        }
        m.appendTail(out);
        return out.toString();
    }

    /**
     * 숫자 문자열을 "1,234" 로. max 를 넘으면 overflowText, 숫자가 아니면 그대로.
     */
    public static String formatCountText(String count, long max, String overflowText) {
        if (TextUtils.isEmpty(count)) return "0";
        try {
            long value = Long.parseLong(count.trim());
            // A value equal to max is still formatted: with max 9999, "9999" gives "9,999" and
            // "12345" gives overflowText; empty input gives "0" and "12a" comes back as is.
            return value > max ? overflowText : new DecimalFormat("#,###").format(value);
        } catch (NumberFormatException e) {
            return count;
        }
    }

    /**
     * text 안에 나오는 target 을 모두 color 로 칠한다.
     */
    public static SpannableString colorizeSubstring(String text, String target, String color) {
        SpannableString result = new SpannableString(text == null ? "" : text);
        if (text == null || TextUtils.isEmpty(target)) return result;
        // The search resumes after each match, so matches never overlap: "aaa" with target "aa"
        // colors only the first two letters.
        int from = text.indexOf(target);
        while (from >= 0) {
            // A new span is made for each match because one span object can mark only one range.
            result.setSpan(new ForegroundColorSpan(Color.parseColor(color)), from, from + target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = text.indexOf(target, from + target.length());
        }
        return result;
    }

    public static void strikeThroughText(TextView textView) {
        // OR-ing the flag keeps the paint flags already set.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public static void underlineText(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /* ---------- 대화상자: 확인은 which 11, 취소는 which 12 로 listener 에 알린다 ---------- */

    public static final int DIALOG_OK = 11;
    /**
     * Listeners must compare which with DIALOG_OK and DIALOG_CANCEL, not the platform's
     * BUTTON_POSITIVE or BUTTON_NEGATIVE, because buildDialog passes these values instead.
     */
    public static final int DIALOG_CANCEL = 12;

    private static AlertDialog buildDialog(boolean oneButton, Context context, String title, CharSequence message,
                                           String okText, String cancelText, DialogInterfaceHelper helper,
                                           final DialogInterface.OnClickListener listener) {
        // Not cancelable, so back and outside touches do nothing and the buttons are the only way
        // out; a null listener still dismisses on click.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(false);
        // An empty title is skipped so no title area is drawn.
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        // message is a CharSequence so showMessageDialog can pass colored spans.
        if (message != null) builder.setMessage(message);
        builder.setPositiveButton(okText, (dialog, which) -> {
            // The listener runs before dismiss, so it can still use the dialog it receives.
            if (listener != null) listener.onClick(dialog, DIALOG_OK);
            dialog.dismiss();
        });
        // A cancel button needs both oneButton false and a non-empty cancelText; a two-button call
        // with null cancelText shows only OK.
        if (!oneButton && !TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, (dialog, which) -> {
                if (listener != null) listener.onClick(dialog, DIALOG_CANCEL);
                dialog.dismiss();
            });
        }
        AlertDialog dialog = builder.create();
        if (helper != null) {
            // The helper serves as both show and dismiss listener, so it sees the dialog appear
            // and hears of each dismissal, including the one after every button click.
            dialog.setOnShowListener(helper);
            dialog.setOnDismissListener(helper);
        }
        return dialog;
    }

    private static AlertDialog show(boolean oneButton, Context context, String title, CharSequence message,
                                    String okText, String cancelText, DialogInterfaceHelper helper,
                                    DialogInterface.OnClickListener listener) {
        // Nothing is shown for a finishing activity and null is returned, so callers that use the
        // result must check it; other contexts skip this check.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return null;
        AlertDialog dialog = buildDialog(oneButton, context, title, message, okText, cancelText, helper, listener);
        dialog.show();
        return dialog;
    }

    public static AlertDialog showDialog(boolean oneButton, Context context, String title, String message,
                                         String okText, String cancelText, DialogInterface.OnClickListener listener) {
        return show(oneButton, context, title, message, okText, cancelText, null, listener);
    }

    public static AlertDialog showPopupDialog(boolean oneButton, Context context, String title, String message,
                                              String okText, String cancelText, DialogInterface.OnClickListener listener) {
        return show(oneButton, context, title, message, okText, cancelText, null, listener);
    }

    public static AlertDialog buildAndShowDialog(boolean oneButton, Context context, String title, String message,
                                                 String okText, String cancelText, DialogInterfaceHelper helper,
                                                 DialogInterface.OnClickListener listener) {
        return show(oneButton, context, title, message, okText, cancelText, helper, listener);
    }

    public static AlertDialog showDialogWithHelper(Context context, String title, String message, String okText,
                                                   String cancelText, DialogInterfaceHelper helper,
                                                   DialogInterface.OnClickListener listener) {
        // Always the two-button form; the cancel button still appears only when cancelText is
        // non-empty.
        return show(false, context, title, message, okText, cancelText, helper, listener);
    }

    public static AlertDialog showConfirmDialog(Context context, String message, String okText, String cancelText,
                                                DialogInterface.OnClickListener listener) {
        return show(false, context, null, message, okText, cancelText, null, listener);
    }

    public static AlertDialog showConfirmDialog(Context context, String title, String message, String okText,
                                                String cancelText, DialogInterface.OnClickListener listener) {
        return show(false, context, title, message, okText, cancelText, null, listener);
    }

    public static AlertDialog showConfirmDialog(Context context, String title, String message, String okText,
                                                String cancelText, DialogInterfaceHelper helper,
                                                DialogInterface.OnClickListener listener) {
        return show(false, context, title, message, okText, cancelText, helper, listener);
    }

    public static AlertDialog showTitledConfirmDialog(Context context, String title, String message, String okText,
                                                      String cancelText, DialogInterface.OnClickListener listener) {
        return show(false, context, title, message, okText, cancelText, null, listener);
    }

    public static AlertDialog showTwoButtonDialog(Context context, String title, String message, String okText,
                                                  String cancelText, DialogInterface.OnClickListener listener) {
        return show(false, context, title, message, okText, cancelText, null, listener);
    }

    public static AlertDialog showAlertDialog(Context context, String message, String okText,
                                              DialogInterface.OnClickListener listener) {
        // Single button with no cancel text, so the listener only ever receives DIALOG_OK.
        return show(true, context, null, message, okText, null, null, listener);
    }

    public static AlertDialog showAlertDialog(Context context, String title, String message, String okText,
                                              DialogInterface.OnClickListener listener) {
        return show(true, context, title, message, okText, null, null, listener);
    }

    public static AlertDialog showAlertDialog(boolean oneButton, Context context, String title, String message,
                                              String okText, String cancelText, DialogInterface.OnClickListener listener) {
        return show(oneButton, context, title, message, okText, cancelText, null, listener);
    }

    public static AlertDialog showPositiveDialog(Context context, String message, String okText,
                                                 DialogInterface.OnClickListener listener) {
        return show(true, context, null, message, okText, null, null, listener);
    }

    public static AlertDialog showPositiveDialogWithTitle(Context context, String title, String message, String okText,
                                                          DialogInterface.OnClickListener listener) {
        return show(true, context, title, message, okText, null, null, listener);
    }

    public static AlertDialog showAlert(Context context, String title, String message,
                                        DialogInterface.OnClickListener listener) {
        // Uses the platform's OK string, whereas showErrorDialog uses the app's str_ok.
        return show(true, context, title, message, context.getString(android.R.string.ok), null, null, listener);
    }

    public static AlertDialog showErrorDialog(Context context, String message) {
        // No listener, so OK only dismisses the dialog.
        return show(true, context, null, message, context.getString(R.string.str_ok), null, null, null);
    }

    /**
     * contents 안에 나오는 highlight(예: 시각)를 color 로 칠해 보여준다.
     */
    public static AlertDialog showMessageDialog(Context context, String title, String contents, String highlight,
                                                String color, String okText, String cancelText,
                                                DialogInterface.OnClickListener listener) {
        // An empty cancelText switches to the one-button form; the SpannableString keeps the
        // highlight colors in the message.
        return show(TextUtils.isEmpty(cancelText), context, title, colorizeSubstring(contents, highlight, color),
                okText, cancelText, null, listener);
    }

    /* ---------- 토스트, 키보드, 앱 ---------- */

    public static void showToast(Context context, String message) {
        // Short duration; the text is shown as given.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastRes(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }

    public static void showToastMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is closed for the window the view belongs to, found through its window
        // token.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftKeyboard(Activity activity, View view) {
        hideKeyboard(activity, view);
    }

    public static void hideKeyboardFor(Activity activity, View view) {
        hideKeyboard(activity, view);
    }

    /**
     * activity 의 포커스 뷰(없으면 decor view)에서 키보드를 내린다.
     */
    public static void hideKeyboardInActivity(Activity activity) {
        View focus = activity.getCurrentFocus();
        // The decor view is the fallback so a window token is still at hand when nothing has
        // focus.
        hideKeyboard(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    /**
     * className 의 서비스가 이 앱 프로세스에서 돌고 있는지.
     */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        // Integer.MAX_VALUE asks for every entry, and the class name must match exactly, so
        // className has to be fully qualified.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) return false;
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service.getClassName().equals(className)) return true;
        }
        return false;
    }

    public static void dialPhoneNumber(Context context, String number) {
        // ACTION_DIAL only fills in the number in the dialer; the user still places the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        // NEW_TASK lets a non-activity context, such as the application context, start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 태스크의 액티비티를 모두 닫는다.
     */
    public static void exitApp(Activity activity) {
        // Only activities are finished; the process itself is not ended here.
        activity.finishAffinity();
    }

    /**
     * 재생 안내 버튼의 액션 키(login, join, purchase ...)에 맞는 버튼 이름. 모르는 키는 null.
     */
    public static String getButtonText(Context context, String action) {
        if (action == null) {
            return null;
        }
        // Matching is case-sensitive and untrimmed, unlike moveToPurchasePage, which trims;
        // "quality", "confirm", "cancel" and "delete" get labels here although moveToPurchasePage
        // ignores them.
        switch (action) {
            case "login": return context.getString(R.string.str_log_in);
            case "join": return context.getString(R.string.action_label_join);
            case "quality": return context.getString(R.string.str_choose_quality);
            case "purchase": return context.getString(R.string.action_label_purchase);
            case "eventpurchase": return context.getString(R.string.action_label_event_purchase);
            case "verify": return context.getString(R.string.action_label_verify);
            case "confirm": return context.getString(R.string.str_confirm);
            case "cancel": return context.getString(R.string.str_cancel);
            case "delete": return context.getString(R.string.action_label_delete);
            default: return null;
        }
    }
}
