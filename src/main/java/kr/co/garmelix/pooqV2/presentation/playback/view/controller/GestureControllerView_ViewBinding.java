/*
 * Wires a GestureControllerView to the views of its inflated layout and later detaches them. The
 * constructor looks up each required id under the given source view and writes the result straight
 * into a package-visible field of the target. unbind nulls those same fields, once. Construction
 * has to happen before the target touches any of these fields, or they read as null.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.controller;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class GestureControllerView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private GestureControllerView target;

  @UiThread
  public GestureControllerView_ViewBinding(GestureControllerView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the requested
    // class. A layout missing any of these views therefore fails here rather than later, on first
    // use.
    target.gestureContainer = Utils.findRequiredViewAsType(source, R.id.layout_gesture_controller_container, "field 'gestureContainer'", FrameLayout.class);
    target.layoutDoubleTapSeekLeft = Utils.findRequiredViewAsType(source, R.id.layout_double_tap_seek_left, "field 'layoutDoubleTapSeekLeft'", FrameLayout.class);
    target.tvDoubleTapSeekLeft = Utils.findRequiredViewAsType(source, R.id.tv_double_tap_seek_left, "field 'tvDoubleTapSeekLeft'", TextView.class);
    target.seekArrowLeft = Utils.findRequiredViewAsType(source, R.id.view_seek_arrow_left, "field 'seekArrowLeft'", SeekArrowView.class);
    target.layoutDoubleTapSeekRight = Utils.findRequiredViewAsType(source, R.id.layout_double_tap_seek_right, "field 'layoutDoubleTapSeekRight'", FrameLayout.class);
    target.seekArrowRight = Utils.findRequiredViewAsType(source, R.id.view_seek_arrow_right, "field 'seekArrowRight'", SeekArrowView.class);
    target.tvDoubleTapSeekRight = Utils.findRequiredViewAsType(source, R.id.tv_double_tap_seek_right, "field 'tvDoubleTapSeekRight'", TextView.class);
    target.brightnessContainer = Utils.findRequiredViewAsType(source, R.id.layout_brightness_controller, "field 'brightnessContainer'", FrameLayout.class);
    target.volumeContainer = Utils.findRequiredViewAsType(source, R.id.layout_volume_controller, "field 'volumeContainer'", FrameLayout.class);
    // Only viewBrightnessLevel and viewVolumeLevel are bound without a class check, so these two
    // fields receive the view as a plain View.
    target.viewBrightnessLevel = Utils.findRequiredView(source, R.id.view_brightness_level, "field 'viewBrightnessLevel'");
    target.viewVolumeLevel = Utils.findRequiredView(source, R.id.view_volume_level, "field 'viewVolumeLevel'");
    target.layoutGeustureThumbnailContainer = Utils.findRequiredViewAsType(source, R.id.layout_seek_thumbnail_gesture_container, "field 'layoutGeustureThumbnailContainer'", RelativeLayout.class);
    target.ivGestureThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_seek_thumbnail_gesture, "field 'ivGestureThumbnail'", ImageView.class);
    target.tvCurrentSeekTime = Utils.findRequiredViewAsType(source, R.id.tv_center_seek_time, "field 'tvCurrentSeekTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before the target's fields are nulled, so a
    // second unbind hits the null check and throws instead of running again.
    GestureControllerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields nulled here must match the set bound in the constructor; a field added there and
    // not here keeps its view after unbind.
    target.gestureContainer = null;
    target.layoutDoubleTapSeekLeft = null;
    target.tvDoubleTapSeekLeft = null;
    target.seekArrowLeft = null;
    target.layoutDoubleTapSeekRight = null;
    target.seekArrowRight = null;
    target.tvDoubleTapSeekRight = null;
    target.brightnessContainer = null;
    target.volumeContainer = null;
    target.viewBrightnessLevel = null;
    target.viewVolumeLevel = null;
    target.layoutGeustureThumbnailContainer = null;
    target.ivGestureThumbnail = null;
    target.tvCurrentSeekTime = null;
  }
}
