/*
 * Declares the binding for a live genre list item. It holds a FrameLayout container, a root
 * ConstraintLayout, a nested ItemLiveGenreThumbnailBinding for the included thumbnail layout, a
 * title container and two title TextViews, plus an abstract item setter. It matches the grid item
 * binding apart from the extra container view.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;

public abstract class ItemLiveGenreListBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final ConstraintLayout rootLayout;

  /**
   * A child binding object for the included thumbnail layout, not a View.
   */
  public final ItemLiveGenreThumbnailBinding thumbnail;

  public final LinearLayout titleList;

  public final TextView titleView1;

  public final TextView titleView2;

  protected CelllistDto mItem;

  protected ItemLiveGenreListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ConstraintLayout rootLayout, ItemLiveGenreThumbnailBinding thumbnail,
      LinearLayout titleList, TextView titleView1, TextView titleView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.rootLayout = rootLayout;
    this.thumbnail = thumbnail;
    this.titleList = titleList;
    this.titleView1 = titleView1;
    this.titleView2 = titleView2;
  }

  public abstract void setItem(CelllistDto item);

  public static ItemLiveGenreListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates item_live_genre_list through ViewDataBinding.inflateInternal and returns the binding
   * created for that layout; the three-argument form passes the default component.
   */
  public static ItemLiveGenreListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemLiveGenreListBinding>inflateInternal(inflater, R.layout.item_live_genre_list, root, attachToRoot, component);
  }
}
