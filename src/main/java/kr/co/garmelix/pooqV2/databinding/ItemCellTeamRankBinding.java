/*
 * Base type for the team rank cell binding. It holds public references to the thumbnail, rank
 * text, three title texts, shadow overlay and two list layouts, plus the section handler and cell
 * variables that subclasses set through the abstract setters. The constructor only stores what it
 * is given.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;

public abstract class ItemCellTeamRankBinding extends ViewDataBinding {
  // variables
  protected DebouncedItemListener mSectionHandler;
  /**
   * Cell last given to setCell; the Impl reads it on each binding pass and treats null as no data.
   */
  protected CelllistDto mCell;

  // views
  @NonNull
  public final android.widget.ImageView thumbnailImage;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
  @NonNull
  public final android.widget.FrameLayout shadowLayout;
  @NonNull
  public final android.widget.LinearLayout titleListLayout;
  @NonNull
  public final android.widget.TextView rankText;
  @NonNull
  public final android.widget.TextView titleFirstText;
  @NonNull
  public final android.widget.TextView titleSecondText;
  @NonNull
  public final android.widget.TextView titleThirdText;

  /**
   * This view is not titleListLayout: in the Impl it comes from slot 8 via R.id.layout_title_list,
   * while titleListLayout comes from slot 7 via R.id.layoutTitleList.
   */
  @SuppressLint("RestrictedApi")
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout layoutTitleList;

  /**
   * Four TextView and two LinearLayout parameters have the same types, so the subclass must pass
   * them in exactly this order or views are silently swapped.
   */
  protected ItemCellTeamRankBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, android.widget.ImageView thumbnailImage,
      androidx.constraintlayout.widget.ConstraintLayout contentLayout,
      android.widget.FrameLayout shadowLayout, android.widget.LinearLayout titleListLayout,
      android.widget.TextView rankText, android.widget.TextView titleFirstText,
      android.widget.TextView titleSecondText, android.widget.TextView titleThirdText,
      android.widget.LinearLayout layoutTitleList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitleList = layoutTitleList;
    this.thumbnailImage = thumbnailImage;
    this.contentLayout = contentLayout;
    this.shadowLayout = shadowLayout;
    this.titleListLayout = titleListLayout;
    this.rankText = rankText;
    this.titleFirstText = titleFirstText;
    this.titleSecondText = titleSecondText;
    this.titleThirdText = titleThirdText;
  }
  public abstract void setSectionHandler(@Nullable DebouncedItemListener SectionHandler);
  public abstract void setCell(@Nullable CelllistDto Cell);
}
