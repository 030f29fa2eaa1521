/*
 * Declares the views of fragment_live_instant_play, the binding of its included title bar and a
 * generic ViewModel slot, together with the static inflate and bind factories. Overloads without a
 * component look up the default component and delegate, so every route reaches inflateInternal or
 * bind with R.layout.fragment_live_instant_play. The concrete subclass fills the final fields
 * through the protected constructor and implements setViewModel. getViewModel only reads back the
 * protected field.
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
 * Written by hand in the shape of the generated binding, from the ids of fragment_live_instant_play that its users read.
 */
public abstract class FragmentLiveInstantPlayBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout rootLayout;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.ProgressBar progressLoading;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * A child binding rather than a View. The concrete binding registers it as contained, so
   * invalidation, pending checks, the lifecycle owner and rebinding reach the title bar as well.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  /**
   * Typed as the base ViewModel class, so callers must cast the result of getViewModel to their
   * own view model type.
   */
  @androidx.databinding.Bindable
  protected androidx.lifecycle.ViewModel mViewModel;

  /**
   * The subclass passes arguments positionally in this parameter order. The body assigns titlebar
   * first, but each line sets a different field, so the assignment order has no effect.
   */
  protected FragmentLiveInstantPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout rootLayout,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefresh,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.ProgressBar progressLoading,
      android.widget.TextView tvTitle,
      TitlebarBinding titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titlebar = titlebar;
    this.rootLayout = rootLayout;
    this.swipeToRefresh = swipeToRefresh;
    this.recyclerView = recyclerView;
    this.progressLoading = progressLoading;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the concrete binding, which stores the value in mViewModel for getViewModel to
   * return.
   */
  public abstract void setViewModel(@Nullable androidx.lifecycle.ViewModel viewModel);

  @Nullable
  public androidx.lifecycle.ViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLiveInstantPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLiveInstantPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveInstantPlayBinding>inflateInternal(inflater, R.layout.fragment_live_instant_play, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveInstantPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLiveInstantPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root is detached and must be added to a container by the
    // caller.
    return ViewDataBinding.<FragmentLiveInstantPlayBinding>inflateInternal(inflater, R.layout.fragment_live_instant_play, null, false, component);
  }

  public static FragmentLiveInstantPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLiveInstantPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant for a view already inflated from fragment_live_instant_play. The cast assumes the
    // library returns a binding of that layout.
    return (FragmentLiveInstantPlayBinding)bind(component, view, R.layout.fragment_live_instant_play);
  }
}
