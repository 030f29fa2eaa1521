/*
 * Binds PlayerActivity's base container, settings view and loading layout from a root view. The
 * settings view's clicks go to onPlayerSettingClick through a debounced listener. unbind nulls
 * these fields and detaches the listener, and it throws if called a second time.
 */
package kr.co.garmelix.pooqV2.presentation.playback;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.playback.view.setting.SettingView;

public class PlayerActivity_ViewBinding implements Unbinder {
  private PlayerActivity target;

  private View playerSettingView;

  @UiThread
  public PlayerActivity_ViewBinding(final PlayerActivity target, View source) {
    this.target = target;

    target.baseContainer = Utils.findRequiredViewAsType(source, R.id.contentFrame, "field 'baseContainer'", FrameLayout.class);
    View view;
    // The settings view is both stored in a field and used as a click target. Binding fails unless
    // the view at this id is a SettingView.
    view = Utils.findRequiredView(source, R.id.view_player_setting, "field 'viewPlayerSetting' and method 'onPlayerSettingClick'");
    target.viewPlayerSetting = Utils.castView(view, R.id.view_player_setting, "field 'viewPlayerSetting'", SettingView.class);
    playerSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayerSettingClick();
      }
    });
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading_container, "field 'layoutLoading'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PlayerActivity target = this.target;
    // target is nulled by the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseContainer = null;
    target.viewPlayerSetting = null;
    target.layoutLoading = null;

    // The anonymous listener captures the activity, so it is removed to drop that reference.
    playerSettingView.setOnClickListener(null);
    playerSettingView = null;
  }
}
