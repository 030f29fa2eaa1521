/*
 * Declares the tablet banner binding contract: one banner image view plus a cell and a click
 * handler set through abstract setters. The handler is read when a click happens, not when views
 * are drawn.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;

public abstract class ItemMultiBannerTabletBinding extends ViewDataBinding {
  public final ImageView bannerImage;

  /**
   * The cell whose thumbnail is shown; it may be null, and then no image URL is bound.
   */
  protected CelllistDto mCell;

  protected DebouncedItemListener mEventHandler;

  protected ItemMultiBannerTabletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bannerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImage = bannerImage;
  }

  public abstract void setEventHandler(DebouncedItemListener eventHandler);

  public abstract void setCell(CelllistDto cell);
}
