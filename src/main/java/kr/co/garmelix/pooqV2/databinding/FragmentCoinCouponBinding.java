/*
 * Exposes two views of fragment_coin_coupon, a LinearLayout named linearTabContainer and a
 * FrameLayout named webviewContainer, as public final fields. Three inflate paths and a bind path
 * share one pattern: the overload without a component supplies DataBindingUtil's default and calls
 * the overload that passes the layout id to ViewDataBinding. The result is then typed as this
 * class.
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
 * Written by hand in the shape of the generated binding, from the ids of fragment_coin_coupon.
 */
public abstract class FragmentCoinCouponBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout linearTabContainer;

  @NonNull
  public final android.widget.FrameLayout webviewContainer;

  /**
   * The concrete binding passes slot 1 as linearTabContainer and slot 2 as webviewContainer. This
   * parameter order must stay in step with those slots.
   */
  protected FragmentCoinCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout linearTabContainer,
      android.widget.FrameLayout webviewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearTabContainer = linearTabContainer;
    this.webviewContainer = webviewContainer;
  }

  @NonNull
  public static FragmentCoinCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component for callers that have none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCoinCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only lends layout params; the caller adds the root
    // itself.
    return ViewDataBinding.<FragmentCoinCouponBinding>inflateInternal(inflater, R.layout.fragment_coin_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCoinCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCoinCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root comes back detached and without
    // parent layout params.
    return ViewDataBinding.<FragmentCoinCouponBinding>inflateInternal(inflater, R.layout.fragment_coin_coupon, null, false, component);
  }

  public static FragmentCoinCouponBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCoinCouponBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general type for the layout id; the cast narrows it to this
    // binding.
    return (FragmentCoinCouponBinding)bind(component, view, R.layout.fragment_coin_coupon);
  }
}
