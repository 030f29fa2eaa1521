/*
 * Holds eight views of search_empty, stored by the protected constructor, and creates bindings for
 * that layout. Each inflate overload ends in ViewDataBinding.inflateInternal with the search_empty
 * layout id, and each bind overload ends in the library's bind lookup. Overloads without a
 * component use DataBindingUtil.getDefaultComponent(). The layout exposes no variables.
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
 * Written by hand in the shape of the generated binding of search_empty.xml: one field a view id, no
 * variables.
 */
public abstract class SearchEmptyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnResearch;

  /**
   * One of two ChipCloud fields; tagCloudLayout is the other, and both share a type.
   */
  @NonNull
  public final kr.co.garmelix.pooqV2.presentation.customview.chipcloud.ChipCloud layoutChips;

  @NonNull
  public final android.widget.LinearLayout layoutExtra;

  @NonNull
  public final kr.co.garmelix.pooqV2.presentation.customview.chipcloud.ChipCloud tagCloudLayout;

  /**
   * This and the next three fields are all TextViews, filled from the last four constructor
   * arguments.
   */
  @NonNull
  public final android.widget.TextView textEmptyMessage;

  @NonNull
  public final android.widget.TextView textMessage;

  @NonNull
  public final android.widget.TextView tvEmptyMessage;

  @NonNull
  public final android.widget.TextView tvMessage;

  /**
   * Views are assigned by position; the two ChipCloud and the four TextView parameters can be
   * swapped within their group without a compile error, binding the wrong view.
   */
  protected SearchEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnResearch,
      kr.co.garmelix.pooqV2.presentation.customview.chipcloud.ChipCloud layoutChips,
      android.widget.LinearLayout layoutExtra,
      kr.co.garmelix.pooqV2.presentation.customview.chipcloud.ChipCloud tagCloudLayout,
      android.widget.TextView textEmptyMessage,
      android.widget.TextView textMessage,
      android.widget.TextView tvEmptyMessage,
      android.widget.TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnResearch = btnResearch;
    this.layoutChips = layoutChips;
    this.layoutExtra = layoutExtra;
    this.tagCloudLayout = tagCloudLayout;
    this.textEmptyMessage = textEmptyMessage;
    this.textMessage = textMessage;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static SearchEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component so callers without one can inflate into a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchEmptyBinding>inflateInternal(inflater, R.layout.search_empty, root, attachToRoot, component);
  }

  @NonNull
  public static SearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, matching the component form with a null root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SearchEmptyBinding>inflateInternal(inflater, R.layout.search_empty, null, false, component);
  }

  public static SearchEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SearchEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view, and the cast turns its
    // ViewDataBinding result into this type.
    return (SearchEmptyBinding)bind(component, view, R.layout.search_empty);
  }
}
