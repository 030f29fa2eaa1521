/*
 * Hosts an emergency live broadcast on a fullscreen player screen. onCreate reads contentId,
 * title, starttime and contentType from the launching intent. It then either adds a new
 * EmergencyDetailFragment into the content frame or passes those values as arguments to one
 * already registered under its tag. After configuration changes, on resume and on focus gain, it
 * reapplies immersive flags through delayed posts on a main-thread handler and sends the display
 * cutout's safe insets as padding to the detail fragment's player. Key events, activity results
 * and permission results go to that detail fragment, and the setting view shows quality, ratio,
 * speed and social panels for a callback the caller supplies.
 */
package kr.co.garmelix.pooqV2.presentation.playback.playerview.emergency;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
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

import com.priterix.utils.Resolution;
import com.quarania.wvbusiness.definition.ContentType;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager;
import kr.co.garmelix.pooqV2.data.model.ResponseIP;
import kr.co.garmelix.pooqV2.presentation.playback.detail.BaseDetailFragment;
import kr.co.garmelix.pooqV2.presentation.playback.detail.baseball.BaseballLiveDetailFragment;
import kr.co.garmelix.pooqV2.presentation.playback.detail.emergency.EmergencyDetailFragment;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.BasePlayerFragment;
import kr.co.garmelix.pooqV2.presentation.playback.view.setting.SettingView;
import kr.co.garmelix.pooqV2.presentation.service.playback.AudioPlayService;
import kr.co.garmelix.pooqV2.presentation.service.playback.PopupPlayerService;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;
import kr.co.garmelix.pooqV2.utils.Logger;
import kr.co.garmelix.pooqV2.utils.Utils;

public class EmergencyPlayerActivity extends AppCompatActivity {

  @BindView(R.id.contentFrame)
  FrameLayout baseContainer;

  @BindView(R.id.view_player_setting)
  SettingView viewPlayerSetting;

  @BindView(R.id.layout_loading_container)
  FrameLayout layoutLoading;

  /**
   * Set by binding in onCreate and cleared in onDestroy; onLayoutRefresh treats non-null as proof
   * that the bound views exist.
   */
  private Unbinder unbinder;
  /**
   * Resolved from the intent in onCreate, falling back to LIVE when parsing throws; read again
   * when permission results arrive.
   */
  private ContentType contentType;

  private boolean retainRequested = false;
  protected boolean finishOnResume = false;
  int retryCount = 0;
  // Immersive sticky fullscreen with hidden navigation
  final int uiFlags =
      View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
          | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          | View.SYSTEM_UI_FLAG_FULLSCREEN
          | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
  /**
   * Stays -1 unless the saved state had state_retain set; then it takes the saved
   * retain_video_position, which is itself -1 when no player existed at save time.
   */
  private int retainedVideoPosition = -1;

  /**
   * All delayed window work (fullscreen flags and cutout insets) is posted here on the main
   * looper, and onDestroy removes every pending post.
   */
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  public Fragment getContentFragment() {
    // May return null, or a fragment that is not a detail fragment.
    return getSupportFragmentManager().findFragmentById(R.id.contentFrame);
  }

