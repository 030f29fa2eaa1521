/*
 * Holds one row of a side-view movie list. Butter Knife fills the thumbnail, title, age tag and
 * age-restriction fields from the row view, and a tap on the row button reports the row's adapter
 * position to the ItemClickListener.
 */
package kr.co.garmelix.pooqV2.player.sideview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.listener.ItemClickListener;

public class SideViewMovieListAdapter$ItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_movie_thumbnail)
    ImageView ivMovieThumbnail;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_age_tag)
    ImageView ivAgeTag;

    @BindView(R.id.layout_age_restriction)
    FrameLayout layoutAgeRestriction;

    private ItemClickListener itemClickListener;

    public SideViewMovieListAdapter$ItemViewHolder(View itemView, SideView.ListType listType, ItemClickListener itemClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        this.itemClickListener = itemClickListener;
    }

    @OnClick(R.id.btn_sideview_item)
    void onItemClicked() {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row is no longer bound
        // to an item, and that value is passed on unchanged.
        int position = getAdapterPosition();
        itemClickListener.listItemClicked(position);
    }
}
