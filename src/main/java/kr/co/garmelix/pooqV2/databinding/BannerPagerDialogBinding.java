/*
 * Holds the ViewPager2 and the start Button of banner_pager_dialog and provides static inflate and
 * bind overloads for that layout. Overloads without a component add
 * DataBindingUtil.getDefaultComponent(). Inflate paths end in ViewDataBinding.inflateInternal and
 * bind paths in ViewDataBinding's bind, both with R.layout.banner_pager_dialog.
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
 * Written by hand in the shape of the generated binding, from the ids of banner_pager_dialog.
 */
public abstract class BannerPagerDialogBinding extends ViewDataBinding {
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 bannerPager;

  @NonNull
  public final android.widget.Button startButton;

  /**
   * A subclass calls this with the pager first and the button second; the two parameters have
   * different types, so swapping them in a call fails to compile.
   */
  protected BannerPagerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.viewpager2.widget.ViewPager2 bannerPager,
      android.widget.Button startButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerPager = bannerPager;
    this.startButton = startButton;
  }

  @NonNull
  public static BannerPagerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BannerPagerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BannerPagerDialogBinding>inflateInternal(inflater, R.layout.banner_pager_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static BannerPagerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BannerPagerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached from any parent, so the caller must attach the root view.
    return ViewDataBinding.<BannerPagerDialogBinding>inflateInternal(inflater, R.layout.banner_pager_dialog, null, false, component);
  }

  public static BannerPagerDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BannerPagerDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes a view from banner_pager_dialog.
    return (BannerPagerDialogBinding)bind(component, view, R.layout.banner_pager_dialog);
  }
}
