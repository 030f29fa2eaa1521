/*
 * Declares the binding type for the view_customer layout. It exposes a single RecyclerView found
 * by id, and static factories either inflate the layout and bind it or attach to an already
 * inflated view. The overloads without a component use DataBindingUtil.getDefaultComponent(), and
 * all of them hand R.layout.view_customer to the library.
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
 * Written by hand in the shape of the generated binding, from the ids of view_customer.
 */
public abstract class ViewCustomerBinding extends ViewDataBinding {
  /**
   * Set once from the subclass's slot 1; callers attach the adapter and layout manager to this
   * list themselves.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView customerList;

  /**
   * _localFieldCount is the number of observable objects the base class watches; the customerList
   * view is stored as passed.
   */
  protected ViewCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView customerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customerList = customerList;
  }

  @NonNull
  public static ViewCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new root is added to root; with false, root only supplies the
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCustomerBinding>inflateInternal(inflater, R.layout.view_customer, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes are not resolved against one.
    return ViewDataBinding.<ViewCustomerBinding>inflateInternal(inflater, R.layout.view_customer, null, false, component);
  }

  public static ViewCustomerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewCustomerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated view_customer layout for this cast to hold.
    return (ViewCustomerBinding)bind(component, view, R.layout.view_customer);
  }
}