  /**
   * The detail is always created as ContentType.LIVE, and the contentType parameter is not read.
   * It is added without a back stack entry, under the class's simple name as tag, so that
   * findDetailFragment can find it again.
   */
  private void showEmergencyDetail(final ContentType contentType, final String contentId, String title, String startTime) {
    String detailFragmentTag = EmergencyDetailFragment.class.getSimpleName();
    EmergencyDetailFragment detailFragment = EmergencyDetailFragment.newInstance(ContentType.LIVE, contentId, title, startTime);
    FragmentTransactions.addFragmentWithoutBackStack(getSupportFragmentManager(), detailFragment, R.id.contentFrame, detailFragmentTag);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Handled configuration changes rerun the fullscreen, settings-dismiss and cutout sequence.
    onLayoutRefresh();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final WindowManager.LayoutParams lp = getWindow().getAttributes();
    // Lets content extend into the cutout on the short edges, set before the layout is inflated.
    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    getWindow().setAttributes(lp);
    setContentView(R.layout.activity_player);
    getWindow().setStatusBarColor(ContextCompat.getColor(EmergencyPlayerActivity.this, R.color.black));

    // Binding must follow setContentView, because the annotated views are looked up in the
    // inflated layout.
    unbinder = ButterKnife.bind(this);

    if (savedInstanceState != null) {
      // onSaveInstanceState always writes true, so any saved state restores the position, even
      // when that position is -1.
      final boolean retain = savedInstanceState.getBoolean("state_retain");
      if (retain)
        retainedVideoPosition = (int) savedInstanceState.getLong("retain_video_position");
    }

    Intent intent = getIntent();
    String contentId = intent.getStringExtra("contentId");

    // Slashes are stripped from a non-empty id, so "/abc/1" becomes "abc1"; a null or empty id
    // passes through unchanged.
    if (!TextUtils.isEmpty(contentId)) {
      contentId = contentId.replace("/", "");
    }

    String title = intent.getStringExtra("title");
    String starttime = intent.getStringExtra("starttime");

    try {
      // findByType may throw on a missing or unknown type string, and any exception falls back to
      // LIVE.
      contentType = ContentType.Companion.findByType(getIntent().getStringExtra("contentType"));
    } catch (Exception e) {
      contentType = ContentType.LIVE;
    }

    Fragment currentFragment = findDetailFragment(contentType);
    // When a restored detail fragment is already attached, it gets fresh arguments instead of
    // having a duplicate added.
    if (currentFragment == null) {
      showEmergencyDetail(contentType, contentId, title, starttime);
    } else {
      Bundle bundle = new Bundle();
      bundle.putString("contentId", contentId);
      bundle.putString("title", title);
      bundle.putString("starttime", starttime);
      currentFragment.setArguments(bundle);
    }
  }

  private Fragment findDetailFragment(ContentType contentType) {
    // Looks up by tag only, so the contentType argument does not change the result.
    return getSupportFragmentManager().findFragmentByTag(EmergencyDetailFragment.class.getSimpleName());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Nulling unbinder after unbind prevents a second unbind, which would throw.
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
    mainHandler.removeCallbacksAndMessages(null);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Play, pause, play/pause and headset-hook presses are consumed by returning true; any other
    // key returns false without calling the superclass.
    switch (keyCode) {
      case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
      case KeyEvent.KEYCODE_MEDIA_PLAY:
      case KeyEvent.KEYCODE_MEDIA_PAUSE:
      case KeyEvent.KEYCODE_HEADSETHOOK:
        return handleMediaKey();
      default:
    }

    return false;
  }

