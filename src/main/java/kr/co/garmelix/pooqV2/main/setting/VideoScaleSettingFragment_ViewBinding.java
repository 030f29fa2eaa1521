/*
 * Binds VideoScaleSettingFragment to its layout. The constructor assigns the three check
 * ImageViews and sends clicks on the three scale buttons to the fragment's onClick(View), which
 * switches on the view id. unbind() reverses this once, clearing the fragment's fields and the
 * buttons' listeners.
 */
package kr.co.garmelix.pooqV2.main.setting;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class VideoScaleSettingFragment_ViewBinding implements Unbinder {
  private VideoScaleSettingFragment target;

  /**
   * Held only so unbind can detach the listener later.
   */
  private View btnScaleOrigin;

  private View btnScaleFit;

  private View btnScaleFill;

  /**
   * A missing id in source, or an image id bound to a non-ImageView, throws IllegalStateException
   * with the quoted description, so the layout and the fragment's fields must be kept in step.
   */
  public VideoScaleSettingFragment_ViewBinding(final VideoScaleSettingFragment target,
      View source) {
    this.target = target;

    target.ivScaleOrigin = Utils.findRequiredViewAsType(source, R.id.img_scale_origin, "field 'ivScaleOrigin'", ImageView.class);
    target.ivScaleFit = Utils.findRequiredViewAsType(source, R.id.img_scale_fit, "field 'ivScaleFit'", ImageView.class);
    target.ivScaleFill = Utils.findRequiredViewAsType(source, R.id.img_scale_fill, "field 'ivScaleFill'", ImageView.class);
    btnScaleOrigin = Utils.findRequiredView(source, R.id.btn_scale_origin, "method 'onClick'");
    // The debouncing listener keeps a fast double tap from writing the preference twice. It
    // forwards the clicked view so onClick can switch on its id.
    btnScaleOrigin.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    btnScaleFit = Utils.findRequiredView(source, R.id.btn_scale_fit, "method 'onClick'");
    btnScaleFit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    btnScaleFill = Utils.findRequiredView(source, R.id.btn_scale_fill, "method 'onClick'");
    btnScaleFill.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A second call finds target null and throws. Clearing the listeners matters because each one
   * captures target and would otherwise keep the fragment reachable from its views.
   */
  @Override
  public void unbind() {
    VideoScaleSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivScaleOrigin = null;
    target.ivScaleFit = null;
    target.ivScaleFill = null;

    btnScaleOrigin.setOnClickListener(null);
    btnScaleOrigin = null;
    btnScaleFit.setOnClickListener(null);
    btnScaleFit = null;
    btnScaleFill.setOnClickListener(null);
    btnScaleFill = null;
  }
}
