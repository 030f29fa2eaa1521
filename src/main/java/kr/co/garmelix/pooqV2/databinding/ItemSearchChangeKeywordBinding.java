/*
 * Gives typed access to the item_search_change_keyword row through its single text view and
 * declares no variables. The static factories inflate the layout or wrap a view that is already
 * inflated, and each one ends in the library's inflateInternal or bind call with this layout id.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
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
 * Written by hand in the shape of the generated binding, from the ids of item_search_change_keyword that its users read.
 */
public abstract class ItemSearchChangeKeywordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView changeKeywordView;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and it is forwarded
   * unchanged. The text view is expected to be found already.
   */
  protected ItemSearchChangeKeywordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView changeKeywordView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeKeywordView = changeKeywordView;
  }

  @NonNull
  public static ItemSearchChangeKeywordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload, so both paths
    // inflate the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchChangeKeywordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only lends layout params and the row is not added to it.
    return ViewDataBinding.<ItemSearchChangeKeywordBinding>inflateInternal(inflater, R.layout.item_search_change_keyword, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchChangeKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchChangeKeywordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing no parent means the root gets no layout params from a container until it is added
    // somewhere.
    return ViewDataBinding.<ItemSearchChangeKeywordBinding>inflateInternal(inflater, R.layout.item_search_change_keyword, null, false, component);
  }

  public static ItemSearchChangeKeywordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSearchChangeKeywordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class to build, so the view must have been inflated from
    // item_search_change_keyword.
    return (ItemSearchChangeKeywordBinding)bind(component, view, R.layout.item_search_change_keyword);
  }
}
