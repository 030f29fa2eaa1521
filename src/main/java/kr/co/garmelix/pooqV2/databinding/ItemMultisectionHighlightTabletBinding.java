/*
 * Holds the views of the tablet highlight item and two bindable variables: a DebouncedItemListener
 * and a MultiSectionListDto. A subclass resolves every view and passes it to the constructor,
 * which assigns each final field once before any binding can run. Only the two setters are
 * abstract, so the subclass decides how a new listener or item is stored and bound. The getters
 * return whatever is currently held in mListener and mItem.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Written by hand in the shape of the generated binding: the view fields come from the ids and
 * tagged views of ItemMultisectionHighlightTabletBindingImpl, in its constructor order.
 */
public abstract class ItemMultisectionHighlightTabletBinding extends ViewDataBinding {
  @NonNull
  public final kr.co.garmelix.pooqV2.presentation.navigation.band.BandView bandView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContents;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout subtitleLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout titleTextLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clTitle;

  @NonNull
  public final androidx.cardview.widget.CardView subtitleShadow;

  @NonNull
  public final androidx.cardview.widget.CardView titleShadow;

  @NonNull
  public final android.widget.FrameLayout flBandView;

  @NonNull
  public final android.widget.ImageView backgroundImage;

  @NonNull
  public final android.widget.TextView moreText;

  @NonNull
  public final android.widget.TextView subtitleLabel;

  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final android.widget.TextView titleLabel;

  @NonNull
  public final android.widget.TextView titleText;

  /**
   * This class never writes this field, so getListener returns null until other code stores a
   * listener here.
   */
  @Nullable
  protected kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener mListener;

  /**
   * Read back by getItem; it stays null until other code stores an item, and a null item is
   * allowed by the annotation.
   */
  @Nullable
  protected kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto mItem;

  /**
   * Declared last but taken as the last constructor parameter and assigned first; callers must
   * match the parameter order, not the field order.
   */
  @androidx.annotation.NonNull
  public final android.widget.FrameLayout backgroundFrame;

  /**
   * Views are matched by position only: the four ConstraintLayout and five TextView parameters
   * share types, so swapping two of them compiles but wires the wrong view to the field.
   */
  protected ItemMultisectionHighlightTabletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      kr.co.garmelix.pooqV2.presentation.navigation.band.BandView bandView,
      androidx.constraintlayout.widget.ConstraintLayout clContents,
      androidx.constraintlayout.widget.ConstraintLayout subtitleLayout,
      androidx.constraintlayout.widget.ConstraintLayout titleTextLayout,
      androidx.constraintlayout.widget.ConstraintLayout clTitle,
      androidx.cardview.widget.CardView subtitleShadow,
      androidx.cardview.widget.CardView titleShadow,
      android.widget.FrameLayout flBandView,
      android.widget.ImageView backgroundImage,
      android.widget.TextView moreText,
      android.widget.TextView subtitleLabel,
      android.widget.TextView subtitleText,
      android.widget.TextView titleLabel,
      android.widget.TextView titleText,
      android.widget.FrameLayout backgroundFrame) {
    // The base class gets the local field count, the number of observable fields it will track for
    // change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundFrame = backgroundFrame;
    this.bandView = bandView;
    this.clContents = clContents;
    this.subtitleLayout = subtitleLayout;
    this.titleTextLayout = titleTextLayout;
    this.clTitle = clTitle;
    this.subtitleShadow = subtitleShadow;
    this.titleShadow = titleShadow;
    this.flBandView = flBandView;
    this.backgroundImage = backgroundImage;
    this.moreText = moreText;
    this.subtitleLabel = subtitleLabel;
    this.subtitleText = subtitleText;
    this.titleLabel = titleLabel;
    this.titleText = titleText;
  }

  /**
   * Implemented by the subclass; getListener only reflects the new value if that implementation
   * stores it in mListener.
   */
  public abstract void setListener(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener listener);

  @Nullable
  public kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener getListener() {
    return mListener;
  }

  /**
   * Implemented by the subclass; getItem only reflects the new value if that implementation stores
   * it in mItem.
   */
  public abstract void setItem(@Nullable kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto item);

  @Nullable
  public kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto getItem() {
    return mItem;
  }
}
