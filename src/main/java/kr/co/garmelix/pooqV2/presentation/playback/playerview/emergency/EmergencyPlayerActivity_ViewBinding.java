/*
 * Connects EmergencyPlayerActivity's annotated fields to views inside a given source view, and can
 * later undo that. The constructor looks up the content frame, the setting view and the loading
 * container, failing if any is missing or of the wrong type, and sends debounced clicks on the
 * setting view to onPlayerSettingClick. unbind nulls those fields and the click listener. A second
 * call throws IllegalStateException because target is already cleared.
 */
package kr.co.garmelix.pooqV2.presentation.playback.playerview.emergency;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.playback.view.setting.SettingView;

public class EmergencyPlayerActivity_ViewBinding implements Unbinder {
  private EmergencyPlayerActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View clickedView;

  @UiThread
  public EmergencyPlayerActivity_ViewBinding(final EmergencyPlayerActivity activity, View source) {
    this.target = activity;
    activity.baseContainer = Utils.findRequiredViewAsType(source, R.id.contentFrame, "field 'baseContainer'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_player_setting, "field 'viewPlayerSetting' and method 'onPlayerSettingClick'");
    activity.viewPlayerSetting = Utils.castView(view, R.id.view_player_setting, "field 'viewPlayerSetting'", SettingView.class);
    clickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onPlayerSettingClick();
      }
    });
    activity.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading_container, "field 'layoutLoading'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    EmergencyPlayerActivity activity = this.target;
    // A cleared target marks an earlier unbind, so repeating the call is rejected.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    activity.baseContainer = null;
    activity.viewPlayerSetting = null;
    activity.layoutLoading = null;

    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
