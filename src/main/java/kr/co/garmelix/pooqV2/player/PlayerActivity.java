/*
 * Hosts video playback for one piece of content at a time. onCreate reads the content id, quality,
 * credential, start position, speed and language extras from the launching Intent. It maps the
 * "contentType" extra to a detail fragment and either reuses the one the fragment manager already
 * holds under that type's tag or adds a new one to the content frame. Sensor angle, the
 * auto-rotate setting and the fold posture from the window layout callback are kept in fields and
 * pushed into requested orientation, system-bar flags or the detail fragment. Hardware keys and
 * media-button bus events are routed through contentType to the detail fragment, or for DRM
 * content to the player fragment found by tag. openNewVideo and openNextEpisode swap content in
 * place, and onDestroy releases what onCreate registered.
 */
package kr.co.garmelix.pooqV2.player;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.window.DisplayFeature;
import androidx.window.FoldingFeature;
import androidx.window.WindowLayoutInfo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.analytics.Analytics;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.device.DeviceInfo2;
import kr.co.garmelix.pooqV2.event.bus.EventBus;
import kr.co.garmelix.pooqV2.event.bus.PlayerEvent;
import kr.co.garmelix.pooqV2.player.baseball.BaseballLiveDetailFragment;
import kr.co.garmelix.pooqV2.player.baseball.SpanCountProvider;
import kr.co.garmelix.pooqV2.player.baseplayer.BasePlayerFragment;
import kr.co.garmelix.pooqV2.player.baseplayer.DefaultPlayerPresenter;
import kr.co.garmelix.pooqV2.player.controller.GestureControllerView;
import kr.co.garmelix.pooqV2.player.fiveg.VrDetailFragment;
import kr.co.garmelix.pooqV2.player.live.LiveDetailFragment;
import kr.co.garmelix.pooqV2.player.movie.MovieDetailFragment;
import kr.co.garmelix.pooqV2.presentation.service.playback.AudioPlayService;
import kr.co.garmelix.pooqV2.player.service.PopupPlayerService;
import kr.co.garmelix.pooqV2.player.setting.SettingView;
import kr.co.garmelix.pooqV2.player.vod.VodDetailFragment;
import kr.co.garmelix.pooqV2.remote.model.ResponseAudio;
import kr.co.garmelix.pooqV2.remote.model.ResponseIP;
import kr.co.garmelix.pooqV2.remote.model.ResponseStreamingVideo;
import kr.co.garmelix.pooqV2.remote.model.ResponseSubtitle;
import kr.co.garmelix.pooqV2.tracking.ApiClient;
import kr.co.garmelix.pooqV2.tracking.response.NetworkError;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;
import kr.co.garmelix.pooqV2.utils.Logger;

/**
 * Extends BaseActivity and uses its fields activityType, isRetain and appData, which are set or
 * read here but declared there.
 */
public class PlayerActivity extends BaseActivity {


    public static String TAG = l.a.a.a.d.a.INSTANCE.makeLogTag(PlayerActivity.class);

    /**
     * ButterKnife fields are only usable between ButterKnife.bind in onCreate and unbind in
     * onDestroy; setOrientation checks butterKnifeUnbinder before touching viewPlayerSetting for
     * that reason.
     */
    @BindView(R.id.viewPlayerSetting) SettingView viewPlayerSetting;
    @BindView(R.id.layoutLoading) FrameLayout layoutLoading;
    @BindView(R.id.baseContainer) FrameLayout baseContainer;

    /**
     * Created lazily on the first window attach and kept afterwards, so a later attach reuses it;
     * the callback is held in a field because unregistering needs the same instance that was
     * registered.
     */
    private androidx.window.WindowManager windowInfoTracker;
    private Consumer<WindowLayoutInfo> layoutChangeCallback;

    /**
     * Flags that showSoftKey applies to the decor view. Zero clears every system UI flag so the
     * bars come back, but on API 22 and below onCreate sets this to SYSTEM_UI_FLAG_FULLSCREEN so
     * the status bar stays hidden even in portrait.
     */
    @SuppressLint("NewApi")
    int softKeyVisibilityFlags = 0;
    /**
     * Last sensor angle in degrees reported by the orientation listener; readings of
     * ORIENTATION_UNKNOWN are skipped, so it keeps the last valid value. Only
     * updateUiForOrientation reads it, and only in multi-window mode.
     */
    private int screenRotationAngle = 0;
    /**
     * Last auto-rotate setting seen by the sensor callback. The starting value of -1 matches
     * neither 0 nor 1, so the first callback always acts on the current setting.
     */
    private int rotationPolicy = -1;
    /**
     * Current detail fragment. addDetailFragment does not assign it for DRM_MOVIE, which is why
     * every DRM path looks the player up by fragmentTag instead of using this field.
     */
    private BaseFragment detailFragment;
    /**
     * Simple class name of the fragment in contentFrame, used as its fragment tag. LIVE and
     * TIMEMACHINE share one tag, as do BBLIVE and BBTIMEMACHINE, so findDetailFragment finds
     * either with a single lookup.
     */
    private String fragmentTag;
    /**
     * Parsed once in onCreate and changed only by openNewVideo or openNextEpisode when the new
     * type differs; every key and media handler switches on it, so it must match the fragment in
     * contentFrame.
     */
    private VideoView.ContentType contentType;
    private Unbinder butterKnifeUnbinder;
    private OrientationEventListener orientationListener;
    /**
     * One-shot flag: set from the "play_direct" extra or by openNewVideo and openNextEpisode, and
     * cleared by the first isAutoPlay call that sees it.
     */
    private boolean autoPlayRequested = false;



    private static final String STATE_RETAIN = "state_retain";
    private static final String STATE_RETAIN_VIDEO_POSITION = "retain_video_position";
    /**
     * Default of -1 when nothing was restored; onCreate uses it only as the fallback for the
     * "videoPosition" extra.
     */
    private int retainedVideoPosition = -1;

