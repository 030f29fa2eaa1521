/*
 * Declares the binding for an interest-team banner cell: one thumbnail ImageView, plus abstract
 * item and event-handler setters that the generated subclass implements.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.presentation.baseball.adapter.InterestTeamBannerAdapter;

public abstract class ItemInterestTeamBinding extends ViewDataBinding {
  public final ImageView thumbnail;

  /**
   * Holds the item last passed to setItem; it is null until one is set.
   */
  protected CelllistDto mItem;

  protected ItemInterestTeamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
  }

  public abstract void setEventHandler(InterestTeamBannerAdapter.BannerClickListener eventHandler);

  public abstract void setItem(CelllistDto item);
}
