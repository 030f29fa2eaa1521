/*
 * Base type for the team calendar cell binding. It holds public references to the cell's views
 * plus the section handler and cell variables, and subclasses supply the setters and the code that
 * pushes the cell into the views. The constructor only stores the references it is given.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;

public abstract class ItemCellTeamCalendarBinding extends ViewDataBinding {
  // variables
  protected DebouncedItemListener mSectionHandler;
  /**
   * Cell last given to setCell, null until then; the Impl's executeBindings reads it anew on each
   * pass.
   */
  protected CelllistDto mCell;

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clTeamInfo;
  @NonNull
  public final android.widget.ImageView alarmIcon;
  @NonNull
  public final android.widget.ImageView awayLogo;
  @NonNull
  public final android.widget.ImageView homeLogo;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout statusLayout;
  @NonNull
  public final android.widget.FrameLayout shadowLayout;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView awayScoreText;
  @NonNull
  public final android.widget.TextView awayNameText;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView homeScoreText;
  @NonNull
  public final android.widget.TextView homeNameText;
  @NonNull
  public final android.widget.TextView titleLeftText;
  @NonNull
  public final android.widget.TextView titleRightText;

  /**
   * Although it is the last constructor parameter, it is assigned first. In the Impl, this view
   * and clTeamInfo are found by resource id instead of being bound.
   */
  @SuppressLint("RestrictedApi")
  @androidx.annotation.NonNull
  public final android.widget.FrameLayout contentLayout;

  /**
   * Argument order must match the subclass's super call exactly: several parameters share a type,
   * so a swap would still compile but wire the wrong view.
   */
  protected ItemCellTeamCalendarBinding(@NonNull Object _bindingComponent,
      @NonNull View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clTeamInfo,
      android.widget.ImageView alarmIcon, android.widget.ImageView awayLogo,
      android.widget.ImageView homeLogo,
      androidx.constraintlayout.widget.ConstraintLayout statusLayout,
      android.widget.FrameLayout shadowLayout,
      androidx.appcompat.widget.AppCompatTextView awayScoreText, android.widget.TextView awayNameText,
      androidx.appcompat.widget.AppCompatTextView homeScoreText, android.widget.TextView homeNameText,
      android.widget.TextView titleLeftText, android.widget.TextView titleRightText,
      android.widget.FrameLayout contentLayout) {
    // _localFieldCount sizes the base class's table of observed fields; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.clTeamInfo = clTeamInfo;
    this.alarmIcon = alarmIcon;
    this.awayLogo = awayLogo;
    this.homeLogo = homeLogo;
    this.statusLayout = statusLayout;
    this.shadowLayout = shadowLayout;
    this.awayScoreText = awayScoreText;
    this.awayNameText = awayNameText;
    this.homeScoreText = homeScoreText;
    this.homeNameText = homeNameText;
    this.titleLeftText = titleLeftText;
    this.titleRightText = titleRightText;
  }
  public abstract void setSectionHandler(@Nullable DebouncedItemListener SectionHandler);
  /**
   * The Impl's version also sets a dirty bit and requests a rebind, which its setSectionHandler
   * does not.
   */
  public abstract void setCell(@Nullable CelllistDto Cell);
}
