/*
 * Runs the full-screen player: onCreate reads content type, id, position, quality and languages
 * from the launch intent and either adds a detail fragment for that type to the content frame or
 * reuses one the fragment manager restored. Hardware keys and media-button events from the event
 * bus go through per-type switches that cast currentFragment to that type's detail class, while
 * DRM_MOVIE finds its player by fragmentTag. Orientation, multi-window and picture-in-picture
 * callbacks keep the system bars and download view in step with the screen. onDestroy releases
 * what onCreate registered and cancels pending UI posts.
 */
package kr.co.garmelix.pooqV2.presentation.playback;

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

import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.priterix.utils.Resolution;
import com.priterix.utils.PlaybackSpeed;
import com.squareup.otto.Subscribe;
import com.quarania.wvbusiness.definition.ContentType;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager;
import kr.co.garmelix.pooqV2.data.model.ResponseIP;
import kr.co.garmelix.pooqV2.logger.PlayerLogger;
import kr.co.garmelix.pooqV2.presentation.ActivityStateViewModel;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity;
import kr.co.garmelix.pooqV2.presentation.playback.detail.BaseDetailFragment;
import kr.co.garmelix.pooqV2.presentation.playback.detail.baseball.BaseballHLDetailFragment;
import kr.co.garmelix.pooqV2.presentation.playback.detail.baseball.BaseballLiveDetailFragment;
import kr.co.garmelix.pooqV2.presentation.playback.detail.live.LiveDetailFragment;
import kr.co.garmelix.pooqV2.presentation.playback.detail.movie.MovieDetailFragment;
import kr.co.garmelix.pooqV2.presentation.playback.detail.vod.VodDetailFragment;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.BasePlayerFragment;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.BasePlayerPresenter;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.offline.DownloadMovieFragment;
import kr.co.garmelix.pooqV2.presentation.playback.view.controller.GestureControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.setting.SettingView;
import kr.co.garmelix.pooqV2.presentation.service.playback.AudioPlayService;
import kr.co.garmelix.pooqV2.presentation.service.playback.PopupPlayerService;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;
import kr.co.garmelix.pooqV2.utils.DebugLogger;
import kr.co.garmelix.pooqV2.utils.Logger;
import kr.co.garmelix.pooqV2.utils.eventbus.BusProvider;
import kr.co.garmelix.pooqV2.utils.eventbus.IndexEvent;

/**
 * Two pieces of state must stay in step here: contentType, which picks the branch in every key and
 * gesture switch, and currentFragment with fragmentTag, which name the fragment those branches act
 * on.
 */
@AndroidEntryPoint
public class PlayerActivity extends Hilt_PlayerActivity {
    public static String TAG = DebugLogger.INSTANCE.tagFor(PlayerActivity.class);

    /**
     * Tag under which the current content fragment was added. The DRM_MOVIE handlers and
     * onActivityResult find the fragment by this tag, and openContent removes the old fragment by
     * it.
     */
    private String fragmentTag;
    /**
     * The detail fragment the key handlers cast and call. The DRM_MOVIE branch of
     * showContentFragment never assigns it, which is why the play/pause handlers let DRM past
     * their null check.
     */
    private BaseFragment currentFragment;

    /**
     * Set from the intent in onCreate and replaced only by openContent or reopenContent when a
     * different type is opened; every key, gesture and key-up switch branches on it.
     */
    private ContentType contentType;
    private Unbinder unbinder;
    /**
     * Created once in setupAutoRotate and disabled and cleared in onDestroy, so a second
     * setupAutoRotate call does not register another listener.
     */
    private OrientationEventListener orientationListener;

    @BindView(R.id.contentFrame)
    FrameLayout baseContainer;
    /**
     * Bound by ButterKnife.bind in onCreate and cleared by unbind in onDestroy, which is why
     * setDualMode, dismissSettingView and isSettingVisible check it for null first.
     */
    @BindView(R.id.view_player_setting)
    SettingView viewPlayerSetting;
    @BindView(R.id.layout_loading_container)
    FrameLayout layoutLoading;

    /**
     * Set from the play_direct extra in onCreate and by openContent or reopenContent;
     * consumePlayDirect reads it once and clears it.
     */
    private boolean playDirect = false;
    /**
     * Forced true in onCreate for full-screen-only content. While it is true, the orientation
     * listener locks the orientation instead of letting it follow the sensor between landscapes.
     */
    protected boolean fullscreenLocked = false;
    private int orientationDegrees = 0;  // 디바이스 자동 회전 변화를 인식하여 회전 각도를 가진다.
    /**
     * Last ACCELEROMETER_ROTATION value seen by the orientation listener. It starts at -1, which
     * differs from 0 or 1, so the first callback sees a change and applies the setting.
     */
    private int lastAutoRotateSetting = -1;

    /**
     * LazyKt.lazy defers building each view model to its first getValue call; onCreate makes that
     * call before super.onCreate to decide full-screen-only content.
     */
    private Lazy<ActivityStateViewModel> stateViewModelLazy = LazyKt.lazy(this::createStateViewModel);
    private Lazy<PlayerViewModel> playerViewModelLazy = LazyKt.lazy(this::createPlayerViewModel);

    /**
     * Carries the 100 ms delayed system-UI updates; onDestroy removes all its callbacks so none
     * runs after the activity is destroyed.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Position restored from saved state, -1 when there is none; onCreate uses it only as the
     * default for the intent's videoPosition extra.
     */
    private long retainedPosition = -1;
    /**
     * True from onStop until the next onStart; the PiP callback reads it to decide whether leaving
     * PiP ends the task.
     */
    private boolean stopped = false;
    /**
     * Set when PiP is entered; nothing in this class sets it back, so once set, finish() takes the
     * PiP path for the rest of the activity's life.
     */
    private boolean pipActive;
    /**
     * Null until registerQuitReceiver registers one; onDestroy unregisters it only when it is
     * non-null.
     */
    private CustomReceiver customReceiver = null;
    /**
     * Last media key code handled in onKeyDown, shared with processMediaButtonEvent to skip
     * repeated presses; 0 means none.
     */
    private int lastKeyCode = 0;
    /**
     * Action of the local state broadcast, read from the requestKey extra; when it is null or
     * empty, sendStateBroadcast sends nothing.
     */
    public String requestKey = null;
    /**
     * Zero clears every flag, so restoreSystemUi returns the status and navigation bars to their
     * normal visible state.
     */
    int defaultUiFlags = 0;
    /**
     * Immersive sticky full-screen: status and navigation bars hidden, shown briefly on a swipe
     * from the edge, with the layout extending behind the status bar.
     */
    final int hiddenUiFlags =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    /**
     * Carries the same hiding bits as hiddenUiFlags and adds only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR,
     * which draws dark status-bar icons; showSystemUi applies it in multi-window landscape.
     */
    final int visibleUiFlags =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

