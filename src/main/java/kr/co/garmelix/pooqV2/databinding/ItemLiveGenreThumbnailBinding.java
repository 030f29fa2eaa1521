/*
 * Declares the contract for the thumbnail binding: typed references to its views plus two bound
 * values, a cell and an image URL, each set through an abstract setter that a subclass implements.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;

public abstract class ItemLiveGenreThumbnailBinding extends ViewDataBinding {
  public final FrameLayout imageFrame;

  public final ImageView imageId;

  public final ImageView imageTagText;

  public final ImageView posterImage;

  public final FrameLayout layoutPlayer;

  public final ProgressBar playerProgressbar;

  public final ProgressBar progress;

  public final TextView second;

  public final TextView titleText;

  /**
   * The last cell passed to setCell. It may be null, and then every cell-derived view is bound
   * with null values.
   */
  protected CelllistDto mCell;

  /**
   * Kept apart from the cell so the poster image can be set and redrawn on its own, without
   * touching the cell-derived views.
   */
  protected String mImageUrl;

  protected ItemLiveGenreThumbnailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout imageFrame, ImageView imageId, ImageView imageTagText, ImageView posterImage,
      FrameLayout layoutPlayer, ProgressBar playerProgressbar, ProgressBar progress, TextView second,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageFrame = imageFrame;
    this.imageId = imageId;
    this.imageTagText = imageTagText;
    this.posterImage = posterImage;
    this.layoutPlayer = layoutPlayer;
    this.playerProgressbar = playerProgressbar;
    this.progress = progress;
    this.second = second;
    this.titleText = titleText;
  }

  /**
   * A subclass stores the value and schedules a rebind; the views change on the next binding pass,
   * not during this call.
   */
  public abstract void setCell(CelllistDto cell);

  public abstract void setImageUrl(String imageUrl);
}
