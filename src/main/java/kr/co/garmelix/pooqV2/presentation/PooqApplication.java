/*
 * Initialises the app process and holds process-wide state and helpers for the rest of the app.
 * onCreate sets the static instance and PrefMgr first, then starts services that depend on them:
 * analytics, crash reporting, device-info snapshots, the event-log service binding and
 * offline-download setup. Activity and process lifecycle callbacks track how many activities are
 * started, keep `appState` current, and redirect any screen opened before IntroActivity back to
 * the intro. Download commands go through a bound WebDownloadService: when none is held yet, the
 * command is chained into `serviceCallback` and runs once `downloadConnection` connects. Most
 * getters and setters read and write PrefMgr keys, so their values persist across launches.
 */
package kr.co.garmelix.pooqV2.presentation;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;

import com.braze.push.NotificationTrampolineActivity;
import com.priterix.offline.data.repository.download.DownloadRepositoryImpl;
import com.priterix.player.log.LoggerConfiguration;
import com.priterix.player.log.PlaybackLogger;
import com.priterix.utils.Resolution;
import com.datadog.android.Datadog;
import com.datadog.android.DatadogSite;
import com.datadog.android.core.configuration.Configuration;
import com.datadog.android.privacy.TrackingConsent;
import com.datadog.android.rum.Rum;
import com.datadog.android.rum.RumConfiguration;
import com.datadog.android.rum.tracking.ActivityViewTrackingStrategy;
import com.datadog.android.rum.tracking.FragmentViewTrackingStrategy;
import com.datadog.android.rum.tracking.MixedViewTrackingStrategy;
import com.datadog.android.trace.AndroidTracer;
import com.datadog.android.trace.Trace;
import com.datadog.android.trace.TraceConfiguration;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.LongSerializationPolicy;
import com.kakao.sdk.common.KakaoSdk;
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage;
import com.quarania.wvbusiness.domain.storage.DeviceCodecStorage;
import com.quarania.wvbusiness.domain.usecase.log.SendUIEventLogUseCase;

import io.opentracing.util.GlobalTracer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.remote.EventMgr;
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager;
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.data.datasource.remote.sns.skt.TIdLoginMgr;
import kr.co.garmelix.pooqV2.data.model.ResponseBase;
import kr.co.garmelix.pooqV2.data.model.ResponseFilters;
import kr.co.garmelix.pooqV2.data.model.gnb.GnbMgr;
import kr.co.garmelix.pooqV2.domain.download.DownloadItemModel;
import kr.co.garmelix.pooqV2.domain.model.log.EventLogProvider;
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData;
import kr.co.garmelix.pooqV2.log.braze.BrazeMgr;
import kr.co.garmelix.pooqV2.logger.AppInfo;
import kr.co.garmelix.pooqV2.main.IntroActivity;
import kr.co.garmelix.pooqV2.presentation.dialog.ServiceDialogActivity;
import kr.co.garmelix.pooqV2.presentation.download.util.DownloadQueue;
import kr.co.garmelix.pooqV2.presentation.download.util.WebDownloadService;
import kr.co.garmelix.pooqV2.presentation.notification.remote.event.EventNotifications;
import kr.co.garmelix.pooqV2.presentation.offline.OfflineAutoDeleteController;
import kr.co.garmelix.pooqV2.presentation.offline.OfflineDownloadQueueController;
import kr.co.garmelix.pooqV2.presentation.payment.google.GoogleBillingLifeCycle;
import kr.co.garmelix.pooqV2.presentation.playback.utils.drm.DrmMgr;
import kr.co.garmelix.pooqV2.presentation.playback.utils.PipActivityTracker;
import kr.co.garmelix.pooqV2.presentation.service.log.EventLogCallback;
import kr.co.garmelix.pooqV2.presentation.service.log.EventLogClient;
import kr.co.garmelix.pooqV2.presentation.service.log.EventLogService;
import kr.co.garmelix.pooqV2.presentation.service.log.IEventLogService;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.presentation.util.AppsFlyerTracker;
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager;
import kr.co.garmelix.pooqV2.utils.DebugLogger;
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;
import kr.co.garmelix.pooqV2.utils.FileUtils;
import kr.co.garmelix.pooqV2.utils.Logger;
import kr.co.garmelix.pooqV2.utils.ThreadCallbackTask;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventTracker;

/**
 * 앱이 생성될 때와 소멸될 때를 관리하고 그에 따라 어플리케이션을 초기화해주는 Base 클래스
 */

public class PooqApplication extends Hilt_PooqApplication {

    /**
     * Logging tag shared by the debug logs in this class.
     */
    public static final String TAG = DebugLogger.INSTANCE.tagFor(PooqApplication.class);
    /**
     * Singleton reference for static access. It is written once in onCreate and is null before
     * then; volatile makes the write visible to threads that call getInstance.
     */
    private static volatile PooqApplication instance = null;

