/*
 * Declares the views and bound values of the item_cell_band_portrait layout, plus a static inflate
 * that creates the binding for that layout. The subclass constructor fills the public final view
 * fields once. Values go through abstract setters into the protected fields, and getters return
 * what was last stored. Unlike ItemCellBandMyViewBinding, it has a rank text, a third title row
 * and getters for the cell and both indexes. The subclass decides which setters trigger a rebind.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;

public abstract class ItemCellBandPortraitBinding extends ViewDataBinding {
  public final FrameLayout layoutFrame;

  public final ImageView imageThumbnail;

  public final CardView cardThumbnail;

  public final LinearLayout layoutTags;

  public final ConstraintLayout layoutRoot;

  public final LinearLayout layoutBottomTags;

  public final ProgressBar progressBar;

  public final TextView textRank;

  public final TextView textTitle1;

  public final TextView textTitle2;

  public final TextView textTitle3;

  /**
   * The getters below return these fields directly. A value that was set is visible through them
   * before the rebind that shows it has run.
   */
  protected CelllistDto mCell;

  protected DebouncedItemListener mNavigation;

  protected String mKeyword;

  protected Integer mSectionIndex;

  protected Integer mItemIndex;


  /**
   * These two views are never bound to data. They come from slots that the subclass maps by view
   * id.
   */
  @androidx.annotation.NonNull
  public final android.widget.FrameLayout layoutCell;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout layoutTitleList;

  /**
   * Only stores the views in the order received; the subclass passes 0 local fields.
   */
  protected ItemCellBandPortraitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutFrame, ImageView imageThumbnail, CardView cardThumbnail,
      LinearLayout layoutTags, ConstraintLayout layoutRoot, LinearLayout layoutBottomTags,
      ProgressBar progressBar, TextView textRank, TextView textTitle1, TextView textTitle2,
      TextView textTitle3,
      android.widget.FrameLayout layoutCell,
      android.widget.LinearLayout layoutTitleList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCell = layoutCell;
    this.layoutTitleList = layoutTitleList;
    this.layoutFrame = layoutFrame;
    this.imageThumbnail = imageThumbnail;
    this.cardThumbnail = cardThumbnail;
    this.layoutTags = layoutTags;
    this.layoutRoot = layoutRoot;
    this.layoutBottomTags = layoutBottomTags;
    this.progressBar = progressBar;
    this.textRank = textRank;
    this.textTitle1 = textTitle1;
    this.textTitle2 = textTitle2;
    this.textTitle3 = textTitle3;
  }

  public abstract void setCell(CelllistDto cell);

  /**
   * Returns the last value given to setCell, which may be null.
   */
  public CelllistDto getCell() {
    return mCell;
  }

  public abstract void setNavigation(DebouncedItemListener navigation);

  public abstract void setSectionIndex(Integer sectionIndex);

  /**
   * Returns the stored index as last set. In ItemCellBandPortraitBindingImpl, setting an index
   * never schedules a rebind.
   */
  public Integer getSectionIndex() {
    return mSectionIndex;
  }

  public abstract void setItemIndex(Integer itemIndex);

  public Integer getItemIndex() {
    return mItemIndex;
  }

  public abstract void setKeyword(@Nullable java.lang.String keyword);

  @Nullable
  public java.lang.String getKeyword() {
    // May be null, as the @Nullable annotation allows.
    return mKeyword;
  }

  /**
   * inflateInternal inflates item_cell_band_portrait with root as parent and attaches it only when
   * attachToRoot is true. It builds the binding with the default DataBindingComponent, which the
   * library resolves to a concrete subclass.
   */
  @NonNull
  public static ItemCellBandPortraitBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemCellBandPortraitBinding>inflateInternal(inflater, kr.co.garmelix.pooqV2.R.layout.item_cell_band_portrait, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
