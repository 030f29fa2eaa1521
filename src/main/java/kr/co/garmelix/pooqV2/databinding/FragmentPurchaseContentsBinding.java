/*
 * Declares the data binding for the purchase-contents layout, which holds a LinearLayout, a
 * Material TabLayout, a ViewPager2 and a FrameLayout. A subclass finds these views and passes them
 * to the protected constructor. Callers obtain an instance through the static inflate overloads,
 * which supply DataBindingUtil's default component when none is given and inflate this layout's id
 * through ViewDataBinding.inflateInternal. The bind overloads wrap a tree that already exists.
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
 * Written by hand in the shape of the generated binding, from the ids of fragment_purchase_contents.
 */
public abstract class FragmentPurchaseContentsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout linearTabContainer;

  /**
   * This only holds the TabLayout; nothing here links it to viewPager, so any code that pairs them
   * must do so itself.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  @NonNull
  public final android.widget.FrameLayout webviewContainer;

  /**
   * The parameters follow the field order, and the subclass must pass its views in the same
   * sequence. Each parameter has a distinct type, so a misordered call would fail to compile.
   */
  protected FragmentPurchaseContentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout linearTabContainer,
      com.google.android.material.tabs.TabLayout tabLayout,
      androidx.viewpager2.widget.ViewPager2 viewPager,
      android.widget.FrameLayout webviewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearTabContainer = linearTabContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.webviewContainer = webviewContainer;
  }

  @NonNull
  public static FragmentPurchaseContentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPurchaseContentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether inflateInternal adds the tree to root or only uses root for
    // layout parameters.
    return ViewDataBinding.<FragmentPurchaseContentsBinding>inflateInternal(inflater, R.layout.fragment_purchase_contents, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPurchaseContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPurchaseContentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root belongs to no ViewGroup until
    // the caller adds it.
    return ViewDataBinding.<FragmentPurchaseContentsBinding>inflateInternal(inflater, R.layout.fragment_purchase_contents, null, false, component);
  }

  public static FragmentPurchaseContentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPurchaseContentsBinding bind(@NonNull View view, @Nullable Object component) {
    // This resolves to ViewDataBinding's static bind(Object, View, int). The cast assumes the view
    // was inflated from this layout.
    return (FragmentPurchaseContentsBinding)bind(component, view, R.layout.fragment_purchase_contents);
  }
}
