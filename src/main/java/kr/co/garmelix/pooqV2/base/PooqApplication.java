/*
 * Acts as the process-wide application object. On creation it sets up preferences, Gson, device
 * and DRM details, downloads, networking, push and crash reporting in a fixed order, and it
 * exposes itself through a static instance. Most settings methods are thin wrappers that read and
 * write PrefMgr keys, so each key string must match any other code that reads the same key.
 * Download commands go to a bound WebDownloadService: the service is bound on demand and the
 * command is replayed once the connection arrives. Activity lifecycle callbacks keep a count of
 * started activities, which drives the foreground and background status.
 */
package kr.co.garmelix.pooqV2.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.LongSerializationPolicy;
import com.onesignal.OneSignal;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Locale;

import kr.co.garmelix.pooqV2.data.model.gnb.GnbMgr;
import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.database.AppDatabase;
import kr.co.garmelix.pooqV2.database.LocalDataSource;
import kr.co.garmelix.pooqV2.database.LocalDataStore;
import kr.co.garmelix.pooqV2.device.DeviceInfo2;
import kr.co.garmelix.pooqV2.drm.DrmSupportChecker;
import kr.co.garmelix.pooqV2.elysium.downlaod.DownloadManager;
import kr.co.garmelix.pooqV2.elysium.googlebilling.GoogleBillingLifeCycle;
import kr.co.garmelix.pooqV2.manager.LoginEventLogger;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.push.NotificationOpenHandler;
import kr.co.garmelix.pooqV2.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.remote.model.ResponseFilters;
import kr.co.garmelix.pooqV2.remote.model.ResponsePooqZone;
import kr.co.garmelix.pooqV2.remote.model.ResponsePooqZoneLogin;
import kr.co.garmelix.pooqV2.service.download.DownloadItemModel;
import kr.co.garmelix.pooqV2.service.download.WebDownloadService;
import kr.co.garmelix.pooqV2.startup.AppBootstrap;
import kr.co.garmelix.pooqV2.utils.BackgroundTask;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.FileUtils;
import kr.co.garmelix.pooqV2.utils.Logger;

import lib.app.common.util.log.LogTagHelper;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;

public class PooqApplication extends Application {

    /**
     * Events are delivered from the ServiceConnection below; bindDownloadService may wrap several
     * of these into one chained callback.
     */
    public interface ServiceCallback {
        void onConnected();
        void onBindingDied();
        void onDisconnected();
    }

    /**
     * RETURNED_TO_FOREGROUND marks the first activity start while no other activity is started,
     * including the very first launch; FOREGROUND marks later starts while another activity is
     * already started.
     */
    public enum AppStatus {
        BACKGROUND,
        RETURNED_TO_FOREGROUND,
        FOREGROUND;
    }

    public static final String TAG = LogTagHelper.INSTANCE.makeLogTag(PooqApplication.class);
    public static final boolean DEBUG = false;

    public static final int REQ_PERMISSION_OVERLAY = 10001;

    public ResponseFilters filters;

    public static String DEFERRED_DEEPLINK_URL =  "";

    /**
     * Declared volatile so that other threads reading the static instance see the assignment made
     * in onCreate.
     */
    private static volatile PooqApplication instance = null;
    private ServiceCallback serviceCallback;
    /**
     * Null whenever the service is not bound; every download command checks it to choose between a
     * direct call and a bind.
     */
    private WebDownloadService downloadService;
    /**
     * Stays FOREGROUND until the first lifecycle callback updates it.
     */
    private AppStatus appStatus = AppStatus.FOREGROUND;
    /**
     * Number of activities that have been started but not yet stopped.
     */
    private int activityCount = 0;
    public Long applicationLaunchTime=0L;

    /**
     * Passed into LocalDataSource.getInstance on every getLocalDataSource call, so all callers
     * hand over this one store.
     */
    private LocalDataStore localDataStore = new LocalDataStore();
    private Gson gson;
    private ResponsePooqZone pooqZoneInfo;
    private ResponsePooqZoneLogin pooqZoneLogIn;
    /**
     * Changed only through setPooqZone, which also passes the value to UserManager.
     */
    private boolean pooqZoneEnabled = false;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        h.s.a.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        h.s.a.install(getBaseContext());