  /**
   * Each of those keys releases the detail fragment's player. The cast requires the tagged
   * fragment to be present.
   */
  private boolean handleMediaKey() {
    ((EmergencyDetailFragment) findDetailFragment(contentType)).releasePlayer();
    return true;
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    // Every key-up goes to the player fragment's onBackKeyPressed when the detail fragment has a
    // player; otherwise it returns false.
    Fragment currentFragment = findDetailFragment(contentType);
    BasePlayerFragment playerFragment = ((EmergencyDetailFragment) currentFragment).playerFragment;
    if (playerFragment != null)
      return playerFragment.onBackKeyPressed(keyCode, event);

    return false;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Stops the popup player and audio services if they are running when this screen comes back to
    // the foreground.
    if (Utils.isServiceRunning(getApplicationContext(), PopupPlayerService.class.getName())) {
      final Intent intent = new Intent();
      intent.setClass(this, PopupPlayerService.class);
      stopService(intent);
    }

    if (Utils.isServiceRunning(getApplicationContext(), AudioPlayService.class.getName())) {
      final Intent intent = new Intent();
      intent.setClass(this, AudioPlayService.class);
      stopService(intent);
    }

    onLayoutRefresh();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    Fragment contentFragment = getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    // Stays -1 when the frame holds no EmergencyDetailFragment or it has no player yet.
    long videoPosition = -1;
    if (contentFragment != null && contentFragment instanceof EmergencyDetailFragment
        && ((EmergencyDetailFragment) contentFragment).playerFragment != null) {
      videoPosition = ((EmergencyDetailFragment) contentFragment).playerFragment.getCurrentPlaybackPosition();
    }
    // state_retain is written as true on every save.
    outState.putBoolean("state_retain", true);
    outState.putLong("retain_video_position", videoPosition);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus) {
      // Fullscreen flags are reapplied 100 ms after the window gains focus.
      mainHandler.postDelayed(this::restoreFullscreenIfAttached, 100);
    }
  }

  private void restoreFullscreenIfAttached() {
    // Guards against the window or decor view being gone by the time the delayed post runs.
    if (getWindow() != null && getWindow().getDecorView() != null) {
      setFullscreenFlags();
    }
  }

  public void dismissSettings() {
    if (viewPlayerSetting != null) {
      // Uses dismiss2, while onLayoutRefresh calls dismiss.
      viewPlayerSetting.dismiss2();
    }
  }

  /**
   * Clicks on the setting view are taken with no action, so they don't reach views beneath it.
   */
  @OnClick({
      R.id.view_player_setting,
  })
  void onPlayerSettingClick() {
  }

  private void applyCutoutLayoutMode() {
    final WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    getWindow().setAttributes(lp);

    // The cutout mode is set again, and the safe insets are read 900 ms later through the main
    // handler.
    mainHandler.postDelayed(this::applyCutoutInsets, 900);
  }

  private void refreshCutoutLayout() {
    applyCutoutLayoutMode();
  }

  private void applyCutoutInsets() {
    // Without a decor view or root insets, nothing is applied.
    if (getWindow().getDecorView() == null || getWindow().getDecorView().getRootWindowInsets() == null)
      return;

    DisplayCutout displayCutout = getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
    // With no cutout, zero padding is applied.
    if (displayCutout == null) {
      applyInsetsToPlayers(0, 0, 0, 0);
      return;
    }

    final List<Rect> bounds = displayCutout.getBoundingRects();
    // A cutout without bounding rects is treated like no cutout; otherwise all four safe insets
    // are passed on, so a cutout only at the top gives padding (0, top, 0, 0).
    if (bounds != null && bounds.size() != 0) {
      final int safeInsetLeft = displayCutout.getSafeInsetLeft();
      final int safeInsetTop = displayCutout.getSafeInsetTop();
      final int safeInsetRight = displayCutout.getSafeInsetRight();
      final int safeInsetBottom = displayCutout.getSafeInsetBottom();

      applyInsetsToPlayers(safeInsetLeft, safeInsetTop, safeInsetRight, safeInsetBottom);
    } else {
      applyInsetsToPlayers(0, 0, 0, 0);
    }
  }

  private void applyInsetsToPlayers(int left, int top, int right, int bottom) {
    Fragment contentFragment = getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    if (contentFragment == null)
      return;

    // The three checks are independent ifs, so a fragment matching more than one of these types
    // gets applyPadding once per match. Only the fragment in the content frame is considered.
    if (contentFragment instanceof BaseDetailFragment) {
      BasePlayerFragment fragment = ((BaseDetailFragment) contentFragment).playerFragment;
      if (fragment != null)
        fragment.applyPadding(left, top, right, bottom);
    }

    if (contentFragment instanceof EmergencyDetailFragment) {
      BasePlayerFragment fragment = ((EmergencyDetailFragment) contentFragment).playerFragment;
      if (fragment != null)
        fragment.applyPadding(left, top, right, bottom);
    }

    if (contentFragment instanceof BaseballLiveDetailFragment) {
      BasePlayerFragment fragment = ((BaseballLiveDetailFragment) contentFragment).playerFragment;
      if (fragment != null)
        fragment.applyPadding(left, top, right, bottom);
    }
  }

  public void requestIpCheck() {
    // Runs asynchronously. The listener stores the returned public IP and secure token in AppFlags
    // only when the response reports success; an exception while reading them is ignored, which
    // leaves the previous values in place.
    NetworkManager.getInstance().requestIPCheck(new NetworkManager.OnNetworkListener() {
      @Override
      public void OnNetworkResult(APIConstants.URL op, Object result) {
        storeIpInfo(op, (ResponseIP) result);
      }

      public void storeIpInfo(APIConstants.URL op, ResponseIP responseIP) {
        if (responseIP.isSuccess()) {
          try {
            AppFlags.publicIpAddress = responseIP.getIp();
            AppFlags.secureToken = responseIP.getSecuretoken();
          } catch (Exception ignored) {
          }
        }
      }
    });
  }

  /**
   * Three steps: fullscreen flags are queued for 100 ms later, the settings panel is dismissed if
   * it is bound, then the cutout mode is reapplied, which queues the inset pass 900 ms out.
   */
  public void onLayoutRefresh() {
    mainHandler.postDelayed(this::restoreFullscreen, 100);
    if (unbinder != null && viewPlayerSetting != null) {
      viewPlayerSetting.dismiss();
    }
    refreshCutoutLayout();
  }

  public void setFullscreenFlags() {
    // Replaces the whole system UI visibility with uiFlags rather than adding to the current
    // flags.
    getWindow().getDecorView().setSystemUiVisibility(uiFlags);
  }
  private void restoreFullscreen() {
    setFullscreenFlags();
  }

  public void showSettingsPanel(final SettingView.PlayerCallback listener) {
    // Fills the social items, opens the social overlay, registers the listener and only then
    // reports settingViewShow to it.
    viewPlayerSetting.addSocialItem();
    viewPlayerSetting.showSocialOverlay();
    viewPlayerSetting.setSettingViewListener(listener);
    listener.settingViewShow();
  }

  public void showQualitySettings(List qualityList, String quality, String ratio, float speed, ArrayList extraOptions, ArrayList moreOptions, final SettingView.PlayerCallback listener) {
    String enumStr = "";

    // Maps the shown quality string, compared case-insensitively with each Resolution's getStr(),
    // to that constant's enum name. An unmatched quality leaves enumStr empty, and quality must be
    // non-null.
    if (quality.equalsIgnoreCase(Resolution.UHD.getStr())) {
      enumStr = Resolution.UHD.name();
    } else if (quality.equalsIgnoreCase(Resolution.FHD.getStr())) {
      enumStr = Resolution.FHD.name();
    } else if (quality.equalsIgnoreCase(Resolution.HD.getStr())) {
      enumStr = Resolution.HD.name();
    } else if (quality.equalsIgnoreCase(Resolution.SD.getStr())) {
      enumStr = Resolution.SD.name();
    } else if (quality.equalsIgnoreCase(Resolution.AUDIO.getStr())) {
      enumStr = Resolution.AUDIO.name();
    }

    // Quality, ratio and speed items are added before the listener is set and the dual panel is
    // shown.
    viewPlayerSetting.addQualityItem(qualityList, quality, enumStr);
    viewPlayerSetting.addRatioItem(ratio);
    viewPlayerSetting.addSpeedItem(speed);

    viewPlayerSetting.setSettingViewListener(listener);
    viewPlayerSetting.showDual();

    listener.settingViewShow();
  }

  public void showSettingList(List qualityList, String quality, final SettingView.PlayerCallback listener) {
    // Only the quality list goes into the sub overlay.
    viewPlayerSetting.addQualityOptions(qualityList, quality);
    viewPlayerSetting.showSubOverlay();
    viewPlayerSetting.setSettingViewListener(listener);
    listener.settingViewShow();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    Logger.debug("onActivityResult requestCode === " + requestCode + " , resultCode ==" + resultCode);
    // Results reach the tagged detail fragment, when present, before the superclass sees them.
    Fragment fragment = findDetailFragment(contentType);
    if (fragment != null) {
      fragment.onActivityResult(requestCode, resultCode, data);
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // A result is passed to the content-frame fragment only for request code 100, only when its
    // first permission was granted, and only for VOD content. Any other result stops after the
    // superclass call.
    if (requestCode == 100) {
      // Results are empty when the permission dialog is interrupted
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        if (contentType.equals(ContentType.VOD)) {
          Fragment fragment = getContentFragment();
          fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
      }
    }
  }
}
