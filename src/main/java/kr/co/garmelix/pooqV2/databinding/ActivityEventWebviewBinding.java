/*
 * Declares the typed handle for the activity_event_webview layout: the TabLayout and ViewPager2
 * found by id, plus an EventWebViewActivity variable. The variable is read through getActivity and
 * written through the abstract setActivity. The inflate overloads hand the layout id to
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * Each overload without a component argument fills in DataBindingUtil.getDefaultComponent().
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

/**
 * Written by hand in the shape of the generated binding, from the ids of activity_event_webview.
 */
public abstract class ActivityEventWebviewBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * Written only by the subclass's setActivity and null until then; getActivity returns it exactly
   * as stored.
   */
  @Bindable
  protected kr.co.garmelix.pooqV2.presentation.event.EventWebViewActivity mActivity;

  /**
   * Subclasses pass each view already cast to its type, in the same order as the fields.
   */
  protected ActivityEventWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.tabs.TabLayout tabLayout,
      androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setActivity(@Nullable kr.co.garmelix.pooqV2.presentation.event.EventWebViewActivity activity);

  @Nullable
  public kr.co.garmelix.pooqV2.presentation.event.EventWebViewActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityEventWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEventWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEventWebviewBinding>inflateInternal(inflater, R.layout.activity_event_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEventWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEventWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root is attached nowhere and the caller must
    // place it.
    return ViewDataBinding.<ActivityEventWebviewBinding>inflateInternal(inflater, R.layout.activity_event_webview, null, false, component);
  }

  public static ActivityEventWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityEventWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is built for the view, so view should be the root of
    // activity_event_webview for the cast to hold.
    return (ActivityEventWebviewBinding)bind(component, view, R.layout.activity_event_webview);
  }
}
