/*
 * Base binding for an episode row in the detail content tab, exposing a download button, a tag
 * image, an included thumbnail card binding and three text views. Because thumbnailCard is itself
 * a binding, the implementation forwards refresh, pending checks and lifecycle calls to it.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemDetailContentTabEpisodeBinding extends ViewDataBinding {
    public final android.widget.ImageButton ibDownload;
    public final android.widget.ImageView ivTagQuaraniaLite;
    public final ItemContentThumbnailCardBinding thumbnailCard;
    public final android.widget.TextView tvEpisodeTimeDate;
    public final android.widget.TextView tvEpisodeTitle;
    public final android.widget.TextView tvStorySummary;
    protected ItemDetailContentTabEpisodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton ibDownload
        , android.widget.ImageView ivTagQuaraniaLite
        , ItemContentThumbnailCardBinding thumbnailCard
        , android.widget.TextView tvEpisodeTimeDate
        , android.widget.TextView tvEpisodeTitle
        , android.widget.TextView tvStorySummary
    ) {
        // The implementation passes 1 here, the one local field used to observe thumbnailCard.
        super(_bindingComponent, _root, _localFieldCount);
        this.ibDownload = ibDownload;
        this.ivTagQuaraniaLite = ivTagQuaraniaLite;
        this.thumbnailCard = thumbnailCard;
        this.tvEpisodeTimeDate = tvEpisodeTimeDate;
        this.tvEpisodeTitle = tvEpisodeTitle;
        this.tvStorySummary = tvStorySummary;
    }
}