    /**
     * When true and auto-rotate is off, the sensor callback locks the orientation on a
     * near-sideways reading instead of allowing sensor landscape.
     */
    protected boolean fullScreenRequested = false;

    /**
     * Zero means no key press is pending; processMediaButtonEvent resets it to zero after it drops
     * the matching bus event.
     */
    private int lastMediaKeyCode = 0;

    /**
     * 2 while the fold reports a half-open state, 3 otherwise; stays 3 until the first layout
     * callback arrives.
     */
    private int devicePosture = 3;

    /**
     * Non-null only after registerQuitReceiver registered it; onDestroy unregisters only when it
     * is set, so the unregister never runs for a receiver that was never registered.
     */
    private QuitReceiver quitReceiver = null;


    /**
     * Finishes this activity when the quit action is broadcast; any other action is logged and
     * ignored.
     */
    private class QuitReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.error("player activity - registerCustomReceiver / action : "+intent.getAction());
            if (intent != null && intent.getAction().equals("com.quarania.app.quit")) {
                PlayerActivity.this.finish();
            }
        }

    }

    /**
     * Order matters here: the cutout mode is set before setContentView, ButterKnife binds only
     * after the layout exists, and the saved state is read before the Intent so a restored
     * position can serve as the Intent's default.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        l.a.a.a.d.a.INSTANCE.d(TAG, "onCreate");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { //notch 표시 가능하게 api 28이상 에서 호출
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // SHORT_EDGES lets the window draw into the display cutout along the short edges, so
            // landscape video can use the notch area.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        setContentView(R.layout.activity_player);


        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        }
        // On API 22 and below the window-level fullscreen flag is added and softKeyVisibilityFlags
        // keeps FULLSCREEN, so showSoftKey does not bring the status bar back on those versions.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            softKeyVisibilityFlags = View.SYSTEM_UI_FLAG_FULLSCREEN;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        activityType = 2;

        butterKnifeUnbinder = ButterKnife.bind(this);

        String id;
        String quality;
        String credential;
        int videoPosition;

        //retain 상태에서 position 복구를 위해서.
        if (savedInstanceState != null) {
            // onSaveInstanceState always writes true under STATE_RETAIN, so any bundle saved by
            // this activity marks it as retained and restores the saved position.
            if (savedInstanceState.getBoolean(STATE_RETAIN)) {
                isRetain = true;
                retainedVideoPosition = savedInstanceState.getInt(STATE_RETAIN_VIDEO_POSITION);
            }
        }

        Intent intent = getIntent();
        id = intent.getStringExtra("contentId");
        quality = intent.getStringExtra("quality");
        credential = intent.getStringExtra("credential");
        //savedInstanceState 가 있다면 retainedVideoPosition 를 적용
        videoPosition = intent.getIntExtra("videoPosition", retainedVideoPosition);
        autoPlayRequested = intent.getBooleanExtra("play_direct", false);
        String stereoscopic = intent.getStringExtra("streoscopic");
        // A missing speed extra falls back to the normal SPEED1 value; a missing "streoscopic"
        // extra is turned into "n" just below.
        float videoSpeed = intent.getFloatExtra("videoSpeed", VideoView.PlaySpeed.SPEED1.getSpeed());
        String audioLang = intent.getStringExtra("audioLang");
        String subtitleLang = intent.getStringExtra("subtitleLang");
        if(TextUtils.isEmpty(stereoscopic)){
            stereoscopic = "n";
        }
        String gameid = intent.getStringExtra("gameid");

        if (!TextUtils.isEmpty(id)) {
            // Removes every slash, so "A/B/1" becomes "AB1"; null or empty ids are left untouched.
            id = id.replace("/", "");
        }

        // The extra is upper-cased before valueOf, so "vod" maps to VOD. A missing extra or a name
        // outside the enum throws here and onCreate does not complete.
        contentType = VideoView.ContentType.valueOf(getIntent().getStringExtra("contentType").toUpperCase());

        // After a recreation the fragment manager restores the old fragment under its tag; reusing
        // it keeps a second copy from being added to contentFrame.
        Fragment fragment = findDetailFragment(contentType);

        if (fragment == null) {
            addDetailFragment(contentType, id, videoPosition, quality, credential, stereoscopic, videoSpeed, audioLang, subtitleLang);
        } else {
            // Gives the reused fragment the current Intent values. Only these seven keys are set,
            // so the audio and subtitle language extras reach only newly added fragments.
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("quality", quality);
            bundle.putInt("position", videoPosition);
            bundle.putString("credential", credential);
            bundle.putString("gameid", gameid);
            bundle.putString("stereoscopic", stereoscopic);
            bundle.putFloat("videoSpeed", videoSpeed);
            fragment.setArguments(bundle);
            // Only a BaseFragment is stored; anything else leaves detailFragment at its previous
            // value, which is null on a fresh create.
            if (fragment instanceof BaseFragment) {
                detailFragment = (BaseFragment) fragment;
            }
        }

        // Started after the fragment is in place because the listener's callbacks read
        // fullScreenRequested and the current orientation.
        setOrientationListener();

        // Registration lets the @Subscribe method processMediaButtonEvent receive PlayerEvent
        // posts; onDestroy unregisters it.
        EventBus.getInstance().register(this);

        registerQuitReceiver();
    }

    /**
     * Called on every window attach; the tracker is reused, but a new lambda replaces the field
     * each time, and callbacks run through the main-thread executor so onDeviceStateChanged can
     * touch fragments directly.
     */
    private void registerDeviceStateCallback(){
        if(windowInfoTracker == null) {
            windowInfoTracker = new androidx.window.WindowManager(this, null);
        }
        layoutChangeCallback = layoutInfo -> {
            onDeviceStateChanged(layoutInfo);
        };
        windowInfoTracker.registerLayoutChangeCallback(createMainThreadExecutor(), layoutChangeCallback);
    }

    /**
     * Only the first display feature is examined. Example: a FoldingFeature in the half-opened
     * state (2) gives posture 2; a flat fold gives 3. The result is stored before being pushed, so
     * getDevicePosture stays correct even when no fragment takes it.
     */
    private void onDeviceStateChanged(WindowLayoutInfo layoutInfo){
        try {
            DisplayFeature displayFeature = layoutInfo.getDisplayFeatures().get(0);
            FoldingFeature fold = (FoldingFeature) displayFeature;
            int state = fold.getState();
            // 2: 반쯤 접힌 상태
            if (state == 2) {
                devicePosture = 2;
            } else {
                devicePosture = 3;
            }
        } catch (Exception e) {
            devicePosture = 3;
        }

        // The two type checks are independent; a fragment of neither type receives nothing.
        if(detailFragment instanceof BaseDetailFragment) {
            ((BaseDetailFragment)detailFragment).changeDeviceState(devicePosture);
        }
        if(detailFragment instanceof BaseballLiveDetailFragment) {
            ((BaseballLiveDetailFragment)detailFragment).changeDeviceState(devicePosture);
        }
    }

    /**
     * Lets fragments read the posture at any time instead of waiting for the next layout callback.
     */
    public int getDevicePosture(){
        return devicePosture;
    }

    /**
     * Every command is posted to the main looper, so it runs later on the main thread even when
     * execute is called from the main thread itself.
     */
    private Executor createMainThreadExecutor() {
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        return new Executor() {
            @Override
            public void execute(Runnable command) {
                mainThreadHandler.post(command);
            }
        };
    }

    /**
     * Both fields are left set after unregistering, so the next attach reuses the tracker and
     * replaces the callback.
     */
    private void unregisterDeviceStateCallback(){
        if(this.windowInfoTracker != null) {
            if(layoutChangeCallback != null) {
                windowInfoTracker.unregisterLayoutChangeCallback(layoutChangeCallback);
            }
        }
    }

    /**
     * Registers at most once, because of the null check, and only while the Analytics check
     * returns true; when that check is false, quitReceiver stays null and onDestroy skips the
     * unregister.
     */
    private void registerQuitReceiver() {
        if (quitReceiver == null && Analytics.isSKTLoggerActive()) {
            Logger.error("player activity - registerCustomReceiver");

            quitReceiver = new QuitReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.quarania.app.quit");

            registerReceiver(quitReceiver, intentFilter);
        }
    }

    /**
     * Attach and detach bracket the layout callback, so posture updates arrive only while the
     * window exists.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerDeviceStateCallback();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterDeviceStateCallback();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Stops the popup player and audio play services when either is running, so playback continues
     * only in this activity, then refreshes the orientation-dependent UI.
     */
    @Override
    public void onResume() {
        super.onResume();
        l.a.a.a.d.a.INSTANCE.d(TAG, "onResume");

        if (Utils.isServiceRunning(getApplicationContext(), PopupPlayerService.class.getName().toString())) {
            Intent intent = new Intent();
            intent.setClass(this, PopupPlayerService.class);
            stopService(intent);
        }

        if (Utils.isServiceRunning(getApplicationContext(), AudioPlayService.class.getName())) {
            Intent intent = new Intent();
            intent.setClass(this, AudioPlayService.class);
            stopService(intent);
        }


        setOrientation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        l.a.a.a.d.a.INSTANCE.d(TAG, "onPause");
    }

    /**
     * Always marks the state as retained. Position and dual mode come from the fragment in
     * contentFrame only when it is a BaseDetailFragment; otherwise -1 and false are saved, so a
     * restored create falls back to -1.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        int videoPosition = -1;
        boolean dualmode = false;

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment != null && fragment instanceof BaseDetailFragment) {
            BaseDetailFragment detailFragment = (BaseDetailFragment) fragment;
            dualmode = detailFragment.isDualModeSuppressed();
            videoPosition = detailFragment.playerFragment.getCurrentVideoPosition();
        }

        outState.putBoolean(STATE_RETAIN, true);
        // The dual-mode flag is stored under the "state_fullscreen" key.
        outState.putBoolean("state_fullscreen", dualmode);
        outState.putInt(STATE_RETAIN_VIDEO_POSITION, videoPosition);
    }

    /**
     * When focus comes back, for example after a dialog closes, the bars are set again from the
     * current orientation: portrait shows them and landscape hides them.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> updateSoftKeyForOrientation(), 100);
        }
    }



    /**
     * Disabling the listener stops sensor callbacks after destroy. The EventBus and quit receiver
     * unregisters mirror the registers in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.orientationListener != null) {
            this.orientationListener.disable();
            this.orientationListener = null;
        }
        if (butterKnifeUnbinder != null) {
            butterKnifeUnbinder.unbind();
            butterKnifeUnbinder = null;
        }

        EventBus.getInstance().unregister(this);
        if (quitReceiver != null) {
            unregisterReceiver(quitReceiver);
            quitReceiver = null;
        }
    }

    /**
     * Used only when the new content has the same type and the current fragment is not a
     * VodDetailFragment. Unlike addDetailFragment it passes null audio and subtitle languages, and
     * types without a case leave detailFragment and fragmentTag as they were before the replace
     * call.
     */
    private void replaceDetailFragment(VideoView.ContentType contentType, String contentid, int videoPosition, String quality, String credential, String stereoscopic, Float videoSpeed) {
        switch (contentType) {
            case VOD:
            case QVOD:
                fragmentTag = VodDetailFragment.class.getSimpleName();
                detailFragment = VodDetailFragment.newInstance(contentid, videoPosition, quality, credential,stereoscopic, videoSpeed,null,null);
                break;
            case LIVE:
                fragmentTag = LiveDetailFragment.class.getSimpleName();
                detailFragment = LiveDetailFragment.newInstance(contentid, videoPosition, quality, credential);
                break;
            case TIMEMACHINE:
                fragmentTag = LiveDetailFragment.class.getSimpleName();
                detailFragment = LiveDetailFragment.newInstance(contentType,contentid, videoPosition, quality, credential);
                break;
            case MOVIE:
                fragmentTag = MovieDetailFragment.class.getSimpleName();
                detailFragment = MovieDetailFragment.newInstance(contentid, videoPosition, quality, credential,stereoscopic, videoSpeed,null,null);
                break;
            case BBHL:
                fragmentTag = SpanCountProvider.class.getSimpleName();
                detailFragment = SpanCountProvider.newInstance(contentid, videoPosition, quality, credential);
                break;
            case VR:
                fragmentTag = VrDetailFragment.class.getSimpleName();
                detailFragment = VrDetailFragment.newInstance(contentid);
                break;
            default:
                break;
        }
        FragmentTransactions.replaceFragment(getSupportFragmentManager(), detailFragment, R.id.contentFrame, fragmentTag);
    }

    //DRM 컨텐츠는 url 을 intent 로 받아와서 add 한다.
    private void addDetailFragment(VideoView.ContentType contentType, String contentid, int videoPosition, String quality, String credential, String stereoscopic, Float videoSpeed, String audioLang, String subtitleLang) {

        // Each case sets fragmentTag and detailFragment, and the shared add at the end puts the
        // fragment in contentFrame without a back-stack entry, so back navigation does not pop it.
        switch (contentType) {
            case VOD:
            case QVOD:
                fragmentTag = VodDetailFragment.class.getSimpleName();
                detailFragment = VodDetailFragment.newInstance(contentid, videoPosition, quality, credential,stereoscopic, videoSpeed,audioLang,subtitleLang);
                break;
            case LIVE:
                fragmentTag = LiveDetailFragment.class.getSimpleName();
                detailFragment = LiveDetailFragment.newInstance(contentid, videoPosition, quality, credential);
                break;
            case TIMEMACHINE:
                fragmentTag = LiveDetailFragment.class.getSimpleName();
                detailFragment = LiveDetailFragment.newInstance(contentType,contentid, videoPosition, quality, credential);
                break;
            case MOVIE:
                fragmentTag = MovieDetailFragment.class.getSimpleName();
                detailFragment = MovieDetailFragment.newInstance(contentid, videoPosition, quality, credential,stereoscopic, videoSpeed,audioLang,subtitleLang);
                break;
            case BBHL:
                fragmentTag = SpanCountProvider.class.getSimpleName();
                detailFragment = SpanCountProvider.newInstance(contentid, videoPosition, quality, credential);
                break;

            // DRM content takes its own path and returns early: the player fragment is added
            // first, a presenter is built around it without being stored here, and the play URL
            // from the Intent is set last.
            case DRM_MOVIE:
                String urlStr = getIntent().getStringExtra("playUrl");
                DrmPlayerFragment drmDetailFragment = DrmPlayerFragment.newInstance();
                fragmentTag = DrmPlayerFragment.class.getSimpleName();
                FragmentTransactions.addFragmentWithoutBackStack(getSupportFragmentManager(), drmDetailFragment, R.id.contentFrame, fragmentTag);
                DefaultPlayerPresenter drmPlayerPresenter = new DefaultPlayerPresenter(drmDetailFragment);
                drmDetailFragment.setPlayUrl(urlStr,contentid);
                return;

            case BBLIVE:
            case BBTIMEMACHINE:
                // The game id always comes from the launching Intent, not from the parameters, so
                // switching to a baseball live type later still uses that Intent's game id.
                String gameid = getIntent().getStringExtra("gameid");
                fragmentTag =  BaseballLiveDetailFragment.class.getSimpleName();
                detailFragment = BaseballLiveDetailFragment.newInstance(contentid, gameid, videoPosition, quality, credential);
                break;

            case VR:
                fragmentTag = VrDetailFragment.class.getSimpleName();
                detailFragment = VrDetailFragment.newInstance(contentid);
                break;
            default:
                break;
        }
        FragmentTransactions.addFragmentWithoutBackStack(getSupportFragmentManager(), detailFragment, R.id.contentFrame, fragmentTag);
    }

    /**
     * Uses the same tag for each type as addDetailFragment and replaceDetailFragment, so a
     * fragment added under one type is found under it again; types with no tag return null.
     */
    private Fragment findDetailFragment(VideoView.ContentType detailFragmentId) {
        Fragment fragment;
        FragmentManager fragmentManager = getSupportFragmentManager();

        switch (detailFragmentId) {
            case VOD:
            case QVOD:
                fragment = fragmentManager.findFragmentByTag(VodDetailFragment.class.getSimpleName());
                break;
            case LIVE:
            case TIMEMACHINE:
                fragment = fragmentManager.findFragmentByTag(LiveDetailFragment.class.getSimpleName());
                break;
            case MOVIE:
                fragment = fragmentManager.findFragmentByTag(MovieDetailFragment.class.getSimpleName());
                break;
            case BBHL:
                fragment = fragmentManager.findFragmentByTag(SpanCountProvider.class.getSimpleName());
                break;
            case DRM_MOVIE:
                fragment = fragmentManager.findFragmentByTag(DrmPlayerFragment.class.getSimpleName());
                break;
            case BBLIVE:
            case BBTIMEMACHINE:
                fragment = fragmentManager.findFragmentByTag(BaseballLiveDetailFragment.class.getSimpleName());
                break;

            case VR:
                fragment = fragmentManager.findFragmentByTag(VrDetailFragment.class.getSimpleName());
                break;
            default:
                fragment = null;
                break;
        }

        return fragment;
    }

    /**
     * Decides from the configuration only. Unlike updateUiForOrientation it ignores multi-window
     * mode and the sensor angle.
     */
    private void updateSoftKeyForOrientation() {
        if(getWindow() != null && getWindow().getDecorView() != null) {
            if (Utils.getScreenOrientation(this) == Configuration.ORIENTATION_PORTRAIT) {
                showSoftKey();
                showDownloadView(true);
            } else {
                hideSoftKey();
                showDownloadView(false);
            }
        }
    }

    /**
     * In multi-window mode on API 24 and above the sensor angle picks the action. Near upright
     * (350–360 or 0–10) the bars are shown. Near sideways (80–110 or 260–280) the choice follows
     * the configuration. Example: angle 95 with a landscape configuration uses
     * hideSoftKeyForMultiWindow. An angle such as 45 changes nothing.
     */
    private void updateUiForOrientation(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode()) {
            if(
                    (screenRotationAngle >= 350 && screenRotationAngle <= 360) ||
                            (screenRotationAngle >= 0 && screenRotationAngle <= 10)
            ) {
                showSoftKey();
                showDownloadView(true);
            }
            if (
                    (screenRotationAngle >= 260 && screenRotationAngle <= 280) ||
                            (screenRotationAngle >= 80 && screenRotationAngle <= 110)

            ) {
                if (Utils.getScreenOrientation(this) == Configuration.ORIENTATION_PORTRAIT) {
                    showSoftKey();
                    showDownloadView(true);
                } else {
                    hideSoftKeyForMultiWindow();
                    showDownloadView(false);
                }
            }
        } else {
            if (Utils.getScreenOrientation(this) == Configuration.ORIENTATION_PORTRAIT) {
                showSoftKey();
                showDownloadView(true);
            } else {
                hideSoftKey();
                showDownloadView(false);
            }
        }
    }

    /**
     * The bar update runs 100 ms later on the main looper, while the setting view is refreshed at
     * once and only when views are bound and the panel is visible.
     */
    public void setOrientation() {

        new Handler(Looper.getMainLooper()).postDelayed(() -> updateUiForOrientation(), 100);

        if (butterKnifeUnbinder != null) {
            if (viewPlayerSetting != null && viewPlayerSetting.getVisibility() == View.VISIBLE) {
                viewPlayerSetting.setOrientation();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every configuration change delivered to the activity re-applies bars, download view and
        // setting-view layout.
        setOrientation();

    }

    /**
     * With auto-rotate on (setting value 1) the activity asks for FULL_SENSOR right away. The
     * angle listener is created only on API 28 and above and only once, since orientationListener
     * is checked for null.
     */
    public void setOrientationListener() {
        if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (orientationListener == null) {
                orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
                    @Override
                    public void onOrientationChanged(int orientation) {

                        // ORIENTATION_UNKNOWN is reported when the device lies flat, so such
                        // readings do not overwrite the last angle.
                        if (orientation != ORIENTATION_UNKNOWN) {
                            screenRotationAngle = orientation;
                        }

                        // The setting is read on every sensor callback, but the switch runs only
                        // when it differs from the stored value, so each change of the setting is
                        // acted on once. Example: field -1 and setting 0 on the first callback
                        // means it acts and stores 0.
                        int rotationPolicy = Settings.System.getInt(
                                getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);

                        if (PlayerActivity.this.rotationPolicy != rotationPolicy) {
                            l.a.a.a.d.a.INSTANCE.d("testA", "rotationPolicy = " + rotationPolicy);
                            l.a.a.a.d.a.INSTANCE.d("testA", "currentRotationPolicy = " + PlayerActivity.this.rotationPolicy);
                            PlayerActivity.this.rotationPolicy = rotationPolicy;
                            l.a.a.a.d.a.INSTANCE.d("testA", "set Rotation Policy = " + PlayerActivity.this.rotationPolicy);
                            switch (PlayerActivity.this.rotationPolicy) {
                                // Auto-rotate off. In landscape with an angle strictly between 85
                                // and 95 or between 265 and 275, the orientation is locked when
                                // full screen was requested or FULL_SENSOR was in force; otherwise
                                // sensor landscape is allowed. Every other case locks the current
                                // orientation.
                                case 0:
                                    if (Utils.getScreenOrientation(PlayerActivity.this) == Configuration.ORIENTATION_LANDSCAPE) {

                                        if (
                                                ((orientation > 85) && (orientation < 95))
                                                        || ((orientation > 265) && (orientation < 275))
                                        ) {
                                            if (fullScreenRequested || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR) {
                                                l.a.a.a.d.a.INSTANCE.d("testA", "SCREEN_ORIENTATION_LOCKED");
                                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                                            } else {
                                                l.a.a.a.d.a.INSTANCE.d("testA", "SCREEN_ORIENTATION_SENSOR_LANDSCAPE");
                                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                                            }
                                        } else {
                                            l.a.a.a.d.a.INSTANCE.d("testA", "SCREEN_ORIENTATION_LOCKED");
                                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                                        }
                                    } else{
                                        l.a.a.a.d.a.INSTANCE.d("testA", "SCREEN_ORIENTATION_LOCKED");
                                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                                    }

                                    break;
                                // Auto-rotate on restores FULL_SENSOR. Any other setting value is
                                // stored but causes no change.
                                case 1:
                                    l.a.a.a.d.a.INSTANCE.d("testA", "SCREEN_ORIENTATION_FULL_SENSOR");
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                                    break;
                            }
                        }
                    }
                };
                this.orientationListener.enable();
            }
        }
    }

    /**
     * Every key release goes to the player fragment's processBackKey, and its answer is returned.
     * Types with no case, VR among them, fall to default, where any key release finishes the
     * activity.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Fragment fragment = findDetailFragment(contentType);
        boolean keyUpResult = false;

        switch (contentType) {
            case VOD:
            case QVOD:
            case LIVE:
            case TIMEMACHINE:
            case MOVIE:
            case BBHL:
                if (fragment instanceof  BaseDetailFragment) {
                    BasePlayerFragment playerFragment = ((BaseDetailFragment)fragment).playerFragment;
                    if (playerFragment != null) {
                        keyUpResult = playerFragment.processBackKey(keyCode, event);
                    }
                }
                break;

            case DRM_MOVIE:
                if (fragment instanceof BasePlayerFragment) {
                    BasePlayerFragment playerFragment = (BasePlayerFragment) fragment;
                    if (playerFragment != null) {
                        keyUpResult = playerFragment.processBackKey(keyCode, event);
                    }
                }
                break;

            case BBLIVE:
            case BBTIMEMACHINE:
                if (fragment instanceof BaseballLiveDetailFragment) {
                    BasePlayerFragment playerFragment = ((BaseballLiveDetailFragment)fragment).playerFragment;
                    if (playerFragment != null) {
                        keyUpResult = playerFragment.processBackKey(keyCode, event);
                    }
                }
                break;
            default:
                this.finish();
                keyUpResult = true;
                break;
        }

        return keyUpResult;
    }


    /**
     * Volume keys and DPAD up/down change the music stream by one step and show the system volume
     * UI. DPAD left and right ask for a double-tap seek, and space toggles play and pause. Keys
     * without a case return false without calling super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager audio;
        boolean result = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                result = true;
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                result = true;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                result = true;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                result = true;
                break;
            case KeyEvent.KEYCODE_SPACE:
                result = mediaEventPlayPause();
                break;
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                result = handleSeekBackward();
                break;
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                result = handleSeekForward();
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                result = handleDoubleTapLeft();
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                result = handleDoubleTapRight();
                break;
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                // Each press toggles. lastMediaKeyCode is shared with processMediaButtonEvent, so
                // a bus event for the same press as this key drops once.
                lastMediaKeyCode = keyCode;
                result = mediaEventPlayPause();
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Needs bound views, so it is only valid between onCreate and onDestroy.
     */
    public void hideLoading() {
        layoutLoading.setVisibility(View.GONE);
    }

    public void showLoading() {
        layoutLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Writing softKeyVisibilityFlags replaces the immersive flags set by hideSoftKey, which brings
     * the bars back.
     */
    public void showSoftKey() {
        if(getWindow() != null && getWindow().getDecorView() != null) {
            getWindow().getDecorView().setSystemUiVisibility(softKeyVisibilityFlags);
        }
    }

    /**
     * Sticky immersive mode lets a swipe reveal the bars for a moment, after which they hide again
     * without any call from here.
     */
    public void hideSoftKey() {
        if(getWindow() != null && getWindow().getDecorView() != null) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
            );
        }
    }

    /**
     * Same flags as hideSoftKey plus LIGHT_STATUS_BAR, which draws dark status-bar icons while in
     * multi-window mode.
     */
    public void hideSoftKeyForMultiWindow() {

        if(getWindow() != null && getWindow().getDecorView() != null) {
            getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
            );
        }
    }

    /**
     * The title is the name of the first Quality whose value matches defaultBitrate, ignoring
     * case; with no match it stays empty, and a null defaultBitrate throws. Audio and text track
     * panels appear only with more than one track, and the listener is set before show and
     * notified after it.
     */
    public void showPlayerSettingView(List<ResponseStreamingVideo.List> list, String defaultBitrate, String orientation, float playspeed, ArrayList<ResponseAudio> audioTrack, ArrayList<ResponseSubtitle> textTrack, SettingView.SettingViewListener viewListener) {

        String title = "";
        if (defaultBitrate.equalsIgnoreCase(VideoView.Quality.UHD.getValue())) {
            title = VideoView.Quality.UHD.name();
        } else if (defaultBitrate.equalsIgnoreCase(VideoView.Quality.FHD.getValue())) {
            title = VideoView.Quality.FHD.name();
        } else if (defaultBitrate.equalsIgnoreCase(VideoView.Quality.HD.getValue())) {
            title = VideoView.Quality.HD.name();
        } else if (defaultBitrate.equalsIgnoreCase(VideoView.Quality.SD.getValue())) {
            title = VideoView.Quality.SD.name();
        } else if (defaultBitrate.equalsIgnoreCase(VideoView.Quality.AUDIO.getValue())) {
            title = VideoView.Quality.AUDIO.name();
        }

        viewPlayerSetting.initQualitySetting(list, defaultBitrate, title);
        viewPlayerSetting.initRatioSetting(orientation);
        viewPlayerSetting.initSpeedSetting(playspeed);

        //트랙이 2개 이상인 경우만
        if(audioTrack!=null && audioTrack.size()>1) {
            viewPlayerSetting.initAudioTrackSetting(audioTrack);
        }
        if(textTrack!=null&&textTrack.size()>1) {
            viewPlayerSetting.initTextTrackSetting(textTrack);
        }
        viewPlayerSetting.setSettingViewListener(viewListener);
        viewPlayerSetting.show();
        viewListener.settingViewShow();
    }

    /**
     * Shows only the share panel through showSubSocialSettingView and does not call show, unlike
     * showPlayerSettingView.
     */
    public void showPlayerSocialSettingView(SettingView.SettingViewListener viewListener) {
        viewPlayerSetting.initShareSettingOnly();
        viewPlayerSetting.showSubSocialSettingView();
        viewPlayerSetting.setSettingViewListener(viewListener);
        viewListener.settingViewShow();
    }



    /**
     * Shows only the quality list, through the sub-setting view, and notifies the listener as the
     * full panel does.
     */
    public void showPlayerQualitySettingView(List<ResponseStreamingVideo.List> list, String defaultBitrate, SettingView.SettingViewListener viewListener) {

        viewPlayerSetting.initQualitySettingOnly(list, defaultBitrate);
        viewPlayerSetting.showSubSettingView();
        viewPlayerSetting.setSettingViewListener(viewListener);
        viewListener.settingViewShow();
    }

    /**
     * Asynchronous: on success the IP and secure token are stored in static DeviceInfo2 fields for
     * later requests. Exceptions from the getters are swallowed, and on failure the previous
     * values stay in place.
     */
    public void requestPublicIp() {

        ApiClient.getInstance(appData).requestIPCheck(new ApiClient.ApiCallback<ResponseIP>() {
            @Override
            public void OnNetworkResult(NetworkError networkError, ResponseIP data) {
                if (data.isSuccess()) {
                    try {
                        DeviceInfo2.publicIpAddress = data.getIp();
                        DeviceInfo2.securetoken = data.getSecuretoken();
                        l.a.a.a.d.a.INSTANCE.d("PlayerActivity", "requestPublicIp = " + DeviceInfo2.publicIpAddress);
                    } catch (Exception e) {

                    }
                }
            }
        });

    }


    /**
     * Handles media-button events posted on the bus. Example: onKeyDown gets MEDIA_PLAY_PAUSE,
     * stores it and toggles; the bus event with the same code then matches, resets the field to
     * zero and is dropped; a later bus event toggles again. The handlers' return values are
     * ignored here.
     */
    @Subscribe
    public void processMediaButtonEvent(PlayerEvent event) {

        switch (event.getEvent()) {
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                handleNext();
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                handlePrevious();
                break;
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                handleSeekBackward();
                break;
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                handleSeekForward();
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                if (event != null && event.getEvent() == lastMediaKeyCode) {
                    //no action
                    lastMediaKeyCode = 0;
                } else {
                    if (event != null) {
                        mediaEventPlayPause();
                    }
                }
                break;

            // A stop button ends the player screen outright rather than pausing.
            case KeyEvent.KEYCODE_MEDIA_STOP:
                PlayerActivity.this.finish();
                break;
            default:
                break;
        }
    }

    private boolean handleDoubleTapRight() {
        return handleDoubleTap(GestureControllerView.SeekDirection.RIGHT);
    }

    private boolean handleDoubleTapLeft() {
        return handleDoubleTap(GestureControllerView.SeekDirection.LEFT);
    }

    /**
     * Always returns true, so DPAD left and right are consumed even for LIVE and BBLIVE, which
     * have no case and do nothing. The casts assume detailFragment matches contentType.
     */
    private boolean handleDoubleTap(GestureControllerView.SeekDirection direction) {
        switch (contentType) {
            case VOD:
            case QVOD:
            case TIMEMACHINE:
            case MOVIE:
            case BBHL:
            case VR:
                ((BaseDetailFragment) detailFragment).requestDoubleTap(direction);
                break;
            case DRM_MOVIE:
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                if (fragment != null && fragment instanceof BasePlayerFragment) {
                    ((BasePlayerFragment) fragment).requestDoubleTap(direction);
                }
                break;
            case BBTIMEMACHINE:
                ((BaseballLiveDetailFragment) detailFragment).requestDoubleTap(direction);
                break;
        }
        return true;

    }

    /**
     * LIVE and BBLIVE fall to default and return false, so the key is left unhandled for live
     * streams without a timeline.
     */
    private boolean handleSeekForward() {
        boolean result = true;
        switch (contentType) {
            case VOD:
            case QVOD:
            case TIMEMACHINE:
            case MOVIE:
            case BBHL:
            case VR:
                ((BaseDetailFragment) detailFragment).mediaEventSeekForward();
                break;
            case DRM_MOVIE:
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                if (fragment != null && fragment instanceof BasePlayerFragment) {
                    ((BasePlayerFragment) fragment).seekVideoForward();
                }
                break;
            case BBTIMEMACHINE:
                ((BaseballLiveDetailFragment) detailFragment).mediaEventSeekForward();
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Mirrors handleSeekForward with the backward call on each player type; LIVE and BBLIVE again
     * return false.
     */
    private boolean handleSeekBackward() {
        boolean result = true;
        switch (contentType) {
            case VOD:
            case QVOD:
            case TIMEMACHINE:
            case MOVIE:
            case BBHL:
            case VR:
                ((BaseDetailFragment) detailFragment).mediaEventSeekPrev();
                break;
            case DRM_MOVIE:
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                if (fragment != null && fragment instanceof BasePlayerFragment) {
                    ((BasePlayerFragment) fragment).seekVideoPrev();
                }
                break;
            case BBTIMEMACHINE:
                ((BaseballLiveDetailFragment) detailFragment).mediaEventSeekPrev();
                break;
            default:
                result = false;
                break;
        }
        return result;
    }


    /**
     * Only VOD content has a previous item; every other type, QVOD included, returns false.
     */
    private boolean handlePrevious() {
        boolean result = true;
        switch (contentType) {
            case VOD:
                ((BaseDetailFragment) detailFragment).mediaEventPrev();
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Same rule as handlePrevious: only VOD moves to the next item.
     */
    private boolean handleNext() {
        boolean result = true;
        switch (contentType) {
            case VOD:
                ((BaseDetailFragment) detailFragment).mediaEventNext();
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Returns false without acting when no detail fragment has been assigned, except for DRM,
     * whose player is looked up by its tag.
     */
    public boolean mediaEventPlayPause() {

        if (detailFragment == null && contentType != VideoView.ContentType.DRM_MOVIE) {
            return false;
        }

        boolean result = true;
        // Unlike the seek handlers, LIVE and BBLIVE are included here, since pausing a live stream
        // needs no timeline.
        switch (contentType) {
            case VOD:
            case QVOD:
            case LIVE:
            case TIMEMACHINE:
            case MOVIE:
            case BBHL:
            case VR:
                ((BaseDetailFragment) detailFragment).mediaEventPlayPause();
                break;
            case DRM_MOVIE:
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                if (fragment != null && fragment instanceof BasePlayerFragment) {
                    ((BasePlayerFragment) fragment).togglePlayPause();
                }
                break;
            case BBLIVE:
            case BBTIMEMACHINE:
                ((BaseballLiveDetailFragment) detailFragment).mediaEventPlayPause();
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Forwards the result to the fragment under fragmentTag before calling super, so the detail
     * fragment gets it even when it did not start the request itself.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.error("onActivityResult requestCode === " + requestCode + " , resultCode ==" + resultCode);
        if (getSupportFragmentManager().findFragmentByTag(fragmentTag) != null) {
            getSupportFragmentManager().findFragmentByTag(fragmentTag).onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Ignored below API 23. The two request codes are forwarded only when the first result is
     * granted and the content is VOD, to whatever fragment sits in contentFrame.
     */
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        switch (requestCode) {
            case 100:
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (contentType.equals(VideoView.ContentType.VOD)) {
                        getCurrentFragment().onRequestPermissionsResult(requestCode, permissions, grantResults);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Finds the fragment by container id rather than by tag, so it works for DRM content too.
     */
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    /**
     * Position is -1 unless fromTheStart gives 0. Same type with a VOD fragment reloads the detail
     * in place; same type otherwise replaces the fragment; a new type updates contentType, removes
     * the old fragment by tag and adds a new one. Credential is null, speed normal, and no
     * languages are passed.
     */
    public void openNewVideo(VideoView.ContentType type, final String contentId, final String quality, boolean fromTheStart, String stereoscopic) {
        int position = -1;
        autoPlayRequested = true;
        if (fromTheStart) {
            position = 0;
        }

        if (contentType.equals(type)) {
            if (detailFragment instanceof VodDetailFragment) {
                ((VodDetailFragment) detailFragment).requestNewVodContentDetail(contentId);
            } else {
                replaceDetailFragment(type, contentId, position, quality, null,stereoscopic, VideoView.PlaySpeed.SPEED1.getSpeed());
            }
        } else {
            // contentType must change before addDetailFragment so the key handlers switch on the
            // new type.
            contentType = type;

            FragmentTransactions.removeFragment(getSupportFragmentManager(), fragmentTag);
            addDetailFragment(type, contentId, position, quality, null,stereoscopic, VideoView.PlaySpeed.SPEED1.getSpeed(),null,null);
        }
    }

    /**
     * Consume-once read: the first call after a request returns true and clears the flag, and
     * later calls return false until it is set again.
     */
    public boolean isAutoPlay() {
        if (autoPlayRequested) {
            autoPlayRequested = false;
            return true;
        }
        return autoPlayRequested;
    }

    public boolean isSettingViewVisible() {
        return viewPlayerSetting != null && viewPlayerSetting.getVisibility() == View.VISIBLE;
    }

    @OnClick
    void onPlayerSettingClick() {

    }

    /**
     * Read by the sensor callback when auto-rotate is off to decide between locking and sensor
     * landscape.
     */
    public boolean isFullScreenModeRequest() {
        return fullScreenRequested;
    }

    public void setFullScreenModeRequest(boolean requested) {
        fullScreenRequested = requested;
    }

    /**
     * Only the VOD, live and movie detail fragments can share; any other fragment ignores the
     * call.
     */
    public void sharedLink(String url) {
        if (detailFragment instanceof VodDetailFragment) {
            ((VodDetailFragment) detailFragment).sharedSocial(url);
        } else if (detailFragment instanceof LiveDetailFragment) {
            ((LiveDetailFragment) detailFragment).sharedSocial(url);
        } else if (detailFragment instanceof MovieDetailFragment) {
            ((MovieDetailFragment) detailFragment).sharedSocial(url);
        }
    }

    /**
     * Same flow as openNewVideo: -1 or 0 as position, in-place reload for VOD, replace for the
     * same type, remove and add for a new type.
     */
    public void openNextEpisode(VideoView.ContentType type, final String contentId, final String quality, boolean fromTheStart, String stereoscopic) {

        int position = -1;
        String credential = null;

        autoPlayRequested = true;

        if (fromTheStart) {
            position = 0;
        }

        if (contentType.equals(type)) {
            if (detailFragment instanceof VodDetailFragment) {
                VodDetailFragment vodDetailFragment = (VodDetailFragment) detailFragment;

                vodDetailFragment.requestNewVodContentDetail(contentId);
            } else {
                replaceDetailFragment(type, contentId, position, quality, credential,stereoscopic,VideoView.PlaySpeed.SPEED1.getSpeed());
            }
        } else {
            contentType = type;
            FragmentTransactions.removeFragment(getSupportFragmentManager(), fragmentTag);
            addDetailFragment(type, contentId, position, quality, credential,stereoscopic,VideoView.PlaySpeed.SPEED1.getSpeed(),null,null);
        }
    }

    /**
     * Forwards the flag to the setting view only while it is bound.
     */
    public void dualModeChanged(boolean supressDualMode) {
        if (viewPlayerSetting != null) {
            viewPlayerSetting.setDualMode(supressDualMode);
        }
    }

    /**
     * Clearing FLAG_KEEP_SCREEN_ON lets the normal screen timeout apply again; keepScreenOn sets
     * it back while video plays.
     */
    public void keepScreenOff() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

}
