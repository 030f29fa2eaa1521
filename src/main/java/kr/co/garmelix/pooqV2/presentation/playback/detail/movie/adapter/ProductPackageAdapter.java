/*
 * Binds a list of purchasable package items to RecyclerView rows, each showing a thumbnail, title,
 * age tag and adult-content cover. onCreateViewHolder inflates a row and ItemViewHolder looks up
 * its views once. onBindViewHolder then reads the item at that position and fills those views. A
 * row plays an appear animation only the first time a position further down than any before it is
 * bound.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.movie.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponsePurchaseContents;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.utils.ImageLoadUtils;
import kr.co.garmelix.pooqV2.presentation.util.ViewBinder;
import kr.co.garmelix.pooqV2.utils.Utils;

public class ProductPackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private PooqApplication application;
    /**
     * Untyped list: onBindViewHolder casts each element to ResponsePurchaseContents.Item, so an
     * element of any other type fails with ClassCastException at bind time.
     */
    private ArrayList items;

    /**
     * Highest position animated so far. Starting at -1 lets position 0 animate on its first bind.
     */
    private int lastAnimatedPosition = -1;



    public ProductPackageAdapter(Activity activity, ArrayList items) {
        super();

        this.activity = activity;
        this.items = items;

        application = (PooqApplication)activity.getApplication();
    }

    private void playAppearAnimation(View itemView, int position) {
        // Animates only forward progress. Binding 0, 1 and 2 animates each, but scrolling back and
        // rebinding 1 does nothing because 1 is not above 2.
        if (position > lastAnimatedPosition) {
            itemView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.item_appear_animation));
            lastAnimatedPosition = position;
        }
    }

    /**
     * Swaps the list reference only. Nothing here asks the RecyclerView to redraw, and
     * lastAnimatedPosition keeps its value, so positions already passed will not animate again for
     * the new list.
     */
    public void setItems(ArrayList items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so the RecyclerView never
        // reuses a holder built for one position at another. onCreateViewHolder ignores viewType,
        // so every type gets the same layout.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {
            ItemViewHolder vh = (ItemViewHolder) holder;

            // Skips binding when the position is past the end of the current list.
            if (position < items.size()) {

                ResponsePurchaseContents.Item epsd = (ResponsePurchaseContents.Item) items.get(position);
                // Requests a 240-size variant of the item's image URL before loading it into the
                // thumbnail.
                String thumbUrl = Utils.getResizedImageUrl(epsd.image, 240);

                ImageLoadUtils.loadImageWithSize(vh.itemView.getContext(), thumbUrl, vh.thumbImage, 0, 0, true);
                vh.titleText.setText(epsd.title);

                // The age tag and the adult cover come from ViewBinder; no mark images exist for
                // epsd.marks, so the mark views keep their layout state.
                ViewBinder.bindAgeTag(vh.ageLimitImage, epsd.targetAge);
                ViewBinder.bindAge(vh.noYouthFrame, epsd.targetAge);

                // animation
                playAppearAnimation(vh.itemView, position);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so the row root's layout attributes are not resolved against
        // the RecyclerView.
        View view = View.inflate(activity, R.layout.product_package_row, null);
        // Sets the minimum to half the parent's measured width: a 1080-pixel-wide list gives rows
        // at least 540 pixels. If the parent has not been measured yet the value is 0, and no
        // minimum applies.
        view.setMinimumWidth(parent.getMeasuredWidth() / 2);

        return new ItemViewHolder(view);
    }

    /**
     * Caches the row's child views so binding does not call findViewById again.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbImage;
        TextView titleText;
        FrameLayout noYouthFrame;
        ImageView topMark1, topMark2, bottomMark1, bottomMark2, bottomMark3, ageLimitImage;

        public ItemViewHolder(View view) {
            super(view);

            thumbImage = (ImageView) view.findViewById(R.id.image_thumb);
            titleText = (TextView) view.findViewById(R.id.text_title);
            ageLimitImage = (ImageView) view.findViewById(R.id.image_limit_age);
            noYouthFrame = (FrameLayout) view.findViewById(R.id.frame_no_youth);

            topMark1 = (ImageView) view.findViewById(R.id.image_top_mark_1);
            topMark2 = (ImageView) view.findViewById(R.id.image_top_mark_2);
            bottomMark1 = (ImageView) view.findViewById(R.id.image_bottom_mark_1);
            bottomMark2 = (ImageView) view.findViewById(R.id.image_bottom_mark_2);
            bottomMark3 = (ImageView) view.findViewById(R.id.image_bottom_mark_3);
        }
    }
}