    /**
     * ViewModelProvider returns the instance already held in this activity's store, so the factory
     * runs only the first time, and the instance survives configuration changes.
     */
    private ActivityStateViewModel createStateViewModel() {
        return new ViewModelProvider(this, new ActivityStateViewModelFactory(this))
                .get(ActivityStateViewModel.class);
    }

    private PlayerViewModel createPlayerViewModel() {
        return new ViewModelProvider(this, new PlayerViewModelFactory(this))
                .get(PlayerViewModel.class);
    }

    @OnClick
    void onPlayerSettingClick() {
    }

    /**
     * Handles only the quit action and calls the overridden finish(), so the PiP exit path in
     * finish() applies to it too.
     */
    private class CustomReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.debug("player activity - registerCustomReceiver / action : " + intent.getAction());
            if (intent.getAction().equals("com.quarania.app.quit")) {
                finish();
            }
        }
    }

    /**
     * Registers at most once, and only while PlayerLogger reports network tracking enabled. On
     * TIRAMISU and later, registerReceiver must be told whether the receiver is exported, and this
     * one is.
     */
    private void registerQuitReceiver() {
        if (customReceiver == null && PlayerLogger.isNetworkTrackingEnabled()) {
            Logger.debug("player activity - registerCustomReceiver");
            customReceiver = new CustomReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.quarania.app.quit");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(customReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(customReceiver, intentFilter);
            }
        }
    }

    /** update fullscreen status when window re-focused */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only gaining focus triggers a refresh. The post goes through mainHandler so onDestroy
        // can cancel it if the activity ends within the 100 ms.
        if (hasFocus) {
            mainHandler.postDelayed(this::refreshSystemUi, 100L);
        }
    }

    private void refreshSystemUi() {
        // The posted refresh can run after the window is gone, so it returns early when there is
        // no window or decor view.
        if (getWindow() == null || getWindow().getDecorView() == null) {
            return;
        }

        // Portrait restores the default bars and shows the download view; any other orientation
        // hides the bars and the download view.
        if (Utils.getOrientation(PlayerActivity.this) == Configuration.ORIENTATION_PORTRAIT) {
            restoreSystemUi();
            showDownloadView(true);
        } else {
            hideSystemUi();
            showDownloadView(false);
        }
    }

    /**
     * Reads the type from the launch intent through getContentType, not the contentType field, so
     * after openContent switches type the answer still reflects the launch intent.
     */
    public boolean isSpecialPlayback() {
        ContentType contentType = this.getContentType();
        return playerViewModelLazy.getValue().isFullScreenOnly(contentType);
    }

    public boolean isFullscreenLocked() {
        return fullscreenLocked;
    }

    public boolean isSettingVisible() {
        return ((viewPlayerSetting != null) && (viewPlayerSetting.getVisibility() == View.VISIBLE));
    }

    /**
     * Returns true when the current type handles seeking. DRM_MOVIE returns true even when no
     * player fragment is found under fragmentTag. LIVE and BBLIVE reach the default branch and
     * return false, leaving the key unconsumed.
     */
    private boolean fastForward() {
        switch (contentType) {
            case VOD:
            case QVOD:
            case TIMEMACHINE:
            case MOVIE:
            case BBHL:
                ((BaseDetailFragment) currentFragment).fastForward();
                return true;
            // The DRM player is a separate fragment found by tag rather than through
            // currentFragment, because showContentFragment never stores it there.
            case DRM_MOVIE: {
                Fragment playerFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                if (playerFragment != null && playerFragment instanceof BasePlayerFragment) {
                    ((BasePlayerFragment) playerFragment).seekForward();
                }
                return true;
            }
            case BBTIMEMACHINE:
                ((BaseballLiveDetailFragment) currentFragment).fastForward();
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Only VOD moves to another episode; every other type, listed or not, falls through to return
     * false.
     */
    private boolean skipNext() {
        switch (contentType) {
            case VOD:
                ((BaseDetailFragment) currentFragment).playNext();
                return true;
            case QVOD:
            case TIMEMACHINE:
            case MOVIE:
            case BBHL:
            case DRM_MOVIE:
            case BBLIVE:
            case BBTIMEMACHINE:
            case LIVE:
            default:
                break;
        }
        return false;
    }

    /**
     * Mirrors skipNext: only VOD moves to the previous episode, and every other type returns
     * false.
     */
    private boolean skipPrevious() {
        switch (contentType) {
            case VOD:
                ((BaseDetailFragment) currentFragment).playPrevious();
                return true;
            case QVOD:
            case TIMEMACHINE:
            case MOVIE:
            case BBHL:
            case DRM_MOVIE:
            case BBLIVE:
            case BBTIMEMACHINE:
            case LIVE:
            default:
                break;
        }
        return false;
    }

    /**
     * Has no default branch, so LIVE and BBLIVE drop out of the switch and return false, as in
     * fastForward.
     */
    private boolean rewind() {
        switch (contentType) {
            case VOD:
            case QVOD:
            case TIMEMACHINE:
            case MOVIE:
            case BBHL://BaseDetailFragment
                ((BaseDetailFragment) currentFragment).rewind();
                return true;
            case BBTIMEMACHINE:
                ((BaseballLiveDetailFragment) currentFragment).rewind();
                return true;
            case DRM_MOVIE:
                Fragment playerFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);if (playerFragment != null && playerFragment instanceof BasePlayerFragment) {
                    ((BasePlayerFragment) playerFragment).seekBackward();
                }
                return true;
        }
        return false;
    }

    public boolean pausePlayback() {
        // Checked before the switch because a null fragment would make every cast branch throw.
        // DRM looks its player up by tag, so it goes on without one.
        if (currentFragment == null && contentType != ContentType.DRM_MOVIE) {
            return false;
        }

        switch (contentType) {
            case VOD:
            case QVOD:
            case LIVE:
            case TIMEMACHINE:
            case MOVIE:
            case BBHL:
                ((BaseDetailFragment) currentFragment).pausePlayback();
                return true;
            case DRM_MOVIE:
                final Fragment playerFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                if (playerFragment != null && playerFragment instanceof BasePlayerFragment) {
                    ((BasePlayerFragment) playerFragment).pausePlayback();
                }
                return true;
            // BBLIVE and BBTIMEMACHINE call the same togglePlayback from pausePlayback, play and
            // togglePlayPause, so all three requests behave alike for baseball live content.
            case BBLIVE:
            case BBTIMEMACHINE:
                ((BaseballLiveDetailFragment) currentFragment).togglePlayback();
                return true;
        }

        return false;
    }

    /**
     * Uses the same null guard as pausePlayback. Detail types call restartPlayer, and DRM calls
     * startPlayback on the fragment found by tag.
     */
    public boolean play() {
        if (currentFragment == null && contentType != ContentType.DRM_MOVIE) {
            return false;
        }
        switch (contentType) {
            case VOD:
            case QVOD:
            case LIVE:
            case TIMEMACHINE:
            case MOVIE:
            case BBHL:
                ((BaseDetailFragment) currentFragment).restartPlayer();
                return true;
            // Returns true whether or not a player fragment is registered under fragmentTag.
            case DRM_MOVIE:
                final Fragment playerFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                if (playerFragment != null && playerFragment instanceof BasePlayerFragment) {
                    ((BasePlayerFragment) playerFragment).startPlayback();
                }
                return true;
            case BBLIVE:
            case BBTIMEMACHINE:
                ((BaseballLiveDetailFragment) currentFragment).togglePlayback();
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Uses the same null guard and routing as pausePlayback, but calls each fragment's own toggle
     * method.
     */
    public boolean togglePlayPause() {
        if (currentFragment == null && contentType != ContentType.DRM_MOVIE) {
            return false;
        }

        switch (contentType) {
            case VOD:
            case QVOD:
            case LIVE:
            case TIMEMACHINE:
            case MOVIE:
            case BBHL:
                ((BaseDetailFragment) currentFragment).togglePlayPause();
                return true;
            case DRM_MOVIE: {
                Fragment playerFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                if (playerFragment != null && playerFragment instanceof BasePlayerFragment) {
                    ((BasePlayerFragment) playerFragment).togglePlayPause();
                }
            }
            // This return sits after the DRM block, so it is reached whether or not the fragment
            // was found.
            return true;
            case BBLIVE:
            case BBTIMEMACHINE:
                ((BaseballLiveDetailFragment) currentFragment).togglePlayback();
                return true;
        }

        return false;
    }

    /**
     * DPAD right and left reuse the tap-gesture seek path, so a key press seeks by the same amount
     * as a tap on that side.
     */
    private boolean gestureRight() {
        return dispathGesture(GestureControllerView.SeekDirection.RIGHT);
    }

    private boolean gestureLeft() {
        return dispathGesture(GestureControllerView.SeekDirection.LEFT);
    }

    /**
     * Returns true for every type, so DPAD left and right are always consumed, including for LIVE
     * and BBLIVE, where no branch acts.
     */
    private boolean dispathGesture(GestureControllerView.SeekDirection seekDirection) {
        switch (contentType) {
            case VOD:
            case QVOD:
            case TIMEMACHINE:
            case MOVIE:
            case BBHL: // BaseDetailFragment
                ((BaseDetailFragment) currentFragment).onGestureTap(seekDirection);
                break;
            case DRM_MOVIE: {
                Fragment playerFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                if (playerFragment != null && playerFragment instanceof BasePlayerFragment) {
                    ((BasePlayerFragment) playerFragment).dispatchGesture(seekDirection);
                }
            }
            break;
            case BBTIMEMACHINE:
                ((BaseballLiveDetailFragment) currentFragment).dispatchGestureEventToPlayer(seekDirection);
                break;
        }
        return true;
    }

    /**
     * A null contentType makes getType throw a NullPointerException here, which notifyContentId
     * catches.
     */
    private Bundle createBroadcastExtras(ContentType contentType, String contentId) {
        Bundle extra = new Bundle();
        extra.putString("contentType", contentType.getType());
        extra.putString("contentId", contentId);
        return extra;
    }

    /**
     * requestKey becomes the intent action, so only receivers registered for that action with
     * LocalBroadcastManager in this process receive the extras.
     */
    private void sendStateBroadcast(Bundle extras) {
        if (TextUtils.isEmpty(requestKey)) return;
        Intent intent = new Intent(requestKey);
        intent.putExtras(extras);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Reports the id with the current contentType field; any exception while building or sending
     * is printed and the call returns normally.
     */
    public void notifyContentId(String contentId) {
        try {
            Bundle extra = createBroadcastExtras(this.contentType, contentId);
            this.sendStateBroadcast(extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * NEW_TASK lets this start from the application context that finish() passes; SINGLE_TOP
     * reuses a home activity already at the top instead of stacking another.
     */
    public void openHome(Context context, String pkg){
        Intent intent = new Intent(context, NavigationHomeActivity.class);
        intent.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction(DeepLinkHandler.INTENT_ACTION_START);
        context.startActivity(intent);
    }

    // 공인 IP와 보안 토큰을 조회해 저장한다.
    public void requestPublicIp() {
        NetworkManager.getInstance().requestIPCheck(new NetworkManager.OnNetworkListener<ResponseIP>() {
            @Override
            public void OnNetworkResult(APIConstants.URL url, ResponseIP responseIP) {
                // Only a successful response overwrites the AppFlags globals; on failure they keep
                // their previous values.
                if (responseIP.isSuccess()) {
                    try {
                        AppFlags.publicIpAddress = responseIP.getIp();
                        AppFlags.secureToken = responseIP.getSecuretoken();
                        DebugLogger.INSTANCE.logDebug("PlayerActivity", "requestPublicIp = " + AppFlags.publicIpAddress);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * mustPlay gives position 0, playing from the start; otherwise -1, the same no-position value
     * onCreate uses. For the same type, a VOD detail only swaps the episode, and any other detail
     * is replaced; a new type takes the add path below.
     */
    public void openContent(ContentType contentType, String contentId, String quality, boolean mustPlay, String streoscopic) {
        playDirect = true;
        int position = mustPlay ? 0 : -1;

        // VOD 일때 같은 타입이면 에피소드만 교체
        if (this.contentType.equals(contentType)) {
            if ((currentFragment instanceof VodDetailFragment)) {
                ((VodDetailFragment) currentFragment).selectEpisode(contentId);
                return;
            } else {
                showDetailFragment(contentType, contentId, position, quality, null, streoscopic, PlaybackSpeed.SPEED1.getSpeed());
                return;
            }
        }
        // Must be set before showContentFragment and before the next key event, because both
        // branch on this field.
        this.contentType = contentType;
        // Removal uses the old fragmentTag; showContentFragment then overwrites the tag with the
        // new fragment's.
        FragmentTransactions.removeFragment(getSupportFragmentManager(), fragmentTag);
        showContentFragment(contentType, contentId, position, quality, null, streoscopic, PlaybackSpeed.SPEED1.getSpeed(), null, null);
    }

    /**
     * Follows the same steps as openContent: episode swap or detail replacement for the same type,
     * and remove-then-add for a new type.
     */
    public void reopenContent(ContentType contentType, String contentId, String quality, boolean mustPlay, String streoscopic) {
        playDirect = true;
        int position = mustPlay ? 0 : -1;

        // VOD 일때 같은 타입이면 에피소드만 교체
        if (this.contentType.equals(contentType)) {
            if ((currentFragment instanceof VodDetailFragment)) {
                ((VodDetailFragment) currentFragment).selectEpisode(contentId);
                return;
            } else {
                showDetailFragment(contentType, contentId, position, quality, null, streoscopic, PlaybackSpeed.SPEED1.getSpeed());
                return;
            }
        }
        // Updated before the new fragment is added so key routing and fragment type agree.
        this.contentType = contentType;
        FragmentTransactions.removeFragment(getSupportFragmentManager(), fragmentTag);
        showContentFragment(contentType, contentId, position, quality, null, streoscopic, PlaybackSpeed.SPEED1.getSpeed(), null, null);
    }

    /**
     * Replaces whatever is in contentFrame and is used only when the type stays the same. It takes
     * an int position, and the VOD and MOVIE details receive no audio or subtitle language.
     */
    private void showDetailFragment(ContentType contentType, String contentId, int position, String quality, String credential, String scheme, Float speed) {
        switch (contentType) {
            case VOD:
            case QVOD: {
                fragmentTag = VodDetailFragment.class.getSimpleName();
                currentFragment = VodDetailFragment.newInstance(contentId, position, quality, credential, scheme, speed, null, null);
                break;
            }
            case LIVE: {
                fragmentTag = LiveDetailFragment.class.getSimpleName();
                currentFragment = LiveDetailFragment.newInstanceById(contentId, position, quality, credential);
                break;
            }
            // TIMEMACHINE shares LIVE's tag, so findContentFragment finds either under one name;
            // here newInstance receives the content type, while newInstanceById for LIVE does not.
            case TIMEMACHINE:
                fragmentTag = LiveDetailFragment.class.getSimpleName();
                currentFragment = LiveDetailFragment.newInstance(contentType, contentId, position, quality, credential);
                break;
            case MOVIE:
                fragmentTag = MovieDetailFragment.class.getSimpleName();
                currentFragment = MovieDetailFragment.newInstance(contentId, position, quality, credential, scheme, speed, null, null);
                break;
            case BBHL:
                fragmentTag = BaseballHLDetailFragment.class.getSimpleName();
                currentFragment = BaseballHLDetailFragment.newInstance(contentId, position, quality, credential);
                break;
            case DRM_MOVIE:
                break;
            case BBLIVE:
                break;
            case BBTIMEMACHINE:
                break;
        }

        FragmentTransactions.replaceFragment(getSupportFragmentManager(), currentFragment, R.id.contentFrame, fragmentTag);
    }

    /**
     * Sets fragmentTag and currentFragment together, then adds the fragment under that tag, which
     * findContentFragment, onActivityResult and the DRM handlers rely on.
     */
    private void showContentFragment(ContentType contentType, String contentId, long position, String quality, String credential, String scheme, Float speed, String aLang, String sLang) {
        switch (contentType) {
            case VOD:
            case QVOD:
                fragmentTag = VodDetailFragment.class.getSimpleName();
                currentFragment = VodDetailFragment.newInstance(contentId, position, quality, credential, scheme, speed, aLang, sLang);
                break;
            case LIVE:
                fragmentTag = LiveDetailFragment.class.getSimpleName();
                currentFragment = LiveDetailFragment.newInstanceById(contentId, position, quality, credential);
                break;
            case TIMEMACHINE:
                fragmentTag = LiveDetailFragment.class.getSimpleName();
                currentFragment = LiveDetailFragment.newInstance(contentType, contentId, position, quality, credential);
                break;
            case MOVIE:
                fragmentTag = MovieDetailFragment.class.getSimpleName();
                currentFragment = MovieDetailFragment.newInstance(contentId, position, quality, credential, scheme, speed, aLang, sLang);
                break;
            case BBHL:
                fragmentTag = BaseballHLDetailFragment.class.getSimpleName();
                currentFragment = BaseballHLDetailFragment.newInstance(contentId, position, quality, credential);
                break;
            // DRM adds its DownloadMovieFragment itself and returns before the shared add below,
            // leaving currentFragment as it was. The presenter is created after the add, and the
            // play URL comes from the intent's playUrl extra.
            case DRM_MOVIE: {
                String playUrl = getIntent().getStringExtra("playUrl");
                DownloadMovieFragment drmPlayer = DownloadMovieFragment.newInstance();
                fragmentTag = DownloadMovieFragment.class.getSimpleName();

                FragmentTransactions.addFragmentWithoutBackStack(getSupportFragmentManager(), drmPlayer, R.id.contentFrame, fragmentTag);
                new BasePlayerPresenter(drmPlayer);
                drmPlayer.setPlaybackInfo(playUrl, contentId);
            }
            return; // 여기서 종료
            // The game id always comes from the launch intent, so opening baseball content through
            // openContent uses the gameid the activity was started with.
            case BBLIVE:
            case BBTIMEMACHINE:
                String gameId = getIntent().getStringExtra("gameid");
                fragmentTag = BaseballLiveDetailFragment.class.getSimpleName();
                currentFragment = BaseballLiveDetailFragment.newInstance(contentId, gameId, position, quality, credential);
                break;
        }

        FragmentTransactions.addFragmentWithoutBackStack(getSupportFragmentManager(), currentFragment, R.id.contentFrame, fragmentTag);
    }

    /**
     * Maps each type to the tag showContentFragment adds it under, so onCreate can find a fragment
     * the manager restored after recreation; the result is null when nothing is registered under
     * that tag.
     */
    private Fragment findContentFragment(ContentType contentType){
        Fragment fragment = null;
        final FragmentManager fragmentManager = getSupportFragmentManager();

        switch (contentType) {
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
                fragment = fragmentManager.findFragmentByTag(BaseballHLDetailFragment.class.getSimpleName());
                break;
            case DRM_MOVIE:
                fragment = fragmentManager.findFragmentByTag(DownloadMovieFragment.class.getSimpleName());
                break;
            case BBLIVE:
            case BBTIMEMACHINE:
                fragment = fragmentManager.findFragmentByTag(BaseballLiveDetailFragment.class.getSimpleName());
                break;
        }

        return fragment;
    }

    /**
     * Looks up by container id, not by tag, so it returns whatever fragment currently occupies
     * contentFrame, including a DRM player.
     */
    public Fragment getContentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    /**
     * Any other fragment type, or null, matches no branch and nothing happens.
     */
    public void updateFragmentContent(String contentId) {
        if (currentFragment instanceof VodDetailFragment) {
            ((VodDetailFragment) currentFragment).shareContent(contentId);
        } else if (currentFragment instanceof LiveDetailFragment) {
            ((LiveDetailFragment) currentFragment).shareContent(contentId);
        } else if (currentFragment instanceof MovieDetailFragment) {
            ((MovieDetailFragment) currentFragment).share(contentId);
        }
    }

    /**
     * Parses the launch intent on every call and defaults to VOD when the extra is missing or
     * empty; it never sees the changes openContent makes to the contentType field.
     */
    public ContentType getContentType() {
        ContentType contentType = ContentType.VOD;
        String contentTypeStr = getIntent().getStringExtra("contentType");
        if (!TextUtils.isEmpty(contentTypeStr)) {
            contentType = ContentType.Companion.findByType(contentTypeStr);
        }
        return contentType;
    }

    /**
     * Read-once flag: after onCreate with play_direct true, the first call returns true and the
     * second false.
     */
    public boolean consumePlayDirect() {
        if (playDirect) {
            playDirect = false;
            return true;
        }
        return false;
    }

    public void hideLoading() {
        layoutLoading.setVisibility(View.GONE);
    }

    public void showLoading() {
        layoutLoading.setVisibility(View.VISIBLE);
    }

    /**
     * The listener is attached before callback.settingViewShow is called, so the callback can
     * already receive selections when it is notified.
     */
    public void showSettingList(List img, String language, SettingView.PlayerCallback callback) {
        viewPlayerSetting.addQualityOptions(img, language);
        viewPlayerSetting.showSubOverlay();
        viewPlayerSetting.setSettingViewListener(callback);
        callback.settingViewShow();
    }

    /**
     * Maps the shown quality string to a Resolution constant name by comparing it, ignoring case,
     * with each getStr(): a quality equal to Resolution.HD.getStr() gives "HD", and an unmatched
     * string leaves an empty name. A null quality throws a NullPointerException.
     */
    public void showQualitySettings(List img, String quality, String ratio, float speed, ArrayList<String> aLang, ArrayList<String> sLang, SettingView.PlayerCallback callback) {
        String appliedQuality = "";
        if (quality.equalsIgnoreCase(Resolution.UHD.getStr()))
            appliedQuality = Resolution.UHD.name();
        else if (quality.equalsIgnoreCase(Resolution.FHD.getStr()))
            appliedQuality = Resolution.FHD.name();
        else if (quality.equalsIgnoreCase(Resolution.HD.getStr()))
            appliedQuality = Resolution.HD.name();
        else if (quality.equalsIgnoreCase(Resolution.SD.getStr()))
            appliedQuality = Resolution.SD.name();
        else if (quality.equalsIgnoreCase(Resolution.AUDIO.getStr()))
            appliedQuality = Resolution.AUDIO.name();

        viewPlayerSetting.addQualityItem(img, quality, appliedQuality);

        viewPlayerSetting.addRatioItem(ratio);

        viewPlayerSetting.setSettingViewListener(callback);

        viewPlayerSetting.showDual();
        callback.settingViewShow();
    }

    public void setDualMode(boolean enable) {
        if (viewPlayerSetting != null)
            viewPlayerSetting.setDualMode(enable);
    }

    /**
     * Same order as showSettingList: fill the view, show the overlay, attach the listener, then
     * notify the callback.
     */
    public void showSettingOptions(SettingView.PlayerCallback callback) {
        viewPlayerSetting.addSocialItem();
        viewPlayerSetting.showSocialOverlay();
        viewPlayerSetting.setSettingViewListener(callback);
        callback.settingViewShow();
    }

    /**
     * The null check lets this run from the PiP callback even after onDestroy's unbind has cleared
     * the view.
     */
    public void dismissSettingView() {
        if (viewPlayerSetting != null) {
            viewPlayerSetting.dismiss();
        }
    }

    /**
     * Each of these three setters writes a whole flag set through setSystemUiVisibility, replacing
     * the previous flags rather than adding to them.
     */
    public void hideSystemUi() {
        if (getWindow() != null && getWindow().getDecorView() != null) {
            getWindow().getDecorView().setSystemUiVisibility(hiddenUiFlags);
        }
    }

    public void showSystemUi() {
        if (getWindow() != null && getWindow().getDecorView() != null) {
            getWindow().getDecorView().setSystemUiVisibility(visibleUiFlags);
        }
    }

    public void restoreSystemUi() {
        if (getWindow() != null && getWindow().getDecorView() != null) {
            getWindow().getDecorView().setSystemUiVisibility(defaultUiFlags);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshOrientation();
    }

    /**
     * In PiP the bars and download view are hidden at once. Otherwise the multi-window update runs
     * 100 ms later, and an open settings view is dismissed.
     */
    public void refreshOrientation() {
        if (playerViewModelLazy.getValue().isInPipMode(this)) {
            hideSystemUi();
            showDownloadView(false);
        } else {
            mainHandler.postDelayed(this::updateMultiWindowUi, 100);
            // A non-null unbinder means the views are bound, so viewPlayerSetting can be read.
            if (unbinder != null && viewPlayerSetting != null && viewPlayerSetting.getVisibility() == View.VISIBLE) {
                viewPlayerSetting.dismiss();
            }
        }
    }

    /**
     * 멀티 윈도우 여부와 기기 회전 각도에 따라 시스템 UI를 갱신한다.
     */
    private void updateMultiWindowUi() {
        if (isInMultiWindowMode()) {
            // Within 10 degrees of upright (350 to 360 or 0 to 10), the device is treated as
            // portrait whatever the configuration reports.
            if (orientationDegrees >= 350 && orientationDegrees <= 360 || orientationDegrees >= 0 && orientationDegrees <= 10) {
                restoreSystemUi();
                showDownloadView(true);
            }
            // Near a sideways tilt (80 to 110 or 260 to 280), the configuration decides, and
            // landscape gets visibleUiFlags rather than hiddenUiFlags; for example, 90 degrees in
            // a landscape split window sets the light-status-bar variant. An angle in neither
            // range, such as 45, leaves the UI unchanged.
            if (orientationDegrees >= 260 && orientationDegrees <= 280 || orientationDegrees >= 80 && orientationDegrees <= 110) {
                if (Utils.getOrientation(PlayerActivity.this) == Configuration.ORIENTATION_PORTRAIT) {
                    restoreSystemUi();
                    showDownloadView(true);
                } else {
                    showSystemUi();
                    showDownloadView(false);
                }
            }
        } else {
            // Outside multi-window only the configuration's orientation matters, as in
            // refreshSystemUi.
            if (Utils.getOrientation(PlayerActivity.this) == Configuration.ORIENTATION_PORTRAIT) {
                restoreSystemUi();
                showDownloadView(true);
            } else {
                hideSystemUi();
                showDownloadView(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPictureInPictureModeChangedInfo(PictureInPictureModeChangedInfo info){
        super.onPictureInPictureModeChangedInfo(info);

        // Entering PiP closes the settings view so it does not cover the small window, and records
        // pipActive for finish().
        if(info.isInPictureInPictureMode()){
            dismissSettingView();
            pipActive = true;
        }else{
            // Leaving PiP while stopped ends and removes the task instead of leaving a stopped
            // activity behind; leaving it while started keeps the activity running.
            if(stopped)
                finishAndRemoveTask();
        }
    }

    @Override
    public void finish() {
        // Takes the special path only when PiP is allowed and has been entered: the task is
        // removed and home opened from the application context, and if either throws, a plain
        // finish runs. Every other case is a plain finish.
        if(playerViewModelLazy.getValue().isPipAllowed()){
            if(pipActive){
                try {
                    finishAndRemoveTask();
                    this.openHome(PooqApplication.getInstance(), PooqApplication.getInstance().getPackageName());
                } catch (Exception e) {
                    super.finish();
                }
            } else{
                super.finish();
            }
        }else{
            super.finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 100) {
            // Only VOD receives the result, and only when the first permission was granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (contentType.equals(ContentType.VOD)) {
                    // getContentFragment looks up by container, so the result goes to whatever
                    // fragment currently occupies contentFrame.
                    getContentFragment().onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("onActivityResult requestCode === " + requestCode + " , resultCode ==" + resultCode);

        // The fragment under the current fragmentTag receives every result, whatever the request
        // code, before super does its own dispatch.
        if (getSupportFragmentManager().findFragmentByTag(fragmentTag) != null) {
            getSupportFragmentManager().findFragmentByTag(fragmentTag).onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate. For full-screen-only types, play_direct is put into the
        // intent so it is read back below, and the landscape request goes straight to super,
        // bypassing this class's override.
        this.contentType = this.getContentType();
        if (playerViewModelLazy.getValue().isFullScreenOnly(contentType)) {
            this.getIntent().putExtra("play_direct", true);
            this.fullscreenLocked = true;
            super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        super.onCreate(savedInstanceState);
        DebugLogger.INSTANCE.logDebug(TAG, "onCreate");

        // SHORT_EDGES lets the layout use the display cutout area along the short edges, so
        // landscape video can reach the screen edge.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        getWindow().setAttributes(lp);
        setContentView(R.layout.activity_player);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        activityType = 2;

        // Must follow setContentView, since ButterKnife looks the bound views up in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);

        // onSaveInstanceState always writes state_retain as true, so any recreation with saved
        // state restores isRetain and the saved position.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("state_retain")) {
                isRetain = true;
                retainedPosition = savedInstanceState.getLong("retain_video_position");
            }
        }

        // pass the received value in intent
        Intent intent = getIntent();

        String contentId = intent.getStringExtra("contentId");
        String quality = intent.getStringExtra("quality");
        String credential = intent.getStringExtra("credential");

        // An intent videoPosition takes precedence over the saved one, including after recreation,
        // because getIntent still returns the launch intent; only without that extra does the
        // saved position, or -1 on a fresh start, apply.
        long position = intent.getLongExtra("videoPosition", retainedPosition);
        playDirect = intent.getBooleanExtra("play_direct", false);

        String streoscopic = intent.getStringExtra("streoscopic");

        float speed = intent.getFloatExtra("videoSpeed", PlaybackSpeed.SPEED1.getSpeed());
        String aLang = intent.getStringExtra("audioLang");
        String sLang = intent.getStringExtra("subtitleLang");

        // A missing or empty stereoscopic value defaults to "n".
        streoscopic = TextUtils.isEmpty(streoscopic) ? "n" : streoscopic;
        String gameid = intent.getStringExtra("gameid");

        // Every slash is removed from the id, so "12/34" becomes "1234".
        if (!TextUtils.isEmpty(contentId)) {
            contentId = contentId.replace("/", "");
        }

        // Read before the fragment is built so notifyContentId can broadcast as soon as the
        // fragment reports an id.
        requestKey = getIntent().getStringExtra("requestKey");
        DebugLogger.INSTANCE.logDebug(TAG, "requestKey : " + requestKey);

        // After recreation the manager has already restored the fragment under its tag, so adding
        // another would create a second one; instead its arguments are replaced.
        Fragment playerFragment = findContentFragment(contentType);
        // 플레이어 Fragment가 비어 있으면 생성
        if (playerFragment == null) {
            showContentFragment(contentType, contentId, position, quality, credential, streoscopic, speed, aLang, sLang);
        }
        // 플레이어 Fragment 있으면 재활용
        else {
            // The argument keys are the fragment's own names (id, position, stereoscopic), not the
            // intent's extra names.
            Bundle bundle = new Bundle();
            bundle.putString("id", contentId);
            bundle.putString("quality", quality);
            bundle.putLong("position", position);
            bundle.putString("credential", credential);
            bundle.putString("gameid", gameid);
            bundle.putString("stereoscopic", streoscopic);
            bundle.putFloat("videoSpeed", speed);
            playerFragment.setArguments(bundle);

            // Only a BaseFragment becomes currentFragment; otherwise it stays null and the
            // play/pause handlers return false for non-DRM types.
            if (playerFragment instanceof BaseFragment) {
                currentFragment = (BaseFragment) playerFragment;

            }
        }

        // setupAutoRotate may call the overridden setRequestedOrientation, which reads the lazy
        // view models. Bus registration lets processMediaButtonEvent start receiving media events.
        setupAutoRotate();
        BusProvider.getBus().register(this);
        registerQuitReceiver();
    }

    public void setupAutoRotate() {
        // With system auto-rotate on, the activity requests FULL_SENSOR at once; the override
        // still turns that into SENSOR_LANDSCAPE for full-screen-only content.
        if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            }
        }
        if (orientationListener == null) {
            // Stores every known angle for updateMultiWindowUi, but reacts to the auto-rotate
            // setting only when it differs from the value seen on the previous callback.
            orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
                @Override
                public void onOrientationChanged(int orientation) {
                    if (orientation != ORIENTATION_UNKNOWN) {
                        orientationDegrees = orientation;
                    }
                    int autoRotateOn = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                    if (lastAutoRotateSetting != autoRotateOn) {
                        lastAutoRotateSetting = autoRotateOn;
                        switch (lastAutoRotateSetting) {
                            // With auto-rotate off, a landscape screen held nearly sideways (86 to
                            // 94 or 266 to 274 degrees) may keep following the sensor between the
                            // two landscapes; anything else locks the current orientation.
                            case 0:
                                if (Utils.getOrientation(PlayerActivity.this) == Configuration.ORIENTATION_LANDSCAPE) {
                                    // For example, at 90 degrees with fullscreenLocked false and
                                    // no FULL_SENSOR request, it requests SENSOR_LANDSCAPE; if
                                    // fullscreenLocked is true or FULL_SENSOR is already
                                    // requested, it locks instead.
                                    if (((orientation > 85) && (orientation < 95)) || ((orientation > 265) && (orientation < 275))) {
                                        if (!fullscreenLocked && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR) {
                                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                                        } else {
                                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                                        }
                                    } else {
                                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                                    }
                                } else {
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                                }
                                break;
                            // With auto-rotate on, it follows the sensor in all four directions;
                            // setting values other than 0 or 1 are recorded but change nothing.
                            case 1:
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                                break;
                        }
                    }
                }
            };
            // The listener delivers angles only after enable; onDestroy disables it again.
            orientationListener.enable();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
        // Destroy the view through Butter Knife
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        // A null token removes every pending post, including the delayed system-UI updates, so
        // none touches the window after destruction.
        mainHandler.removeCallbacksAndMessages(null);
        BusProvider.getBus().unregister(this);
        // The quit receiver registered in onCreate goes with the activity.
        if (customReceiver != null) {
            unregisterReceiver(customReceiver);
            customReceiver = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        DebugLogger.INSTANCE.logDebug(TAG, "onPause");
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        ContentType contentType = this.getContentType();
        if (playerViewModelLazy.getValue().isFullScreenOnly(contentType) || stateViewModelLazy.getValue().getDevicePosture() == 4) {
            super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP: {
                audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);
                return true;
            }
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
                return true;
            }
            case KeyEvent.KEYCODE_DPAD_UP: {
                audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);
                return true;
            }
            case KeyEvent.KEYCODE_DPAD_DOWN: {
                audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
                return true;
            }
            case KeyEvent.KEYCODE_DPAD_LEFT: {
                return this.gestureLeft();
            }
            case KeyEvent.KEYCODE_DPAD_RIGHT: {
                return this.gestureRight();
            }
            // PLAY, HEADSETHOOK and PAUSE return false when the same code was the last one
            // handled: PLAY then PLAY returns true, then false, while PLAY, PAUSE, PLAY handles
            // all three.
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY: {
                if (keyCode == lastKeyCode) return false;
                lastKeyCode = keyCode;
                return this.play();
            }
            case KeyEvent.KEYCODE_MEDIA_PAUSE: {
                if (keyCode == lastKeyCode) return false;
                lastKeyCode = keyCode;
                return this.pausePlayback();
            }
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                // Each press toggles; lastKeyCode lets the bus drop the same press once.
                lastKeyCode = keyCode;
                return this.togglePlayPause();
            // SPACE toggles without touching lastKeyCode, so it never makes the bus skip a
            // play/pause event.
            case KeyEvent.KEYCODE_SPACE:
                return this.togglePlayPause();
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                return this.fastForward();
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                return this.rewind();
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // 키보드 액션을 플레이어로 위임
         Fragment playerFragment = findContentFragment(contentType);
        // Every key-up is passed to the inner player's onBackKeyPressed, not only the back key;
        // when no inner player exists yet, the method returns false.
        switch (contentType) {
            case VOD:
            case QVOD:
            case LIVE:
            case TIMEMACHINE:
            case MOVIE:
            case BBHL: {
                if (playerFragment instanceof BaseDetailFragment) {
                    final BaseDetailFragment basePlayerFragment = (BaseDetailFragment) playerFragment;
                    if (basePlayerFragment.playerFragment != null) {
                        return basePlayerFragment.playerFragment.onBackKeyPressed(keyCode, event);
                    }
                }
                break;
            }
            case DRM_MOVIE: {
                if (playerFragment instanceof BasePlayerFragment) {
                    final BasePlayerFragment basePlayerFragment = (BasePlayerFragment) playerFragment;
                    return basePlayerFragment.onBackKeyPressed(keyCode, event);
                }
                break;
            }
            case BBLIVE:
            case BBTIMEMACHINE: {
                if (playerFragment instanceof BaseballLiveDetailFragment) {
                    final BaseballLiveDetailFragment basePlayerFragment = (BaseballLiveDetailFragment) playerFragment;
                    if (basePlayerFragment.playerFragment != null) {
                        return basePlayerFragment.playerFragment.onBackKeyPressed(keyCode, event);
                    }
                }
                break;
            }
            // A type with no case here finishes the activity on any key-up.
            default:
                finish();
                return true;
        }

        return false;
    }

    @Subscribe
    public void processMediaButtonEvent(IndexEvent event) {
        switch (event.getIndex()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY: {
                this.play();
                return;
            }
            case KeyEvent.KEYCODE_MEDIA_PAUSE: {
                this.pausePlayback();
                return;
            }
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: {
                // Only play/pause is de-duplicated here. It shares lastKeyCode with onKeyDown, so
                // a key press followed by the same bus event toggles once; the next one toggles.
                if (event.getIndex() == this.lastKeyCode) {
                    this.lastKeyCode = 0;
                    return;
                }
                this.togglePlayPause();
                return;
            }
            // Goes through the overridden finish(), so stopping while PiP has been entered removes
            // the task and opens home.
            case KeyEvent.KEYCODE_MEDIA_STOP: {
                this.finish();
                return;
            }
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD: {
                this.fastForward();
                return;
            }
            case KeyEvent.KEYCODE_MEDIA_REWIND: {
                this.rewind();
                return;
            }
            case KeyEvent.KEYCODE_MEDIA_NEXT: {
                this.skipNext();
                return;
            }
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS: {
                this.skipPrevious();
                return;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        long currentPosition = -1;
        boolean isMediaController = false;

        // Looks up by container rather than by fragmentTag; a fragment that is not a
        // BaseDetailFragment leaves the position at -1 and state_fullscreen false.
        final Fragment playerFragment = getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (playerFragment != null && playerFragment instanceof BaseDetailFragment) {
            final BaseDetailFragment contentFragment = (BaseDetailFragment) playerFragment;

            isMediaController = contentFragment.isHiddenState();
            // The detail creates its player with its view, so there may be none yet.
            if (contentFragment.playerFragment != null) {
                currentPosition = contentFragment.playerFragment.getCurrentPlaybackPosition();
            }
        }

        // state_retain is always true, so any recreation restores retain_video_position. That
        // value is -1 when the content frame does not hold a detail fragment or its player.
        outState.putBoolean("state_retain", true);
        // Stores the detail's isHiddenState value under state_fullscreen.
        outState.putBoolean("state_fullscreen", isMediaController);
        outState.putLong("retain_video_position", currentPosition);
    }

    @Override
    protected void onStart() {
        // Cleared here so the PiP callback does not end the task once the activity is visible
        // again.
        super.onStart();
        stopped = false;
        stateViewModelLazy.getValue().observeWindowLayout(this);
    }

    @Override
    protected void onStop() {
        // Set after super.onStop so a PiP exit that follows sees the activity as stopped.
        super.onStop();
        stopped = true;
        stateViewModelLazy.getValue().onActivityAttached(this);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        boolean isPlaying = playerViewModelLazy.getValue().isPlaying();
        // PiP is entered only while playing.
        if (isPlaying) {
            playerViewModelLazy.getValue().enterPip(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLogger.INSTANCE.logDebug(TAG, "onResume");

        // Stops any running popup or audio playback service before this player resumes.
        if (Utils.isServiceRunning(getApplicationContext(), PopupPlayerService.class.getName().toString())) {
            Intent intent = new Intent();
            intent.setClass(PlayerActivity.this, PopupPlayerService.class);
            stopService(intent);
        }

        if (Utils.isServiceRunning(getApplicationContext(), AudioPlayService.class.getName())) {
            Intent intent = new Intent();
            intent.setClass(PlayerActivity.this, AudioPlayService.class);
            stopService(intent);
        }

        // Re-applies the bar and download-view state, since orientation or PiP mode may have
        // changed while the activity was paused.
        refreshOrientation();
    }

    /**
     * Read by the orientation listener: while true, auto-rotate-off changes lock the orientation
     * instead of requesting sensor landscape.
     */
    public void setFullscreenLocked(boolean locked){
        this.fullscreenLocked = locked;
    }
}
