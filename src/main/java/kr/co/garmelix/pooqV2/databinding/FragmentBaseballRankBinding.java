/*
 * Abstract base for a binding holding a TabLayout and a CustomViewPager, both final and set once
 * in the constructor, plus a ListViewModel variable. The subclass implements setViewModel, storing
 * into mViewModel and scheduling a rebind.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import kr.co.garmelix.pooqV2.presentation.customview.CustomViewPager;
import kr.co.garmelix.pooqV2.presentation.navigation.list.ListViewModel;

public abstract class FragmentBaseballRankBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomViewPager viewPager;

  protected ListViewModel mViewModel;

  protected FragmentBaseballRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable ListViewModel viewModel);
}
