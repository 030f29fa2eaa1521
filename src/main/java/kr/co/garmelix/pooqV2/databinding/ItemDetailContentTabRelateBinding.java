/*
 * Base binding for a related-content row in the detail tab, exposing an included thumbnail card
 * binding and title and subtitle text views, each assigned once in the constructor.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemDetailContentTabRelateBinding extends ViewDataBinding {
    public final ItemContentThumbnailCardBinding thumbnailCard;
    public final android.widget.TextView tvSubtitle;
    public final android.widget.TextView tvTitle;
    protected ItemDetailContentTabRelateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ItemContentThumbnailCardBinding thumbnailCard
        , android.widget.TextView tvSubtitle
        , android.widget.TextView tvTitle
    ) {
        // The arguments are stored as given, with no null checks in this class.
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailCard = thumbnailCard;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }
}
