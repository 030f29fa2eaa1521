/*
 * Gives typed access to the item_search_result_filter row. It holds the filterLayout frame and a
 * boxed filter-index variable, which subclasses set through setFilterIndex and getFilterIndex
 * reads back. The static factories inflate the layout or wrap a view that is already inflated.
 * Each one ends in the library's inflateInternal or bind call with this layout id, and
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
 * Written by hand in the shape of the generated binding, from the ids of item_search_result_filter that its users read.
 */
public abstract class ItemSearchResultFilterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout filterLayout;

  /**
   * Backing field for getFilterIndex. It is boxed, so it reads as null rather than 0 until
   * setFilterIndex runs.
   */
  @Bindable
  protected java.lang.Integer mFilterIndex;

  /**
   * Forwards the observable-field count to the library and keeps the frame that the subclass found
   * by id.
   */
  protected ItemSearchResultFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout filterLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterLayout = filterLayout;
  }

  public abstract void setFilterIndex(@Nullable java.lang.Integer filterIndex);

  @Nullable
  public java.lang.Integer getFilterIndex() {
    return mFilterIndex;
  }

  @NonNull
  public static ItemSearchResultFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchResultFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params and the row is not added to
    // it.
    return ViewDataBinding.<ItemSearchResultFilterBinding>inflateInternal(inflater, R.layout.item_search_result_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchResultFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchResultFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so layout params are left for whoever later adds the row to a container.
    return ViewDataBinding.<ItemSearchResultFilterBinding>inflateInternal(inflater, R.layout.item_search_result_filter, null, false, component);
  }

  public static ItemSearchResultFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSearchResultFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding class, so the view must have been inflated from
    // item_search_result_filter.
    return (ItemSearchResultFilterBinding)bind(component, view, R.layout.item_search_result_filter);
  }
}
