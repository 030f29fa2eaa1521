/*
 * Provides the entry points for the sub_layout_detail_bottom_sheet layout, which exposes no view
 * fields or variables. Each inflate overload either supplies the default DataBindingComponent or
 * passes its own through to ViewDataBinding.inflateInternal. Each bind overload builds the binding
 * over a view that is already inflated.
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
 * Written by hand in the shape of the generated binding, from the ids of sub_layout_detail_bottom_sheet.
 */
public abstract class SubLayoutDetailBottomSheetBinding extends ViewDataBinding {
  protected SubLayoutDetailBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The count tells ViewDataBinding how many observable-field listener slots to reserve. The
    // Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SubLayoutDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component, which stays
    // null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubLayoutDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SubLayoutDetailBottomSheetBinding>inflateInternal(inflater, R.layout.sub_layout_detail_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static SubLayoutDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubLayoutDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the inflated view is returned detached, and the root's XML
    // layout_ attributes produce no LayoutParams.
    return ViewDataBinding.<SubLayoutDetailBottomSheetBinding>inflateInternal(inflater, R.layout.sub_layout_detail_bottom_sheet, null, false, component);
  }

  public static SubLayoutDetailBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SubLayoutDetailBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class for this layout id and builds it over the given view;
    // the cast narrows its ViewDataBinding result.
    return (SubLayoutDetailBottomSheetBinding)bind(component, view, R.layout.sub_layout_detail_bottom_sheet);
  }
}
