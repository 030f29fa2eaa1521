/*
 * Binds the item_search_result_list row, which holds no view fields and only a boxed count
 * variable. Subclasses set the count through setCount, and getCount reads it back. The static
 * factories inflate the layout or wrap a view that is already inflated. Each one ends in the
 * library's inflateInternal or bind call with this layout id, and
 * DataBindingUtil.getDefaultComponent() fills in a missing component.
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
 * Written by hand in the shape of the generated binding, from the ids of item_search_result_list that its users read.
 */
public abstract class ItemSearchResultListBinding extends ViewDataBinding {
  /**
   * Backing field for getCount. It is boxed, so an unset count reads as null rather than 0.
   */
  @Bindable
  protected java.lang.Integer mCount;

  /**
   * Takes no views because the row's only tracked element is its root, which the library already
   * keeps.
   */
  protected ItemSearchResultListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setCount(@Nullable java.lang.Integer count);

  @Nullable
  public java.lang.Integer getCount() {
    return mCount;
  }

  @NonNull
  public static ItemSearchResultListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchResultListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent lends layout params but the row is not added to it.
    return ViewDataBinding.<ItemSearchResultListBinding>inflateInternal(inflater, R.layout.item_search_result_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchResultListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchResultListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root's layout params stay unset until the row is placed in a
    // container.
    return ViewDataBinding.<ItemSearchResultListBinding>inflateInternal(inflater, R.layout.item_search_result_list, null, false, component);
  }

  public static ItemSearchResultListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSearchResultListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, so the view must come from item_search_result_list.
    return (ItemSearchResultListBinding)bind(component, view, R.layout.item_search_result_list);
  }
}
