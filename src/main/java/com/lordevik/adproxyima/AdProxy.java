/*
 * Plays ads inside a host video player through the IMA SDK. It fetches an ad schedule JSON, sorts
 * its slots (AdGroup) into pre, mid, post and live lists, and serves each slot by trying its VAST
 * sources one at a time through an AdsLoader. A 250 ms progress runnable reads the content
 * position, picks mid-roll and post-roll slots seven seconds ahead, and starts queued players when
 * their scheduled time comes. IMA renders through the inner ImaVideoPlayer, which wraps one
 * MediaPlayer drawing to a SurfaceView inside a FrameLayout added to the host's player layout.
 * Results reach the host through AdProxyListener, and destroy releases the views and the player.
 */
package com.lordevik.adproxyima;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lordevik.adproxyima.Utils.AdHttpClient;
import com.lordevik.adproxyima.Utils.AdLog;
import com.lordevik.adproxyima.Utils.JsonUtils;
import com.lordevik.adproxyima.Utils.PrefsStore;
import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdProxy implements AdsLoader.AdsLoadedListener, AdErrorEvent.AdErrorListener, AdEvent.AdEventListener {
    /**
     * Callbacks that IMA registers through ImaVideoPlayer.addCallback. Every play, pause,
     * progress, end and error notice sent back to IMA is fanned out over this list.
     */
    final List listeners;
    /**
     * Bound to the main looper. Only loadAd's prepare watchdog uses it, and loadAd clears all of
     * its pending work before posting a new watchdog.
     */
    private final Handler mainHandler;
    /**
     * Created with no looper argument, so it runs on the looper of the thread that built this
     * object. It runs the progress, layout-fit, IMA timeout and error-retry runnables.
     */
    private final Handler handler;
    private final int maxRequestCount = 7;
    private final int maxRetryCount = 3;
    /**
     * AdError reports waiting to be uploaded by reportErrors. push adds to the front and
     * reportErrors sends the head, so the newest report goes first.
     */
    protected LinkedList errorQueue = new LinkedList();
    protected LayoutProvider layoutProvider;
    private Context context;
    private SurfaceView surfaceView;
    private WebView webView;
    private LinearLayout backgroundLayout;
    private FrameLayout adFrameLayout;
    private String bitrate;
    private String[] mimeTypes;
    private AdsLoader adsLoader;
    private AdsManager adsManager;
    private AdDisplayContainer adDisplayContainer;
    private ImaVideoPlayer videoAdPlayer;
    private BitrateMapper.AdSize adSize;
    private ImaSdkFactory imaFactory;
    private MediaPlayer mediaPlayer;
    /**
     * Milliseconds without any IMA event before timeoutRunnable gives up. In TV mode the
     * constructor raises it to 5000, and loadAdsRequest also uses it as the VAST load timeout
     * there.
     */
    private int imaTimeoutMs = 3000;
    /**
     * Milliseconds loadAd waits for MediaPlayer preparation before ending the ads. It is 8000 in
     * TV mode, but the watchdog itself is only posted outside TV mode.
     */
    private int prepareTimeoutMs = 3000;
    /**
     * Maps AdBreakType to an ArrayList of AdGroup, filled by loadAdTag. The pre and post entries
     * are removed once their groups are queued, so each of those breaks is chosen at most once per
     * load.
     */
    private HashMap adsByType = new HashMap();
    /**
     * Slot whose player was created last. Its weight is the start time in seconds that the
     * progress runnable compares with the position, and requestNextAd treats a queue head equal to
     * it as nothing new to request.
     */
    private AdGroup currentSlot;
    VastSource currentAd;
    AdMediaInfo adMediaInfo;
    protected AdProxyListener listener;
    /**
     * True between prepareAsync and onPrepared. While true, getAdProgress reports not ready and
     * pauseAd and stopAd return early.
     */
    private boolean isPreparing;
    /**
     * Set when a slot with a positive start time gets its player. It is cleared when the one-time
     * seven-second notice is sent to the host.
     */
    private boolean nextAdScheduled;
    /**
     * Set by the seven-second notice. It keeps onPrepared from starting playback, so the ad is
     * prepared early and then started by the progress runnable when the slot time arrives.
     */
    private boolean prepareNextAd;
    /**
     * -1 after loadAd until playAd runs. It must be 0 or more for MediaPlayer completion and
     * errors to be forwarded to IMA, and for playAd to restart a paused player.
     */
    int pausedPosition;
    private boolean isPlaying;
    private float volume = 1.0f;
    private long firstQuartileTime;
    private String serverUrl = "https://log.example/";
    private String adKey;
    private boolean fillerStarted;
    /**
     * Seconds of live ad time still to fill, taken from startAds. Each loaded ad subtracts its
     * whole seconds and each filler run subtracts the filler length; the value is floored at 0.
     */
    private int remainingDuration;
    /**
     * Shared by the ad-tag retries in loadAdTag (set to 3) and the live re-requests in
     * finishIfNoAds2. A successful load or a LOADED event sets it to 0.
     */
    private int retryCount;
    /**
     * Wall-clock time of the last tag request or startAds call. For live slots the progress
     * runnable uses seconds since this moment as the position.
     */
    private long requestTimeMs;

    /**
     * Number of ads in a row whose duration is 1 second or less. The third one makes the LOADED
     * handler abandon the current source.
     */
    private int shortAdCount;
    /**
     * Time in ms of the last IMA request, or 0 when none is pending. timeoutRunnable and the noads
     * check in finishIfNoAds2 both read it.
     */
    private long imaRequestTime;

    /**
     * Source that should start on the next progress tick. startPendingAd consumes it once the head
     * player has media info.
     */
    private VastSource pendingStartAd;
    private boolean surfaceReady;
    private Timer trackingTimer;
    private Runnable progressRunnable;
    private Runnable showLayoutRunnable;
    private Runnable timeoutRunnable;
    private Runnable initPlayerRunnable;
    private View.OnLayoutChangeListener layoutChangeListener;
    private boolean forcePause;
    /**
     * Content position in seconds from the previous tick. It is compared with the new position to
     * detect a backward seek.
     */
    private double lastProgressSeconds;
    private boolean adProgressEnded;
    /**
     * Player position from the previous getAdProgress call. A stall near the end is detected by
     * comparing with it.
     */
    private long lastPlayerPosition = -1;
    /**
     * Position, in ms, reported for ads of 1 second or less, which are never played by
     * MediaPlayer.
     */
    private int fakeProgressMs;
    private String advertisingId;
    /**
     * Copy of the current slot's priority list. Sources are polled from it one at a time until one
     * loads or the list runs out.
     */
    private LinkedList priorityAds;
    /**
     * Latest IMA event while a source is active. When it is null no IMA ad is on screen, which
     * several checks use to tell filler playback from IMA playback. The pod helpers below read
     * their values from it.
     */
    private AdEvent lastAdEvent;

    /**
     * Slots waiting to be served. The head is the slot in progress, and each clearCurrentAd call
     * removes one.
     */
    protected LinkedList adSlotQueue = new LinkedList();
    protected LinkedList adPlayers = new LinkedList();
    /**
     * Ads that completed or were skipped since the last finish. A non-empty list lets the lastad
     * rule store its timestamp.
     */
    private List finishedAds = new ArrayList();
    /**
     * Random per-instance id, sent as the adId field of the select parameter.
     */
    private String sessionId = UUID.randomUUID().toString();
    private MediaFile filler;
    private JSONObject fillerObject = null;
    /**
     * Key-value pairs from the response's "param" object. buildRequestUrl forwards fsts and eets
     * from it on the next request only when both are present.
     */
    public HashMap params = new HashMap();
    /**
     * Show rule from option.show. canPlayAdType uses it to block listed positions until its period
     * has passed, and finishIfNoAds2 writes its lastad timestamp.
     */
    private AdRule showOption;

    /**
     * Host callbacks. receiveFailed also marks normal endings: empty after a manual stop or an
     * empty source, and noads when the queue runs dry.
     */
    public interface AdProxyListener {
        void loadFinished(AdProxy adProxy);                                 ///< 광고 정보 로드 성공
        void loadFailed(AdProxy adProxy, AdLoadState errorReason);          ///< 광고 정보 로드 실패
        void receiveFinished(AdProxy adProxy, TrackingType eventType);      ///< 트래킹 이벤트 전달
        void receiveFailed(AdProxy adProxy, AdErrorCode errorCode);         ///< 광고 재생 실패 또는 종료 전달
        void adDidProgressToTime(AdProxy adProxy, double playProgress, double totalProgress);    ///< 진행 정보
    }

    /**
     * Host view and content clock. The three media values are in milliseconds: the code divides
     * them by 1000 for seconds and hands them unchanged to IMA's content progress provider.
     */
    public interface LayoutProvider {
        ViewGroup getAdPlayerLayout();
        ViewGroup getCompanionAdsLayout();
        double getMediaDuration();
        double getMediaOffset();
        double getMediaPosition();
    }

    /**
     * The TV flag goes into the static PrefsStore switch, so it applies to every instance. It
     * lengthens timeouts, skips companion slots, sets a VAST load timeout and turns off the
     * prepare watchdog. The runnables are built before the loader because later calls post and
     * remove them by identity.
     */
    public AdProxy(Context context, LayoutProvider layoutProvider, AdProxyListener listener, boolean isTV) {
        this.listeners = new ArrayList(1);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.handler = new Handler();

        this.context = context;
        this.layoutProvider = layoutProvider;
        this.listener = listener;
        this.retryCount = 3;
        this.imaFactory = ImaSdkFactory.getInstance();

        PrefsStore.setEnabled(isTV);
        if(PrefsStore.isEnabled()) {
            imaTimeoutMs = 5000;
            prepareTimeoutMs = 8000;
        }

        initRunnables();
        initAdsLoader();
    }

    /**
     * 이미지 광고의 최초 위치 설정용 gdelay 값 조회
     * @param tagUrl: gdelay=0.03 형태의 값을 포함한 query
     * @return 전달되지 않거나 잘못된 경우 0.0 or 설정된 값
     */
    private double getGdelay(String tagUrl) {
        // Reads a start delay in seconds from a query string by splitting on '&' and then '='. For
        // "pipch=x&gdelay=0.03" it returns 0.03. A missing key, a key with no value or an
        // unparsable number returns 0.
        String gdelayStr = "gdelay";
        String[] params = tagUrl.split("&");
        for (String param : params) {
            String[] array = param.split("=");
            if(array.length > 1) {
                if(array[0].equals(gdelayStr)) {
                    try{
                        return Double.parseDouble(array[1]);
                    } catch (Exception ignore) {}
                }
            }
        }
        return 0;
    }

    /**
     * 요청 url 의 select 파라미터 값 생성
     */
    private String getSelectValue() throws PackageManager.NameNotFoundException, UnsupportedEncodingException {
        // Builds the select value as "1/" followed by sixteen slash-separated fields: device,
        // platform, network, locale, OS release, carrier, encoded brand and model, screen size,
        // session id, advertising id, two always-empty app fields, player size, package name and
        // version name. Throws NameNotFoundException if the package info cannot be found.
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();

        String device = "1";
        if(PrefsStore.isEnabled()) device = "2";
        String platform = "3";
        if(PrefsStore.isEnabled()) platform = "androidtv";
        String languageCountry = Locale.getDefault().toString();
        String systemOSVersion = Build.VERSION.RELEASE;
        String systemModel = URLEncoder.encode(Build.BRAND , "UTF-8");
        String deviceModel = URLEncoder.encode(Build.MODEL, "UTF-8");
        String displayResolution = "";
        String playerResolution = "";
        String adId = sessionId;
        String deviceId = advertisingId;
        String appName = "";
        String appBundle = "";

        /* 1 wifi, 2 LTE 외 모바일, 3 그 외 */
        String deviceNetwork = "3";
        // From Android Q on only Wi-Fi is detected, so other networks stay "3". On older versions
        // a non-LTE mobile subtype gives "2", while LTE and everything else give "3".
        if(connectivityManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ) {
                NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if(nc != null) {
                    if(nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        deviceNetwork = "1";
                    }
                }
            } else {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if(networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        deviceNetwork = "1";
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && !networkInfo.getSubtypeName().equalsIgnoreCase("lte")){
                        deviceNetwork = "2";
                    } else {
                        deviceNetwork = "3";
                    }
                }
            }
        }

        String deviceCarrier = "";
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if(telephonyManager != null) {
            String operator = telephonyManager.getNetworkOperator();
            if(!TextUtils.isEmpty(operator)) {
                deviceCarrier = operator;
            }
        }

        if(windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
        }
        // Both sizes are formatted as WIDTHxHEIGHT. A player layout that is not laid out yet gives
        // "0x0", and a null layout leaves the field empty.
        displayResolution = String.format(Locale.KOREA,"%dx%d", outMetrics.widthPixels, outMetrics.heightPixels);
        View playerLayout = layoutProvider.getAdPlayerLayout();
        if(playerLayout != null) {
            playerResolution = String.format(Locale.KOREA,"%dx%d", playerLayout.getWidth(), playerLayout.getHeight());
        }

        Context applicationContext = context.getApplicationContext();
        String packageName = applicationContext.getPackageName();

        String versionName = "0.0.0";
        PackageManager packageManager = context.getPackageManager();
        if(packageManager != null) {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        }
        return String.format("1/%s/%s/%s/%s/%s/%s/%s/%s/%s/%s/%s/%s/%s/%s/%s/%s", device, platform, deviceNetwork, languageCountry, systemOSVersion, deviceCarrier, systemModel, deviceModel, displayResolution, adId, deviceId, appName, appBundle, playerResolution, packageName, versionName);
    }

    /**
     * @param url: 광고 요청 url
     * @param playerDuration: 플레이어 duration sec
     * @param contentOffset: 컨텐츠 offset sec
     * @return 재구성된 url
     * @throws PackageManager.NameNotFoundException
     * @throws UnsupportedEncodingException
     */
    private String buildRequestUrl(String url, int playerDuration, int contentOffset) throws PackageManager.NameNotFoundException, UnsupportedEncodingException {
        // Rebuilds the tag URL with request parameters. Query pairs are split on the first '='
        // only, and a bare key maps to "". vlen is set only for a positive duration, and select,
        // start and group=1 always override earlier values. Because of this, a retry that passes
        // an already-built URL back in replaces the parameters instead of duplicating them. A
        // malformed URL returns "". A URL without a query makes the split throw, and loadAdTag's
        // catch-all handles that.
        String select = getSelectValue();
        try {
            URL urlObj = new URL(url);
            HashMap<String, String> map = new HashMap();

            String query = urlObj.getQuery();
            String[] params = query.split("&");
            for (String param : params) {
                String[] array = param.split("=", 2);
                if(array.length > 1) {
                    map.put(array[0], array[1]);
                } else if(array.length == 1) {
                    map.put(array[0], "");
                }
            }

            if(playerDuration > 0) {
                map.put("vlen", String.valueOf(playerDuration));
            }
            map.put("select", select);
            map.put("start", String.valueOf(contentOffset));
            map.put("group", "1");
            if(this.params != null) {
                if(this.params.containsKey("fsts") && this.params.containsKey("eets")) {
                    map.put("fsts", String.valueOf(this.params.get("fsts")));
                    map.put("eets", String.valueOf(this.params.get("eets")));
                }
            }

            StringBuilder args = new StringBuilder();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                args.append(entry.getKey());
                args.append("=");
                String value = entry.getValue();
                // A value that already contains '%' is taken as encoded and kept as is. Others are
                // form-encoded: "b c" becomes "b+c" and the select slashes become %2F.
                if(!value.contains("%")) {
                    value = URLEncoder.encode(value, "utf8");
                }
                args.append(value);
                args.append("&");
            }

            // Only protocol, host, port and path are kept from the original URL. The fragment is
            // dropped. HashMap order sets the parameter order, and a trailing '&' always remains.
            StringBuilder builder = new StringBuilder();
            builder.append(urlObj.getProtocol());
            builder.append("://");
            builder.append(urlObj.getHost());
            if (urlObj.getPort() != -1) {
                builder.append(":").append(urlObj.getPort());
            }
            builder.append(urlObj.getPath());
            builder.append("?");
            builder.append(args.toString());

            return builder.toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Walks the view tree depth-first and hides every view whose class is exactly
     * android.webkit.WebView; subclasses are not matched. The last one found is kept in webView
     * for the learn-more and skip script clicks.
     */
    private void hideWebViews(View rootView) {
        ViewGroup root = (ViewGroup)rootView;
        for (int i = 0; i < root.getChildCount(); i++) {
            View view = root.getChildAt(i);
            String className = view.getClass().getName();
            AdLog.debug("class name : " + className);
            if (className.equals("android.webkit.WebView")) {
                webView = (WebView)view;
                view.setVisibility(View.GONE);
            } else if (view instanceof ViewGroup) {
                hideWebViews(view);
            }
        }
    }

    /**
     * Marks no IMA request as pending and stops the timeout poll. onAdsManagerLoaded, onAdError
     * and destroy call it, so either IMA answer ends the wait.
     */
    private void pauseTimeout() {
        this.imaRequestTime = 0;
        if(layoutProvider == null) return;
        AdLog.debug("ima_response_pause");
        View playerView = layoutProvider.getAdPlayerLayout();
        if (playerView != null) {
            playerView.setKeepScreenOn(true);
        }
        this.handler.removeCallbacks(this.timeoutRunnable);
    }

    /**
     * Restarts the timeout poll at once. Removing the callback first keeps only one 200 ms chain
     * running.
     */
    private void resumeTimeout() {
        if(layoutProvider == null) return;
        AdLog.debug("ima_response_resume");
        View playerView = layoutProvider.getAdPlayerLayout();
        if (playerView != null) {
            playerView.setKeepScreenOn(true);
        }
        this.handler.removeCallbacks(this.timeoutRunnable);
        this.handler.post(this.timeoutRunnable);
    }

    /**
     * Adds two full-size layers to the player layout, once each: a background that is transparent
     * until an ad starts, then the IMA frame above it. The frame later holds the SurfaceView.
     * Auto-play of ad breaks is off, so a break starts only when startPendingAd calls
     * adsManager.start.
     */
    private void initAdsLoader() {
        ViewGroup playerLayout = layoutProvider.getAdPlayerLayout();
        if (playerLayout != null) {
            disableAd();
            playerLayout.setKeepScreenOn(true);

            if(this.backgroundLayout == null) {
                this.backgroundLayout = new LinearLayout(context);
                this.backgroundLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                playerLayout.addView(this.backgroundLayout);
            }

            if (this.adFrameLayout == null) {
                this.adFrameLayout = new FrameLayout(context);
                this.adFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                playerLayout.addView(this.adFrameLayout);
            }
        }

        if(this.videoAdPlayer == null) {
            this.videoAdPlayer = new ImaVideoPlayer();
        }

        adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(this.adFrameLayout, this.videoAdPlayer);

        ImaSdkSettings imaSdkSettings = imaFactory.createImaSdkSettings();
        imaSdkSettings.setLanguage("ko");
        imaSdkSettings.setAutoPlayAdBreaks(false);

        adsLoader = imaFactory.createAdsLoader(context, imaSdkSettings, adDisplayContainer);
        adsLoader.addAdErrorListener(this);
        adsLoader.addAdsLoadedListener(this);
    }

    /**
     * Registers one companion slot in the host's companion layout. Its size comes from requestAds
     * or startAds, or else from the layout's current size, which is 0x0 before layout.
     */
    private void setupCompanionSlots() {
        ViewGroup layout = layoutProvider.getCompanionAdsLayout();
        ArrayList companionAdSlots = new ArrayList();
        if (layout != null) {
            CompanionAdSlot companionAdSlot = this.imaFactory.createCompanionAdSlot();
            companionAdSlot.setContainer(layout);
            BitrateMapper.AdSize size = adSize;
            if(size == null) {
                size = new BitrateMapper.AdSize(layout.getWidth(), layout.getHeight());
            }
            companionAdSlot.setSize(size.getFirst(), size.getSecond());
            companionAdSlots.add(companionAdSlot);
        }
        if(!companionAdSlots.isEmpty()){
            this.adDisplayContainer.setCompanionSlots(companionAdSlots);
        }
    }

    private void initRunnables() {
        // Runs every 250 ms while tracking. It selects due mid-roll and post-roll slots, decides
        // when the current slot starts, starts pending players, keeps the companion touch handler
        // attached and reports progress to the host.
        progressRunnable = () -> {
            if(layoutProvider == null) return;

            double prevSeconds = lastProgressSeconds;
            double position;
            double duration;
            // If the provider throws, this returns before the repost below, so the loop stops
            // until startProgressTracking is called again.
            try {
                position = this.layoutProvider.getMediaPosition()/1000;
                duration = this.layoutProvider.getMediaDuration()/1000;
            } catch (Exception e) {
                return;
            }
            // Mid-roll and post-roll selection needs both a position and a known duration, so it
            // waits until the content has started.
            if(position > 0 && duration > 0) {
                checkMidRollAt(position);
                selectPostRollAds(position, duration);
                lastProgressSeconds = position;
            }

            // 광고 시작 판별
            if(currentSlot != null) {
                double scheduledSeconds = currentSlot.getWeight();
                // For a live session the slot weight counts from the startAds call. With a weight
                // of 2.0, the slot is due once 2 seconds have passed since requestTimeMs.
                if(adKey != null) {
                    position = (double)(System.currentTimeMillis() - requestTimeMs) / 1000;
                }
                // 시작 시간 도달
                if(scheduledSeconds <= position || scheduledSeconds <= 0) {
                    AdLog.debug("progress() ads start");
                    // If the seven-second notice already prepared the ad, playback is started
                    // directly. Otherwise the head player is handed to startPendingAd below.
                    if (prepareNextAd) {
                        prepareNextAd = false;
                        currentSlot = null;
                        startAdPlayback();
                    } else {
                        AdPlayer adPlayer = (AdPlayer)adPlayers.peek();
                        if (adPlayer != null) {
                            pendingStartAd = adPlayer.getMediaInfo();
                            currentSlot = null;
                        }
                    }
                } else if((scheduledSeconds - 7) <= position && this.nextAdScheduled) {  /* 시작 7초 전 준비 알림 */
                    AdLog.debug("progress() receiveFinished TrackingEvent.prepareNextAd5SecondsAgo");
                    nextAdScheduled = false;
                    prepareNextAd = true;
                    listener.receiveFinished(this, TrackingType.prepareNextAd5SecondsAgo);

                    AdPlayer adPlayer = (AdPlayer)adPlayers.peek();
                    if (adPlayer != null) {
                        pendingStartAd = adPlayer.getMediaInfo();
                    }
                } else if(position < prevSeconds && position < (scheduledSeconds - 7)) {    // 시작 7초 전 이전으로 seek backward 시 취소
                    AdLog.debug("progress() prepare + prev seek");
                    this.prepareNextAd = false;
                    finishAds();
                }
            }

            // 광고 재생
            startPendingAd();
            // 컴패니언 광고 이벤트 처리
            setupCompanionTouch();

            // The repost happens before the listener calls, so the early return in the dai branch
            // does not stop the loop.
            handler.postDelayed(progressRunnable, 250);

            // A dai source reports 0 and 0. Filler playback reports the MediaPlayer position in
            // seconds against the filler length.
            if (currentAd != null && currentAd.getType().equals(AdSource.dai.toString())) {
                listener.adDidProgressToTime(this, 0, 0);
                return;
            } else if (filler != null && mediaPlayer != null && fillerStarted) {
                listener.adDidProgressToTime(this,
                        (double) mediaPlayer.getCurrentPosition()/1000,
                        filler.getDurationSeconds());
            }
        };
        // Re-fits the surface every second while the ad layer is shown. disableAd removes it.
        showLayoutRunnable = () -> {
            /* surfaceView 크기 결정 */
            if (mediaPlayer != null && surfaceView != null) {
                updateVideoSize(null);
            }
            handler.postDelayed(showLayoutRunnable, 1000);
        };
        // Polls every 200 ms. It gives up only when a request is pending, no IMA event has come
        // and imaTimeoutMs has passed. With 3000 ms and no event by request time + 3000 ms, it
        // completes the source, finishes all ads and reports ima_not_response once, because
        // imaRequestTime is zeroed first.
        timeoutRunnable = () -> {
            long elapsed = System.currentTimeMillis() - imaRequestTime;
            double timeout = elapsed / 1000.0;
            AdLog.debug("ima_response_timer ima_timeout: " + timeout + ", mImaRequestTimestamp: " + imaRequestTime + ", mLastEvent: " + lastAdEvent);

            /* 1. 응답 없음 처리 */
            if (imaRequestTime > 0 && elapsed >= imaTimeoutMs && lastAdEvent == null) {
                imaRequestTime = 0; // 중복 실행 방지
                // 응답 없음 처리
                completeAd(currentAd);
                finishAds();
                if (listener != null) {
                    AdLog.debug("receiveFailed .ima_not_response");
                    listener.receiveFailed(this, AdErrorCode.ima_not_response);
                }
            } else {
                /* 응답까지 대기 */
                handler.postDelayed(timeoutRunnable, 200);
            }
        };
        // Posted by reportErrors to send the next queued error report five seconds later.
        initPlayerRunnable = () -> reportErrors(false);
    }

    private boolean hasLiveAds() {
        ArrayList list = (ArrayList)adsByType.get(AdBreakType.live);
        return list != null && !list.isEmpty();
    }

    private void notifyLoadFailed(AdLoadState error) {
        AdLog.debug("AdProxy load failed: " + error.toString());
        listener.loadFailed(this, error);
    }

    /**
     * Only logs how long the show rule has run. The stored base time and the period are both in
     * seconds.
     */
    private void logAvodPeriod() {
        if(showOption == null) return;

        HashMap params = showOption.getRuleParams();
        String pref = (String) params.get("pref");
        Integer period = (Integer) params.get("period");
        if(pref == null || period == null) return;

        long baseTime = PrefsStore.getLong(context, pref, 0);
        long currTime = System.currentTimeMillis()/1000;
        long passedTime = currTime - baseTime;
        double pos = 0;
        try {
            pos = layoutProvider.getMediaPosition() /1000;
        } catch (Exception ignore) {}
        AdLog.debug("AVOD period: " + period + ", passedTime: " + passedTime  + ", pos: " + pos);
    }

    /**
     * Logs each mid-roll group as weight_flag, e.g. "600.0_true, ", where the flag marks groups
     * already chosen.
     */
    private void logMidAds(String msg) {
        List list = (List)adsByType.get(AdBreakType.mid);
        if(list != null) {
            StringBuilder argStr = new StringBuilder();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                AdGroup group = (AdGroup)iterator.next();
                argStr.append(group.getWeight());
                argStr.append("_");
                argStr.append(group.isFailed());
                argStr.append(", ");
            }
            AdLog.info("AVODMid " + msg + ": " + argStr);
        }
    }

    /**
     * The failed flag on a group marks it as chosen. Seeking backward clears it on groups that
     * start after the new position so they can be chosen again. The scan runs from the latest slot
     * back, so a jump past several slots plays only the latest due one. Example: slots 300, 600
     * and 900 and a jump to 750: 893 > 750 skips 900, while 593 ≤ 750 picks 600 and also marks
     * 300.
     */
    private void checkMidRollAt(double position) {
        /* SEEK BACKWARD 처리 */
        if(position < lastProgressSeconds) {
            resetMidAds(position);
            logMidAds("SEEK past");
            logAvodPeriod();
        }

        ArrayList list = (ArrayList)adsByType.get(AdBreakType.mid);
        if(list != null) {
            // 마지막 광고 시간부터 처리
            for (int i = list.size()-1; i >= 0; --i) {
                AdGroup group = (AdGroup)list.get(i);
                double scheduledSeconds = group.getWeight();
                // 이미 선택된 광고 패스
                if(group.isFailed()) continue;
                // 7초전 처리
                if((scheduledSeconds - 7) <= position) {
                    // 선택됨 표시
                    group.setFailed(true);
                    logAvodPeriod();
                    logMidAds("mid() Select-try");
                    // A group marked while canPlayAdType is false stays marked and is not tried
                    // again unless a backward seek resets it. Any queued player makes
                    // canPlayAdType false, so mid-rolls are not chosen while a player waits.
                    if(canPlayAdType(AdBreakType.mid.toString())) {
                        // 플레이 가능한 시간대면 새로운 slot 형성, 이전 슬롯은 취소
                        adPlayers.clear();
                        adSlotQueue.clear();
                        currentSlot = null;
                        adSlotQueue.offer(group);
                        AdLog.info("AVOD SELECT MID: " + group.getWeight());
                        // 현재 위치 이전의 모든 중간광고 선택됨 표시
                        markMidAdsPlayed(position);
                        logAvodPeriod();
                        logMidAds("mid() Select");
                        AdLog.info("Request Mid Ads. position: " + position);
                        requestNextAd();
                    }
                    // 하나의 광고만 선택 처리
                    return;
                }
            }
        }
    }

    /**
     * @param isFinal : 앱 종료 상황에서는 큐내 모든 에러리포트를 즉시 처리
     */
    private void reportErrors(final Boolean isFinal) {
        // Sends the head report and removes it from the callback only on success or a final flush.
        // Failures count retries and are dropped after the fifth. Left-over reports are sent one
        // every five seconds, or right away one after another when isFinal is set. If encoding
        // fails, the url and cause fields are left out.
        AdError item = (AdError)errorQueue.peek();
        if(item != null) {
            String endpoint = serverUrl + "err?";
            endpoint += "&errortype=" + item.getErrorType();
            endpoint += "&ts=" + item.getTimestamp();
            endpoint += "&serverstatus=" + item.getServerStatus();
            try {
                endpoint += "&url=" + URLEncoder.encode(item.getUrl(), "UTF-8");
                endpoint += "&cause=" + URLEncoder.encode(item.getCause(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            AdHttpClient.send(context, endpoint, null, null, (client, response, error) -> {
                // A null layoutProvider means destroy has run, so late responses change nothing.
                if(errorQueue == null || layoutProvider == null) return;
                /* 5 회 실패 후 pass */
                if(error == null || isFinal) {
                    errorQueue.remove(item);
                } else {
                    item.incrementRetry();
                    if (item.getRetryCount() >= 5) {
                        errorQueue.remove(item);
                    }
                }
                if(errorQueue.size() > 0) {
                    /* 5 초 후 재시작 처리, 앱 종료 상황에 대해서만 즉시 처리 */
                    if(isFinal) {
                        reportErrors(true);
                    } else {
                        handler.removeCallbacks(initPlayerRunnable);
                        handler.postDelayed(initPlayerRunnable, 5 * 1000);
                    }
                } else {
                    handler.removeCallbacks(initPlayerRunnable);
                }
            });
        }
    }

    // region VastSource Tracking

    final void dispatchTrackingEvent(VastSource ad, TrackingType type) {
        // Sends every tracking URL of the given type for the source. A URL is removed from the
        // source only after a non-null response, so failed URLs stay for a later dispatch of the
        // same type. Sources without a track id send nothing. Any exception is logged, and the
        // host still gets receiveFinished for the type.
        try {
            AdLog.error("Tracking Event : " + type.toString());
            ArrayList events = ad.getTrackings(type);
            // each event
            for(TrackingEvent event : (ArrayList<TrackingEvent>)events) {
                String url = event.getUrl();
                if(url == null || ad.getTrackId() == null) continue;

                AdLog.info("Tracking Event Http Post : Vast("
                        + type.toString() + ", " + ad.getTrackId()
                        + " / " + ad.getType() + ")" );

                AdHttpClient.send(context, url, null, null, (client, response, error) -> {
                    if(response != null) {
                        ad.removeTracking(event);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(listener != null) {
            listener.receiveFinished(this, type);
        }
    }

    // endregion

    private void stopAdProgress() {
        // Stops the 250 ms loop and lets the screen turn off. resumeAd and startProgressTracking
        // restart it.
        if(adsByType == null) return;
        if(layoutProvider == null) return;

        View adPlayerLayout = layoutProvider.getAdPlayerLayout();
        if (adPlayerLayout != null) {
            adPlayerLayout.setKeepScreenOn(false);
        }
        handler.removeCallbacks(progressRunnable);
    }

    /**
     * Sends the start tracking event and starts the MediaPlayer at the current volume. If the host
     * paused meanwhile (forcePause), both the player and the IMA manager are paused at once so the
     * ad waits for resumeAd.
     */
    private void startAdPlayback() {
        isPlaying = true;

        if(currentAd != null) {
            dispatchTrackingEvent(currentAd, TrackingType.start);
        }

        if(mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.start();
        } else {
            AdLog.debug("playWithTrackingStart mAdPlayer null");
        }

        if (forcePause) {
            isPlaying = false;
            if(mediaPlayer != null) {
                mediaPlayer.pause();
            }
            if(adsManager != null) {
                adsManager.pause();
            }
            AdLog.debug("playWithTrackingStart mForcePause: true");
        }
    }

    /**
     * Runs once when the content is within seven seconds of its end and no slot is queued. The
     * post entry is removed whether or not any group was queued. Nothing in the loop changes
     * adPlayers or the rule, so every group gets the same canPlayAdType answer.
     */
    private void selectPostRollAds(double position, double duration) {
        ArrayList list = (ArrayList)adsByType.get(AdBreakType.post);
        if(list != null && adSlotQueue.size() <= 0 && position >= duration-7) {
            boolean scheduled = false;
            for (AdGroup group : (ArrayList<AdGroup>)list) {
                if(canPlayAdType(AdBreakType.post.toString())) {
                    adSlotQueue.offer(group);
                    scheduled = true;
                }
            }
            adsByType.remove(AdBreakType.post);
            if (scheduled) {
                AdLog.info("Request Post Ads");
                logAvodPeriod();
                logMidAds("post() select");
                requestNextAd();
            }
        }
    }

    /**
     * Called once after a successful load. requestNextAd runs even when nothing was queued, and
     * then finishIfNoAds ends the load with noads when no IMA request is pending.
     */
    private void requestPreAds() {
        AdLog.info("Request Pre Ads");
        ArrayList list = (ArrayList)adsByType.get(AdBreakType.pre);

        if(list == null) return;

        logAvodPeriod();

        for (AdGroup group : (ArrayList<AdGroup>)list) {
            if(canPlayAdType(AdBreakType.pre.toString())) {
                adSlotQueue.offer(group);
            }
        }

        adsByType.remove(AdBreakType.pre);
        requestNextAd();
    }

    /**
     * Queues a copy of each live group whose type matches the key, so the originals stay unchanged
     * for re-requests. The copy's length is extended by the remaining seconds and the tag query is
     * merged in. Only the first queued copy, in an empty queue, gets the gdelay start time.
     * Re-requests from finishIfNoAds2 pass a null tag, so the copies keep their own weight.
     */
    private void requestLiveAds(String key, int remaining, String tagUrl) {
        AdLog.info("Request Pre Live Ads");
        ArrayList list = (ArrayList)adsByType.get(AdBreakType.live);

        if(list == null) return;

        // 키에 해당하는 타입만 선택
        for (AdGroup group : (ArrayList<AdGroup>)list) {
            if(group.getType().equals(key)) {
                AdGroup newGroup = group.copy();
                newGroup.appendAdLength(remaining);
                if(tagUrl != null) {
                    newGroup.mergeQuery(tagUrl);
                    /* 최초 슬롯이면 gdelay 적용 */
                    if(adSlotQueue.size() == 0) {
                        double startSeconds = getGdelay(tagUrl);
                        newGroup.setWeight(startSeconds);
                    }
                }
                adSlotQueue.offer(newGroup);
            }
        }

        requestNextAd();
    }

    /**
     * IMA 광고 요청
     * @param src 광고 태그 url
     */
    private void loadAdsRequest(String src) {
        // Starts one IMA request and the timeout poll. The answer arrives in onAdsManagerLoaded or
        // onAdError. Any previous manager is destroyed first. Companion slots are set only outside
        // TV mode, and the VAST load timeout only in TV mode.
        if (adFrameLayout == null || layoutProvider == null) {
            AdLog.debug("adproxy getAdPlayerLayout null");
            return;
        }

        if (adsManager != null) {
            adsManager.destroy();
            adsManager = null;
        }

        if(!PrefsStore.isEnabled()) {
            this.setupCompanionSlots();
        }

        AdsRequest request = imaFactory.createAdsRequest();

        if(PrefsStore.isEnabled()) {
            request.setVastLoadTimeout(imaTimeoutMs);
        }

        request.setAdTagUrl(src);
        // 컨텐츠 진행 정보 제공
        request.setContentProgressProvider(() -> {
            if (layoutProvider == null || layoutProvider.getMediaDuration() <= 0) {
                return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
            }
            long position = (long)layoutProvider.getMediaPosition();
            long duration = (long)layoutProvider.getMediaDuration();
            return new VideoProgressUpdate(position, duration);
        });

        imaRequestTime = System.currentTimeMillis();
        resumeTimeout();

        AdLog.error("adproxy request_ima url : " + src);
        adsLoader.requestAds(request);
    }

    /**
     * Starts on the head slot with a fresh copy of its priority list. If the queue is empty, or
     * the head already has its player (it equals currentSlot), nothing is requested and
     * finishIfNoAds decides whether everything is over.
     */
    private void requestNextAd() {
        AdLog.debug("requestNextAd");
        AdGroup next = (AdGroup)this.adSlotQueue.peek();
        if (next == null || next == currentSlot) {
            AdLog.debug("No more ads.");
            finishIfNoAds();
            return;
        }
        priorityAds = new LinkedList(next.getPriorityList());
        requestNextPriorityAd();
    }

    /**
     * <li>empty: 플레이어 생성 및 리스너 호출 후 종료 </li>
     * <li>dai: 무시 </li>
     */
    private void requestNextPriorityAd() {
        // Polls the next source. When the list is used up, the slot is dropped and the next slot
        // is tried. An empty source creates a player and then stops everything with the empty
        // outcome. A live session with filler and under 13 seconds left skips the request, so
        // finishIfNoAds2 can play the filler.
        if(priorityAds == null || priorityAds.peek() == null) {
            AdLog.debug("requestNextPriorityAd No more priority ad");
            if (currentAd != null) {
                completeAd(currentAd);
            }
            clearCurrentAd();
            requestNextAd();
            return;
        }
        AdLog.debug("requestNextPriorityAd");

        currentAd = (VastSource)priorityAds.poll();

        if (currentAd.getType().equals(AdSource.empty.toString())) {
            createAdPlayer(currentAd);
            completeAd(currentAd);
            resetAdState(true);
            return;
        }

        if (currentAd.getType().equals(AdSource.dai.toString())) {
            completeAd(currentAd);
            requestNextAd();
            return;
        }

        /* 남은 재생시간이 13초 미만이고 filler 가 있으면 광고 요청 없이 넘김 */
        if (remainingDuration > 0 && remainingDuration < 13 && adKey != null && filler != null) {
            completeAd(currentAd);
            requestNextAd();
            return;
        }

        AdGroup slot = (AdGroup)adSlotQueue.peek();
        // A slot is marked played on its first LOADED event, and only unplayed slots issue a
        // request.
        if (slot != null && !slot.isPlayed()) {
            String source = currentAd.getUrl();
            loadAdsRequest(source);
            if (layoutProvider != null && listener != null) {
                AdGroup slotBefore = currentSlot;
                double scheduledSeconds = slot.getWeight();

                // 이전 슬롯과 7초 이내인 경우
                if(slotBefore != null && (scheduledSeconds - slotBefore.getWeight()) <= 7 && scheduledSeconds > -1) {
                    AdLog.debug("request_next_priority_ad prepare next ad + noads waiting");
                    listener.receiveFailed(this, AdErrorCode.noads);
                    disableAd();
                }
            }
        }
    }

    /**
     * Re-arms mid-roll groups that start after the position, so a backward seek can select them
     * again.
     */
    private void resetMidAds(double position) {
        List list = (List)adsByType.get(AdBreakType.mid);
        if(list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                AdGroup group = (AdGroup)iterator.next();
                if(position < group.getWeight()) {
                    group.reset();
                }
            }
        }
    }

    /**
     * Marks every mid-roll group at or before the position as chosen, so after a forward jump only
     * the group just picked plays.
     */
    private void markMidAdsPlayed(double position) {
        List list = (List)adsByType.get(AdBreakType.mid);
        if(list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                AdGroup group = (AdGroup)iterator.next();
                if(group.getWeight() <= position) {
                    group.setFailed(true);
                }
            }
        }
    }

    /**
     * Drops the source state and removes the head slot. completeAd calls this too, so each
     * completion moves the slot queue on by one. The IMA manager is destroyed here.
     */
    private void clearCurrentAd() {
        priorityAds = null;
        currentAd = null;
        adSlotQueue.poll();

        if (adsManager != null) {
            adsManager.destroy();
            adsManager = null;
        }
    }

    /**
     * finish ads
     */
    private void resetAdState(Boolean isManualStop) {
        // Ends all ad work: clears companion views and zeroes the remaining time and retry count,
        // so finishIfNoAds2 will not re-request live ads. It then completes the source, clears
        // both queues and finishes with empty when isManualStop is true, or noads when it is
        // false.
        if(layoutProvider != null) {
            ViewGroup companionLayout = layoutProvider.getCompanionAdsLayout();
            if(companionLayout != null && companionLayout.getChildCount() > 0){
                companionLayout.removeAllViews();
            }
        }

        remainingDuration = 0;
        retryCount = 0;

        if(currentAd != null) {
            completeAd(currentAd);
            if (adsManager != null) {
                adsManager.destroy();
                adsManager = null;
            }
        }

        adPlayers.clear();
        adSlotQueue.clear();

        finishIfNoAds2(isManualStop);
    }

    /**
     * Keeps the screen on and restarts the 250 ms loop. Removing it first keeps only one chain
     * running.
     */
    private void startProgressTracking() {
        if(adsByType == null) return;
        if(layoutProvider == null) return;

        View adPlayerLayout = layoutProvider.getAdPlayerLayout();
        if (adPlayerLayout != null) {
            adPlayerLayout.setKeepScreenOn(true);
        }

        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
    }

    /**
     * @return 해당 광고 위치의 재생 가능 여부
     */
    private boolean canPlayAdType(String position) {
        // Position is a break name such as "mid", looked up in AdPosition; names not found there
        // are allowed. A listed position is allowed only when period seconds have passed since the
        // stored base time. Example: base 1000, now 1500, period 600 gives 500 < 600, so not
        // allowed. A base time in the future is reset to 0 and allowed this time. Any queued
        // player makes the answer false.
        boolean result = true;

        /* show 옵션 체크 */
        if(showOption != null) {
            HashMap params = showOption.getRuleParams();
            String pref = (String) params.get("pref");
            Integer period = (Integer) params.get("period");

            if(pref != null && period != null) {
                long baseTime = PrefsStore.getLong(context, pref, 0);
                long currTime = System.currentTimeMillis()/1000;
                long passedTime = currTime - baseTime;

                boolean allowed = true;
                try{
                    AdPosition adPosition = AdPosition.valueOf(position);
                    List showPositions = showOption.getPositions();
                    /* 기간 체크 */
                    if(showPositions != null && showPositions.contains(adPosition)) {
                        allowed = passedTime >= period;
                    }
                } catch (IllegalArgumentException exception) {}

                /* 기준 시간이 현재보다 미래인 경우 초기화 */
                if(passedTime < 0) {
                    PrefsStore.putLong(context, pref, 0);
                } else {
                    result = allowed;
                }
            }
        }

        if(adPlayers.size() > 0) {
            result = false;
        }
        return result;
    }

    // region AD Player

    private void createAdPlayer(VastSource source) {
        // A null source moves on to the next source. The head slot becomes currentSlot, and a
        // positive start time arms the seven-second notice. If building the AdPlayer throws, the
        // host gets a validation error and no player is queued.
        if (source == null) {
            requestNextPriorityAd();
            return;
        }
        currentSlot = (AdGroup)adSlotQueue.peek();

        // 시작 시간이 지정된 슬롯이면 사전 준비 알림 대상
        if(currentSlot != null && currentSlot.getWeight() > 0) {
            nextAdScheduled = true;
        }

        try {
            ViewGroup playerLayout = layoutProvider.getAdPlayerLayout();
            AdPlayer adPlayer = new AdPlayer(playerLayout);

            adPlayer.setMediaInfo(source);
            adPlayers.offer(adPlayer);
            dispatchTrackingEvent(source, TrackingType.creativeView);

        } catch (Exception e) {
            if(listener != null) {
                listener.receiveFailed(this, AdErrorCode.validation);
            }
        }
    }

    /**
     * Advances past the source: clears it along with the head slot, removes the head player, and
     * marks the next player, if any, to be started on the next progress tick.
     */
    private void completeAd(VastSource current) {
        AdLog.info("AdProxy complete");
        clearCurrentAd();

        /* 다음 플레이어가 있으면 시작 대기 */
        AdPlayer adPlayer = (AdPlayer)adPlayers.poll();
        if (adPlayer != null) {
            AdPlayer nextAdPlayer = (AdPlayer)adPlayers.peek();
            if (nextAdPlayer != null) {
                pendingStartAd = nextAdPlayer.getMediaInfo();
            }
        }
    }

    // endregion

    // region Player

    private void createSurfaceView() {
        // Creates the ad surface once. setZOrderMediaOverlay puts it above the content player's
        // own surface. Surface callbacks keep surfaceReady current, and a destroyed surface is
        // detached from the MediaPlayer so it never draws to a released surface.
        ViewGroup playerLayout = layoutProvider.getAdPlayerLayout();
        if(surfaceView == null && playerLayout != null) {
            surfaceView = new SurfaceView(playerLayout.getContext());
            surfaceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder surfaceHolder) {
                    synchronized(this) {
                        AdLog.info("surfaceCreated");
                        surfaceReady = true;
                        notifyAll();
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                    AdLog.info("surfaceChanged");
                    updateVideoSize(surfaceHolder);
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                    synchronized(this) {
                        AdLog.info("surfaceDestroyed");
                        surfaceReady = false;

                        if (surfaceHolder != null) {
                            surfaceHolder.getSurface().release();
                        }

                        if(mediaPlayer != null) {
                            mediaPlayer.setDisplay(null);
                        }
                        notifyAll();
                    }
                }
            });
            surfaceView.setZOrderMediaOverlay(true);
            this.adFrameLayout.addView(surfaceView);
        }
    }

    private void initMediaPlayer() {
        // The listener is kept so destroy can remove it. It re-fits the video only when the player
        // layout's size really changes.
        layoutProvider.getAdPlayerLayout().addOnLayoutChangeListener(layoutChangeListener = (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            int oldWidth = oldRight - oldLeft;
            int oldHeight = oldBottom - oldTop;
            if(view.getWidth() != oldWidth || view.getHeight() != oldHeight) {
                AdLog.debug("addOnLayoutChangeListener change! view: w: " + view.getWidth() + ", h: " + view.getHeight() + ", mAdPlayer != null: " + (mediaPlayer != null) + ", mSurfaceCreated: " + surfaceReady);
                AdLog.debug("addOnLayoutChangeListener change! oldWidth: " + oldWidth + ", oldHeight: " + oldHeight);
                if (mediaPlayer != null) {
                    updateVideoSize(null);
                }
            }
        });

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(mp -> {
                // When filler is playing, its length is taken off the remaining time and the queue
                // advances, which can loop the filler again. Otherwise IMA is told the ad ended,
                // but only after playAd has run.
                if (filler != null && fillerStarted) {
                    remainingDuration -= filler.getDurationSeconds();
                    completeAd(currentAd);
                    requestNextAd();
                } else {
                    AdLog.debug("OnCompletionListener");
                    if (pausedPosition >= 0) {
                        Iterator iterator = listeners.iterator();
                        while (iterator.hasNext()) {
                            VideoAdPlayer.VideoAdPlayerCallback callback = (VideoAdPlayer.VideoAdPlayerCallback) iterator.next();
                            callback.onEnded(adMediaInfo);
                        }
                    }
                }
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                // Errors go to IMA only after playAd has run, and only when what is not -38 and
                // extra is non-zero. Returning true marks the error handled, so MediaPlayer does
                // not also call the completion listener.
                if (pausedPosition >= 0 && what != -38 && extra != 0) {
                    Iterator iterator = listeners.iterator();

                    while (iterator.hasNext()) {
                        VideoAdPlayer.VideoAdPlayerCallback callback = (VideoAdPlayer.VideoAdPlayerCallback) iterator.next();
                        callback.onError(adMediaInfo);
                    }
                    AdLog.error("OnErrorListener : i=" + what + ", i1=" + extra);
                }
                return true;
            });
            mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                    // Only logs; returning false leaves every info event to MediaPlayer's default
                    // handling.
                    switch (what) {
                        case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                            AdLog.debug("MEDIA_INFO_VIDEO_TRACK_LAGGING: " + extra);
                            break;
                        case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                            AdLog.debug("MEDIA_INFO_VIDEO_RENDERING_START");
                            break;
                        case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                            AdLog.debug("MEDIA_INFO_BUFFERING_START");
                            break;

                        case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                            break;
                        case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                            break;
                        case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                            break;
                        case MediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
                            break;
                        case MediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
                            break;

                        case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                            break;

                        case MediaPlayer.MEDIA_INFO_AUDIO_NOT_PLAYING:
                            break;

                        case MediaPlayer.MEDIA_INFO_VIDEO_NOT_PLAYING:
                            break;

                    }
                    return false;
                }
            });
            mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            });
            mediaPlayer.setOnPreparedListener(mp -> {
                AdLog.debug("OnPreparedListener");
                isPreparing = false;

                // Plays once prepared if an IMA manager exists or filler is running. A slot
                // prepared early by the seven-second notice waits for the progress runnable
                // instead.
                if (adsManager != null || fillerStarted) {
                    if(!prepareNextAd) {
                        startAdPlayback();
                    }
                }

            });
        }
    }

    private void setBitrateInfo(String url, JSONObject pref) throws JSONException {
        String[] split = url.split("/");
        String contentId = split[5];
        JSONObject prefObj = new JSONObject();
        prefObj.put(contentId, pref);

        saveRequestValue(prefObj.toString());
    }

    /**
     * 시작 대기중인 광고 시작
     */
    private void startPendingAd() {
        // The flag is consumed only when the head player has media info. A dai source, or a
        // missing IMA manager (the request failed or was dropped), moves on to the next slot.
        // Otherwise adsManager.start begins the break, and IMA then calls loadAd and playAd on
        // ImaVideoPlayer.
        if (pendingStartAd == null) return;

        AdPlayer adPlayer = (AdPlayer)adPlayers.peek();
        if(adPlayer == null) return;

        VastSource mediaInfo = adPlayer.getMediaInfo();
        if (mediaInfo != null) {
            pendingStartAd = null;

            if (mediaInfo.getType().equals(AdSource.dai.toString())) {
                completeAd(currentAd);
                requestNextAd();
            } else {
                if (adsManager == null) {
                    AdLog.error("AdProxy Start: mAdsManager == null, url: " + mediaInfo.getUrl());
                    completeAd(currentAd);
                    requestNextAd();
                    return;
                } else {
                    adsManager.start();
                }
            }

            View playerView = layoutProvider.getAdPlayerLayout();
            if(playerView != null) {
                playerView.requestLayout();
            }
            AdLog.debug("AdProxy Start() : " + mediaInfo.getUrl());
        }
    }

    // endregion

    // region Ad

    private void disableAd() {
        // Hides the ad layer and the surface, stops the one-second fit loop and makes the
        // background transparent again.
        AdLog.debug("disable_ad");
        if(layoutProvider != null) {
            View adPlayerLayout = layoutProvider.getAdPlayerLayout();
            if (adPlayerLayout != null) {
                adPlayerLayout.setVisibility(View.GONE);
                adPlayerLayout.forceLayout();
            }
        }
        handler.removeCallbacks(this.showLayoutRunnable);

        if (backgroundLayout != null) {
            backgroundLayout.setBackgroundColor(Color.TRANSPARENT);
        }

        if (surfaceView != null) {
            surfaceView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the layer and starts the one-second fit loop at once, so the surface is sized before
     * the video draws.
     */
    private void enableAd(){
        AdLog.debug("enable_ad");
        if(layoutProvider != null) {
            View adPlayerLayout = layoutProvider.getAdPlayerLayout();
            if (adPlayerLayout != null) {
                adPlayerLayout.setVisibility(View.VISIBLE);
                adPlayerLayout.forceLayout();
                handler.removeCallbacks(showLayoutRunnable);
                handler.post(showLayoutRunnable);
            }
        }

        if (surfaceView != null) {
            surfaceView.setVisibility(View.VISIBLE);
        }
    }

    // endregion

    // region VideoAdPlayer

    /**
     * IMA 에 광고 진행 정보를 주기적으로 전달
     */
    final void startTracking() {
        // Starts one timer at a time. After 200 ms and then every 200 ms it pushes getAdProgress
        // to every IMA callback on the timer thread. Ticks are skipped while there is no media or
        // no progress; stopTracking cancels it.
        if (trackingTimer != null) {
            return;
        }

        this.adProgressEnded = false;

        this.trackingTimer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                if (adMediaInfo == null) {
                    AdLog.error("startTracking error: adMediaInfo == null");
                    return;
                } else {
                    if (videoAdPlayer.getAdProgress() == VideoProgressUpdate.VIDEO_TIME_NOT_READY) {
                        AdLog.error("startTracking error: getAdProgress VIDEO_TIME_NOT_READY");
                        return;
                    }
                }

                List list = listeners;
                synchronized (list) {
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        VideoAdPlayer.VideoAdPlayerCallback callback = (VideoAdPlayer.VideoAdPlayerCallback) iterator.next();
                        if (callback != null) {
                            callback.onAdProgress(adMediaInfo, videoAdPlayer.getAdProgress());
                        }
                    }
                }
            }
        };
        trackingTimer.schedule(task, 200, 200);
    }

    private boolean finishIfNoAds() {
        return finishIfNoAds2(false);
    }

    /**
     * 모든 광고 종료로 간주, context reset
     * @param isManualStop true 이면 empty, 아니면 noads 로 종료 전달
     * @return boolean
     */
    private boolean finishIfNoAds2(Boolean isManualStop) {
        // Runs only when no player and no slot is queued. A live session with time left
        // re-requests its key while retries remain. A filler with 1–12 seconds left is played
        // instead. Example: 10 seconds left and a 5-second filler play twice, since each
        // completion subtracts 5 and comes back here, where start() replays the finished player
        // from the top. Otherwise the state is reset and the host gets empty, or noads when no IMA
        // request is pending.
        if (!adPlayers.isEmpty() || !adSlotQueue.isEmpty()) {
            return false;
        }

        /* 남은 시간이 있는 라이브 광고는 재요청 */
        if(this.remainingDuration > 0 && this.adKey != null) {
            if(!this.adKey.isEmpty()) {
                if(hasLiveAds()) {
                    if(this.retryCount > 0) {
                        --this.retryCount;
                        clearCurrentAd();
                        requestLiveAds(adKey, remainingDuration, null);
                        return false;
                    }
                }
            }
        }

        currentSlot = null;
        pendingStartAd = null;
        lastAdEvent = null;

        // Returns false because the filler keeps the session open. The host gets a start notice,
        // and the background turns black 200 ms later.
        if (filler != null && remainingDuration > 0 && remainingDuration < 13) {
            try {
                isPlaying = true;
                this.enableAd();
                if (fillerStarted) {
                    mediaPlayer.start();
                } else {
                    fillerStarted = true;

                    if(mediaPlayer == null) {
                        initMediaPlayer();
                        if (surfaceView == null) {
                            this.createSurfaceView();
                        }
                    }

                    AdLog.error("Filler prepare start : " + filler.getUrl());

                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(filler.getUrl());
                    mediaPlayer.prepareAsync();
                }
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (backgroundLayout != null) {
                            backgroundLayout.setBackgroundColor(Color.BLACK);
                        }
                    }
                }, 200);

                if (listener != null) {
                    listener.receiveFinished(this, TrackingType.start);
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /* lastad 규칙: 마지막 광고 로드 시간 저장 */
        if(showOption != null && showOption.getRuleType().equals(RuleType.lastad)) {
            HashMap params = showOption.getRuleParams();
            String pref = (String) params.get("pref");
            if(pref != null) {
                if(!finishedAds.isEmpty() && adKey == null) {
                    PrefsStore.putLong(context, pref, managerLoadedTime);
                }
            }
        }
        finishedAds.clear();

        remainingDuration = 0;
        adKey = null;
        forcePause = false;
        fillerStarted = false;

        if(mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }

        disableAd();
        clearCurrentAd();

        if (isManualStop) {
            AdLog.debug("adproxy: finish() .empty");
            if (listener != null) {
                listener.receiveFailed(this, AdErrorCode.empty);
            }
        } else {
            if (listener != null && imaRequestTime <= 0) {
                AdLog.debug("adproxy: finish() .noads");
                listener.receiveFailed(this, AdErrorCode.noads);
            }
        }
        return true;
    }

    private void updateVideoSize(SurfaceHolder holder) {
        // Fits the video inside the frame, keeping its aspect ratio, and centres it. 1280x720 is
        // assumed until the video size is known. Example: frame 1920x1200 and video 1280x720 give
        // factors 1.5 and about 1.67. The height becomes 1920/1.78 = 1080, and since 1.78 > 1.6
        // the surface moves down (1200-1080)/2 = 60.
        if(mediaPlayer != null && surfaceReady) {
            int width = 1280;
            int height = 720;
            /* SurfaceView 크기 결정 */
            if (mediaPlayer.getVideoWidth() > 0 && mediaPlayer.getVideoHeight() > 0) {
                width = mediaPlayer.getVideoWidth();
                height = mediaPlayer.getVideoHeight();
            }
            if (this.layoutProvider.getAdPlayerLayout() != null) {
                int adWidth = adFrameLayout.getWidth();
                int adHeight = adFrameLayout.getHeight();

                float resRatio = (float)adWidth / adHeight;
                float vidRatio = (float)width / height;
                float factorWidth = (float)adWidth / width;
                float factorHeight = (float)adHeight / height;

                if (factorWidth > factorHeight) {
                    adWidth = (int)(adHeight * vidRatio);
                } else {
                    adHeight = (int)(adWidth / vidRatio);
                }

                // A frame that is not laid out gives zero sizes, which are raised to 1 so the
                // fixed surface size stays positive.
                if (adWidth <= 0) {
                    adWidth = 1;
                }
                if (adHeight <= 0) {
                    adHeight = 1;
                }
                if (vidRatio > resRatio) {
                    surfaceView.setY((float)(adFrameLayout.getHeight() - adHeight) / 2);
                    surfaceView.setX(0);
                } else {
                    surfaceView.setY(0);
                    surfaceView.setX((float)(adFrameLayout.getWidth() - adWidth) / 2);
                }

                if (surfaceView != null) {
                    surfaceView.getHolder().setFixedSize(adWidth, adHeight);
                    surfaceView.getLayoutParams().width = adWidth;
                    surfaceView.getLayoutParams().height = adHeight;
                    surfaceView.requestLayout();
                }
            }

            if (holder == null) {
                holder = surfaceView.getHolder();
                if (holder == null) {
                    return;
                }
            }

            synchronized(this) {
                while(!surfaceReady) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                    }
                }

                if(mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }
        }
    }

    // endregion

    private void setupCompanionTouch() {
        // Runs on every progress tick, so companion views added later still get the handler. A
        // release on the first child sends companion click tracking, and the touch is still passed
        // to the view. The child's layout params are set to fill the container, with
        // RelativeLayout params when the container is one.
        ViewGroup container = layoutProvider.getCompanionAdsLayout();
        if(container != null && container.getChildCount() > 0) {
            View view = container.getChildAt(0);
            if(view != null) {
                view.setOnTouchListener((v, event) -> {
                    if(event.getAction() == MotionEvent.ACTION_UP) {
                        dispatchTrackingEvent(this.currentAd, TrackingType.clickCompanionTracking);
                    }
                    return v.onTouchEvent(event);
                });

                if(container instanceof RelativeLayout) {
                    view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
        }
    }

    /**
     * Returns the saved entry for this request's content id, which goes to AdHttpClient.send with
     * the tag request. It returns null when the URL lacks "http", nothing is saved or the id has
     * no entry. A saved value that is not valid JSON throws to the caller.
     */
    private JSONObject loadFillerObject(String url) throws JSONException {
        String bitrateInfo = PrefsStore.getString(context, "value", "");

        // url, 저장값 확인
        if(!url.contains("http") || bitrateInfo.isEmpty())
            return null;

        String[] split = url.split("/");
        String contentId = split[5];
        JSONObject json = new JSONObject(bitrateInfo);

        JSONObject fillerJSON;
        try {
            fillerJSON = json.getJSONObject(contentId);
        } catch (JSONException e) {
            fillerJSON = null;
        }

        return fillerJSON;
    }

    // region Public

    /**
     * js 코드 호출로 더보기 버튼 클릭, 실패시 click through url 로 이동
     */
    public void evaluateLearnMore() {
        // Needs a WebView found by hideWebViews. Each script returns the JSON text "true" or
        // "false". Only after both clicks fail is the click-through URL opened in a new task, and
        // click tracking is then sent.
        if(webView != null) {
            webView.evaluateJavascript("function go() { var more = document.getElementsByClassName('videoAdUiLearnMore');" +
                    "if(more[0] != null) { more[0].click(); return true; } else { return false; } } go();", (result) -> {
                AdLog.info("evaluateJavascript: " + result);
                /* more 클릭 실패시 fallback */
                if(result.equals("false")) {
                    webView.evaluateJavascript("function go() { var more = document.getElementsByClassName('learnMoreButton');" +
                            "if(more[0] != null) { more[0].click(); return true; } else { return false } } go();", (fallbackResult) -> {
                        AdLog.info("evaluateJavascript fallback 1: " + fallbackResult);
                        String url = getClickThroughUrl();
                        if(fallbackResult.equals("false") && url != null) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(i);
                            AdLog.info("evaluateJavascript fallback 2 try");
                            dispatchTrackingEvent(this.currentAd, TrackingType.clickTracking);
                        }
                    });
                }
            });
        }
    }

    /**
     * 광고중 + 첫 중간광고 로딩중 제외
     */
    public boolean isAdActive() {
        // The first ad of a mid-roll break that IMA has only loaded, or has only asked to pause
        // content for, does not count as active yet. Filler counts while time remains and no IMA
        // event is set.
        if(currentAd != null) {
            if(this.getAdType().equals(AdBreakType.mid.name()) && this.getAdPosition2() == 1) {
                if(lastAdEvent.getType() == AdEvent.AdEventType.LOADED || lastAdEvent.getType() == AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED) {
                    return false;
                }
            }
            return true;
        } else if(filler != null && lastAdEvent == null && mediaPlayer != null) {
            return remainingDuration > 0;
        } else {
            return false;
        }
    }

    /**
     * pause 중일때 false
     */
    public boolean isPlaying() {
        return isPlaying;
    }


    /**
     * Reads the flag from the ad of the last IMA event. Without a source or event, or on any
     * error, it returns false.
     */
    public boolean isSkippable2() {
        if(currentAd == null) return false;

        try {
            if(lastAdEvent != null && lastAdEvent.getAd() != null) {
                Ad ad = lastAdEvent.getAd();
                return ad.isSkippable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Resets the tag retries to 3, hides the ad layer, keeps the companion size, and fetches the
     * advertising id in the background before loadAdTag runs.
     */
    public void requestAds(final String vmapUrl, final BitrateMapper.AdSize adSize) {
        if(context == null || layoutProvider == null) return;

        retryCount = 3;

        View adPlayerLayout = layoutProvider.getAdPlayerLayout();
        if(adPlayerLayout != null) {
            disableAd();
            adPlayerLayout.setKeepScreenOn(true);
        }

        this.adSize = adSize;

        this.fetchAdvertisingIdAndLoad(vmapUrl);
    }

    /**
     * @param vmapUrl 광고 정보 요청 url
     */
    void loadAdTag(final String vmapUrl) {
        // Builds the URL and fetches the schedule. The "track" and "ads" objects are required: pre
        // is an array, mid is an object keyed by start second and sorted by weight, post groups
        // take the content length, and live is keyed by type. A failed URL build ends with
        // loadFailed(prepare) and noads. HTTP or parse failures retry up to retryCount times, one
        // second apart.
        if(layoutProvider == null) return;

        JSONObject filterObj = null;
        String url = vmapUrl;
        try {
            int playerDuration = (int)(layoutProvider.getMediaDuration() /1000);
            int contentOffset = (int)(layoutProvider.getMediaOffset() /1000);
            requestTimeMs = System.currentTimeMillis();
            url = buildRequestUrl(vmapUrl, playerDuration, contentOffset);
            filterObj = loadFillerObject(url);

        } catch (Exception e) {
            e.printStackTrace();
            errorQueue.push(new AdError("request", url, "invalid url format\n" + e.getMessage(), -1, requestTimeMs));
            reportErrors(false);
            this.notifyLoadFailed(AdLoadState.prepare);
            listener.receiveFailed(this, AdErrorCode.noads);
            return;
        }

        final String requestUrl = url;
        AdHttpClient.send(context, url, null, filterObj, (client, response, error) -> {
            // Cleared on every response, so fsts and eets survive only when the new response has
            // its own "param".
            this.params = new HashMap();

            if (error == null) {
                try {
                    JSONObject obj = new JSONObject(response);

                    if(obj.has("pref")) {
                        setBitrateInfo(requestUrl, obj.getJSONObject("pref"));
                    }

                    JSONObject tracking = obj.getJSONObject("track");

                    /* 사전광고 */
                    ArrayList startAds = new ArrayList();
                    JSONObject ads = obj.getJSONObject("ads");
                    adsByType.put(AdBreakType.pre, startAds);
                    if(ads.has(AdBreakType.pre.toString())) {
                        JSONArray startAdsArr = ads.getJSONArray(AdBreakType.pre.toString());
                        for (int i = 0, size = startAdsArr.length(); i < size; i++) {
                            JSONObject dict = startAdsArr.getJSONObject(i);
                            startAds.add(new AdGroup(dict, tracking, -1, AdBreakType.pre));
                        }
                    }

                    /* 중간광고 */
                    ArrayList filteredMidAds = new ArrayList();
                    if(ads.has(AdBreakType.mid.toString())) {
                        JSONObject midAds = ads.getJSONObject(AdBreakType.mid.toString());
                        Iterator<String> it = midAds.keys();
                        while (it.hasNext()) {
                            String key = it.next();
                            JSONArray list = midAds.getJSONArray(key);
                            for (int i = 0, size = list.length(); i < size; i++) {
                                try {
                                    // A mid-roll key that is not a whole number is skipped for
                                    // each entry; the other keys still load.
                                    int slotNumber = Integer.parseInt(key);
                                    JSONObject dict = list.getJSONObject(i);
                                    filteredMidAds.add(new AdGroup(dict, tracking, slotNumber, AdBreakType.mid));
                                } catch (NumberFormatException exception) {
                                    exception.printStackTrace();
                                }
                            }
                        }
                    }
                    Collections.sort(filteredMidAds, (o1, o2) -> Double.compare(((AdGroup)o1).getWeight(), ((AdGroup)o2).getWeight()));
                    adsByType.put(AdBreakType.mid, filteredMidAds);

                    /* 후광고 */
                    ArrayList endAds = new ArrayList();
                    adsByType.put(AdBreakType.post, endAds);
                    if(ads.has(AdBreakType.post.toString())) {
                        JSONArray endAdsArr = ads.getJSONArray(AdBreakType.post.toString());
                        for (int i = 0, size = endAdsArr.length(); i < size; i++) {
                            JSONObject dict = endAdsArr.getJSONObject(i);
                            // The duration in ms is cast to int before the integer division.
                            // 3723456.7 ms becomes 3723 seconds, so post-roll groups are weighted
                            // at the content end.
                            int weight = (int)this.layoutProvider.getMediaDuration()/1000;
                            endAds.add(new AdGroup(dict, tracking, weight, AdBreakType.post));
                        }
                    }

                    /*  라이브 광고 */
                    ArrayList liveAds = new ArrayList();
                    adsByType.put(AdBreakType.live, liveAds);
                    if(ads.has(AdBreakType.live.toString())) {
                        JSONObject all = ads.getJSONObject(AdBreakType.live.toString());
                        Iterator<String> it = all.keys();
                        while (it.hasNext()) {
                            String key = it.next();
                            JSONArray list = all.getJSONArray(key);
                            for (int i = 0, size = list.length(); i < size; i++) {
                                JSONObject dict = list.getJSONObject(i);
                                // 타입 정보 추가
                                dict.put("type", key);
                                liveAds.add(new AdGroup(dict, tracking, -1, AdBreakType.live));
                            }
                        }
                    }

                    if(obj.has("param")) {
                        JSONObject paramObject = obj.getJSONObject("param");
                        this.params = (HashMap)JsonUtils.toMap(paramObject);
                    }

                    if(obj.has("option")) {
                        JSONObject optionObj = obj.getJSONObject("option");
                        if(optionObj.has("show")) {
                            JSONObject showObj = optionObj.getJSONObject("show");
                            this.showOption = new AdRule(showObj);
                        }

                        if(optionObj.has("filler")) {
                            this.fillerObject = optionObj.getJSONObject("filler");
                        }
                    }

                    // API 호출 완료 및 준비 완료 처리
                    retryCount = 0;
                    requestPreAds();
                    startProgressTracking();
                    listener.loadFinished(this);
                    return;
                } catch (JSONException e) {
                    errorQueue.push(new AdError("parsing", requestUrl, "Vson parsing error\n" + e.getMessage(), -1, requestTimeMs));
                    e.printStackTrace();
                }
            } else {
                // An HTTP error is queued for reporting only on the last attempt, so retried
                // errors are not reported twice.
                if(retryCount <= 0) {
                    errorQueue.push(error);
                }
            }

            /* 재시도 */
            if(retryCount > 0) {
                --retryCount;
                // The retry passes the built URL back in, and buildRequestUrl overwrites its
                // parameters instead of adding new ones.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    this.loadAdTag(requestUrl);
                }, 1000);
            } else {
                if(errorQueue.size() > 0) {
                    reportErrors(false);
                }
                disableAd();
                this.notifyLoadFailed(AdLoadState.loaded);
                this.listener.receiveFailed(this, AdErrorCode.noads);
            }
        });
    }

    /**
     * @see #requestLiveAds
     * @param key: 광고 선택을 위한 ID
     * @param duration: 광고 최대 재생 가능 시간
     * @param tagUrl: 광고 선택을 위한 옵션 키 값 전달
     * @param adSize: 컴패니언 광고 크기 정보
     */
    public void startAds(String key, String id, int duration, String tagUrl, BitrateMapper.AdSize adSize) {
        // Starts a live break that fills up to duration seconds with groups of the given key. A
        // pipch value in the tag, together with the filler option from the last load, builds a
        // filler MediaFile at the current bitrate. It is kept only if it resolves to a URL, and it
        // covers the last 1–12 seconds when ads run short.
        if(backgroundLayout != null) {
            backgroundLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        this.adKey = key;
        this.remainingDuration = duration;
        this.retryCount = 3;
        this.requestTimeMs = System.currentTimeMillis();
        this.adSize = adSize;
        this.filler = null;

        /* filler pipch 형태로 추가 */
        String pipch = null;
        if(tagUrl != null) {
            if(!tagUrl.trim().isEmpty()) {
                String[] params = tagUrl.split("&");
                for (String param : params) {
                    String[] array = param.split("=");
                    if (array.length > 1 && array[0].equals("pipch")) {
                        pipch = array[1];
                        break;
                    }
                }
            }
        }
        if(pipch != null && fillerObject != null) {
            MediaFile mediaFile = new MediaFile(fillerObject, bitrate, pipch);
            if(mediaFile.getUrl() != null){
                filler = mediaFile;
            }
        }

        requestLiveAds(key, duration, tagUrl);
    }

    /**
     * 광고 일시정지
     */
    public void pauseAd2() {
        // Stops the progress loop and sets forcePause, so an ad that finishes preparing later is
        // paused at once. Filler is paused on the MediaPlayer directly, and IMA ads through the
        // manager, after which any IMA web views are hidden again.
        AdLog.debug("adPause");
        stopAdProgress();
        isPlaying = false;
        forcePause = true;

        if(filler != null && lastAdEvent == null && remainingDuration > 0 && mediaPlayer != null) {
            mediaPlayer.pause();
            return;
        } else if(currentAd != null && !currentAd.getType().equals(AdSource.dai.toString())) {
            if(this.adsManager != null) {
                this.adsManager.pause();
                if(layoutProvider != null) {
                    hideWebViews(adFrameLayout);
                }
            }
        }
    }

    /**
     * Reverses pauseAd2. For IMA ads the manager resumes, and IMA callbacks get onResume unless
     * the ad is second in its pod; in that case the resume tracking event is sent instead.
     */
    public void resumeAd() {
        AdLog.debug("adResume");
        startProgressTracking();
        isPlaying = true;
        forcePause = false;
        if(filler != null && lastAdEvent == null && remainingDuration > 0 && mediaPlayer != null) {
            mediaPlayer.start();
            return;
        } else if(currentAd != null && !currentAd.getType().equals(AdSource.dai.toString())) {
            if(this.adsManager != null) {
                this.adsManager.resume();
                if(this.getAdPosition2() != 2) {
                    Iterator iterator = listeners.iterator();
                    while (iterator.hasNext()) {
                        VideoAdPlayer.VideoAdPlayerCallback callback = (VideoAdPlayer.VideoAdPlayerCallback) iterator.next();
                        callback.onResume(adMediaInfo);
                    }
                } else if(currentAd != null) {
                    dispatchTrackingEvent(currentAd, TrackingType.resume);
                }
                if(layoutProvider != null) {
                    hideWebViews(adFrameLayout);
                }
            }
        }
    }

    /**
     * Skips through the manager, and also clicks IMA's skip button by script when a WebView was
     * found.
     */
    public void skipAd() {
        if(currentAd == null) return;
        if (adsManager != null) {
            adsManager.skip();
        }
        if(webView != null) {
            // 버튼 찾아서 클릭
            webView.evaluateJavascript("var more = document.getElementsByClassName('videoAdUiSkipButton'); if(more[0] != null) { more[0].click(); }", (result) -> {
                AdLog.info("evaluateJavascript: " + result);
            });
        }
    }

    /**
     * Ends all ad work and reports noads when no IMA request is pending.
     */
    public void finishAds() {
        resetAdState(false);
    }

    public void setServerUrl(String value) {
        serverUrl = value;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    /**
     * 액티비티 종료 시 내부 리소스 해제
     */
    public void destroy() {
        // Flushes queued error reports before the listener is removed, then strips the views.
        // finishAds runs while the listener is still set, so the host gets a final callback. HTTP
        // work is then cancelled, loops and timers stopped, and the MediaPlayer released. With
        // layoutProvider null, later callbacks and runnables return early.
        AdLog.info("AdProxy Destroy.");

        if(layoutProvider != null) {
            ViewGroup adPlayerLayout = layoutProvider.getAdPlayerLayout();
            if (adPlayerLayout != null) {
                handler.removeCallbacks(initPlayerRunnable);
                this.reportErrors(true);

                adPlayerLayout.removeOnLayoutChangeListener(layoutChangeListener);
                adPlayerLayout.setVisibility(View.GONE);
                adPlayerLayout.setKeepScreenOn(false);
                if(surfaceView != null) {
                    AdLog.info("AdProxy Destroy: success 1");
                    surfaceView.setVisibility(View.GONE);
                    SurfaceHolder holder = surfaceView.getHolder();
                    if(holder != null) {
                        AdLog.info("AdProxy Destroy: success 1-1");
                        holder.getSurface().release();
                    }
                }
                if(adFrameLayout != null) {
                    AdLog.info("AdProxy Destroy: success 2");
                    adFrameLayout.setVisibility(View.GONE);
                    adFrameLayout.removeAllViews();
                }
                if(backgroundLayout != null) {
                    AdLog.info("AdProxy Destroy: success 3");
                    backgroundLayout.setVisibility(View.GONE);
                    backgroundLayout.removeAllViews();
                }
                AdLog.info("AdProxy Destroy: success 4");
                adPlayerLayout.removeAllViews();
            } else {
                AdLog.info("AdProxy Destroy: getAdPlayerLayout null");
            }

            ViewGroup companionLayout = layoutProvider.getCompanionAdsLayout();
            if(companionLayout != null){
                AdLog.info("AdProxy Destroy: getCompanionAdsLayout success");
                companionLayout.removeAllViews();
            } else {
                AdLog.info("AdProxy Destroy: getCompanionAdsLayout null");
            }
        }

        this.finishAds();
        AdHttpClient.cancelAll(context);
        this.stopAdProgress();
        this.pauseTimeout();
        this.stopTracking();

        if(mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        surfaceView = null;
        adFrameLayout = null;
        backgroundLayout = null;

        currentSlot = null;
        priorityAds = null;
        listener = null;
        layoutProvider = null;

        if (adPlayers != null && adPlayers.size() > 0) {
            Iterator iterator = adPlayers.iterator();
            while (iterator.hasNext()) {
                AdPlayer adPlayer = (AdPlayer)iterator.next();
                if(adPlayer.isPrepared()) {
                    adPlayer.stop();
                    adPlayer.reset();
                    adPlayer.release();
                }
            }
            adPlayers.clear();
        }

        if (adsManager != null) {
            adsManager.destroy();
            adsManager = null;
        }
    }

    // endregion

    // region Listener

    @Override
    public void onAdError(AdErrorEvent event) {
        // Stops the timeout poll, sends fail tracking for the source at the head of priorityAds
        // and tries the next source. When the list is used up, the slot is dropped.
        if(event != null && event.getError() != null) {
            AdLog.debug("AdProxy onAdError: " + event.getError().getMessage());
        } else {
            AdLog.debug("AdProxy onAdError: null");
        }
        this.pauseTimeout();

        if(priorityAds != null) {
            VastSource source = (VastSource)priorityAds.peek();
            if(source != null) {
                dispatchTrackingEvent(source, TrackingType.fail);
            }
        }
        this.requestNextPriorityAd();
    }

    /**
     * Ignores events when no source is active. The event is stored first, so getAdPosition2,
     * getTotalAds2 and the skip and duration getters read the ad that fired it.
     */
    @Override
    public void onAdEvent(AdEvent event) {
        if(currentAd == null) {
            return;
        }
        this.lastAdEvent = event;
        ViewGroup companionContainer = null;
        if(layoutProvider != null) {
            companionContainer = layoutProvider.getCompanionAdsLayout();
        }

        switch(event.getType()) {
            case AD_BREAK_STARTED:
                if(currentAd != null) {
                    dispatchTrackingEvent(currentAd, TrackingType.start);
                }
                break;
            case AD_BREAK_ENDED:
                if(listener != null) {
                    disableAd();
                    listener.receiveFailed(this, AdErrorCode.noads);
                }
                break;
            // Marks the slot as played so it is not requested again. Three ads in a row of 1
            // second or less abandon the source. Example: 0.5, 1.0 and 0.8 seconds end it at the
            // third.
            case LOADED:
                startProgressTracking();
                if(adsManager != null) {
                    if(currentAd == null) {
                        this.requestNextPriorityAd();
                        return;
                    }

                    AdGroup nextSlot = (AdGroup)adSlotQueue.peek();
                    if (nextSlot != null) {
                        nextSlot.setPlayed(true);
                    }

                    Ad ad = event.getAd();
                    if(ad.getDuration() <= 1) {
                        /* 짧은 광고가 연속 3번 이상이면 현재 광고를 종료 */
                        ++shortAdCount;
                        if(shortAdCount >= 3) {
                            completeAd(currentAd);
                            requestNextAd();
                            return;
                        }
                    } else {
                        /* init 처리 */
                        shortAdCount = 0;
                    }

                    /* 볼륨 정상화 */
                    volume = 1;
                    retryCount = 0;

                    dispatchTrackingEvent(currentAd, TrackingType.success);
                    if(currentAd.getType().equals(AdSource.dai.toString())) {
                        // 무시
                    } else {
                        // 첫 광고인 경우에만 처리
                        if(this.getAdPosition2()  <= 1) {
                            createAdPlayer(currentAd);
                            enableAd();
                        }

                        // Live time is reduced by whole seconds: 30 left and a 15.7-second ad
                        // leave 15.
                        if(remainingDuration > 0) {
                            remainingDuration -= (int)ad.getDuration();
                            AdLog.error("mRemainAdsDuration : " + remainingDuration);
                            if(remainingDuration < 0) {
                                remainingDuration = 0;
                            }
                        }
                    }
                }
                break;
            case STARTED:
                if(layoutProvider != null) {
                    hideWebViews(adFrameLayout);
                }

                // The black background appears 200 ms after the layer is shown.
                if(currentAd != null) {
                    this.enableAd();
                }
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (backgroundLayout != null) {
                            backgroundLayout.setBackgroundColor(Color.BLACK);
                        }
                    }
                }, 200);
                break;
            case COMPLETED:
                finishedAds.add(event.getAd());
                if(currentAd != null) {
                    dispatchTrackingEvent(currentAd, TrackingType.complete);
                    if(!currentAd.getType().equals(AdSource.dai.toString())) {
                        // 마지막 광고 처리
                        if(this.getTotalAds2() <= this.getAdPosition2()) {
                            completeAd(currentAd);
                            requestNextAd();
                        }
                    }
                }

                if(remainingDuration <= 0 && adKey != null) {
                    AdLog.error("COMPLETED adsForceStop");
                    finishAds();
                }

                if(companionContainer != null){
                    if(companionContainer.getChildCount() > 0) {
                        companionContainer.removeAllViews();
                    }
                }
                lastAdEvent = null;
                break;

            case FIRST_QUARTILE:
                this.firstQuartileTime = System.currentTimeMillis();
                dispatchTrackingEvent(currentAd, TrackingType.firstQuartile);
                break;
            case MIDPOINT:
                // A midpoint that comes within 500 ms of the first quartile is not tracked.
                if(System.currentTimeMillis() - firstQuartileTime <= 500) {
                    AdLog.error("######### FIRST_QUARTILE->MIDPOINT DUPLICATE #########");
                    break;
                }
                dispatchTrackingEvent(currentAd, TrackingType.midpoint);
                break;

            case THIRD_QUARTILE:
                dispatchTrackingEvent(currentAd, TrackingType.thirdQuartile);
                break;

            case SKIPPED:
                finishedAds.add(event.getAd());
                dispatchTrackingEvent(currentAd, TrackingType.skip);
                if(!currentAd.getType().equals(AdSource.dai.toString())) {
                    // 마지막 광고 처리
                    if(this.getTotalAds2() <= this.getAdPosition2()) {
                        completeAd(currentAd);
                        requestNextAd();
                    }
                }
                if(companionContainer != null){
                    if(companionContainer.getChildCount() > 0) {
                        companionContainer.removeAllViews();
                    }
                }
                lastAdEvent = null;
                break;
            case CONTENT_RESUME_REQUESTED:
                // isPlaying is cleared only when no slot is left to serve.
                if (this.adSlotQueue.isEmpty()) {
                    isPlaying = false;
                }
                break;
            case ALL_ADS_COMPLETED:
                lastAdEvent = null;
                if (adsManager != null) {
                    adsManager.destroy();
                    adsManager = null;
                }
                break;
            case CLICKED:
                dispatchTrackingEvent(currentAd, TrackingType.clickTracking);
                break;
            case RESUMED:
                if(currentAd != null) {
                    dispatchTrackingEvent(currentAd, TrackingType.resume);
                }
                startProgressTracking();
                break;
            case PAUSED:
                if(currentAd != null) {
                    dispatchTrackingEvent(currentAd, TrackingType.pause);
                }
                break;
            case AD_PROGRESS:
                if (this.listener != null) {
                    if(this.currentAd != null &&
                            !this.currentAd.getType().equals(AdSource.dai.toString()) &&
                            this.adsManager != null) {
                        this.listener.adDidProgressToTime(this,
                                (double)this.adsManager.getAdProgress().getCurrentTimeMs()/1000,
                                (double)this.adsManager.getAdProgress().getDurationMs()/1000);
                    }
                }
                break;
            case LOG: // ima 광고에러시 해당 에러코드 처리
                Map<String, String> adData = event.getAdData();
                String errorMsg = "none"; // errorMessage or type
                String errorCodeStr = null; // errorCode
                int errorCode = -1;

                if(adData.containsKey("errorMessage")) {
                    errorMsg = adData.get("errorMessage");
                }

                if(adData.containsKey("errorCode")) {
                    errorCodeStr = adData.get("errorCode");
                    if(errorCodeStr != null) {
                        errorCode = Integer.parseInt(errorCodeStr);
                    }
                    AdLog.error("AdEvent Log Error errorMessage: " + errorMsg + ", errorCode: " + errorCode);
                }

                // These two error codes end every queued ad. Other codes are only logged.
                if(errorCode == 402 || errorCode == 1009) {
                    finishAds();
                }
                break;
        }
    }

    /**
     * Stops the timeout poll and prepares rendering settings. The bitrate comes from
     * BitrateMapper, and IMA's own UI and controls are turned off. A dai source is skipped.
     * Otherwise the manager is initialised but not started, because auto-play is off and
     * startPendingAd starts it.
     */
    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
        AdLog.debug("AdProxy onAdsManagerLoaded: " + adsManagerLoadedEvent.toString());
        this.pauseTimeout();

        AdsRenderingSettings settings = ImaSdkFactory.getInstance().createAdsRenderingSettings();

        // bitrate control
        if(bitrate != null) {
            settings.setBitrateKbps(BitrateMapper.bitrateForQuality(bitrate));
        }
        // mime type control
        if(mimeTypes != null && mimeTypes.length > 0) {
            ArrayList mimeTypeList = new ArrayList(Arrays.asList(mimeTypes));
            settings.setMimeTypes(mimeTypeList);
        }

        settings.setDisableUi(true);    // ad UI 제거

        settings.setUiElements(Collections.emptySet()); //hide_controls

        // 비디오 로드 타임아웃 1시간
        settings.setLoadVideoTimeout(3600000);

        if(currentAd != null && currentAd.getType().equals(AdSource.dai.toString())) {
            completeAd(currentAd);
            requestNextAd();
            return;
        }

        this.adsManager = adsManagerLoadedEvent.getAdsManager();
        this.adsManager.addAdErrorListener(this);
        this.adsManager.addAdEventListener(this);
        this.adsManager.init(settings);

        this.managerLoadedTime = System.currentTimeMillis()/1000;
    }

    /**
     * Time in seconds when the last IMA manager loaded, written by the lastad rule in
     * finishIfNoAds2.
     */
    private long managerLoadedTime;

    /**
     * Reads the saved JSON under "value" (default "{}"), calls JsonUtils.mergeJson with the old
     * and new objects and saves the new one. Any parse or merge error is logged and nothing is
     * written.
     */
    public void saveRequestValue(String value) {
        String oldInfo = PrefsStore.getString(this.context, "value", "{}");
        try {
            JSONObject info = new JSONObject(value);
            JSONObject oldObject = new JSONObject(oldInfo);
            JsonUtils.mergeJson(oldObject, info);
            PrefsStore.putString(this.context, "value", info.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * @return 광고 클릭 url, 없으면 null
     */
    public String getClickThroughUrl() {
        // Reads the private clickThroughUrl field of the IMA ad object by reflection. Any failure,
        // or a missing source or event, gives null, and evaluateLearnMore then opens nothing.
        if(currentAd == null || lastAdEvent == null)
            return null;

        String clickUrl = null;
        try {
            Ad ad = lastAdEvent.getAd();
            if(ad != null) {
                Class<?> obj = Class.forName(ad.getClass().getName());
                Field field = obj.getDeclaredField("clickThroughUrl");
                field.setAccessible(true);
                clickUrl = (String) field.get(ad);
                field.setAccessible(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clickUrl;
    }

    /**
     * Duration in seconds of the ad from the last IMA event, or -1 when there is none.
     */
    public double getAdDuration() {
        try {
            if(currentAd != null && lastAdEvent != null && lastAdEvent.getAd() != null) {
                return lastAdEvent.getAd().getDuration();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Skip offset in seconds of the ad from the last IMA event, or -1 when there is none.
     */
    public double getSkipTimeOffset2() {
        try {
            if(currentAd != null && lastAdEvent != null && lastAdEvent.getAd() != null) {
                return lastAdEvent.getAd().getSkipTimeOffset();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns the source's callback value as text (pre, mid, post or live), or "" when no source
     * is active.
     */
    public String getAdType() {
        if(currentAd != null) {
            return currentAd.getCallback().toString(); //pre, mid, post, live
        } else {
            return "";
        }
    }

    /**
     * Number of ads in the current pod, or -1 without an event. COMPLETED and SKIPPED compare it
     * with the position to find the pod's last ad.
     */
    public int getTotalAds2() {
        try {
            if(currentAd != null && lastAdEvent != null && lastAdEvent.getAd() != null) {
                return lastAdEvent.getAd().getAdPodInfo().getTotalAds();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 1-based position of the ad in its pod, or -1 without an event. It picks the first ad in
     * LOADED and isAdActive, and the second ad in the pause and resume paths.
     */
    public int getAdPosition2() {
        try {
            if(currentAd != null && lastAdEvent != null && lastAdEvent.getAd() != null) {
                return lastAdEvent.getAd().getAdPodInfo().getAdPosition();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * @return int: 현재 슬롯의 시작 시간(초), 없으면 -1
     */
    public int getCurrentSlotTime() {
        // Start second of the current slot, with the fraction dropped, or -1 when no slot has a
        // player.
        if(currentSlot != null) {
            return (int)currentSlot.getWeight();
        }
        return -1;
    }

    // endregion

    // region ImaVideoPlayer

    private class ImaVideoPlayer implements VideoAdPlayer {

        /**
         * VideoAdPlayer given to IMA. It plays IMA's media on the shared MediaPlayer, or fakes
         * playback for ads of 1 second or less, and reports back through listeners.
         */
        private AdMediaInfo currentMedia;

        @Override
        public void addCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
            List list = listeners;

            synchronized (list) {
                list.add(videoAdPlayerCallback);
            }
        }

        @Override
        public VideoProgressUpdate getAdProgress() {
            // Ads of 1 second or less get fake progress that grows by 200 ms per call. The
            // tracking timer calls this twice per tick, so it grows 400 ms per tick. Once the
            // counter reaches 1000, onEnded is sent, and again on every call after that.
            try {
                // 1초 이하 광고는 가상 진행 정보 전달
                if(lastAdEvent != null && lastAdEvent.getAd().getDuration() <= 1) {
                    long position = fakeProgressMs;
                    fakeProgressMs += 200;
                    if(fakeProgressMs >= 1000) {
                        Iterator iterator = listeners.iterator();
                        while (iterator.hasNext()) {
                            VideoAdPlayer.VideoAdPlayerCallback callback = (VideoAdPlayer.VideoAdPlayerCallback) iterator.next();
                            callback.onEnded(adMediaInfo);
                        }
                    }
                    return new VideoProgressUpdate(position, 1000);
                } else if (pausedPosition != -1 && mediaPlayer != null && mediaPlayer.getDuration() > 0 && !isPreparing) {
                    long position = mediaPlayer.getCurrentPosition();

                    /* 광고 길이가 더 짧으면 광고 길이 사용 */
                    long duration = mediaPlayer.getDuration();
                    if(adsManager != null) {
                        long dur = (long)adsManager.getCurrentAd().getDuration() * 1000L;
                        if(dur < duration) {
                            duration = dur;
                        }
                    }
                    // If the player stalls within 200 ms of the end of an ad longer than 1 second,
                    // IMA gets onEnded once and the position is reported as the full duration.
                    // Example: duration 15000 and position 14850 on two calls.
                    if(duration - position < 200 && lastPlayerPosition == position && duration > 1000) {
                        if (!adProgressEnded) {
                            adProgressEnded = true;
                            AdLog.debug("getAdProgress (dur - pos < 100) pos: " + position + ", dur: " + duration);
                            Iterator iterator = listeners.iterator();
                            while (iterator.hasNext()) {
                                VideoAdPlayer.VideoAdPlayerCallback callback = (VideoAdPlayer.VideoAdPlayerCallback) iterator.next();
                                callback.onEnded(adMediaInfo);
                            }
                        }
                        /* 종료 직전 위치 정체 시 종료로 처리 */
                        position = duration;
                    }

                    lastPlayerPosition = position;
                    return new VideoProgressUpdate(position, duration);
                }
            } catch (Exception e) {}
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        }

        @Override
        public int getVolume() {
            return 100;
        }

        /**
         * Without a manager the media is dropped. Ads of 1 second or less skip the MediaPlayer and
         * report play at once, unless three have come in a row. Others reset the player and
         * prepare the URL asynchronously. Outside TV mode a watchdog ends all ads if preparing
         * lasts longer than prepareTimeoutMs.
         */
        @Override
        public void loadAd(AdMediaInfo adMediaInfo, AdPodInfo adPodInfo) {
            currentMedia = adMediaInfo;
            if (adsManager == null) {
                lastAdEvent = null;
                AdLog.error("loadAd mAdsManager == null");
                return;
            }

            AdProxy.this.adMediaInfo = adMediaInfo;
            pausedPosition = -1;
            AdLog.error("loadAd : " + adMediaInfo.getUrl());

            if(lastAdEvent != null && lastAdEvent.getAd() != null && lastAdEvent.getAd().getDuration() <= 1) {
                fakeProgressMs = 0;
                /* 짧은 광고 연속 3회 미만일 때만 진행 */
                if(shortAdCount < 3) {
                    startTracking();
                    Iterator iterator = listeners.iterator();
                    while (iterator.hasNext()) {
                        VideoAdPlayer.VideoAdPlayerCallback callback = (VideoAdPlayer.VideoAdPlayerCallback) iterator.next();
                        callback.onPlay(adMediaInfo);
                    }
                }
            } else {
                try {
                    if(mediaPlayer == null) {
                        initMediaPlayer();
                        if (surfaceView == null) {
                            createSurfaceView();
                        }
                    }

                    isPreparing = true;

                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(adMediaInfo.getUrl());
                    mediaPlayer.prepareAsync();

                    if(!PrefsStore.isEnabled()) {
                        // Clears every pending task on the main handler, so only the latest
                        // watchdog stays armed.
                        mainHandler.removeCallbacksAndMessages(null);
                        mainHandler.postDelayed(() -> {
                            if (isPreparing) {
                                AdLog.debug("loadAd prepare timeout");
                                finishAds();
                            }
                            isPreparing = false;
                        }, prepareTimeoutMs);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Stops progress pushes. A player still preparing is left alone. Otherwise the position is
         * saved and IMA gets onPause, or the second ad of a pod sends pause tracking instead.
         */
        @Override
        public void pauseAd(AdMediaInfo adMediaInfo) {
            stopTracking();

            AdLog.error("pauseAd");
            if (isPreparing) {
                AdLog.error("pauseAd mIsPreparing");
                return;
            }

            if (mediaPlayer != null) {
                pausedPosition = mediaPlayer.getCurrentPosition();
                mediaPlayer.pause();
            }

            if(getAdPosition2() != 2) {
                Iterator iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    VideoAdPlayer.VideoAdPlayerCallback callback = (VideoAdPlayer.VideoAdPlayerCallback) iterator.next();
                    callback.onPause(adMediaInfo);
                }
            } else if(currentAd != null) {
                dispatchTrackingEvent(currentAd, TrackingType.pause);
            }
        }

        /**
         * Restarts the MediaPlayer only when it is prepared and was paused; the first start after
         * preparing comes from onPrepared. pausedPosition then becomes 0 if an IMA event is set,
         * which lets completion and errors reach IMA.
         */
        @Override
        public void playAd(AdMediaInfo adMediaInfo) {
            if (adMediaInfo != null) {
                AdLog.error("playAd : " + adMediaInfo.getUrl());
            }
            if (adsManager == null) {
                AdLog.debug("playAd mAdsManager null");
                return;
            }
            if (mediaPlayer != null && !isPreparing && pausedPosition >= 0) {
                startTracking();
                AdLog.error("playAd seekTo");
                mediaPlayer.start();
            }
            if(lastAdEvent != null) {
                pausedPosition = 0;
            } else {
                pausedPosition = -1;
            }
        }

        @Override
        public void release() {

        }

        /**
         * Removes every entry that is the same callback object, so a callback added twice is
         * removed fully.
         */
        @Override
        public void removeCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
            List list = listeners;

            synchronized(list) {
                Iterator iterator = list.iterator();

                while(iterator.hasNext()) {
                    VideoAdPlayer.VideoAdPlayerCallback callback = (VideoAdPlayer.VideoAdPlayerCallback)iterator.next();
                    if (callback == videoAdPlayerCallback) {
                        iterator.remove();
                    }
                }

            }
        }

        /**
         * Stops progress pushes and the player. A player still preparing, or filler playback
         * (filler set and no IMA event), is not stopped.
         */
        @Override
        public void stopAd(AdMediaInfo adMediaInfo) {
            stopTracking();
            if (adMediaInfo != null) {
                AdLog.error("stopAd : " + adMediaInfo.getUrl());
            }
            if (isPreparing) {
                AdLog.error("stopAd mIsPreparing");
                return;
            }
            if (mediaPlayer != null && (filler == null || lastAdEvent != null)) {
                mediaPlayer.stop();
            }
        }
    }

    /**
     * Names double as the keys of the response's "ads" object and as the position strings given to
     * canPlayAdType.
     */
    public enum AdBreakType {
        pre,
        mid,
        post,
        live
    }

    /**
     * Reads the advertising id off the main thread. Any failure gives "", and loadAdTag always
     * runs afterwards on the main thread.
     */
    private void fetchAdvertisingIdAndLoad(final String vmapUrl) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
            @Override
            protected void onPostExecute(String id) {
                advertisingId = id;
                loadAdTag(vmapUrl);
            }
        }.execute();
    }

    /**
     * Cancels the progress timer so startTracking can create a new one.
     */
    private void stopTracking() {
        AdLog.info("stopTracking");
        if (trackingTimer != null) {
            trackingTimer.cancel();
            trackingTimer = null;
        }
    }

    // endregion
}
