/*
 * Plays emergency content by hosting one EmergencyDetailFragment in contentFrame, built from the
 * intent extras contentId, title and starttime. Hardware media keys, key-up events, activity
 * results and display-cutout padding are passed on to that fragment or to its playerFragment. The
 * window is set to draw into the cutout, use a black status bar and hide the system bars, and this
 * setup is applied again on resume, on focus and on configuration changes. A shared SettingView
 * overlay is filled by callers for quality, full settings or sharing, and a loading overlay is
 * shown or hidden on request. Views are bound after setContentView and unbound in onDestroy.
 */
package kr.co.garmelix.pooqV2.player;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.device.DeviceInfo2;
import kr.co.garmelix.pooqV2.player.baseball.BaseballLiveDetailFragment;
import kr.co.garmelix.pooqV2.player.baseplayer.BasePlayerFragment;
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
import kr.co.garmelix.pooqV2.tracking.ApiClient.ApiCallback;
import kr.co.garmelix.pooqV2.tracking.network.NetworkError;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;
import kr.co.garmelix.pooqV2.utils.Logger;

public class EmergencyPlayerActivity extends AppCompatActivity {

    /**
     * Parsed from the upper-cased "contentType" extra, with LIVE used when parsing fails; it is
     * passed to findDetailFragment and checked against VOD in onRequestPermissionsResult.
     */
    private VideoView.ContentType contentType;
    /**
     * Set only by addDetailFragment; sharedLink chooses what to do from its runtime type.
     */
    private BaseFragment currentFragment;
    private String fragmentTag;
    /**
     * Bound to contentFrame by the view binding; it is null again after unbind.
     */
    @BindView
    FrameLayout baseContainer;
    private Unbinder butterknifeUnbinder;
    /**
     * Bound to layout_loading_container; showLoading and hideLoading toggle it, so they must not
     * run after unbind.
     */
    @BindView
    FrameLayout layoutLoading;
    /**
     * Bound to view_player_setting, whose clicks the binding sends to onPlayerSettingClick; it is
     * null after unbind, which setOrientation checks for.
     */
    @BindView
    SettingView viewPlayerSetting;

    /**
     * The tag is the EmergencyDetailFragment simple name, the same tag findDetailFragment searches
     * for. Because of this, onCreate after recreation finds the restored fragment instead of
     * adding a second one.
     */
    private void addDetailFragment(VideoView.ContentType contenttype, String contentId, String title, String starttime) {
        fragmentTag = EmergencyDetailFragment.class.getSimpleName();
        currentFragment = EmergencyDetailFragment.newInstance(VideoView.ContentType.LIVE, contentId, title, starttime);
        FragmentTransactions.addFragmentWithoutBackStack(getSupportFragmentManager(), currentFragment, R.id.contentFrame, fragmentTag);
    }

    /**
     * layoutInDisplayCutoutMode and DisplayCutout exist only from API 28.
     */
    private void applyCutoutModeIfSupported() {
        if (Build.VERSION.SDK_INT >= 28) {
            applyCutoutMode();
        }
    }

