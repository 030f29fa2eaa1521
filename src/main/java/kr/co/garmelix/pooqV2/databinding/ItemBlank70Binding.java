/*
 * Entry points for the item_blank_70 layout, which exposes no views or variables. The four inflate
 * overloads and two bind overloads each end in a ViewDataBinding call with R.layout.item_blank_70.
 * The overloads that take no component fill in DataBindingUtil's default component.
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
 * Written by hand in the shape of the generated binding, from the ids of item_blank_70 that its users read.
 */
public abstract class ItemBlank70Binding extends ViewDataBinding {
  protected ItemBlank70Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemBlank70Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBlank70Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBlank70Binding>inflateInternal(inflater, R.layout.item_blank_70, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBlank70Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBlank70Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the new view gets no layout parameters from a container and is not
    // attached to one.
    return ViewDataBinding.<ItemBlank70Binding>inflateInternal(inflater, R.layout.item_blank_70, null, false, component);
  }

  public static ItemBlank70Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemBlank70Binding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that already exists as the root of item_blank_70 instead of inflating a new
    // one.
    return (ItemBlank70Binding)bind(component, view, R.layout.item_blank_70);
  }
}
