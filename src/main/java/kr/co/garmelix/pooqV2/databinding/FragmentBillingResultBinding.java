/*
 * Exposes eleven views of fragment_billing_result — a confirm button, three views named as groups,
 * an arrow image and six text views — as public final fields. Each inflate overload without a
 * component fills in DataBindingUtil's default and calls the overload that gives ViewDataBinding
 * the layout id. The bind pair does the same for a view already inflated from that layout, casting
 * the result to this type.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

/**
 * Written by hand in the shape of the generated binding, from the ids of fragment_billing_result.
 */
public abstract class FragmentBillingResultBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnConfirm;

  /**
   * groupNextPaymentInfo, groupNoticeDetail and groupPeriod are typed as plain View, so only View
   * methods can be called on them without a cast.
   */
  @NonNull
  public final android.view.View groupNextPaymentInfo;

  @NonNull
  public final android.view.View groupNoticeDetail;

  @NonNull
  public final android.view.View groupPeriod;

  /**
   * Typed as ImageView, so image methods can be called on it directly.
   */
  @NonNull
  public final android.widget.ImageView ivNoticeOpenCloseArrow;

  @NonNull
  public final android.widget.TextView tvNextPaymentDate;

  @NonNull
  public final android.widget.TextView tvNoticeDetailOpenClose;

  @NonNull
  public final android.widget.TextView tvPageTitle;

  @NonNull
  public final android.widget.TextView tvPeriod;

  @NonNull
  public final android.widget.TextView tvProductDescription;

  @NonNull
  public final android.widget.TextView tvProductName;

  /**
   * The eleven view parameters follow field order. The concrete binding passes them from slots 1
   * through 11, so inserting a parameter shifts every later view.
   */
  protected FragmentBillingResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnConfirm,
      android.view.View groupNextPaymentInfo,
      android.view.View groupNoticeDetail,
      android.view.View groupPeriod,
      android.widget.ImageView ivNoticeOpenCloseArrow,
      android.widget.TextView tvNextPaymentDate,
      android.widget.TextView tvNoticeDetailOpenClose,
      android.widget.TextView tvPageTitle,
      android.widget.TextView tvPeriod,
      android.widget.TextView tvProductDescription,
      android.widget.TextView tvProductName) {
    // The assignments after this line can come in any order, since each writes only its own final
    // field.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.groupNextPaymentInfo = groupNextPaymentInfo;
    this.groupNoticeDetail = groupNoticeDetail;
    this.groupPeriod = groupPeriod;
    this.ivNoticeOpenCloseArrow = ivNoticeOpenCloseArrow;
    this.tvNextPaymentDate = tvNextPaymentDate;
    this.tvNoticeDetailOpenClose = tvNoticeDetailOpenClose;
    this.tvPageTitle = tvPageTitle;
    this.tvPeriod = tvPeriod;
    this.tvProductDescription = tvProductDescription;
    this.tvProductName = tvProductName;
  }

  @NonNull
  public static FragmentBillingResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component when the caller has none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBillingResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only lends layout params; the caller must add the root
    // itself.
    return ViewDataBinding.<FragmentBillingResultBinding>inflateInternal(inflater, R.layout.fragment_billing_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBillingResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBillingResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root has no parent layout
    // params and is not attached anywhere.
    return ViewDataBinding.<FragmentBillingResultBinding>inflateInternal(inflater, R.layout.fragment_billing_result, null, false, component);
  }

  public static FragmentBillingResultBinding bind(@NonNull View view) {
    // Delegates with the default component, matching the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentBillingResultBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general type for that layout id, and the cast narrows it to
    // this binding.
    return (FragmentBillingResultBinding)bind(component, view, R.layout.fragment_billing_result);
  }
}
