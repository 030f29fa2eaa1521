/*
 * Declares the binding shape for the item_cover_3_contents_rv layout: one public ImageView, an
 * item and a url held for the implementing class, and static inflate helpers. Both inflate
 * overloads end in ViewDataBinding.inflateInternal with that layout id; the three-argument one
 * supplies DataBindingUtil's default component.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCover3ContentsRvBinding extends ViewDataBinding {
    public final android.widget.ImageView imageView;
    protected kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageModel mItem;
    /**
     * Written only by the implementation's setUrl; unlike mItem, this class exposes no getter for
     * it.
     */
    protected String mUrl;

    protected ItemCover3ContentsRvBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
    public abstract void setUrl(String Url);

    public static ItemCover3ContentsRvBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemCover3ContentsRvBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast assumes the inflated layout's binding is a subclass of this type.
        return (ItemCover3ContentsRvBinding) ViewDataBinding.inflateInternal(inflater, kr.co.garmelix.pooqV2.R.layout.item_cover_3_contents_rv, root, attachToRoot, component);
    }

  public abstract void setItem(@Nullable kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageModel item);

  @Nullable
  public kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageModel getItem() {
    return mItem;
  }
}
