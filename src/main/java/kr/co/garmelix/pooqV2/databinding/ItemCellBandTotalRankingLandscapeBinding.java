/*
 * Declares the binding type for a landscape ranking cell. It holds five public views located by
 * the subclass, plus the rank, rank change, cell and handler values that the subclass setters
 * store. The subclass reads thumbnail, alt text, progress and title list from the cell.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;

public abstract class ItemCellBandTotalRankingLandscapeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout titleListLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  /**
   * Boxed, so an unset rank stays null; the subclass unboxes it to 0 before use.
   */
  protected Integer mRank;

  protected DebouncedItemListener mHandler;

  protected Integer mRankChange;

  protected CelllistDto mCell;

  /**
   * Stores the views in parameter order, so a subclass must cast its slots in exactly this order.
   */
  protected ItemCellBandTotalRankingLandscapeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView thumbnail, ConstraintLayout rootLayout,
      LinearLayout titleListLayout, ProgressBar progressBar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.rootLayout = rootLayout;
    this.titleListLayout = titleListLayout;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }

  public abstract void setRank(@Nullable Integer rank);

  public abstract void setHandler(@Nullable DebouncedItemListener handler);

  public abstract void setRankChange(@Nullable Integer rankChange);

  public abstract void setCell(@Nullable CelllistDto cell);
}
