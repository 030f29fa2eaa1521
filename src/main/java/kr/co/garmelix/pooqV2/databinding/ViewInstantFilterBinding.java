/*
 * Declares the binding type for the view_instant_filter layout. It exposes one TextView found by
 * id, and static factories inflate the layout and bind it or attach to a view inflated earlier.
 * Overloads without a component use DataBindingUtil.getDefaultComponent(), and each passes
 * R.layout.view_instant_filter to the library.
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
 * Written by hand in the shape of the generated binding, from the ids of view_instant_filter that its users read.
 */
public abstract class ViewInstantFilterBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor from the view the subclass places at slot 1.
   */
  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * _localFieldCount is how many observable objects the base class watches; tvTitle is stored as
   * passed.
   */
  protected ViewInstantFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewInstantFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root; with false, root only resolves its layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewInstantFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the library's binding for this layout id, typed as this class.
    return ViewDataBinding.<ViewInstantFilterBinding>inflateInternal(inflater, R.layout.view_instant_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ViewInstantFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewInstantFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the root's layout_ attributes are not resolved against a parent.
    return ViewDataBinding.<ViewInstantFilterBinding>inflateInternal(inflater, R.layout.view_instant_filter, null, false, component);
  }

  public static ViewInstantFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewInstantFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated view_instant_filter layout for this cast to hold.
    return (ViewInstantFilterBinding)bind(component, view, R.layout.view_instant_filter);
  }
}
