/*
 * Binds the view_big_banner layout through two view fields, a LinearLayout tab indicator and a
 * ViewPager, which the protected constructor sets. The inflate overloads forward to
 * ViewDataBinding.inflateInternal with R.layout.view_big_banner, and the bind overloads build the
 * binding over an already inflated view. Overloads without a component argument pass
 * DataBindingUtil's default one.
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
 * Written by hand in the shape of the generated binding, from the ids of view_big_banner.
 */
public abstract class ViewBigBannerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout tabIndicator;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  /**
   * The parameter order is tab indicator, then pager, matching slots 1 and 2 in the Impl.
   */
  protected ViewBigBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout tabIndicator,
      androidx.viewpager.widget.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabIndicator = tabIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ViewBigBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root, and the binding still refers
    // to the layout's own views.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewBigBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBigBannerBinding>inflateInternal(inflater, R.layout.view_big_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBigBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewBigBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the view comes back detached, and its XML layout_ attributes
    // produce no LayoutParams.
    return ViewDataBinding.<ViewBigBannerBinding>inflateInternal(inflater, R.layout.view_big_banner, null, false, component);
  }

  public static ViewBigBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewBigBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding for this layout id over the view; the cast narrows its result.
    return (ViewBigBannerBinding)bind(component, view, R.layout.view_big_banner);
  }
}
