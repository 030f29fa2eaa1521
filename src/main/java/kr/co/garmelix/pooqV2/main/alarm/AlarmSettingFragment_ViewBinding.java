/*
 * Binds AlarmSettingFragment's two toggle buttons from its inflated view and sends their clicks to
 * the fragment's onClick, and unbind undoes this. The constructor finds each required view, casts
 * it into the fragment's ImageButton field, keeps the view for cleanup and installs a debouncing
 * click listener. unbind works once, and a second call throws IllegalStateException because target
 * has already been cleared.
 */
package kr.co.garmelix.pooqV2.main.alarm;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class AlarmSettingFragment_ViewBinding implements Unbinder {
  private AlarmSettingFragment target;

  /**
   * Kept separately so unbind can remove the listener after the fragment's field has been nulled.
   */
  private View viewButtonLive;

  private View viewButtonUpload;

  public AlarmSettingFragment_ViewBinding(final AlarmSettingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_live, "field 'buttonLive' and method 'onClick'");
    target.buttonLive = Utils.castView(view, R.id.button_live, "field 'buttonLive'", ImageButton.class);
    viewButtonLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_upload, "field 'buttonUpload' and method 'onClick'");
    target.buttonUpload = Utils.castView(view, R.id.button_upload, "field 'buttonUpload'", ImageButton.class);
    viewButtonUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AlarmSettingFragment target = this.target;
    // target being null means bindings were already cleared, so it doubles as the bound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonLive = null;
    target.buttonUpload = null;

    // Removing the listeners drops their captured reference to the fragment along with the views.
    viewButtonLive.setOnClickListener(null);
    viewButtonLive = null;
    viewButtonUpload.setOnClickListener(null);
    viewButtonUpload = null;
  }
}
