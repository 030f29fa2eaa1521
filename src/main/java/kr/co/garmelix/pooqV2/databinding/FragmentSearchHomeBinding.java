/*
 * Declares the data binding for the search-home layout, which holds a LinearLayout, a Material
 * TabLayout and a ViewPager2 that a subclass passes in through the protected constructor. Its only
 * entry points are two inflate overloads, both of which take a parent and an attach flag. The
 * three-argument overload supplies DataBindingUtil's default component and delegates to the
 * four-argument one, which calls ViewDataBinding.inflateInternal with this layout's id.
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
 * Binding of the fragment_search_home layout (written by hand in the shape of the generated ones).
 */
public abstract class FragmentSearchHomeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout viewTag;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabRankCategory;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpRankCategory;

  /**
   * Subclasses pass viewTag, tabRankCategory and vpRankCategory in that order; each has a distinct
   * type, so a misordered call would not compile.
   */
  protected FragmentSearchHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout viewTag, com.google.android.material.tabs.TabLayout tabRankCategory, androidx.viewpager2.widget.ViewPager2 vpRankCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewTag = viewTag;
    this.tabRankCategory = tabRankCategory;
    this.vpRankCategory = vpRankCategory;
  }

  @NonNull
  public static FragmentSearchHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root; with false, root only supplies layout
    // parameters, and a null root leaves the tree unattached.
    return ViewDataBinding.<FragmentSearchHomeBinding>inflateInternal(inflater, R.layout.fragment_search_home, root, attachToRoot, component);
  }
}
