/*
 * Declares the item_category_band_24 binding: one FrameLayout with the id root_layout, plus two
 * @Bindable variables, a CelllistDto item and a DebouncedItemListener for navigation. The setters
 * are left abstract for the concrete class, and the getters read the protected fields back. The
 * static inflate and bind overloads build or attach the binding for that layout id. When no
 * component is given, they use DataBindingUtil's default component.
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
 * Written by hand in the shape of the generated binding, from the ids of item_category_band_24 that its users read.
 */
public abstract class ItemCategoryBand24Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout rootLayout;

  @Bindable
  protected kr.co.garmelix.pooqV2.data.model.band.CelllistDto mItem;

  @Bindable
  protected kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener mNavigation;

  protected ItemCategoryBand24Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // The concrete class finds this view by id and passes it in. It is final and assigned only
    // here.
    this.rootLayout = rootLayout;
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
  public static ItemCategoryBand24Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCategoryBand24Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root is used only
    // for layout parameters.
    return ViewDataBinding.<ItemCategoryBand24Binding>inflateInternal(inflater, R.layout.item_category_band_24, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCategoryBand24Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCategoryBand24Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return ViewDataBinding.<ItemCategoryBand24Binding>inflateInternal(inflater, R.layout.item_category_band_24, null, false, component);
  }

  public static ItemCategoryBand24Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCategoryBand24Binding bind(@NonNull View view, @Nullable Object component) {
    // Binds the root of an item_category_band_24 view that is already inflated, instead of
    // inflating a new one.
    return (ItemCategoryBand24Binding)bind(component, view, R.layout.item_category_band_24);
  }
}
