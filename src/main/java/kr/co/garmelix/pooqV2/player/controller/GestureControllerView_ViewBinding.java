/*
 * ButterKnife binding for GestureControllerView: the constructor looks up fourteen views in a
 * source view by id and assigns them to the target's package-private fields, and unbind sets them
 * all back to null. ButterKnife.bind(this, rootView) in GestureControllerView reaches the
 * two-argument constructor, so lookups run against the inflated layout.
 */
package kr.co.garmelix.pooqV2.player.controller;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class GestureControllerView_ViewBinding implements Unbinder {
    private GestureControllerView target;

    /**
     * Uses the target as its own source, searching the view tree under it.
     */
    public GestureControllerView_ViewBinding(GestureControllerView target) {
        this(target, target);
    }

    /**
     * Each lookup fails with an exception naming the field if the id is missing, or, for the typed
     * lookups, if the found view has a different type.
     */
    public GestureControllerView_ViewBinding(GestureControllerView target, View source) {
        this.target = target;

        target.gestureContainer = Utils.findRequiredViewAsType(source, R.id.layout_gesture_controller_container, "field 'gestureContainer'", FrameLayout.class);
        target.layoutDoubleTapSeekLeft = Utils.findRequiredViewAsType(source, R.id.layout_double_tap_seek_left, "field 'layoutDoubleTapSeekLeft'", FrameLayout.class);
        target.tvDoubleTapSeekLeft = Utils.findRequiredViewAsType(source, R.id.tv_double_tap_seek_left, "field 'tvDoubleTapSeekLeft'", TextView.class);
        target.seekArrowLeft = Utils.findRequiredViewAsType(source, R.id.view_seek_arrow_left, "field 'seekArrowLeft'", SeekArrowView.class);
        target.layoutDoubleTapSeekRight = Utils.findRequiredViewAsType(source, R.id.layout_double_tap_seek_right, "field 'layoutDoubleTapSeekRight'", FrameLayout.class);
        target.seekArrowRight = Utils.findRequiredViewAsType(source, R.id.view_seek_arrow_right, "field 'seekArrowRight'", SeekArrowView.class);
        target.tvDoubleTapSeekRight = Utils.findRequiredViewAsType(source, R.id.tv_double_tap_seek_right, "field 'tvDoubleTapSeekRight'", TextView.class);
        target.brightnessContainer = Utils.findRequiredViewAsType(source, R.id.layout_brightness_controller, "field 'brightnessContainer'", FrameLayout.class);
        target.volumeContainer = Utils.findRequiredViewAsType(source, R.id.layout_volume_controller, "field 'volumeContainer'", FrameLayout.class);
        // These two use the untyped lookup because their fields are declared as plain View.
        target.viewBrightnessLevel = Utils.findRequiredView(source, R.id.view_brightness_level, "field 'viewBrightnessLevel'");
        target.viewVolumeLevel = Utils.findRequiredView(source, R.id.view_volume_level, "field 'viewVolumeLevel'");
        target.layoutGeustureThumbnailContainer = Utils.findRequiredViewAsType(source, R.id.layout_seek_thumbnail_gesture_container, "field 'layoutGeustureThumbnailContainer'", RelativeLayout.class);
        target.ivGestureThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_seek_thumbnail_gesture, "field 'ivGestureThumbnail'", ImageView.class);
        target.tvCurrentSeekTime = Utils.findRequiredViewAsType(source, R.id.tv_center_seek_time, "field 'tvCurrentSeekTime'", TextView.class);
    }

    /**
     * Clearing target first makes a second call fail with IllegalStateException instead of nulling
     * the fields again.
     */
    @Override
    public void unbind() {
        GestureControllerView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
