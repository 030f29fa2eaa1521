/*
 * Abstract binding for a single-image banner row. It exposes the thumbnail ImageView and holds
 * three variables: a CelllistDto item, a listener and an image URL string. The subclass implements
 * their setters, and the getters here return the stored fields.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMultiSectionBannerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView thumbnail;

    /**
     * Protected so the subclass setters can write them directly and its executeBindings can read
     * them.
     */
    protected kr.co.garmelix.pooqV2.data.model.band.CelllistDto mItem;
    protected kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener mListener;
    protected String mImageUrl;

  protected ItemMultiSectionBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView thumbnail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
    }
    /**
     * Abstract so the implementation can set its own dirty bits when each value changes.
     */
    public abstract void setItem(@Nullable kr.co.garmelix.pooqV2.data.model.band.CelllistDto Item);
    public abstract void setListener(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener Listener);
    public abstract void setImageUrl(@Nullable String ImageUrl);

  @androidx.annotation.Nullable
  public kr.co.garmelix.pooqV2.data.model.band.CelllistDto getItem() {
    return mItem;
  }

  @androidx.annotation.Nullable
  public kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener getListener() {
    return mListener;
  }

  @androidx.annotation.Nullable
  public String getImageUrl() {
    return mImageUrl;
  }
}