    /**
     * Uses the short-edges cutout mode (value 1), then reads the insets 900 ms later, because
     * updateCutoutPadding does nothing while the decor view has no root insets. Handler() binds to
     * the calling thread's looper, so this must run on the main thread.
     */
    private void applyCutoutMode() {
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = 1;
            getWindow().setAttributes(attributes);
            new Handler().postDelayed(() -> {
                updateCutoutPadding();
            }, 900L);
        }
    }

    private Fragment findDetailFragment(VideoView.ContentType contenttype) {
        return getSupportFragmentManager().findFragmentByTag(EmergencyDetailFragment.class.getSimpleName());
    }

    /**
     * With no cutout, or a cutout with no bounding rects, the padding is reset to zero. Otherwise
     * the safe insets are used, so a 80 px notch at the top in portrait gives the padding (0, 80,
     * 0, 0).
     */
    private void updateCutoutPadding() {
        if (getWindow().getDecorView() != null && getWindow().getDecorView().getRootWindowInsets() != null) {
            DisplayCutout displayCutout = getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
            if (displayCutout == null) {
                applyLayoutPadding(0, 0, 0, 0);
            } else {
                List<Rect> list = displayCutout.getBoundingRects();
                if (list == null || list.size() == 0) {
                    applyLayoutPadding(0, 0, 0, 0);
                } else {
                    applyLayoutPadding(displayCutout.getSafeInsetLeft(), displayCutout.getSafeInsetTop(), displayCutout.getSafeInsetRight(), displayCutout.getSafeInsetBottom());
                }
            }
        }
    }

    private void hideSoftKeyIfReady() {
        if (getWindow() != null && getWindow().getDecorView() != null) {
            hideSoftKey();
        }
    }

    private void hideSoftKeyDelayed() {
        hideSoftKey();
    }

    /**
     * The parameters are left, top, right, bottom, in the order of the safe insets. The three
     * instanceof checks are independent rather than else-if, so a fragment matching several types
     * gets the padding once per match.
     */
    private void applyLayoutPadding(int i, int i2, int i3, int i4) {
        Fragment fragmentFindFragmentById = getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragmentFindFragmentById != null) {
            if (fragmentFindFragmentById instanceof BaseDetailFragment) {
                BasePlayerFragment detailPlayer = ((BaseDetailFragment) fragmentFindFragmentById).playerFragment;
                if (detailPlayer != null) {
                    detailPlayer.setLayoutPadding(i, i2, i3, i4);
                }
            }
            if (fragmentFindFragmentById instanceof EmergencyDetailFragment) {
                BasePlayerFragment playerFragment = ((EmergencyDetailFragment) fragmentFindFragmentById).playerFragment;
                if (playerFragment != null) {
                    playerFragment.setLayoutPadding(i, i2, i3, i4);
                }
            }
            if (fragmentFindFragmentById instanceof BaseballLiveDetailFragment) {
                BasePlayerFragment playerFragment2 = ((BaseballLiveDetailFragment) fragmentFindFragmentById).playerFragment;
                if (playerFragment2 != null) {
                    playerFragment2.setLayoutPadding(i, i2, i3, i4);
                }
            }
        }
    }

    /**
     * The detail fragment must exist and be an EmergencyDetailFragment. Returning true marks the
     * key as consumed.
     */
    private boolean mediaEventPlayPause() {
        ((EmergencyDetailFragment) findDetailFragment(this.contentType)).mediaEventPlayPause();
        return true;
    }

    /**
     * Returns whatever fragment sits in contentFrame, which is null before addDetailFragment
     * commits.
     */
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    public void hideLoading() {
        this.layoutLoading.setVisibility(View.GONE);
    }

    // Immersive sticky fullscreen with the navigation bar hidden
    public void hideSoftKey() {
        getWindow().getDecorView().setSystemUiVisibility(5126);
    }

    public boolean isSettingViewVisible() {
        FrameLayout frameLayout = viewPlayerSetting;
        return frameLayout != null && frameLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * keepScreenOff and keepScreenOn clear and add the same window flag (FLAG_KEEP_SCREEN_ON), so
     * they pair up.
     */
    public void keepScreenOff() {
        getWindow().clearFlags(128);
    }

    public void keepScreenOn() {
        getWindow().addFlags(128);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // The request and result codes are logged, then the result goes to the detail fragment,
        // when present, before the superclass handles it.
        StringBuilder sb = new StringBuilder();
        sb.append("onActivityResult requestCode === ");
        sb.append(i);
        sb.append(" , resultCode ==");
        sb.append(i2);
        Logger.error(sb.toString());
        Fragment detailFragment = findDetailFragment(this.contentType);
        if (detailFragment != null) {
            detailFragment.onActivityResult(i, i2, intent);
        }
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Runs again the bar hiding, the SettingView layout and the cutout padding for the new
        // orientation.
        setOrientation();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The cutout mode is set here, before the content view is inflated, as well as later in
        // setOrientation.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = 1;
            getWindow().setAttributes(attributes);
        }
        setContentView(R.layout.activity_player);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        }
        if (Build.VERSION.SDK_INT <= 22) {
            // On API 22 and below the window gets FLAG_FULLSCREEN (1024).
            getWindow().addFlags(1024);
        }
        // Must come after setContentView so the bound views exist.
        this.butterknifeUnbinder = ButterKnife.bind(this);
        if (bundle != null && bundle.getBoolean("state_retain")) {
            bundle.getInt("retain_video_position");
        }
        Intent intent = getIntent();
        String contentId = intent.getStringExtra("contentId");
        // Removes every slash, so "/K01/" becomes "K01"; a null or empty id is left as it is.
        if (!TextUtils.isEmpty(contentId)) {
            contentId = contentId.replace("/", "");
        }
        String title = intent.getStringExtra("title");
        String startTime = intent.getStringExtra("starttime");
        // A missing extra throws NullPointerException and an unknown name throws
        // IllegalArgumentException; both fall back to LIVE. For example, "vod" becomes VOD.
        try {
            this.contentType = VideoView.ContentType.valueOf(getIntent().getStringExtra("contentType").toUpperCase());
        } catch (Exception unused) {
            this.contentType = VideoView.ContentType.LIVE;
        }
        // After recreation the restored fragment already exists, so it gets the current extras as
        // its new arguments instead of a new fragment being added.
        Fragment findDetailFragment = findDetailFragment(this.contentType);
        if (findDetailFragment == null) {
            addDetailFragment(this.contentType, contentId, title, startTime);
            return;
        }
        Bundle bundle2 = new Bundle();
        bundle2.putString("contentId", contentId);
        bundle2.putString("title", title);
        bundle2.putString("starttime", startTime);
        findDetailFragment.setArguments(bundle2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind throws if it is called twice, so the field is cleared after the first call.
        // setOrientation also reads it to tell whether views are still bound.
        if (this.butterknifeUnbinder != null) {
            this.butterknifeUnbinder.unbind();
            this.butterknifeUnbinder = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The headset hook and the three play/pause media keys all toggle playback. Any other key
        // is reported as unhandled without calling the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                return mediaEventPlayPause();
            default:
                return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // Every key-up, not only back, goes to the player's processBackKey, which decides whether
        // it is consumed. This needs the detail fragment to be present.
        BasePlayerFragment playerFragment = ((EmergencyDetailFragment) findDetailFragment(this.contentType)).playerFragment;
        if (playerFragment != null) {
            return playerFragment.processBackKey(keyCode, keyEvent);
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // Forwards only when request code 100's first result is granted (0) and the content is
        // VOD. The superclass is not called.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        if (i == 100 && iArr.length > 0 && iArr[0] == 0 && this.contentType.equals(VideoView.ContentType.VOD)) {
            getCurrentFragment().onRequestPermissionsResult(i, strArr, iArr);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A running popup player or audio service is stopped first. Then the orientation-dependent
        // window setup is applied again.
        if (Utils.isServiceRunning(getApplicationContext(), PopupPlayerService.class.getName())) {
            Intent intent = new Intent();
            intent.setClass(this, PopupPlayerService.class);
            stopService(intent);
        }
        if (Utils.isServiceRunning(getApplicationContext(), AudioPlayService.class.getName())) {
            Intent intent2 = new Intent();
            intent2.setClass(this, AudioPlayService.class);
            stopService(intent2);
        }
        setOrientation();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        Fragment fragmentFindFragmentById = getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // The position is -1 when contentFrame does not hold an EmergencyDetailFragment or it has
        // no player yet.
        int currentVideoPosition = (fragmentFindFragmentById != null && (fragmentFindFragmentById instanceof EmergencyDetailFragment)
                && ((EmergencyDetailFragment) fragmentFindFragmentById).playerFragment != null) ? ((EmergencyDetailFragment) fragmentFindFragmentById).playerFragment.getCurrentVideoPosition() : -1;
        // onCreate reads state_retain to see that it is being restored.
        bundle.putBoolean("state_retain", true);
        bundle.putInt("retain_video_position", currentVideoPosition);
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        // Hides the bars again 100 ms after the window gains focus; hideSoftKeyIfReady checks that
        // the window and decor view exist by then.
        if (z && Build.VERSION.SDK_INT >= 19) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> hideSoftKeyIfReady(), 100L);
        }
    }

    public void requestPublicIp() {
        // On success the IP and secure token are stored in the static DeviceInfo2 fields.
        // Exceptions from the getters are ignored, and a failed response leaves the earlier values
        // as they were.
        ApiClient.getInstance(this).requestIPCheck(new ApiCallback<ResponseIP>() {
            @Override
            public void OnNetworkResult(NetworkError networkError, ResponseIP responseIP) {
                if (responseIP.isSuccess()) {
                    try {
                        DeviceInfo2.publicIpAddress = responseIP.getIp();
                        DeviceInfo2.securetoken = responseIP.getSecuretoken();
                    } catch (Exception unused) {
                    }
                }
            }
        });
    }

    public void setOrientation() {
        // Schedules the bar hiding first. The SettingView is updated only while the views are
        // bound, since the unbinder is null after onDestroy. The cutout handling comes last.
        new Handler(Looper.getMainLooper()).postDelayed(() -> hideSoftKeyDelayed(), 100L);
        if (this.butterknifeUnbinder != null && this.viewPlayerSetting != null) {
            this.viewPlayerSetting.setOrientation();
        }
        applyCutoutModeIfSupported();
    }

    public void sharedLink(String str) {
        BaseFragment baseFragment = this.currentFragment;
        // Nothing happens when currentFragment is none of the three detail types.
        if (baseFragment instanceof VodDetailFragment) {
            ((VodDetailFragment) baseFragment).sharedSocial(str);
        } else if (baseFragment instanceof LiveDetailFragment) {
            ((LiveDetailFragment) baseFragment).sharedSocial(str);
        } else if (baseFragment instanceof MovieDetailFragment) {
            ((MovieDetailFragment) baseFragment).sharedSocial(str);
        }
    }

    public void showLoading() {
        this.layoutLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Shows only the quality submenu. The listener is attached after the content is filled and is
     * then told that the view is shown.
     */
    public void showPlayerQualitySettingView(List<ResponseStreamingVideo.List> list, String str, SettingView.SettingViewListener settingViewListener) {
        viewPlayerSetting.initQualitySettingOnly(list, str);
        viewPlayerSetting.showSubSettingView();
        viewPlayerSetting.setSettingViewListener(settingViewListener);
        settingViewListener.settingViewShow();
    }

    public void showPlayerSettingView(List<ResponseStreamingVideo.List> list, String str, String str2, float f, ArrayList<ResponseAudio> arrayList, ArrayList<ResponseSubtitle> arrayList2, SettingView.SettingViewListener settingViewListener) {
        String name = "";

        // Maps the quality value str to its enum name, ignoring case; for example, a str equal to
        // HD's value gives "HD". A value that matches none leaves name empty, and str must not be
        // null.
        if (str.equalsIgnoreCase(VideoView.Quality.UHD.getValue())) {
            name = VideoView.Quality.UHD.name();
        } else if (str.equalsIgnoreCase(VideoView.Quality.FHD.getValue())) {
            name = VideoView.Quality.FHD.name();
        } else if (str.equalsIgnoreCase(VideoView.Quality.HD.getValue())) {
            name = VideoView.Quality.HD.name();
        } else if (str.equalsIgnoreCase(VideoView.Quality.SD.getValue())) {
            name = VideoView.Quality.SD.name();
        } else if (str.equalsIgnoreCase(VideoView.Quality.AUDIO.getValue())) {
            name = VideoView.Quality.AUDIO.name();
        }
        viewPlayerSetting.initQualitySetting(list, str, name);
        // str2 sets up the ratio options and f the playback speed, before the whole panel is
        // shown.
        viewPlayerSetting.initRatioSetting(str2);
        viewPlayerSetting.initSpeedSetting(f);
        viewPlayerSetting.setSettingViewListener(settingViewListener);
        viewPlayerSetting.show();
        settingViewListener.settingViewShow();
    }

    public void showPlayerSocialSettingView(SettingView.SettingViewListener settingViewListener) {
        // Shows only the share submenu, with the same listener handling as the quality-only view.
        viewPlayerSetting.initShareSettingOnly();
        viewPlayerSetting.showSubSocialSettingView();
        viewPlayerSetting.setSettingViewListener(settingViewListener);
        settingViewListener.settingViewShow();
    }

    /**
     * Target of the debounced click listener that the view binding attaches to
     * view_player_setting.
     */
    @OnClick
    void onPlayerSettingClick() {
    }
}
