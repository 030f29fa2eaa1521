/*
 * Holds the view references of a dialog layout: a root, a popup container and two button frames,
 * which the Impl subclass looks up and passes in.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbroadGuideDialogBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutBtnConfirm;

  @NonNull
  public final FrameLayout layoutBtnSeeDetail;

  @NonNull
  public final LinearLayout layoutPopupContainer;

  @NonNull
  public final LinearLayout layoutRoot;

  /**
   * Each field is final and set once here; a subclass must pass the views in this parameter order.
   */
  protected AbroadGuideDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutBtnConfirm, FrameLayout layoutBtnSeeDetail,
      LinearLayout layoutPopupContainer, LinearLayout layoutRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBtnConfirm = layoutBtnConfirm;
    this.layoutBtnSeeDetail = layoutBtnSeeDetail;
    this.layoutPopupContainer = layoutPopupContainer;
    this.layoutRoot = layoutRoot;
  }
}