        // The static instance and preferences are set up first, because the steps below read or
        // write PrefMgr through this object.
        instance = this;
        PrefMgr pref = PrefMgr.INSTANCE;
        pref.init(this);

        // Registered inside onCreate, before any activity starts, so the started-activity count
        // begins at zero.
        registerActivityCallbacks();

        // Gson init
        initGson();

        DeviceInfo2.isTablet = Utils.isTablet(this);    // - tablet Y/N

        // Writes device_drm on every launch, so getDrm returns this launch's check rather than a
        // value stored on an earlier run.
        updateDrmSupport();

        putDeviceInfo();

        initDownQue();

        FileUtils.makeDefaultFolder();

        logKeyHash();

        RestfulService.initInstance(this);

        GnbMgr.INSTANCE.init(this);

        // setInstalledMarket takes no context argument, so the context is stored first.
        CommonUtils2.setApplicationContext(this);
        CommonUtils2.setInstalledMarket();

        // The push preference defaults to false, so a fresh install stays unsubscribed until
        // setAppPush(true) is called.
        if (isAppPush()) {
            startOneSignalService();
        } else {
            OneSignal.setSubscription(false);
        }

        initVideoQuality();

        initWebViewCache();

        enableCrashlytics();

        initSdk();
        // Each launch resets the zone flag in UserManager to false; setPooqZone can turn it on
        // later.
        UserManager.getInstance().setPooqzone(false);
        pref.put("device","android");

