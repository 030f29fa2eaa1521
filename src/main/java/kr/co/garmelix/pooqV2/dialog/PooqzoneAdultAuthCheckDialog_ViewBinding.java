/*
 * Binds PooqzoneAdultAuthCheckDialog's views and click handlers. The constructor finds the four
 * code boxes and their circle markers and stores them in the dialog's fields. It then attaches
 * debounced listeners: cancel and close both call onCancelClicked, and confirm calls
 * onConfirmClicked. The three clicked views are kept so unbind can detach their listeners. unbind
 * nulls every bound field and throws if the bindings were already cleared.
 */
package kr.co.garmelix.pooqV2.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class PooqzoneAdultAuthCheckDialog_ViewBinding implements Unbinder {
  private PooqzoneAdultAuthCheckDialog target;

  private View viewCancel;

  private View viewClose;

  private View viewConfirm;

  @UiThread
  public PooqzoneAdultAuthCheckDialog_ViewBinding(final PooqzoneAdultAuthCheckDialog target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if its id is absent from the inflated layout, so no
    // field is left null.
    target.viewCircleCode1 = Utils.findRequiredView(source, R.id.circle_adult_code_1, "field 'viewCircleCode1'");
    target.etCode1 = Utils.findRequiredViewAsType(source, R.id.et_adult_code_1, "field 'etCode1'", EditText.class);
    target.viewCircleCode2 = Utils.findRequiredView(source, R.id.circle_adult_code_2, "field 'viewCircleCode2'");
    target.etCode2 = Utils.findRequiredViewAsType(source, R.id.et_adult_code_2, "field 'etCode2'", EditText.class);
    target.viewCircleCode3 = Utils.findRequiredView(source, R.id.circle_adult_code_3, "field 'viewCircleCode3'");
    target.etCode3 = Utils.findRequiredViewAsType(source, R.id.et_adult_code_3, "field 'etCode3'", EditText.class);
    target.viewCircleCode4 = Utils.findRequiredView(source, R.id.circle_adult_code_4, "field 'viewCircleCode4'");
    target.etCode4 = Utils.findRequiredViewAsType(source, R.id.et_adult_code_4, "field 'etCode4'", EditText.class);
    // Cancel has no field of its own; the view is kept only for unbind.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked();
      }
    });
    // Close shares the cancel handler, so both dismiss the dialog and call the listener's
    // onDismiss.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCancelClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirmClicked'");
    viewConfirm = view;
    // Debouncing lets one click through at a time, so a double tap on confirm sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PooqzoneAdultAuthCheckDialog target = this.target;
    // Clearing target first makes a second unbind throw here instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewCircleCode1 = null;
    target.etCode1 = null;
    target.viewCircleCode2 = null;
    target.etCode2 = null;
    target.viewCircleCode3 = null;
    target.etCode3 = null;
    target.viewCircleCode4 = null;
    target.etCode4 = null;

    // Detaching the listeners stops the views from calling back into the dialog after unbinding.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
