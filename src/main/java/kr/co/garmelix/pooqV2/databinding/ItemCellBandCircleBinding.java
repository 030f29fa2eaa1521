/*
 * Declares the views of a circle cell layout and the five values a cell can be given: index,
 * navigation, item, count and subtitle. A concrete subclass passes the views into the constructor
 * and implements the setters, which store into the protected fields that the getters here return.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Written by hand in the shape of the generated binding: the view fields come from the ids and
 * tagged views of ItemCellBandCircleBindingImpl, in its constructor order.
 */
public abstract class ItemCellBandCircleBinding extends ViewDataBinding {
  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView circleImageView;

  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final android.widget.TextView countView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout frame;

  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final android.widget.LinearLayout layoutTitleList;

  @NonNull
  public final android.widget.FrameLayout overlay;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.TextView subtitleView;

  @NonNull
  public final android.widget.TextView titleView;
  @Nullable
  protected java.lang.Integer mIndex;

  @Nullable
  protected kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener mNavigation;

  @Nullable
  protected kr.co.garmelix.pooqV2.data.model.band.CelllistDto mItem;

  /**
   * mCount is a boxed Integer, so it is null when no count was set; unboxing it unchecked would
   * throw NullPointerException.
   */
  @Nullable
  protected java.lang.Integer mCount;

  @Nullable
  protected java.lang.String mSubtitle;


  /**
   * Declared apart from the other views but filled from the last constructor argument.
   */
  @androidx.annotation.NonNull
  public final android.widget.FrameLayout layoutCell;

  /**
   * Arguments must come in this exact order. The two FrameLayouts and the three TextViews share
   * types, so swapping any of them still compiles but wires the wrong view to the field.
   */
  protected ItemCellBandCircleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout container,
      android.widget.ImageView imageView,
      de.hdodenhof.circleimageview.CircleImageView circleImageView,
      androidx.constraintlayout.widget.ConstraintLayout frame,
      android.widget.FrameLayout overlay,
      android.widget.LinearLayout layoutTitleList,
      android.widget.ProgressBar progressBar,
      android.widget.TextView titleView,
      android.widget.TextView subtitleView,
      android.widget.TextView countView,
      android.widget.FrameLayout layoutCell) {
    // The local field count tells the base class how many observable fields the subclass may
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCell = layoutCell;
    this.circleImageView = circleImageView;
    this.container = container;
    this.countView = countView;
    this.frame = frame;
    this.imageView = imageView;
    this.layoutTitleList = layoutTitleList;
    this.overlay = overlay;
    this.progressBar = progressBar;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }


  /**
   * getIndex reads mIndex, so it stays null until a subclass setter stores a value there.
   */
  public abstract void setIndex(@Nullable java.lang.Integer index);

  @Nullable
  public java.lang.Integer getIndex() {
    return mIndex;
  }

  public abstract void setNavigation(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener navigation);

  @Nullable
  public kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener getNavigation() {
    return mNavigation;
  }

  public abstract void setItem(@Nullable kr.co.garmelix.pooqV2.data.model.band.CelllistDto item);

  @Nullable
  public kr.co.garmelix.pooqV2.data.model.band.CelllistDto getItem() {
    return mItem;
  }

  public abstract void setCount(@Nullable java.lang.Integer count);

  @Nullable
  public java.lang.Integer getCount() {
    return mCount;
  }

  /**
   * getSubtitle returns mSubtitle as stored, null included; nothing here checks it.
   */
  public abstract void setSubtitle(@Nullable java.lang.String subtitle);

  @Nullable
  public java.lang.String getSubtitle() {
    return mSubtitle;
  }
}
