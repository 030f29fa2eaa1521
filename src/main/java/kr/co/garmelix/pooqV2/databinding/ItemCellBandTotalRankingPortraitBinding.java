/*
 * Declares the binding type for a portrait ranking cell. It holds three public layout views
 * located by the subclass, plus the rank, rank change, cell and handler values that the subclass
 * setters store.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;

public abstract class ItemCellBandTotalRankingPortraitBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Nullable; the subclass unboxes it to 0 before showing the rank image.
   */
  protected Integer mRank;

  protected DebouncedItemListener mHandler;

  protected Integer mRankChange;

  protected CelllistDto mCell;

  /**
   * Filled from the constructor's last argument.
   */
  @androidx.annotation.NonNull
  public final android.widget.FrameLayout layoutCell;

  /**
   * The parameter order is rootFrame, rootLayout, layoutCell, and the subclass must cast its slots
   * in this order.
   */
  protected ItemCellBandTotalRankingPortraitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout rootFrame, ConstraintLayout rootLayout,
      android.widget.FrameLayout layoutCell) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCell = layoutCell;
    this.rootFrame = rootFrame;
    this.rootLayout = rootLayout;
  }

  public abstract void setRank(@Nullable Integer rank);

  public abstract void setHandler(@Nullable DebouncedItemListener handler);

  public abstract void setRankChange(@Nullable Integer rankChange);

  public abstract void setCell(@Nullable CelllistDto cell);
}
