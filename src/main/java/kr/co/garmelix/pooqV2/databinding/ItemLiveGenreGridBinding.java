/*
 * Declares the binding for a live genre grid item. It holds a root ConstraintLayout, a nested
 * ItemLiveGenreThumbnailBinding for the included thumbnail layout, a title container and two title
 * TextViews, plus the item setter. The static inflate methods build it from the
 * item_live_genre_grid layout.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;

public abstract class ItemLiveGenreGridBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  /**
   * This is a child binding for the included thumbnail layout, not a View; the subclass forwards
   * the item and the image URL to it.
   */
  public final ItemLiveGenreThumbnailBinding thumbnail;

  public final LinearLayout titleList;

  public final TextView titleView1;

  public final TextView titleView2;

  protected CelllistDto mItem;

  protected ItemLiveGenreGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ItemLiveGenreThumbnailBinding thumbnail, LinearLayout titleList,
      TextView titleView1, TextView titleView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.thumbnail = thumbnail;
    this.titleList = titleList;
    this.titleView1 = titleView1;
    this.titleView2 = titleView2;
  }

  public abstract void setItem(CelllistDto item);

  public static ItemLiveGenreGridBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, so any binding adapters supplied
    // through that component apply here as well.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemLiveGenreGridBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemLiveGenreGridBinding>inflateInternal(inflater, R.layout.item_live_genre_grid, root, attachToRoot, component);
  }
}
