/*
 * Entry points for the item_category_group layout, which exposes no views or variables. The
 * inflate and bind overloads differ only in whether they take a parent, an attach flag and a
 * component. Those without a component use DataBindingUtil's default.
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
 * Written by hand in the shape of the generated binding, from the ids of item_category_group.
 */
public abstract class ItemCategoryGroupBinding extends ViewDataBinding {
  protected ItemCategoryGroupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemCategoryGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the new view is added to root. With false, root is used only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCategoryGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCategoryGroupBinding>inflateInternal(inflater, R.layout.item_category_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCategoryGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCategoryGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent container, so no layout parameters are applied and the view is not
    // attached.
    return ViewDataBinding.<ItemCategoryGroupBinding>inflateInternal(inflater, R.layout.item_category_group, null, false, component);
  }

  public static ItemCategoryGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCategoryGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already the root of item_category_group, rather than inflating a new
    // one.
    return (ItemCategoryGroupBinding)bind(component, view, R.layout.item_category_group);
  }
}
