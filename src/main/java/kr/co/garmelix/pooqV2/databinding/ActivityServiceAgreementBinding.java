/*
 * Abstract base for the activity_service_agreement layout. It holds the tab strip and the pager
 * found by id, plus a bindable activity reference. Its static inflate and bind overloads go
 * through ViewDataBinding, which builds the concrete subclass for this layout id. The overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and forward to the full forms,
 * so only the two inflateInternal calls and the last bind call name the layout.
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
 * Written by hand in the shape of the generated binding, from the ids of activity_service_agreement.
 */
public abstract class ActivityServiceAgreementBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpContents;

  /**
   * Written only by the subclass's setActivity and read by getActivity; it stays null until a
   * setter runs.
   */
  @Bindable
  protected kr.co.garmelix.pooqV2.presentation.setting.ServiceAgreementActivity mActivity;

  protected ActivityServiceAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.tabs.TabLayout tabLayout,
      androidx.viewpager2.widget.ViewPager2 vpContents) {
    // _localFieldCount is how many observable fields the subclass watches; the subclass passes 0,
    // since nothing here is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.vpContents = vpContents;
  }

  public abstract void setActivity(@Nullable kr.co.garmelix.pooqV2.presentation.setting.ServiceAgreementActivity activity);

  @Nullable
  public kr.co.garmelix.pooqV2.presentation.setting.ServiceAgreementActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityServiceAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With root given and attachToRoot true, the inflated views are added to root; with false,
    // root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityServiceAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityServiceAgreementBinding>inflateInternal(inflater, R.layout.activity_service_agreement, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityServiceAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityServiceAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent and false inflates the layout detached, without parent layout params.
    return ViewDataBinding.<ActivityServiceAgreementBinding>inflateInternal(inflater, R.layout.activity_service_agreement, null, false, component);
  }

  public static ActivityServiceAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityServiceAgreementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated activity_service_agreement, because
    // the binding class is chosen by that layout id.
    return (ActivityServiceAgreementBinding)bind(component, view, R.layout.activity_service_agreement);
  }
}
