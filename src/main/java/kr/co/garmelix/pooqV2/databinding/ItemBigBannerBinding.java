/*
 * Base binding for a banner item that holds one image view. The protected fields keep the cell,
 * banner listener, click handler, content description and image URL given to the abstract setters.
 * The constructor forwards to ViewDataBinding and stores the image view. The two getters return
 * the last stored description and URL, or null before any call.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.presentation.navigation.adapter.BigBannerPagerAdapter;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;

public abstract class ItemBigBannerBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
    public final ImageView bannerImage;

    /**
     * Filled by subclass setters; subclasses read the cell and handler when the banner is clicked.
     */
    protected CelllistDto mCell;

    protected String mContentDescription;

    protected String mImageUrl;

    protected BigBannerPagerAdapter.BannerResource mListener;

    protected DebouncedItemListener mHandler;


  protected ItemBigBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView bannerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImage = bannerImage;
  }

  public abstract void setCell(@Nullable CelllistDto cell);

  public abstract void setListener(@Nullable BigBannerPagerAdapter.BannerResource listener);

  public abstract void setHandler(@Nullable DebouncedItemListener handler);

  public abstract void setContentDescription(@Nullable String contentDescription);

  @Nullable
  public String getContentDescription() {
    return mContentDescription;
  }

  public abstract void setImageUrl(@Nullable String imageUrl);

  @Nullable
  public String getImageUrl() {
    return mImageUrl;
  }
}
