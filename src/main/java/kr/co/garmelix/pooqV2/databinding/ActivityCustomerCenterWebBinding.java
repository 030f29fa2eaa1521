/*
 * Holds the app bar, toolbar, back and close buttons, title text, tab layout and ViewPager2 of the
 * customer center layout. It also holds a CustomerCenterActivity variable that concrete subclasses
 * set through setActivity.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import kr.co.garmelix.pooqV2.presentation.customer.CustomerCenterActivity;

public abstract class ActivityCustomerCenterWebBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Bound variable for the layout; it is null until setActivity is called.
   */
  protected CustomerCenterActivity mActivity;

  /**
   * The parameter order differs from the field order: both buttons come before appBarLayout, and a
   * subclass must pass the views in this order.
   */
  protected ActivityCustomerCenterWebBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton buttonBack, ImageButton buttonClose,
      AppBarLayout appBarLayout, TabLayout tabLayout, Toolbar toolbar, TextView titleText,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.buttonClose = buttonClose;
    this.appBarLayout = appBarLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  /**
   * Subclasses store the activity in mActivity; it may be null.
   */
  public abstract void setActivity(@Nullable CustomerCenterActivity activity);
}
