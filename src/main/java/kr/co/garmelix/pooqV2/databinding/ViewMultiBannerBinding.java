/*
 * Gives typed access to the two views of the view_multi_banner layout, a LinearLayout and a
 * ViewPager. It creates the binding either by inflating that layout or by binding a view already
 * inflated from it. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and calls the overload that takes one, so only two calls
 * name the layout id when they reach ViewDataBinding.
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
 * Written by hand in the shape of the generated binding, from the ids of view_multi_banner.
 */
public abstract class ViewMultiBannerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout tabIndicator;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  /**
   * The views come from the subclass, which finds them in the layout; being final, each field
   * points at the same view for the life of the binding.
   */
  protected ViewMultiBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout tabIndicator,
      androidx.viewpager.widget.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabIndicator = tabIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ViewMultiBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMultiBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMultiBannerBinding>inflateInternal(inflater, R.layout.view_multi_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMultiBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMultiBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root is not attached, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<ViewMultiBannerBinding>inflateInternal(inflater, R.layout.view_multi_banner, null, false, component);
  }

  public static ViewMultiBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewMultiBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewMultiBannerBinding)bind(component, view, R.layout.view_multi_banner);
  }
}