    /**
     * Built by initGson in onCreate. parseJson dereferences it, so parseJson must not run before
     * onCreate.
     */
    private Gson gson;
    /**
     * Set by downloadConnection on connect and cleared on disconnect, binding death or
     * releaseDownloadService. Each download command checks it to choose between calling the
     * service directly and binding first.
     */
    private WebDownloadService downloadService;
    /**
     * Pending work for the next download-service connection, possibly a chain of several callbacks
     * built by bindDownloadService. The onConnected handlers of the download commands reset it to
     * null, so the next binding starts a fresh chain.
     */
    private PooqApplication.ServiceCallback serviceCallback;
    /**
     * Client that logEvent forwards events to; eventLogConnection passes it the bound service
     * interface or tells it the service went away.
     */
    EventLogCallback eventLogService = new EventLogClient();
    private final String clientKey = "CLIENT_KEY_PLACEHOLDER";
    private final String platform = "android";
    private final String serviceName = "pooq";
    private final String fallbackValue = "none";
    private final String languageCode = "kor";
    /**
     * Guards LocalBroadcastManager registration so downloadReceiver is registered at most once and
     * is unregistered only if registered.
     */
    private boolean receiverRegistered = false;
    /**
     * Starts as FOREGROUND before any activity starts; the activity callbacks move it between
     * BACKGROUND, RETURNED_TO_FOREGROUND and FOREGROUND.
     */
    private PooqApplication.AppState appState = PooqApplication.AppState.FOREGROUND;
    /**
     * Number of started activities minus stopped ones, kept by registerActivityCallbacks.
     */
    private int activityCount = 0;
    public static String emptyText = "";
    public Long elapsedMillis = 0L;
    public ResponseFilters responseFilters;
    /**
     * These boxed flags unbox wherever they are tested. introVisited and mediaCapsPrepared are
     * reset in onCreate; initialized stays false until markInitialized is called.
     */
    private Boolean introVisited = false, mediaCapsPrepared = false, initialized = false;
    // Whether the clip screens play the next clip on their own; the clip detail screen toggles it.
    private boolean autoNextPlayable = true;
    /**
     * The billing lifecycle object is created on the first getBillingLifeCycle call, not at
     * startup.
     */
    private final Lazy<GoogleBillingLifeCycle> billingLazy = LazyKt.lazy(GoogleBillingLifeCycle::getInstance);

