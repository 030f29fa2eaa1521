/*
 * Declares the fifteen views of a calendar list cell (home and away logos, titles, captions and
 * status texts) plus two values: a handler and a cell. A subclass supplies the views through the
 * constructor in parameter order and implements setHandler and setCell. The getters return
 * whatever those setters last stored.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Written by hand in the shape of the generated binding: the view fields come from the ids and
 * tagged views of ItemCellListCalendarBindingImpl, in its constructor order.
 */
public abstract class ItemCellListCalendarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgAwayLogo;

  @NonNull
  public final android.widget.ImageView imgHomeLogo;

  @NonNull
  public final android.widget.TextView tvAwayTeamCaption;

  @NonNull
  public final android.widget.TextView tvBottomAway;

  @NonNull
  public final android.widget.TextView tvAwayTeamTitle;

  @NonNull
  public final android.widget.TextView tvBottomHome;

  @NonNull
  public final android.widget.TextView tvBroadcastTime;

  @NonNull
  public final android.widget.TextView tvHomeTeamCaption;

  @NonNull
  public final android.widget.TextView tvHomeTeamTitle;

  @NonNull
  public final android.widget.ImageView imageAwayTeam;

  @NonNull
  public final android.widget.ImageView imageHomeTeam;

  @NonNull
  public final android.widget.TextView textAway;

  @NonNull
  public final android.widget.TextView textCenter;

  @NonNull
  public final android.widget.TextView textHome;

  @NonNull
  public final android.widget.TextView textStatus;

  /**
   * Both variable fields stay null until their setters run, and the getters return them as they
   * are.
   */
  @Nullable
  protected kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener mHandler;

  @Nullable
  protected kr.co.garmelix.pooqV2.data.model.band.CelllistDto mCell;

  /**
   * Eleven of the fifteen arguments are TextViews and four are ImageViews, so the caller's order
   * alone decides which view each field gets; a swap compiles and misplaces text.
   */
  protected ItemCellListCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imgAwayLogo,
      android.widget.ImageView imgHomeLogo,
      android.widget.TextView tvAwayTeamCaption,
      android.widget.TextView tvBottomAway,
      android.widget.TextView tvAwayTeamTitle,
      android.widget.TextView tvBottomHome,
      android.widget.TextView tvBroadcastTime,
      android.widget.TextView tvHomeTeamCaption,
      android.widget.TextView tvHomeTeamTitle,
      android.widget.ImageView imageAwayTeam,
      android.widget.ImageView imageHomeTeam,
      android.widget.TextView textAway,
      android.widget.TextView textCenter,
      android.widget.TextView textHome,
      android.widget.TextView textStatus) {
    // Passes the local field count to the base class before any view field is set, as Java
    // requires the super call first.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAwayLogo = imgAwayLogo;
    this.imgHomeLogo = imgHomeLogo;
    this.tvAwayTeamCaption = tvAwayTeamCaption;
    this.tvBottomAway = tvBottomAway;
    // The assignments mix away and home fields, but each field takes the parameter of the same
    // name.
    this.tvAwayTeamTitle = tvAwayTeamTitle;
    this.tvBottomHome = tvBottomHome;
    this.tvBroadcastTime = tvBroadcastTime;
    this.tvHomeTeamCaption = tvHomeTeamCaption;
    this.tvHomeTeamTitle = tvHomeTeamTitle;
    this.imageAwayTeam = imageAwayTeam;
    this.imageHomeTeam = imageHomeTeam;
    this.textAway = textAway;
    this.textCenter = textCenter;
    this.textHome = textHome;
    this.textStatus = textStatus;
  }

  public abstract void setHandler(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener handler);

  @Nullable
  public kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener getHandler() {
    return mHandler;
  }

  /**
   * Abstract so each subclass decides what storing a cell triggers; getCell only reads mCell.
   */
  public abstract void setCell(@Nullable kr.co.garmelix.pooqV2.data.model.band.CelllistDto cell);

  @Nullable
  public kr.co.garmelix.pooqV2.data.model.band.CelllistDto getCell() {
    return mCell;
  }

}
