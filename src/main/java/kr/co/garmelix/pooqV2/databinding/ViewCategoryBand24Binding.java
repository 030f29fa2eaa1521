/*
 * Declares typed handles for the view_category_band_24 layout: three views found by id and four
 * bindable variables, plus static factories that inflate the layout or attach to an inflated one.
 * The view fields are final and set once in the constructor from whatever the subclass passes. The
 * variable setters are left abstract, so storing a value is up to the subclass, while the getters
 * here return whatever was last stored. The factories without a component fall back to
 * DataBindingUtil.getDefaultComponent() and all route to the library with
 * R.layout.view_category_band_24.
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
 * Written by hand in the shape of the generated binding, from the ids of view_category_band_24 that its users read.
 */
public abstract class ViewCategoryBand24Binding extends ViewDataBinding {
  /**
   * Public final, so callers reach the views directly; they are never reassigned after the
   * constructor.
   */
  @NonNull
  public final kr.co.garmelix.pooqV2.presentation.navigation.band.BandView bandView;

  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final android.widget.TextView titleText;

  /**
   * Protected so the subclass setters can write it directly; null until a setter runs, and
   * getSectionList returns that null.
   */
  @Bindable
  protected kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto mSectionList;

  @Bindable
  protected java.lang.Integer mIndex;

  @Bindable
  protected java.lang.Boolean mVisible;

  @Bindable
  protected kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener mListener;

  /**
   * The view arguments are stored as given, in the order bandView, imageView, titleText; a
   * subclass must pass them in that order.
   */
  protected ViewCategoryBand24Binding(Object _bindingComponent, View _root, int _localFieldCount,
      kr.co.garmelix.pooqV2.presentation.navigation.band.BandView bandView,
      android.widget.ImageView imageView,
      android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bandView = bandView;
    this.imageView = imageView;
    this.titleText = titleText;
  }

  /**
   * Abstract so the subclass decides whether storing a value also marks a dirty bit or requests a
   * rebind.
   */
  public abstract void setSectionList(@Nullable kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto sectionList);

  @Nullable
  public kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto getSectionList() {
    return mSectionList;
  }

  public abstract void setIndex(@Nullable java.lang.Integer index);

  @Nullable
  public java.lang.Integer getIndex() {
    return mIndex;
  }

  public abstract void setVisible(@Nullable java.lang.Boolean visible);

  @Nullable
  public java.lang.Boolean getVisible() {
    return mVisible;
  }

  public abstract void setListener(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener listener);

  @Nullable
  public kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener getListener() {
    return mListener;
  }

  @NonNull
  public static ViewCategoryBand24Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root as a child; false uses root only to resolve
    // the layout params of the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCategoryBand24Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the binding the library creates for this layout id, typed as this class.
    return ViewDataBinding.<ViewCategoryBand24Binding>inflateInternal(inflater, R.layout.view_category_band_24, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCategoryBand24Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCategoryBand24Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the root's layout_ attributes are not resolved against
    // any parent.
    return ViewDataBinding.<ViewCategoryBand24Binding>inflateInternal(inflater, R.layout.view_category_band_24, null, false, component);
  }

  public static ViewCategoryBand24Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewCategoryBand24Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result; the view must be the root of a view_category_band_24 layout.
    return (ViewCategoryBand24Binding)bind(component, view, R.layout.view_category_band_24);
  }
}
