package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Written by hand in the shape of the generated binding: the view fields come from the ids and
 * tagged views of ItemSearchHomeRankBindingImpl, in its constructor order.
 */
public abstract class ItemSearchHomeRankBinding extends ViewDataBinding {
  @NonNull
  public final kr.co.garmelix.pooqV2.databinding.ItemCellPosterLandscapeBinding cellPosterLandscape;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layerPoster;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutCell;

  @NonNull
  public final android.widget.FrameLayout layoutShadow;

  @NonNull
  public final android.widget.LinearLayout layoutTitleList;

  @NonNull
  public final android.widget.TextView tvRank;

  @NonNull
  public final android.widget.TextView tvTitle1;

  @Nullable
  protected java.lang.Integer mCellPosition;

  @Nullable
  protected java.lang.String mSearchKeyword;

  @Nullable
  protected kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener mNavigator;

  @Nullable
  protected java.lang.Integer mMultiSectionPosition;

  @Nullable
  protected kr.co.garmelix.pooqV2.data.model.band.CelllistDto mItem;

  protected ItemSearchHomeRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      kr.co.garmelix.pooqV2.databinding.ItemCellPosterLandscapeBinding cellPosterLandscape,
      androidx.constraintlayout.widget.ConstraintLayout layerPoster,
      androidx.constraintlayout.widget.ConstraintLayout layoutCell,
      android.widget.FrameLayout layoutShadow,
      android.widget.LinearLayout layoutTitleList,
      android.widget.TextView tvRank,
      android.widget.TextView tvTitle1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellPosterLandscape = cellPosterLandscape;
    this.layerPoster = layerPoster;
    this.layoutCell = layoutCell;
    this.layoutShadow = layoutShadow;
    this.layoutTitleList = layoutTitleList;
    this.tvRank = tvRank;
    this.tvTitle1 = tvTitle1;
  }

  public abstract void setCellPosition(@Nullable java.lang.Integer cellPosition);

  @Nullable
  public java.lang.Integer getCellPosition() {
    return mCellPosition;
  }

  public abstract void setSearchKeyword(@Nullable java.lang.String searchKeyword);

  @Nullable
  public java.lang.String getSearchKeyword() {
    return mSearchKeyword;
  }

  public abstract void setNavigator(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener navigator);

  @Nullable
  public kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener getNavigator() {
    return mNavigator;
  }

  public abstract void setMultiSectionPosition(@Nullable java.lang.Integer multiSectionPosition);

  @Nullable
  public java.lang.Integer getMultiSectionPosition() {
    return mMultiSectionPosition;
  }

  public abstract void setItem(@Nullable kr.co.garmelix.pooqV2.data.model.band.CelllistDto item);

  @Nullable
  public kr.co.garmelix.pooqV2.data.model.band.CelllistDto getItem() {
    return mItem;
  }
}
