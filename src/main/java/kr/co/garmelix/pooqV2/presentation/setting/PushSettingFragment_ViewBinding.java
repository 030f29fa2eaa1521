/*
 * Connects the push-setting screen's views to fields of a PushSettingFragment and sends their
 * clicks to its onClick, then undoes both in unbind. The constructor looks up each required view
 * in the source layout by id, casts it to its declared widget type and stores it on the target.
 * Five of these views also get a debouncing click listener and are kept in this object's own
 * fields. unbind may run only once: it clears the target's fields, then removes the five listeners
 * through the kept references.
 */
package kr.co.garmelix.pooqV2.presentation.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import viewutil.ViewFinder;

import kr.co.garmelix.pooqV2.R;

public class PushSettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the bindings as already released.
   */
  private PushSettingFragment target;

  /**
   * Kept only so unbind can detach the click listener; the two RelativeLayout rows get no listener
   * and so have no such field.
   */
  private View appPushView;
  private View servicePushView;
  private View servicePushLogInView;
  private View eventPushView;
  private View eventPushLogInView;

  @UiThread
  public PushSettingFragment_ViewBinding(final PushSettingFragment target, View source) {
    this.target = target;

    View view;
    // The required lookup is expected to fail rather than return null when the id is missing, so
    // the lines after it can dereference the view; the description string names the field and
    // method for that failure.
    view = ViewFinder.findRequiredView(source, R.id.btn_app_push, "field 'btn_app_push' and method 'onClick'");
    target.btn_app_push = ViewFinder.castView(view, R.id.btn_app_push, "field 'btn_app_push'", ImageButton.class);
    appPushView = view;
    // Every listener forwards to the same onClick, so the fragment tells the buttons apart by the
    // View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlServicePush = ViewFinder.findRequiredViewAsType(source, R.id.rlServicePush, "field 'rlServicePush'", RelativeLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.btnServicePush, "field 'btnServicePush' and method 'onClick'");
    target.btnServicePush = ViewFinder.castView(view, R.id.btnServicePush, "field 'btnServicePush'", ImageButton.class);
    servicePushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btnServicePushLogIn, "field 'btnServicePushLogIn' and method 'onClick'");
    target.btnServicePushLogIn = ViewFinder.castView(view, R.id.btnServicePushLogIn, "field 'btnServicePushLogIn'", Button.class);
    servicePushLogInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlEventPush = ViewFinder.findRequiredViewAsType(source, R.id.rlEventPush, "field 'rlEventPush'", RelativeLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.btnEventpush, "field 'btnEventpush' and method 'onClick'");
    target.btnEventpush = ViewFinder.castView(view, R.id.btnEventpush, "field 'btnEventpush'", ImageButton.class);
    eventPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btnEventpushLogIn, "field 'btnEventpushLogIn' and method 'onClick'");
    target.btnEventpushLogIn = ViewFinder.castView(view, R.id.btnEventpushLogIn, "field 'btnEventpushLogIn'", Button.class);
    eventPushLogInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PushSettingFragment target = this.target;
    // A second call finds target already null and throws instead of writing to fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_app_push = null;
    target.rlServicePush = null;
    target.btnServicePush = null;
    target.btnServicePushLogIn = null;
    target.rlEventPush = null;
    target.btnEventpush = null;
    target.btnEventpushLogIn = null;

    // Listeners are removed through the stored views because the target's fields were nulled just
    // above.
    appPushView.setOnClickListener(null);
    appPushView = null;
    servicePushView.setOnClickListener(null);
    servicePushView = null;
    servicePushLogInView.setOnClickListener(null);
    servicePushLogInView = null;
    eventPushView.setOnClickListener(null);
    eventPushView = null;
    eventPushLogInView.setOnClickListener(null);
    eventPushLogInView = null;
  }
}
