/*
 * Holds public references to a thumbnail card's image, tag row and progress bar. The card declares
 * no variables, so there are no setters, and the constructor only stores the three views.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemContentThumbnailCardBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.ImageView thumbnailImage;
  @NonNull
  public final android.widget.LinearLayout tagLayout;
  @NonNull
  public final android.widget.ProgressBar progressBar;

  /**
   * The image, tag layout and progress bar parameters match slots 1, 2 and 3 in the Impl.
   */
  @SuppressLint("RestrictedApi")
  protected ItemContentThumbnailCardBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, android.widget.ImageView thumbnailImage,
      android.widget.LinearLayout tagLayout, android.widget.ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailImage = thumbnailImage;
    this.tagLayout = tagLayout;
    this.progressBar = progressBar;
  }
}
