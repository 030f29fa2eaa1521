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
  public final android.widget.FrameLayout badgeImage;

  @NonNull
  public final android.widget.ImageView frameLayout;

  @NonNull
  public final android.widget.ImageView posterImage;

  @NonNull
  public final android.widget.ImageView progressBar;

  @NonNull
  public final android.widget.ImageView thumbnailImage;

  @NonNull
  public final android.widget.ProgressBar titleText;

  @NonNull
  public final android.widget.TextView vrImage;

  @Nullable
  protected kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener mSectionHandler;

  @Nullable
  protected java.lang.Integer mPosition;

  @Nullable
  protected kr.co.garmelix.pooqV2.data.model.band.CelllistDto mCell;

  @Nullable
  protected java.lang.String mHeading;

  @Nullable
  protected java.lang.Integer mColumnIndex;

  protected ItemCellPosterLandscapeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout badgeImage,
      android.widget.ImageView frameLayout,
      android.widget.ImageView posterImage,
      android.widget.ImageView progressBar,
      android.widget.ImageView thumbnailImage,
      android.widget.ProgressBar titleText,
      android.widget.TextView vrImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeImage = badgeImage;
    this.frameLayout = frameLayout;
    this.posterImage = posterImage;
    this.progressBar = progressBar;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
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
