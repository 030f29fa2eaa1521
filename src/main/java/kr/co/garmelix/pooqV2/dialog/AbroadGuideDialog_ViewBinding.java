/*
 * Binds AbroadGuideDialog's views and click handlers. The constructor looks up the popup container
 * and root layout by id and stores them in the dialog's fields. It attaches debounced listeners
 * that call onClickRoot, onClickSeeDetail and onClickConfirm. The clicked views are kept so unbind
 * can detach those listeners and drop every reference.
 */
package kr.co.garmelix.pooqV2.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class AbroadGuideDialog_ViewBinding implements Unbinder {
  private AbroadGuideDialog target;

  private View viewRoot;

  private View viewSeeDetail;

  private View viewConfirm;

  @UiThread
  public AbroadGuideDialog_ViewBinding(final AbroadGuideDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the id is absent, rather than leaving the field null.
    target.layoutPopupContainer = Utils.findRequiredViewAsType(source, R.id.layout_popup_container, "field 'layoutPopupContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.root, "field 'layoutRoot' and method 'onClickRoot'");
    target.layoutRoot = Utils.castView(view, R.id.root, "field 'layoutRoot'", LinearLayout.class);
    viewRoot = view;
    // DebouncingOnClickListener lets only one click through at a time, so a quick double tap calls
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRoot();
      }
    });
    // No field holds this button; it is only stored here for unbind.
    view = Utils.findRequiredView(source, R.id.layout_btn_see_detail, "method 'onClickSeeDetail'");
    viewSeeDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSeeDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_btn_confirm, "method 'onClickConfirm'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AbroadGuideDialog target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutPopupContainer = null;
    target.layoutRoot = null;

    // Listeners are detached so the views no longer reach the dialog after unbinding.
    viewRoot.setOnClickListener(null);
    viewRoot = null;
    viewSeeDetail.setOnClickListener(null);
    viewSeeDetail = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
