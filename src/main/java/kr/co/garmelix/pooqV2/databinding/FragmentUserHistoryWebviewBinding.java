/*
 * Exposes three typed views, a FrameLayout, a material TabLayout and a ViewPager2, plus one
 * bindable fragment reference. Its inflate and bind factories return the concrete binding for
 * fragment_user_history_webview. The subclass supplies setFragment, and getFragment only reads
 * back the protected field that the subclass writes.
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
 * Written by hand in the shape of the generated binding, from the ids of fragment_user_history_webview.
 */
public abstract class FragmentUserHistoryWebviewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout rootLayout;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * Written by the subclass's setFragment and read by getFragment. It stays null until a fragment
   * is set.
   */
  @Bindable
  protected kr.co.garmelix.pooqV2.presentation.user.my.UseHistoryWebViewFragment mFragment;

  protected FragmentUserHistoryWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout rootLayout,
      com.google.android.material.tabs.TabLayout tabLayout,
      androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * A null argument is permitted, and getFragment then returns null.
   */
  public abstract void setFragment(@Nullable kr.co.garmelix.pooqV2.presentation.user.my.UseHistoryWebViewFragment fragment);

  @Nullable
  public kr.co.garmelix.pooqV2.presentation.user.my.UseHistoryWebViewFragment getFragment() {
    return mFragment;
  }

  /**
   * Uses the app-wide default component, which is null unless one was set through DataBindingUtil.
   */
  @NonNull
  public static FragmentUserHistoryWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true and a non-null root, the inflated views are added to root. The returned
   * binding still wraps the layout's own root view.
   */
  @NonNull
  public static FragmentUserHistoryWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserHistoryWebviewBinding>inflateInternal(inflater, R.layout.fragment_user_history_webview, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters from the XML
   * are not applied until the caller adds the view to a container.
   */
  @NonNull
  public static FragmentUserHistoryWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserHistoryWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserHistoryWebviewBinding>inflateInternal(inflater, R.layout.fragment_user_history_webview, null, false, component);
  }

  /**
   * Forwards to the two-argument form with the default component.
   */
  public static FragmentUserHistoryWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view belongs to an inflated fragment_user_history_webview.
   */
  public static FragmentUserHistoryWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUserHistoryWebviewBinding)bind(component, view, R.layout.fragment_user_history_webview);
  }
}
