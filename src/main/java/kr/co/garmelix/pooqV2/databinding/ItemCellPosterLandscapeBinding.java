/*
 * Declares seven views of a landscape poster cell and five values it can be given: section
 * handler, position, cell, heading and column index. A subclass passes the views in constructor
 * order and implements the setters; each getter returns its protected field.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Written by hand in the shape of the generated binding: the view fields come from the ids and
 * tagged views of ItemCellPosterLandscapeBindingImpl, in its constructor order.
 */
public abstract class ItemCellPosterLandscapeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView badgeImage;

  @NonNull
  public final android.widget.FrameLayout frameLayout;

  @NonNull
  public final android.widget.ImageView posterImage;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.ImageView thumbnailImage;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.ImageView vrImage;

  @Nullable
  protected kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener mSectionHandler;

  /**
   * Boxed Integer, so null when no position was set; unboxing it unchecked throws
   * NullPointerException. The same holds for mColumnIndex.
   */
  @Nullable
  protected java.lang.Integer mPosition;

  @Nullable
  protected kr.co.garmelix.pooqV2.data.model.band.CelllistDto mCell;

  @Nullable
  protected java.lang.String mHeading;

  @Nullable
  protected java.lang.Integer mColumnIndex;

  /**
   * frameLayout comes first here though it is declared second. Four ImageViews follow in a row, so
   * their order alone decides which of the badge, poster, thumbnail and VR image fields gets which
   * view.
   */
  protected ItemCellPosterLandscapeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout frameLayout,
      android.widget.ImageView badgeImage,
      android.widget.ImageView posterImage,
      android.widget.ImageView thumbnailImage,
      android.widget.ImageView vrImage,
      android.widget.ProgressBar progressBar,
      android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeImage = badgeImage;
    this.frameLayout = frameLayout;
    this.posterImage = posterImage;
    this.progressBar = progressBar;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
    // Every final view field is assigned exactly once here, as Java requires before the
    // constructor returns.
    this.vrImage = vrImage;
  }

  public abstract void setSectionHandler(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener sectionHandler);

  @Nullable
  public kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener getSectionHandler() {
    return mSectionHandler;
  }

  public abstract void setPosition(@Nullable java.lang.Integer position);

  @Nullable
  public java.lang.Integer getPosition() {
    return mPosition;
  }

  public abstract void setCell(@Nullable kr.co.garmelix.pooqV2.data.model.band.CelllistDto cell);

  @Nullable
  public kr.co.garmelix.pooqV2.data.model.band.CelllistDto getCell() {
    return mCell;
  }

  /**
   * getHeading returns mHeading unchanged, null until setHeading stores something.
   */
  public abstract void setHeading(@Nullable java.lang.String heading);

  @Nullable
  public java.lang.String getHeading() {
    return mHeading;
  }

  public abstract void setColumnIndex(@Nullable java.lang.Integer columnIndex);

  @Nullable
  public java.lang.Integer getColumnIndex() {
    return mColumnIndex;
  }

}
