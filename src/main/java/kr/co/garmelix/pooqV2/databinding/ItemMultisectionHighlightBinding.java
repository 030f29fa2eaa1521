/*
 * Abstract binding for the highlight multi-section item, holding seven views reached by id plus
 * the item and listener variables. The views are the title and subtitle shadows and layouts, the
 * more text, a background image and a BandView. The protected constructor takes them in a fixed
 * order that the subclass must match. The abstract setters leave it to the subclass how a new item
 * or listener is stored, and the getters read the fields back. The static inflate and bind methods
 * produce instances for the highlight layout through the library.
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
 * Written by hand in the shape of the generated binding, from the ids of item_multisection_highlight that its users read.
 */
public abstract class ItemMultisectionHighlightBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View titleShadow;

  @NonNull
  public final android.view.View subtitleShadow;

  @NonNull
  public final android.view.View titleTextLayout;

  @NonNull
  public final android.view.View subtitleLayout;

  @NonNull
  public final android.widget.TextView moreText;

  @NonNull
  public final android.widget.ImageView backgroundImage;

  @NonNull
  public final kr.co.garmelix.pooqV2.presentation.navigation.band.BandView bandView;

  /**
   * Null until the subclass's setItem stores an item; getItem returns it.
   */
  @Bindable
  protected kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto mItem;

  /**
   * Null until the subclass's setListener stores a listener; getListener returns it.
   */
  @Bindable
  protected kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener mListener;

  /**
   * The parameters take the views from the subclass's mapped slots 1 to 7 in order; the four plain
   * View ones could be swapped without a compile error, yet each field would then hold the wrong
   * view.
   */
  protected ItemMultisectionHighlightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View titleShadow,
      android.view.View subtitleShadow,
      android.view.View titleTextLayout,
      android.view.View subtitleLayout,
      android.widget.TextView moreText,
      android.widget.ImageView backgroundImage,
      kr.co.garmelix.pooqV2.presentation.navigation.band.BandView bandView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleShadow = titleShadow;
    this.subtitleShadow = subtitleShadow;
    this.titleTextLayout = titleTextLayout;
    this.subtitleLayout = subtitleLayout;
    this.moreText = moreText;
    this.backgroundImage = backgroundImage;
    this.bandView = bandView;
  }

  /**
   * The subclass must write mItem for getItem to see the new value.
   */
  public abstract void setItem(@Nullable kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto item);

  @Nullable
  public kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto getItem() {
    return mItem;
  }

  /**
   * The subclass must write mListener for getListener to see the new value.
   */
  public abstract void setListener(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener listener);

  @Nullable
  public kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener getListener() {
    return mListener;
  }

  @NonNull
  public static ItemMultisectionHighlightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the library's default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMultisectionHighlightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The highlight layout id picks both the layout and the binding class returned.
    return ViewDataBinding.<ItemMultisectionHighlightBinding>inflateInternal(inflater, R.layout.item_multisection_highlight, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMultisectionHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMultisectionHighlightBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching; the caller places the root.
    return ViewDataBinding.<ItemMultisectionHighlightBinding>inflateInternal(inflater, R.layout.item_multisection_highlight, null, false, component);
  }

  public static ItemMultisectionHighlightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMultisectionHighlightBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from the highlight layout.
    return (ItemMultisectionHighlightBinding)bind(component, view, R.layout.item_multisection_highlight);
  }
}