    /**
     * Binding is asynchronous. Until the service is connected, EventLogClient drops the events
     * that logEvent hands it.
     */
    private final ServiceConnection eventLogConnection = new ServiceConnection() {
        // Wraps the raw binder with the AIDL stub and hands the interface to the client so queued
        // logging can reach the service.
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            DebugLogger.INSTANCE.logDebug(TAG, "onServiceConnected : " + className);
            if (eventLogService != null)
                eventLogService.onServiceConnected(IEventLogService.Stub.asInterface(service));
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Tells the client the service is gone.
            DebugLogger.INSTANCE.logDebug(TAG, "onServiceDisconnected : " + className);
            if (eventLogService != null) eventLogService.onServiceDisconnected();
        }
    };

    /**
     * Blanks both cached home payloads. onCreate calls this only when isVersionChanged is true, so
     * after an update the cached home data is empty.
     */
    private void clearHomeCache() {
        PrefMgr.INSTANCE.put("homeMultiSectionData", "");
        PrefMgr.INSTANCE.put("homeModelData", "");
    }

    /**
     * Clears the WebView cache after a one-second delay. doInBackground only waits, and
     * onPostExecute does the clearing, so the clearing happens after the wait rather than inside
     * onCreate.
     */
    private class WebCacheClearTask extends ThreadCallbackTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            try {
                // A throwaway WebView is built just to reach the shared cache. clearCache(true)
                // also removes disk files. Any failure while creating it is logged and ignored.
                WebView web = new WebView(getApplicationContext());
                web.clearCache(true);
                web.clearHistory();
                DebugLogger.INSTANCE.logDebug(TAG, "Init WebView Cache");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Boolean doInBackground(Void params) {
            // One second, written as 1 * 1000 milliseconds; the Boolean result is ignored by
            // onPostExecute.
            SystemClock.sleep(1 * 1000);
            return false;
        }
    }

    /**
     * Binds only when no service is held. Calls made before the connection arrives are chained,
     * so every pending callback runs.
     */
    private void bindDownloadService(ServiceCallback callback) {
        // When a service is already held, nothing happens and the callback is not kept; the public
        // callers check downloadService before calling this.
        if (downloadService == null) {
            // Chaining example: call A, then B, before any connection gives serviceCallback =
            // wrapper(A, B); a third call C gives wrapper(wrapper(A, B), C). On connect, A, B and
            // C each run in order. When A resets serviceCallback to null, B and C still run
            // because the wrapper is already executing.
            final ServiceCallback pending = this.serviceCallback;
            this.serviceCallback = pending == null ? callback : new ServiceCallback() {
                @Override
                public void onBindingDied() {
                    pending.onBindingDied();
                    callback.onBindingDied();
                }

                @Override
                public void onDisconnected() {
                    pending.onDisconnected();
                    callback.onDisconnected();
                }

                @Override
                public void onConnected() {
                    pending.onConnected();
                    callback.onConnected();
                }
            };
            Intent i = new Intent(this, WebDownloadService.class);
            // bindService is called again for each request made while no service is held.
            bindService(i, downloadConnection, BIND_AUTO_CREATE);
        }
    }

    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                // Media capabilities are prepared once per process, using the first activity
                // created.
                if (!mediaCapsPrepared) {
                    mediaCapsPrepared = true;
                    DeviceCodecStorage.INSTANCE.prepareCommonMediaCapabilities(activity);
                }

                // Excluded activities skip both the intro bookkeeping and the redirect.
                if (isExcludedActivity(activity)) return;
                if (activity instanceof IntroActivity) {
                    introVisited = true;
                    return;
                }
                // Any activity other than IntroActivity that is created before IntroActivity in
                // this process starts the intro in a cleared task and finishes every activity in
                // its own affinity, so the app always passes through the intro first.
                if (!introVisited) {
                    Intent i = new Intent(activity.getApplicationContext(), IntroActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.setAction(DeepLinkHandler.INTENT_ACTION_START);
                    startActivity(i);
                    activity.finishAffinity();
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Example: at a cold launch the first activity takes the count from 0 to 1, giving
                // RETURNED_TO_FOREGROUND. Moving from activity A to activity B starts B before A
                // stops, so the count goes 1, 2, 1 and the state is FOREGROUND.
                activityCount += 1;
                if (activityCount == 1)
                    appState = PooqApplication.AppState.RETURNED_TO_FOREGROUND;
                else if (activityCount > 1)
                    appState = PooqApplication.AppState.FOREGROUND;
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                activityCount -= 1;
                // Zero means every started activity has stopped.
                if (activityCount == 0)
                    appState = PooqApplication.AppState.BACKGROUND;
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    /**
     * Listens to local broadcasts for three download events: complete, paused because the network
     * was lost, and not enough storage. Failures are logged, and the flag stays false so a later
     * call can retry.
     */
    private void registerDownloadReceiver() {
        try {
            if (!receiverRegistered) {
                IntentFilter actionFilter = new IntentFilter();
                actionFilter.addAction("com.priterix.offline.service.complete");
                actionFilter.addAction("com.priterix.offline.service.paused.network.lost");
                actionFilter.addAction("com.priterix.offline.service.action.STORAGE_SIZE_NOT_ENOUGH");
                LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, actionFilter);
                receiverRegistered = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugLogger.INSTANCE.logDebug(TAG, "registerDownloadManagementReceiver error : " + e.getMessage());
        }
    }

    /**
     * Walks up the parent chain from the view. It returns the first CoordinatorLayout or the
     * content FrameLayout (android.R.id.content) it meets. Otherwise it returns the outermost
     * other FrameLayout seen, because each match overwrites the earlier one. Example: a view
     * inside FrameLayout X, inside FrameLayout Y, with no content frame above returns Y. It
     * returns null when no frame is found.
     */
    private static ViewGroup findRootViewGroup(View view) {
        ViewGroup frameLayout = null;

        while (view != null) {
            if (view instanceof androidx.coordinatorlayout.widget.CoordinatorLayout)
                return (ViewGroup) view;
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                } else {
                    frameLayout = (ViewGroup) view;
                }
            }

            @Nullable
            ViewParent viewParent = view.getParent();
            if (viewParent instanceof View) {
                view = (View) viewParent;
            } else {
                view = null;
            }
        }

        return frameLayout;
    }

    private void unregisterProcessObserver() {
        // Undoes registerProcessObserver.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
    }

    private String getAndroidId() {
        // Android's per-device identifier, stored by saveDeviceInfo.
        return Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private void setPopValueDay(int popValue) {
        // Stores a yyyyMMdd integer that setPopShownToday builds and isMinSdkPopupDue reads back.
        PrefMgr.INSTANCE.put("pop_value_day", popValue);
    }

    /**
     * Example: "Some Carrier" becomes "SomeCarrier". An empty or null name becomes the fallback
     * value "none".
     */
    private String getCarrierName() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String carrierName = telephonyManager.getNetworkOperatorName();
        if (!TextUtils.isEmpty(carrierName)) {
            carrierName = carrierName.replace(" ", "");
        } else {
            carrierName = this.fallbackValue;
        }
        return carrierName;
    }

    /**
     * Stores the DRM type list built by DrmMgr, or "none" when no type is supported; getDeviceDrm
     * reads it back.
     */
    private void updateDeviceDrm() {
        DrmMgr drmMgr = DrmMgr.getInstance(getBaseContext());
        if (drmMgr.hasSupportedType()) setDeviceDrm(drmMgr.buildSupportedTypes());
        else setDeviceDrm(this.fallbackValue);
    }

    private int getPopValueDay() {
        // 0 means no day has been stored yet.
        return PrefMgr.INSTANCE.getInt("pop_value_day", 0);
    }

    public static PooqApplication getInstance() {
        // Returns null until onCreate has run.
        return instance;
    }

    /**
     * Returns the auto-next setting held in memory, which starts as true for each process.
     */
    public boolean isAutoNextPlayable() {
        return autoNextPlayable;
    }

    public void setAutoNextPlayable(boolean autoNextPlayable) {
        this.autoNextPlayable = autoNextPlayable;
    }

    /**
     * Longs serialise as JSON strings (12L becomes "12") and output is indented. Both settings
     * affect only what the Gson instance writes; parseJson reads with it too.
     */
    private void initGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.setLongSerializationPolicy(LongSerializationPolicy.STRING);
        builder.setPrettyPrinting();
        this.gson = builder.create();
    }

    /**
     * Logs the Base64 of the SHA digest of each signing certificate at debug level. A missing
     * package or digest algorithm is only printed.
     */
    private void logKeyHash() {
        try {
            PackageInfo info = this.getPackageManager().getPackageInfo(this.getPackageName(),
                    64);
            Signature[] signatures = info.signatures;
            int count = signatures.length;

            for (int index = 0; index < count; ++index) {
                Signature signature = signatures[index];
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());

                Logger.debug("key hash 해시키 ===== " + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    private void setMinSdkPopValueDay(int popValue) {
        // Stores a yyyyMMdd integer written by setMinSdkPopupShown.
        PrefMgr.INSTANCE.put("min_sdk_pop_value_day", popValue);
    }

    /**
     * Returns the first non-loopback IPv4 address found across all interfaces. The outer loop runs
     * once and returns "" when none is found. A SocketException is logged and also gives "".
     */
    private String getIpAddress() {
        String ip = "";
        String hostAddress;
        try {
            Enumeration en = NetworkInterface.getNetworkInterfaces();

            while (true) {
                while (en.hasMoreElements()) {
                    NetworkInterface intf = (NetworkInterface) en.nextElement();
                    Enumeration enumIpAddr = intf.getInetAddresses();

                    while (enumIpAddr.hasMoreElements()) {
                        InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                            hostAddress = inetAddress.getHostAddress();
                            return hostAddress;
                        }
                    }
                }

                return "";
            }
        } catch (SocketException e) {
            Log.e("Error", e.toString());
            hostAddress = ip;
            return hostAddress;
        }
    }

    /**
     * Returns "" when there is no WifiManager or it reports no address.
     */
    private String getMacAddress() {
        String macAddress = "";
        WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo.getMacAddress() != null) macAddress = wifiInfo.getMacAddress();
        }
        return macAddress;
    }

    /**
     * Overwrites these PrefMgr keys with a fresh device snapshot on every process start, including
     * app_ver, which isVersionChanged compares against.
     */
    private void saveDeviceInfo() {
        PrefMgr.INSTANCE.put("carrier_name", this.getCarrierName());
        PrefMgr.INSTANCE.put("android_id", this.getAndroidId());
        PrefMgr.INSTANCE.put("mac_addr", this.getMacAddress());
        PrefMgr.INSTANCE.put("ip_addr", this.getIpAddress());
        PrefMgr.INSTANCE.put("sdk_ver", this.getSdkVersion());
        PrefMgr.INSTANCE.put("app_ver", this.getAppVersionName());
        PrefMgr.INSTANCE.put("model_name", this.getDeviceModel());
        PrefMgr.INSTANCE.put("agent_name", this.getUserAgent());
        PrefMgr.INSTANCE.put("PERF_APP_INSTALLER_PACKAGE",
                getInstallerPackageName());
        PrefMgr.INSTANCE.put("PREF_APP_INSTALLER_MARKET",
                getInstallerMarket());

    }

    /**
     * Same search as findRootViewGroup, but a missing parent throws IllegalArgumentException
     * instead of returning null.
     */
    public static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = findRootViewGroup(view);

        if (fallback == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        } else {
            return fallback;
        }
    }

    /**
     * Opens ServiceDialogActivity from the application context by sending a PendingIntent. With
     * request code 0 and FLAG_UPDATE_CURRENT, a later dialog reuses the same PendingIntent with
     * the newer extras. A cancelled intent is only logged.
     */
    private void showServiceDialog(int dialogType, String title, String message) {
        Bundle bundle = new Bundle();
        bundle.putInt("DIALOG_TYPE", dialogType);
        bundle.putString("DIALOG_TITLE", title);
        bundle.putString("DIALOG_MESSAGE", message);
        Intent intent = new Intent(this.getApplicationContext(), ServiceDialogActivity.class);
        intent.putExtras(bundle);
        intent.setAction(DeepLinkHandler.INTENT_ACTION_START);
        PendingIntent pendingIntent = PendingIntent.getActivity(this.getApplicationContext(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    private int getSdkVersion() {
        // Runtime API level, stored as sdk_ver.
        return Build.VERSION.SDK_INT;
    }

    /**
     * An explicit intent limited to this package binds EventLogService and creates it if needed.
     * The connection callbacks arrive later through eventLogConnection.
     */
    private void bindEventLogService() {
        try {
            Intent eventLogIntent = new Intent(this, EventLogService.class);
            eventLogIntent.setAction(EventLogService.class.getName());
            eventLogIntent.setPackage(getPackageName());
            bindService(eventLogIntent, eventLogConnection, BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures such as unbinding a connection that was never bound are caught and printed.
     */
    private void unbindEventLogService() {
        try {
            unbindService(eventLogConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when the flag shows a registration; it then clears the flag so
     * registerDownloadReceiver can register again.
     */
    private void unregisterDownloadReceiver() {
        try {
            if (receiverRegistered) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
                receiverRegistered = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugLogger.INSTANCE.logDebug(TAG, "registerDownloadManagementReceiver error : " + e.getMessage());
        }
    }

    private void initAnalyticsUtil() {
        // Starts AppsFlyer tracking with this application as context.
        AppsFlyerTracker.initAppsFlyer(this);
    }

    private void initBraze() {
        // Goes through getInstance, so it relies on onCreate having set instance first.
        BrazeMgr.INSTANCE.initialize(PooqApplication.getInstance());
    }

    /**
     * Runs only if Datadog has no instance yet. The environment comes from the stored domain name
     * upper-cased, so the default "release" becomes "RELEASE". It enables tracing, registers a
     * global tracer only if none exists, and enables RUM over activities and fragments. Any
     * Throwable is printed, and the finally block configures PlaybackLogger even when setup fails
     * or was already done.
     */
    private void initDatadog() {
        try {
            if (!Datadog.isInitialized()) {
                String currentDomainName = PrefMgr.INSTANCE.getString("current_domain_name", "release");
                Datadog.initialize(this, new Configuration.Builder(getString(R.string.datadog_client_token),
                        currentDomainName.toUpperCase(),
                        getString(R.string.datadog_app_variant_name),
                        getString(R.string.datadog_app_variant_name)).useSite(DatadogSite.US1).build(),
                        TrackingConsent.GRANTED);

                Datadog.setVerbosity(2);

                TraceConfiguration tracerConfig = new TraceConfiguration.Builder()
                        .build();
                Trace.enable(tracerConfig);
                GlobalTracer.registerIfAbsent(new AndroidTracer.Builder().build());

                RumConfiguration rumConfig = new RumConfiguration.Builder(getString(R.string.datadog_application_id))
                        .setSessionSampleRate(6.0F)
                        .useViewTrackingStrategy(new MixedViewTrackingStrategy(
                                new ActivityViewTrackingStrategy(false),
                                new FragmentViewTrackingStrategy(false)))
                        .build();

                Rum.enable(rumConfig);
            }

        } catch (Throwable tx) {
            tx.printStackTrace();
        } finally {
            PlaybackLogger.INSTANCE.configure(
                    new LoggerConfiguration(getAppVersionName(), false));
        }
    }

    /**
     * Errors are caught as well as exceptions, so a failure here does not stop onCreate.
     */
    private void enableCrashlytics() {
        try {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
    }

    private void initKakao() {
        // Starts the Kakao SDK with the app key from resources, then creates a TIdLoginMgr and
        // runs its initSDK.
        KakaoSdk.init(this.getApplicationContext(), this.getApplicationContext().getString(R.string.kakao_app_key));
        TIdLoginMgr tIdLoginMgr = new TIdLoginMgr();
        tIdLoginMgr.initSDK(this.getApplicationContext());
    }

    /**
     * Fills video_quality once when it is empty. It copies vod_quality, or Resolution.FHD when
     * that key is also missing. Example: video_quality empty and vod_quality "HD" gives
     * video_quality "HD". A non-empty video_quality is never changed.
     */
    private void initVideoQuality() {
        String videoQuality = PrefMgr.INSTANCE.getString("video_quality", "");
        if (TextUtils.isEmpty(videoQuality)) {
            String quality = PrefMgr.INSTANCE.getString("vod_quality", Resolution.FHD.toString());
            PrefMgr.INSTANCE.put("video_quality", quality);
        }
    }

    private void clearWebViewCache() {
        // Starts the delayed clearing task described on WebCacheClearTask.
        new PooqApplication.WebCacheClearTask().execute();
    }

    /**
     * Class names of activities that the activity callbacks ignore for the intro redirect.
     */
    private final String[] excludedActivities = new String[] {NotificationTrampolineActivity.class.getName()};

    private boolean isExcludedActivity(Activity activity) {
        // Compares the activity's class name against the excluded names, so only exact classes
        // match and subclasses do not.
        return Arrays.asList(excludedActivities).contains(activity.getClass().getName());
    }

    public boolean isPushEnabled() {
        // In-app push preference, false until setPushEnabled stores a value.
        return PrefMgr.INSTANCE.getBoolean("PREF_APP_PUSH_", false);
    }

    private Boolean isVersionChanged() {
        // True when the stored app_ver differs from the literal version, including a first run
        // where it is "". onCreate calls this before saveDeviceInfo rewrites app_ver; in the other
        // order it would compare the new value with itself.
        return !PrefMgr.INSTANCE.getString("app_ver", "").equals("7.2.50");
    }

    public boolean isDownloadLteAllowed() {
        // Reads the same key as isDownloadOverLte, defaulting to true.
        return PrefMgr.INSTANCE.getBoolean("PREF_DOWNLOAD_LTE", true);
    }

    public boolean isLiveScheduleTutorialChecked() {
        return PrefMgr.INSTANCE.getBoolean("PREF_APP_FIRST_LIVE_SCHEDULE_TUTORIAL_CHECK",
                false);
    }

    /**
     * Whether the device lets this app show notifications at all, whatever the in-app push setting.
     */
    public boolean isPushNotificationEnabled() {
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    public boolean isPushCheckDone() {
        return PrefMgr.INSTANCE.getBoolean("PREF_APP_FIRST_PUSH_CHECK", false);
    }

    public boolean isTutorialChecked() {
        return PrefMgr.INSTANCE.getBoolean("PREF_APP_FIRST_TUTORIAL_CHECK_NEW", false);
    }

    /**
     * Dates compare as yyyyMMdd integers, seven calendar days after the stored day, across month
     * and year ends. With no stored day (0), the popup is always due.
     */
    public boolean isMinSdkPopupDue() {
        Calendar calendar = Calendar.getInstance();
        int nowDate = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(calendar.getTime()));
        int popValue = getPopValueDay();
        calendar.clear();
        // The stored integer is split as popValue / 10000 for the year, popValue / 100 % 100 - 1
        // for the month (Calendar months start at 0) and popValue % 100 for the day. add() then
        // moves seven days on, rolling months and years.
        calendar.set(popValue / 10000, popValue / 100 % 100 - 1, popValue % 100);
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        // Both sides are yyyyMMdd integers, so numeric order matches calendar order.
        return nowDate >= Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(calendar.getTime()));
    }

    /**
     * true records the alternate store as available; false records "generic". ispPackageName reads
     * install_store_type back, and onCreate passes false on every launch.
     */
    public void setOneStoreIap(boolean flag) {
        if (flag) {
            PrefMgr.INSTANCE.put("check_onestore_iap_available", true);
            PrefMgr.INSTANCE.put("install_store_type", "onestore");
        } else {
            PrefMgr.INSTANCE.put("check_onestore_iap_available", false);
            PrefMgr.INSTANCE.put("install_store_type", "generic");
        }
    }

    public boolean isPermissionPopUp() {
        // Whether the permission popup flag was stored as true, defaulting to false.
        return PrefMgr.INSTANCE.getBoolean("PREF_PERMISSION_POP_UP", false);
    }

    public boolean isPlayOverLte() {
        // Whether playback over mobile data is allowed, defaulting to true.
        return PrefMgr.INSTANCE.getBoolean("PREF_PLAY_LTE", true);
    }

    private void registerProcessObserver() {
        // Adds lifecycleObserver to the whole process lifecycle, so its onStop fires when the app
        // as a whole stops rather than when a single activity does.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
    }

    public boolean isQuaraniaOn() {
        boolean isQuaraniaOn;
        // Delegates to AuthInfoStorage.
        isQuaraniaOn = AuthInfoStorage.INSTANCE.isQuaraniaOn();
        return isQuaraniaOn;
    }

    /**
     * Scans running services for WebDownloadService by class name; Integer.MAX_VALUE removes any
     * limit on the list size.
     */
    public boolean isDownloadServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (WebDownloadService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Calls processQueue at once when a service is held; otherwise it binds and runs processQueue
     * on connect, then clears the pending callback.
     */
    public void resumeDownloads() {
        if (downloadService != null) {
            downloadService.processQueue();
        } else {
            bindDownloadService(new ServiceCallback() {
                @Override
                public void onBindingDied() {}

                @Override
                public void onConnected() {
                    downloadService.processQueue();
                    serviceCallback = null;
                }

                @Override
                public void onDisconnected() {}
            });
        }
    }

    public boolean isHttpForVideoUrl() {
        return PrefMgr.INSTANCE.getBoolean("use_http_for_video_url", false);
    }

    /**
     * cancelDownload runs now or after the service connects, the same way resumeDownloads handles
     * processQueue.
     */
    public void pauseDownloads() {
        if (downloadService != null) {
            downloadService.cancelDownload();
        } else {
            bindDownloadService(new ServiceCallback() {
                @Override
                public void onBindingDied() {}

                @Override
                public void onConnected() {
                    downloadService.cancelDownload();
                    serviceCallback = null;
                }

                @Override
                public void onDisconnected() {}
            });
        }
    }

    /**
     * Sets the flag that getInitialized reports; nothing in this class resets it.
     */
    public void markInitialized() {
        this.initialized = true;
    }

    /**
     * cancelAndStop runs now or after the service connects. It does not unbind;
     * releaseDownloadService does that.
     */
    public void stopDownloads() {
        if (downloadService != null) {
            downloadService.cancelAndStop();
        } else {
            bindDownloadService(new ServiceCallback() {
                @Override
                public void onBindingDied() {}

                @Override
                public void onConnected() {
                    downloadService.cancelAndStop();
                    serviceCallback = null;
                }

                @Override
                public void onDisconnected() {}
            });
        }
    }

    /**
     * When the service is not yet bound, the item is captured by the callback and enqueued after
     * connection. Items from several calls made before connection are all enqueued, in call order,
     * through the callback chain.
     */
    public void enqueueDownload(DownloadItemModel item) {
        if (downloadService != null) {
            downloadService.enqueue(item);
        } else {
            bindDownloadService(new ServiceCallback() {
                @Override
                public void onBindingDied() {}

                @Override
                public void onConnected() {
                    downloadService.enqueue(item);
                    serviceCallback = null;
                }

                @Override
                public void onDisconnected() {}
            });
        }
    }

    public void logEvent(EventLogProvider provider) {
        // Dropped when there is no client.
        if (eventLogService == null) return;

        eventLogService.onEventProvided(provider);
    }

    /**
     * A search screen's UI event, sent with the search log type and the session's user and profile.
     */
    public void sendUiEventLog(UIEventData uiEventData) {
        UiEventTracker.sendLog(uiEventData);
    }

    public String getClientKey() {
        return this.clientKey;
    }

    public void setPushEnabled(boolean pushEnabled) {
        PrefMgr.INSTANCE.put("PREF_APP_PUSH_", pushEnabled);
    }

    /**
     * Returns the state last set by the activity callbacks.
     */
    public PooqApplication.AppState getAppState() {
        return this.appState;
    }

    public void setCastIntroShown(boolean shown) {
        // Stores whether the cast intro has been shown.
        PrefMgr.INSTANCE.put("cast_intro_first_time", shown);
    }

    /**
     * Casting is off for the abroad package (PREF_IS_ABROAD, set at intro).
     */
    public boolean isCastRestricted() {
        return PrefMgr.INSTANCE.getBoolean("PREF_IS_ABROAD", false);
    }

    /**
     * Returns "" when the package cannot be found. The value feeds saveDeviceInfo and the
     * PlaybackLogger configuration.
     */
    public String getAppVersionName() {
        try {
            String app_ver = null;
            app_ver = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            return app_ver;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * profileId is sent only for non-Quarania users. The user id is the uno, or "" when it is null.
     */
    public void reportUserProfile() {
        Map<String, Object> customData = new HashMap<>();
        String guid = PrefMgr.INSTANCE.getString("analytics_guid", "");
        String profileId = UserSessionManager.getInstance().getProfileId();
        // The Boolean unboxes in the check below.
        Boolean isQuaraniaUser = UserSessionManager.getInstance().isQuaraniaOn();

        customData.put("guid", guid);
        customData.put("isQuaraniaOn", isQuaraniaUser);
        if(!isQuaraniaUser) customData.put("profileId", profileId);

        String brazeId = "";
        brazeId = AuthInfoStorage.INSTANCE.getUno() != null ? AuthInfoStorage.INSTANCE.getUno() : "";
        // The uno is set as the Datadog user id, with an empty name and email and the custom data
        // map attached.
        Datadog.getInstance().setUserInfo(brazeId, "", "", customData);
    }

    /**
     * Returns the integer versionCode, or 0 when the package cannot be found.
     */
    public int getVersionCode2() {

        int appBuild;
        try {
            appBuild = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            appBuild = 0;
        }
        return appBuild;
    }

    public void setDownloadOverLte(boolean _downloadOverLte) {
        PrefMgr.INSTANCE.put("PREF_DOWNLOAD_LTE", _downloadOverLte);
    }

    public void setDeviceDrm(String _deviceDrm) {
        PrefMgr.INSTANCE.put("device_drm", _deviceDrm);
    }

    public String getPlatform() {
        return this.platform;
    }

    /**
     * Stores today as yyyyMMdd under pop_value_day and sets shown_pop. isMinSdkPopupDue reads that
     * key, so it reports due again seven days later.
     */
    public void setPopShownToday() {
        Calendar calendar = Calendar.getInstance();
        int nowDate = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(calendar.getTime()));
        setPopValueDay(nowDate);
        setPopShown(true);
    }

    public boolean isDownloadOverLte() {
        return PrefMgr.INSTANCE.getBoolean("PREF_DOWNLOAD_LTE", true);
    }

    public String getDeviceDrm() {
        // "none" is the same value as getDefaultDrm and the fallback used by updateDeviceDrm.
        return PrefMgr.INSTANCE.getString("device_drm", "none");
    }

    /**
     * Does nothing for a logged-out session. It registers the Braze user, passes a non-null Braze
     * session id to AppsFlyer, then sends the profile to Datadog.
     */
    public void initBrazeUser() {
        if (UserSessionManager.getInstance().isLoggedIn()) {
            PooqApplication context = PooqApplication.getInstance();

            /* set Braze Session to AppsFlyer */
            BrazeMgr brazeMgr = BrazeMgr.INSTANCE;
            brazeMgr.registerUser(context);
            String brazeSessionId = brazeMgr.getSessionId();
            if (brazeSessionId != null) {
                AppsFlyerTracker.setBrazePartnerData(brazeSessionId);
            }
            reportUserProfile();
        }
    }

    public void setLiveScheduleTutorialChecked() {
        PrefMgr.INSTANCE.put("PREF_APP_FIRST_LIVE_SCHEDULE_TUTORIAL_CHECK", true);
    }

    public void setPushCheckDone() {
        PrefMgr.INSTANCE.put("PREF_APP_FIRST_PUSH_CHECK", true);
    }

    public void setTutorialChecked() {
        PrefMgr.INSTANCE.put("PREF_APP_FIRST_TUTORIAL_CHECK_NEW", true);
    }

    /**
     * The first call creates the billing object through the lazy holder; onTerminate calls this,
     * so it can be created there.
     */
    public final GoogleBillingLifeCycle getBillingLifeCycle() {
        return billingLazy.getValue();
    }

    /**
     * Stores today as yyyyMMdd under min_sdk_pop_value_day and sets min_sdk_popup_shown to true.
     */
    public void setMinSdkPopupShown() {
        Calendar calendar = Calendar.getInstance();
        int nowDate = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(calendar.getTime()));
        setMinSdkPopValueDay(nowDate);
        PrefMgr.INSTANCE.put("min_sdk_popup_shown", true);
    }

    public void setPermissionPopUp(boolean _permissionPopUp) {
        PrefMgr.INSTANCE.put("PREF_PERMISSION_POP_UP", _permissionPopUp);
    }

    public String getDeviceModel() {
        // Build.MODEL with leading and trailing whitespace removed, stored as model_name.
        return Build.MODEL.trim();
    }

    public void setPlayOverLte(boolean playOverLte) {
        PrefMgr.INSTANCE.put("PREF_PLAY_LTE", playOverLte);
    }

    public String getServiceName() {
        return this.serviceName;
    }

    public void setPopShown(boolean shown) {
        PrefMgr.INSTANCE.put("shown_pop", shown);
    }

    public void setTagSearchGuideChecked(boolean checked) {
        PrefMgr.INSTANCE.put("PREF_TAG_SEARCH_GUIDE_CHECK", checked);
    }

    /**
     * Returns the fallback "none".
     */
    public String getDefaultDrm() { return this.fallbackValue; }

    public void setHttpForVideoUrl(boolean httpForVideoUrl) {
        PrefMgr.INSTANCE.put("use_http_for_video_url", httpForVideoUrl);
    }

    @Override
    public String accountApiVersion() {
        return "1";
    }

    /**
     * MultiDex is installed here so classes in secondary dex files can load before onCreate runs;
     * onCreate installs it again on the base context.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public String getLanguageCode() {
        return this.languageCode;
    }

    public void setZzimGuideChecked(boolean checked) {
        PrefMgr.INSTANCE.put("PREF_ZZIM_GUIDE_CHECK", checked);
    }

    @Override
    public String clientVersion() {
        // Same literal that isVersionChanged compares the stored app_ver against.
        return "7.2.50";
    }

    @Override
    public String deviceTypeId() {
        return "android";
    }

    /**
     * Returns 5 or 4 depending on AppFlags.isTablet, which onCreate sets from the screen.
     */
    @Override
    public int deviceTypeNumber() {
        return AppFlags.isTablet ? 5 : 4;
    }

    /**
     * Malformed JSON is logged with the input and gives null, so callers must handle null as well
     * as casting the Object result.
     */
    public Object parseJson(String data, Class clazz) {
        try {
            return this.gson.fromJson(data, clazz);
        } catch (JsonParseException e) {
            Logger.debug("getStringToJson === " + data + " ===== " + e.toString());
            return null;
        }
    }

    /**
     * Maps the stored VR flag to "y" or "n", defaulting to "n".
     */
    public String getVrSupport() {
        return PrefMgr.INSTANCE.getBoolean("PERF_SUPPORT_VR", false) ? "y" : "n";
    }

    /**
     * Runs only while a service is held and WebDownloadService is still listed as running.
     * resumeDownloads calls processQueue directly because the service is held. The service is then
     * released and unbound, and the field is cleared so later commands bind again.
     */
    public void releaseDownloadService() {
        if (downloadService != null && isDownloadServiceRunning()) {
            resumeDownloads();
            downloadService.release();
            unbindService(downloadConnection);
            downloadService = null;
        }
    }

    public Boolean getInitialized() {
        // May be null only if set so elsewhere; it starts as false.
        return initialized;
    }

    @Override
    public String ispPackageName() {
        // "generic" unless setOneStoreIap(true) changed it after startup.
        return PrefMgr.INSTANCE.getString("install_store_type", "generic");
    }

    public void initDownloadQueue() {
        Logger.debug("initDownQue == ");
        // Reloads the download queue from the database; onCreate calls it once per process.
        DownloadQueue.INSTANCE.reloadFromDatabase();
    }

    /**
     * Registered at the start of onCreate and unregistered at the start of onTerminate.
     */
    private CutoutController cutoutController = new CutoutController();

    @Override
    public void onCreate() {
        super.onCreate();
        // Installs MultiDex a second time, on the base context.
        MultiDex.install(this.getBaseContext());
        cutoutController.register(this);
        // Every new process must pass through the intro again and prepare media capabilities once
        // more.
        mediaCapsPrepared = introVisited = false;
        // Set before initBraze and other calls that go through getInstance(); before this line it
        // returns null.
        instance = this;
        // PrefMgr must be initialised before any call below that reads or writes preferences.
        PrefMgr.INSTANCE.init(this);
        registerActivityCallbacks();
        registerProcessObserver();
        PipActivityTracker.registerCallbacks(this);
        EventNotifications.register(this);
        this.initGson();
        AppFlags.isTablet = Utils.isTabletScreen(this);
        this.updateDeviceDrm();
        // Must run before saveDeviceInfo, which overwrites app_ver with the current version.
        if (isVersionChanged()) {
            clearHomeCache();
        }
        this.saveDeviceInfo();
        initDownloadQueue();
        FileUtils.createContentDirectories(this);
        this.logKeyHash();
        RestfulService.initInstance(this);
        GnbMgr.INSTANCE.init(this);
        Utils.setAppContext(this);
        this.setOneStoreIap(false);
        this.initVideoQuality();
        // The actual clearing happens about a second later, after onCreate returns.
        this.clearWebViewCache();
        this.enableCrashlytics();
        this.initAnalyticsUtil();
        // initBraze needs instance, which is set above.
        this.initBraze();
        this.initDatadog();
        PrefMgr.INSTANCE.put("device", "android");
        AppInfo.initialize(this);
        // Event logging reaches the service only after the asynchronous connection completes.
        bindEventLogService();
        initKakao();
        // Errors that RxJava cannot deliver are logged instead of reaching RxJava's default
        // handler.
        RxJavaPlugins.setErrorHandler(throwable -> DebugLogger.INSTANCE.logDebug("RxJavaPlugins", throwable.getMessage()));

        // Offline setup order: the repository is initialised before the queue controller is
        // prepared and expired downloads are deleted; the receiver for download broadcasts is
        // registered last.
        DownloadRepositoryImpl.Companion.init(this);
        OfflineDownloadQueueController.INSTANCE.prepare();
        OfflineAutoDeleteController.INSTANCE.deleteExpired();
        registerDownloadReceiver();
    }

    /**
     * Android calls onTerminate only in emulated processes, not on real devices, so these release
     * steps do not run there.
     */
    @Override
    public void onTerminate() {
        cutoutController.unregister(this);
        super.onTerminate();
        DebugLogger.INSTANCE.logDebug(TAG, "call onTerminate");
        getBillingLifeCycle().disconnect();
        unbindEventLogService();
        BrazeMgr.INSTANCE.release(PooqApplication.getInstance());
        unregisterProcessObserver();
        unregisterDownloadReceiver();
    }

    /**
     * Callbacks for download-service binding events; bindDownloadService chains them and
     * downloadConnection invokes them.
     */
    public interface ServiceCallback {
        void onBindingDied();
        void onDisconnected();
        void onConnected();
    }

    /**
     * RETURNED_TO_FOREGROUND marks the move from no started activities to one; FOREGROUND marks
     * two or more.
     */
    public enum AppState {
        BACKGROUND,
        RETURNED_TO_FOREGROUND,
        FOREGROUND
    }

    /**
     * The cast to LocalBinder works only because the service runs in this process. The service is
     * stored before the pending callbacks run, because they call it through downloadService.
     */
    public ServiceConnection downloadConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            downloadService = ((WebDownloadService.LocalBinder) binder).getService();
            if (serviceCallback != null) {
                serviceCallback.onConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // unexpectedly
            if (serviceCallback != null) serviceCallback.onDisconnected();
            downloadService = null;
        }

        @Override
        public void onBindingDied(ComponentName name) {
            // Same order as a disconnect: notify first, then clear the field.
            if (serviceCallback != null) serviceCallback.onBindingDied();
            downloadService = null;
        }
    };

    /**
     * Handles the three local broadcasts that registerDownloadReceiver subscribes to; an intent
     * with no action is ignored.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals("com.priterix.offline.service.complete")) {
                    String contentType = intent.getStringExtra("KEY_DOWNLOAD_CONTENT_TYPE");
                    String contentId = intent.getStringExtra("KEY_DOWNLOAD_CONTENT_ID");
                    String quality = intent.getStringExtra("KEY_DOWNLOAD_QUALITY");

                    Logger.verbose(TAG, "Download complete success");
                    // Reports the completed download with the content type, content id and quality
                    // taken from the intent extras. The result is cast to ResponseBase and only
                    // its result code is logged.
                    NetworkManager.getInstance().requestStreamingAddCount(contentType, contentId, quality, new NetworkManager.OnNetworkListener() {
                        @Override
                        public void OnNetworkResult(APIConstants.URL url, Object result) {
                            logDownloadComplete(url, (ResponseBase) result);
                        }
                        public void logDownloadComplete(APIConstants.URL apiUrl, ResponseBase response) {
                            Logger.debug("requestDownloadComplete === " + response.getResultCode());
                        }
                    });

                } else if (action.equals("com.priterix.offline.service.paused.network.lost")) {
                    Logger.verbose(TAG, "Download paused network lost");
                    // Shows a notice dialog about the network failure through showServiceDialog.
                    showServiceDialog(0, getString(R.string.str_popup_notice), getString(R.string.download_fail_network_error));
                } else if (action.equals("com.priterix.offline.service.action.STORAGE_SIZE_NOT_ENOUGH")) {
                    Logger.verbose(TAG, "Download storage size not enough");
                    // After the storage notice, the offline queue controller is marked idle.
                    showServiceDialog(0, getString(R.string.str_popup_notice), getString(R.string.download_not_enough_capacity));
                    OfflineDownloadQueueController.INSTANCE.markIdle();
                }
            }
        }
    };

    /**
     * On process-wide stop, the event manager is emptied and the use case that sends queued UI
     * event logs runs.
     */
    private final DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void onStop(@NonNull LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onStop(owner);
            EventMgr.getInstance().empty();
            new SendUIEventLogUseCase().execute();
        }
    };
}