        AppBootstrap.init(this);
    }

    private void initGson() {
        GsonBuilder gb = new GsonBuilder();
        // Longs are written as JSON strings and the output is indented. Both settings affect only
        // serialisation; getStringToJson uses this same instance to parse.
        gb.setLongSerializationPolicy(LongSerializationPolicy.STRING);
        gb.setPrettyPrinting();
        gson = gb.create();
    }

    private void saveMinSdkPopValueDay(int value) {
        PrefMgr.INSTANCE.put("min_sdk_pop_value_day",value);
    }
    public static PooqApplication getGlobalApplicationContext() {
        return instance;
    }

    /**
     * Throws instead of returning null, so a caller always gets either a container or an
     * exception.
     */
    public static ViewGroup getRootView(View placeOfCall) {
        ViewGroup rootContainer = findRootViewGroup(placeOfCall);
        if (rootContainer != null) {
            return rootContainer;
        } else {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }

    }

    /**
     * Binds only while no service reference is held. Requests made before the connection arrives
     * are chained, so every pending callback runs.
     */
    private void bindDownloadService(ServiceCallback serviceCallback){
        // A second call while a bind is still pending chains the new callback onto the stored one
        // and calls bindService again. For example, calling downloadStart and then downloadCancel
        // before the connection arrives leaves a wrapper that runs the start callback and then the
        // cancel callback.
        if(downloadService == null){
            final ServiceCallback pending = this.serviceCallback;
            this.serviceCallback = pending == null ? serviceCallback : new ServiceCallback() {
                @Override
                public void onConnected() {
                    pending.onConnected();
                    serviceCallback.onConnected();
                }

                @Override
                public void onBindingDied() {
                    pending.onBindingDied();
                    serviceCallback.onBindingDied();
                }

                @Override
                public void onDisconnected() {
                    pending.onDisconnected();
                    serviceCallback.onDisconnected();
                }
            };
            Intent intent = new Intent(this, WebDownloadService.class);
            bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Stops and unbinds only when the service is bound and also appears in the running-services
     * list; otherwise the reference is kept. Queued downloads are cancelled before the service is
     * stopped.
     */
    public void unbindService(){
        if(null != downloadService) {
            if(isServiceRunningCheck()) {
                downloadCancel();
                downloadService.serviceStop();
                unbindService(connection);
                downloadService = null;
            }
        }

    }

    /**
     * Used both to bind and to unbind. It stores the service taken from the binder and forwards
     * each event to whatever serviceCallback is set at that moment.
     */
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast relies on WebDownloadService being the only service bound with this
            // connection.
            downloadService = ((WebDownloadService.DownloadBinder) iBinder).getService();
            if(null != serviceCallback){
                serviceCallback.onConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            if(null != serviceCallback){
                serviceCallback.onDisconnected();
            }
            // The reference is cleared after notifying, so the next download command triggers a
            // new bind.
            downloadService = null;
        }

        @Override
        public void onBindingDied(ComponentName name) {
            if(null != serviceCallback){
                serviceCallback.onBindingDied();
            }
            downloadService = null;
        }
    };

    /**
     * Walks from the given view up through its parents. A CoordinatorLayout, or a FrameLayout
     * whose id is android.R.id.content, ends the walk at once. Any other FrameLayout is
     * remembered, and each one found overwrites the last, so the fallback is the outermost such
     * FrameLayout passed on the way up. Returns null if none of these is found.
     */
    private static ViewGroup findRootViewGroup(View placeOfCall) {
        ViewGroup rootContainer = null, tmpContainer = null;
        View viewPointer = placeOfCall;
        do {
            if (viewPointer != null) {
                if (viewPointer instanceof CoordinatorLayout) {
                    rootContainer = (ViewGroup) viewPointer;
                    break;
                } else if (viewPointer instanceof FrameLayout) {
                    if (viewPointer.getId() == android.R.id.content) {
                        rootContainer = (ViewGroup) viewPointer;
                        break;
                    } else {
                        tmpContainer = (ViewGroup) viewPointer;
                    }
                }
                if (viewPointer != null) {
                    ViewParent parent = viewPointer.getParent();
                    // The walk ends when the parent is not a View, as happens at the top of a
                    // window's hierarchy.
                    if (parent instanceof View) {
                        viewPointer = (View) parent;
                    } else {
                        viewPointer = null;
                    }
                }

            }
        } while (viewPointer != null);
        if (rootContainer == null) {
            rootContainer = tmpContainer;
        }
        return rootContainer;
    }

    public final AppDatabase getDatabase() {
        return AppDatabase.getDatabase();
    }

    public final LocalDataSource getLocalDataSource() {
        return LocalDataSource.getInstance(localDataStore, getDatabase());
    }

    public final GoogleBillingLifeCycle getGoogleBillingLifeCycle() {
        return GoogleBillingLifeCycle.getInstance(this);
    }

    public void setPlayLte(boolean isPlayLte) {
        PrefMgr pref = PrefMgr.INSTANCE;
        pref.put("PREF_PLAY_LTE", isPlayLte);
    }

    /**
     * Defaults to true, so playback over mobile data is allowed until it is turned off.
     */
    public boolean isPlayLte() {
        return PrefMgr.INSTANCE.getBoolean("PREF_PLAY_LTE", true);
    }

    public void setDownloadLte(boolean isDownloadLte) {
        PrefMgr pref = PrefMgr.INSTANCE;
        pref.put("PREF_DOWNLOAD_LTE", isDownloadLte);
    }

    public boolean isDownloadLte() {
        return PrefMgr.INSTANCE.getBoolean("PREF_DOWNLOAD_LTE", true);
    }

    public void setPermissionPopUp(boolean isCheck) {
        PrefMgr pref = PrefMgr.INSTANCE;
        pref.put("PREF_PERMISSION_POP_UP", isCheck);
    }

    public boolean isPermissionPopUp() {
        return PrefMgr.INSTANCE.getBoolean("PREF_PERMISSION_POP_UP", false);
    }

    /**
     * Reads the same key with the same default as isDownloadLte.
     */
    public boolean getDownloadLte() {
        return PrefMgr.INSTANCE.getBoolean("PREF_DOWNLOAD_LTE", true);
    }

    /**
     * Saves the choice and applies it at once: true initialises OneSignal and subscribes, while
     * false only unsubscribes.
     */
    public void setAppPush(boolean isAppPush) {
        PrefMgr pref = PrefMgr.INSTANCE;
        pref.put("PREF_APP_PUSH_", isAppPush);
        if (isAppPush) {
            startOneSignalService();
        } else {
            OneSignal.setSubscription(false);
        }
    }

    public boolean isAppPush() {
        return PrefMgr.INSTANCE.getBoolean("PREF_APP_PUSH_", false);
    }

    /**
     * The first-time setters here only ever write true; the matching getters return false while
     * the key is unset.
     */
    public void setFirstPushCheck() {
        PrefMgr pref = PrefMgr.INSTANCE;
        pref.put("PREF_APP_FIRST_PUSH_CHECK", true);
    }
    public boolean isFirstPushCheck() {
        return PrefMgr.INSTANCE.getBoolean("PREF_APP_FIRST_PUSH_CHECK", false);
    }

    public void setFirstTutorialCheck() {
        PrefMgr pref = PrefMgr.INSTANCE;
        pref.put("PREF_APP_FIRST_TUTORIAL_CHECK_NEW", true);
    }
    public boolean isFirstTutorialCheck() {
        return PrefMgr.INSTANCE.getBoolean("PREF_APP_FIRST_TUTORIAL_CHECK_NEW", false);
    }

    /**
     * The key says TASTE rather than SCHEDULE, and the getter below reads that same key.
     */
    public void setFirstScheduleTotorialCheck() {
        PrefMgr pref = PrefMgr.INSTANCE;
        pref.put("PREF_APP_FIRST_TASTE_TUTORIAL_CHECK", true);
    }
    public boolean isFirstScheduleTutorialCheck() {
        return PrefMgr.INSTANCE.getBoolean("PREF_APP_FIRST_TASTE_TUTORIAL_CHECK", false);
    }

    public void setFirstLiveScheduleTutorialCheck() {
        PrefMgr pref = PrefMgr.INSTANCE;
        pref.put("PREF_APP_FIRST_LIVE_SCHEDULE_TUTORIAL_CHECK", true);
    }
    public boolean isFirstLiveScheduleTutorialCheck() {
        return PrefMgr.INSTANCE.getBoolean("PREF_APP_FIRST_LIVE_SCHEDULE_TUTORIAL_CHECK", false);
    }

    public void setFirstMoviePlusTutorialCheck() {
        PrefMgr pref = PrefMgr.INSTANCE;
        pref.put("PREF_APP_FIRST_MOVIE_PLUS_TUTORIAL_CHECK", true);
    }
    public boolean isFirstMoviePlusTutorialCheck() {
        return PrefMgr.INSTANCE.getBoolean("PREF_APP_FIRST_MOVIE_PLUS_TUTORIAL_CHECK", false);
    }

    public void setFirstMyTeamTutorialCheck() {
        PrefMgr pref = PrefMgr.INSTANCE;
        pref.put("PREF_APP_FIRST_MY_TEAM_TUTORIAL_CHECK", true);
    }
    public boolean isFirstMyTeamTutorialCheck() {
        return PrefMgr.INSTANCE.getBoolean("PREF_APP_FIRST_MY_TEAM_TUTORIAL_CHECK", false);
    }

    /**
     * Returns an empty string if the package lookup fails.
     */
    public String getAppVer() {
        String versionName = "";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    public int getAppVerCode() {
        int versionCode = 0;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return versionCode;
    }

    /**
     * Matches on the fully qualified class name as a string literal, so renaming or moving
     * WebDownloadService means this literal must change too.
     */
    public boolean isServiceRunningCheck() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if ("kr.co.garmelix.pooqV2.service.download.WebDownloadService".equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * When bound, calls the service directly. Otherwise it binds and makes the same call from
     * onConnected, then clears serviceCallback so that later connection events do not replay the
     * command.
     */
    public void downloadStart() {
        if(null != downloadService){
            downloadService.downloadStart();
        }else{
            bindDownloadService(new ServiceCallback() {
                @Override
                public void onConnected() {
                    downloadService.downloadStart();
                    serviceCallback = null;
                }

                @Override
                public void onBindingDied() {

                }

                @Override
                public void onDisconnected() {

                }
            });
        }
    }

    /**
     * Uses the same bind-then-call pattern as downloadStart().
     */
    public void downloadCancel() {
        if(null != downloadService){
            downloadService.downloadCancel();
        }else{
            bindDownloadService(new ServiceCallback() {
                @Override
                public void onConnected() {
                    downloadService.downloadCancel();
                    serviceCallback = null;
                }

                @Override
                public void onBindingDied() {

                }

                @Override
                public void onDisconnected() {

                }
            });
        }
    }

    /**
     * Uses the same bind-then-call pattern as downloadStart().
     */
    public void downloadCancelAndRemove() {
        if(null != downloadService){
            downloadService.downloadCancelAndRemove();
        }else{
            bindDownloadService(new ServiceCallback() {
                @Override
                public void onConnected() {
                    downloadService.downloadCancelAndRemove();
                    serviceCallback = null;
                }

                @Override
                public void onBindingDied() {

                }

                @Override
                public void onDisconnected() {

                }
            });
        }
    }


    /**
     * The callback captures itemModel and forwards it once the connection arrives.
     */
    public void downloadStart(DownloadItemModel itemModel) {
        if(null != downloadService){
            downloadService.downloadStart(itemModel);
        }else{
            bindDownloadService(new ServiceCallback() {
                @Override
                public void onConnected() {
                    downloadService.downloadStart(itemModel);
                    serviceCallback = null;
                }

                @Override
                public void onBindingDied() {

                }

                @Override
                public void onDisconnected() {

                }
            });
        }
    }

    public void initDownQue() {
        Logger.error("initDownQue == ");
        DownloadManager.INSTANCE.initialize();
    }

    private int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Removes all spaces from the operator name; an empty or null name becomes "none".
     */
    private String getCarrierName() {
        TelephonyManager tm = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
        String carrierName = tm.getNetworkOperatorName();
        if (!TextUtils.isEmpty(carrierName)) {
            carrierName = carrierName.replace(" ","");
        } else {
            carrierName = "none";
        }
        return carrierName;
    }

    @SuppressLint("HardwareIds")
    private String getAndroidId() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns an empty string when there is no Wi-Fi manager or no MAC address is reported.
     */
    @SuppressLint("HardwareIds")
    private String getMacAddress() {
        WifiManager wifiMan = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        if (wifiMan != null) {
            WifiInfo wifiInfo = wifiMan.getConnectionInfo();
            if (wifiInfo.getMacAddress() != null) {
                return wifiInfo.getMacAddress();
            }
        }
        return "";
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order and skips IPv6
     * addresses. Returns an empty string if no such address exists or the enumeration fails.
     */
    private String getIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("Error", ex.toString());
        }
        return "";
    }

    public String getModelName() {
        return Build.MODEL.trim();
    }

    public ResponsePooqZone getPooqZoneInfo() {
        return pooqZoneInfo;
    }

    public ResponsePooqZoneLogin getPooqZoneLogIn() {
        return pooqZoneLogIn;
    }

    public void setDrm(String drmStr) {
        PrefMgr pref = PrefMgr.INSTANCE;
        pref.put("device_drm", drmStr);
    }

    /**
     * Stores the checker's support-type string when DRM video playback is possible, otherwise
     * "none", which is also getDrm's default.
     */
    private void updateDrmSupport() {
        DrmSupportChecker drmChecker = DrmSupportChecker.getInstance(getBaseContext());
        if (drmChecker.checkDrmVideoPossible()) {
            setDrm(drmChecker.getSupportTypeToString());
        } else {
            setDrm("none");
        }
    }

    public void setShownPop(boolean shown) {
        PrefMgr pref = PrefMgr.INSTANCE;
        pref.put("shown_pop",shown);
    }

    public boolean getShownPop() {
        return PrefMgr.INSTANCE.getBoolean("shown_pop", false);
    }

    /**
     * Records today's date as a yyyyMMdd integer and marks the popup as shown, so isNeedEventPopup
     * stays false for the next seven days.
     */
    public void setEventPopValue() {
        Calendar calendar = Calendar.getInstance();
        savePopValueDay(Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(calendar.getTime())));
        setShownPop(true);
    }

    /**
     * Records the same kind of day value under min_sdk_pop_value_day, with its own shown flag, for
     * isNeedMinSdkWarningPopup.
     */
    public void setMinSdkWarningPopValue() {
        Calendar calendar = Calendar.getInstance();
        saveMinSdkPopValueDay(Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(calendar.getTime())));
        PrefMgr pref = PrefMgr.INSTANCE;
        pref.put("min_sdk_popup_shown",true);
    }

    private void savePopValueDay(int value) {
        PrefMgr pref = PrefMgr.INSTANCE;
        pref.put("pop_value_day",value);
    }

    /**
     * Both sides are yyyyMMdd dates parsed as integers in the Korea locale. Seven calendar days
     * are added to the saved date, across month and year ends. If nothing has been saved yet
     * the stored value is 0, so the popup is needed.
     */
    public boolean isNeedEventPopup() {
        Calendar calendar = Calendar.getInstance();
        int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(calendar.getTime()));
        int pop = plusDays(getPopValueDay(), 7);
        return today >= pop;
    }

    /**
     * Splits the integer into its parts: year = v / 10000, zero-based month = v / 100 % 100 - 1,
     * and day = v % 100. The Calendar then carries the added days across month and year ends. For
     * example, month 12 day 28 plus 7 gives month 01 day 04 of the following year.
     */
    private int plusDays(int yyyyMMdd, int days) {
        Calendar calendar = Calendar.getInstance();
        // Without clear(), the hour, minute and other time fields would keep the current time,
        // because set(year, month, day) leaves them unchanged.
        calendar.clear();
        calendar.set(yyyyMMdd / 10000, yyyyMMdd / 100 % 100 - 1, yyyyMMdd % 100);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(calendar.getTime()));
    }

    /**
     * Applies the same seven-day rule as isNeedEventPopup, using the saved day of the minimum-SDK
     * warning.
     */
    public boolean isNeedMinSdkWarningPopup() {
        Calendar calendar = Calendar.getInstance();
        int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(calendar.getTime()));
        int pop = plusDays(getMinSdkPopValueDay(), 7);
        return today >= pop;
    }

    private int getMinSdkPopValueDay() {
        return PrefMgr.INSTANCE.getInt("min_sdk_pop_value_day",0);
    }

    private int getPopValueDay() {
        return PrefMgr.INSTANCE.getInt("pop_value_day",0);
    }

    /**
     * Logs a Base64-encoded SHA-1 digest of each signing certificate; any failure is only printed.
     */
    private void logKeyHash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Logger.error("key hash 해시키 ===== " + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public String getRegion() {
        return "kor";
    }

    public String getPartner() {
        return "pooq";
    }

    public String getDevice() {
        return "android";
    }

    /**
     * Maps the stored VR flag to "y" or "n", defaulting to "n".
     */
    public String getVRSupport() {
        return PrefMgr.INSTANCE.getBoolean("PERF_SUPPORT_VR", false) ? "y" : "n";
    }

    public String getDrm() {
        return  PrefMgr.INSTANCE.getString("device_drm", "none");
    }

    public boolean isPooqZone() {
        return pooqZoneEnabled;
    }

    /**
     * Always returns "none", whatever isPooqZone reports.
     */
    public String getPooqZone() {
        return "none";
    }

    public String getApiKey() {
        return "YOUR_API_KEY";
    }

    public void setPooqZoneInfo(ResponsePooqZone pooqZone) {
        this.pooqZoneInfo = pooqZone;
    }

    public void setPooqZoneLogIn(ResponsePooqZoneLogin pooqZoneLogin) {
        this.pooqZoneLogIn = pooqZoneLogin;
    }

    /**
     * Also clears the adult-restriction authorisation in DeviceInfo2 on every call, whether
     * enabling or disabling.
     */
    public void setPooqZone(boolean enabled) {
        this.pooqZoneEnabled = enabled;
        UserManager.getInstance().setPooqzone(this.pooqZoneEnabled);
        DeviceInfo2.pooqzoneAdultRestrictionAuth = false;
    }

    public AppStatus getAppStatus() {
        return appStatus;
    }

    /**
     * CasT 인트로를 이미 보여 줬는지 여부를 체크하기 위한 함수
     */
    public boolean getCastIntroShown() {
        PrefMgr pref = PrefMgr.INSTANCE;
        return pref.getBoolean("cast_intro_first_time", false);
    }

    public void setCastIntroShown(boolean shown) {
        PrefMgr pref = PrefMgr.INSTANCE;
        pref.put("cast_intro_first_time", shown);
    }

    /**
     * Copies device and app details into preferences on every launch, overwriting the values from
     * earlier launches.
     */
    private void putDeviceInfo(){
        PrefMgr pref = PrefMgr.INSTANCE;
        pref.put("carrier_name",getCarrierName());
        pref.put("android_id",getAndroidId());
        pref.put("mac_addr",getMacAddress());
        pref.put("ip_addr",getIpAddress());
        pref.put("sdk_ver",getSdkVersion());
        pref.put("app_ver",getAppVer());
        pref.put("model_name",getModelName());
        pref.put("PERF_APP_INSTALLER_PACKAGE",CommonUtils2.getInstallerPackageName(this,getPackageName()));
        pref.put("PREF_APP_INSTALLER_MARKET",CommonUtils2.getFromInstallMarket(this,getPackageName()));
    }

    /**
     * Returns null when parsing fails, after logging the raw response together with the error.
     */
    public <T> T getStringToJson(String response, Class<T> classOfT) {
        try {
            return gson.fromJson(response, classOfT);
        } catch (JsonParseException e) {
            Logger.error("getStringToJson === " + response + " ===== " + e.toString());
        }
        return null;
    }

    public void setTagSearchGuideCheck(boolean isCheck) {
        PrefMgr pref = PrefMgr.INSTANCE;
        pref.put("PREF_TAG_SEARCH_GUIDE_CHECK", isCheck);
    }

    public void setZiimGuideCheck(boolean isCheck) {
        PrefMgr pref = PrefMgr.INSTANCE;
        pref.put("PREF_ZZIM_GUIDE_CHECK", isCheck);
    }

    public void setUseHttp(boolean enabled) {
        PrefMgr pref = PrefMgr.INSTANCE;
        pref.put("use_http_for_video_url", enabled);
    }

    public boolean isUseHttp() {
        return PrefMgr.INSTANCE.getBoolean("use_http_for_video_url", false);
    }

    /**
     * Waits about one second in doInBackground, then creates a throwaway WebView in onPostExecute
     * to clear its cache, including disk files, and its history. The Boolean result is ignored and
     * any exception is swallowed.
     */
    private class ClearWebViewCacheTask extends BackgroundTask<Void, Boolean>{

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Void param) {
            SystemClock.sleep(1000);
            return  false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            try {
                // Uses the application context, because no activity is involved here.
                WebView webView = new WebView(getApplicationContext());
                webView.clearCache(true);
                webView.clearHistory();
                LogTagHelper.INSTANCE.d(TAG,"Init WebView Cache");
            } catch (Exception e) {

            }
        }
    }

    private void initWebViewCache() {
        ClearWebViewCacheTask task = new ClearWebViewCacheTask();
        task.execute();
    }

    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Because starts and stops come in pairs, the count equals the number of started
                // activities. When switching screens the next activity starts before the previous
                // one stops, so the count stays above zero and the status stays FOREGROUND.
                activityCount++;
                if (activityCount == 1) {           //넘어왔거나, 처음으로 실행
                    appStatus = AppStatus.RETURNED_TO_FOREGROUND;
                } else if (activityCount > 1) {     // 포그라운드
                    appStatus = AppStatus.FOREGROUND;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                // Only stopping the last started activity reports BACKGROUND.
                if (activityCount == 0) {           //백그라운드
                    appStatus = AppStatus.BACKGROUND;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Fills video_quality only once: it copies the older vod_quality value if one exists,
     * otherwise uses FHD, and leaves an existing non-empty value unchanged.
     */
    private void initVideoQuality() {
        PrefMgr pref = PrefMgr.INSTANCE;
        if(TextUtils.isEmpty(pref.getString("video_quality",""))) {
            pref.put("video_quality", pref.getString("vod_quality", VideoView.Quality.FHD.toString()));
        }
    }

    /**
     * Catches Error as well as Exception, so a failure such as a missing Crashlytics class does
     * not end onCreate.
     */
    private void enableCrashlytics() {
        try {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    private void initSdk() {
        LoginEventLogger.initSDK(this);
    }

    /**
     * Initialises OneSignal with the notification-open handler, tags the device with the logged-in
     * user's uno and subscribes. Once the ids arrive, it stores the player id in UserManager. Any
     * exception is swallowed, so push setup cannot stop onCreate.
     */
    public void startOneSignalService() {
       Logger.debug("startOneSignalService");

        try{
            OneSignal.startInit(this)
                    .autoPromptLocation(true)
                    .setNotificationOpenedHandler(new NotificationOpenHandler())
                    .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                    .init();

            // The uno is read when this call runs, so a later login changes the tag only if this
            // method runs again.
            OneSignal.sendTag("uno", UserManager.getInstance().getLoginInfoUno());

            OneSignal.setSubscription(true);

            OneSignal.idsAvailable((userId, registrationId) -> {
                Logger.debug("OneSignal", "User:" + userId, " , ", registrationId);
                UserManager.getInstance().setPushPlayerId(userId);
            });
        } catch (Exception e) {
        }
    }
}
