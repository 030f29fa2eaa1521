/*
 * Declares the binding for item_cell_band_banner_button: a FrameLayout with the id container, plus
 * two @Bindable variables, a CelllistDto item and a DebouncedItemListener for navigation. The
 * concrete class passes in the view and implements the setters, while the getters return the
 * protected fields. The static inflate and bind overloads create the binding for this layout id or
 * attach it to an existing root. Any overload without a component uses DataBindingUtil's default.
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
 * Written by hand in the shape of the generated binding, from the ids of item_cell_band_banner_button that its users read.
 */
public abstract class ItemCellBandBannerButtonBinding extends ViewDataBinding {
  /**
   * The FrameLayout found at the container id. It is final and assigned once in the constructor.
   */
  @NonNull
  public final android.widget.FrameLayout container;

  @Bindable
  protected kr.co.garmelix.pooqV2.data.model.band.CelllistDto mItem;

  /**
   * Holds the listener for navigation. It is null until a setter stores one.
   */
  @Bindable
  protected kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener mNavigation;

  protected ItemCellBandBannerButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setItem(@Nullable kr.co.garmelix.pooqV2.data.model.band.CelllistDto item);

  @Nullable
  public kr.co.garmelix.pooqV2.data.model.band.CelllistDto getItem() {
    return mItem;
  }

  public abstract void setNavigation(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener navigation);

  @Nullable
  public kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener getNavigation() {
    return mNavigation;
  }

  @NonNull
  public static ItemCellBandBannerButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCellBandBannerButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemCellBandBannerButtonBinding>inflateInternal(inflater, R.layout.item_cell_band_banner_button, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCellBandBannerButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCellBandBannerButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent, so the view gets no container layout parameters and is not attached.
    return ViewDataBinding.<ItemCellBandBannerButtonBinding>inflateInternal(inflater, R.layout.item_cell_band_banner_button, null, false, component);
  }

  public static ItemCellBandBannerButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCellBandBannerButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches the binding to a view that is already the root of item_cell_band_banner_button,
    // instead of inflating a new one.
    return (ItemCellBandBannerButtonBinding)bind(component, view, R.layout.item_cell_band_banner_button);
  }
}
