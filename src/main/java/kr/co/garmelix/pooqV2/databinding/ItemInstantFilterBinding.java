/*
 * Defines the binding for item_instant_filter with a single view reference, the FrameLayout whose
 * id is root_layout, and no data variables. Its inflate and bind factories resolve to the base
 * class with R.layout.item_instant_filter. When the caller passes no component, DataBindingUtil's
 * default component is used.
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
 * Written by hand in the shape of the generated binding, from the ids of item_instant_filter that its users read.
 */
public abstract class ItemInstantFilterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout rootLayout;

  /**
   * Stores the FrameLayout as given; ItemInstantFilterBindingImpl finds it by id before calling
   * here.
   */
  protected ItemInstantFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ItemInstantFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemInstantFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemInstantFilterBinding>inflateInternal(inflater, R.layout.item_instant_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInstantFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ItemInstantFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemInstantFilterBinding>inflateInternal(inflater, R.layout.item_instant_filter, null, false, component);
  }

  public static ItemInstantFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts what the base bind returns, so the view must have been inflated from
   * item_instant_filter.
   */
  public static ItemInstantFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemInstantFilterBinding)bind(component, view, R.layout.item_instant_filter);
  }
}
