/*
 * Base for the player banner item: one thumbnail ImageView and two bindable variables, a
 * CelllistDto and a DebouncedItemListener, each exposed through an abstract setter and a concrete
 * getter. The four inflate overloads reduce to two calls to inflateInternal with
 * R.layout.item_player_multi_section_banner. The overloads without a component fill in
 * DataBindingUtil's default one. The bind overloads attach this binding to a view that is already
 * inflated from that layout.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

/**
 * Written by hand in the shape of the generated binding, from item_player_multi_section_banner:
 * one banner image and its cell variable, whose thumbnail is loaded into the image, and the listener
 * that a tap on the image hands the cell's events to.
 */
public abstract class ItemPlayerMultiSectionBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnail;

  protected kr.co.garmelix.pooqV2.data.model.band.CelllistDto mCell;

  /**
   * Null until set; getListener returns it as is.
   */
  protected kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener mListener;

  protected ItemPlayerMultiSectionBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
  }

  public abstract void setCell(@Nullable kr.co.garmelix.pooqV2.data.model.band.CelllistDto Cell);

  @Nullable
  public kr.co.garmelix.pooqV2.data.model.band.CelllistDto getCell() {
    return mCell;
  }

  public abstract void setListener(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener Listener);

  @Nullable
  public kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener getListener() {
    return mListener;
  }

  @NonNull
  public static ItemPlayerMultiSectionBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPlayerMultiSectionBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root and root supplies its layout
    // params.
    return ViewDataBinding.<ItemPlayerMultiSectionBannerBinding>inflateInternal(inflater, R.layout.item_player_multi_section_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlayerMultiSectionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPlayerMultiSectionBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root's layout params from the layout file are not resolved
    // against any container.
    return ViewDataBinding.<ItemPlayerMultiSectionBannerBinding>inflateInternal(inflater, R.layout.item_player_multi_section_banner, null, false, component);
  }

  public static ItemPlayerMultiSectionBannerBinding bind(@NonNull View view) {
    // Uses the default component when the caller has none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPlayerMultiSectionBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type; the layout id tells the data binding library which binding
    // class to create for the view.
    return (ItemPlayerMultiSectionBannerBinding)bind(component, view, R.layout.item_player_multi_section_banner);
  }
}
