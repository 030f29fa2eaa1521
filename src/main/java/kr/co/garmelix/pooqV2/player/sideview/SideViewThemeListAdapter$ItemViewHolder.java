/*
 * Row holder for the theme list. It binds a thumbnail and three text views, keeps the texts in
 * order for index-based access, and reports a tap on the item button to ItemClickListener as the
 * adapter position.
 */
package kr.co.garmelix.pooqV2.player.sideview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.device.ItemClickListener;

public class SideViewThemeListAdapter$ItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_theme_thumbnail)
    ImageView ivThumbnail;
    @BindView(R.id.tv_theme_text_1)
    TextView tvText1;
    @BindView(R.id.tv_theme_text_2)
    TextView tvText2;
    @BindView(R.id.tv_theme_text_3)
    TextView tvText3;
    ArrayList<TextView> textViews = new ArrayList<>();
    private ItemClickListener listener;

    public SideViewThemeListAdapter$ItemViewHolder(View v, SideView.SideViewMode listType, ItemClickListener listener) {
        super(v);
        ButterKnife.bind(this, v);
        this.listener = listener;

        // Order runs from text 1 to 3, so textViews.get(i) is line i+1. Binding must finish first,
        // or nulls would be added.
        textViews.add(tvText1);
        textViews.add(tvText2);
        textViews.add(tvText3);
    }

    @OnClick(R.id.btn_sideview_item)
    void onItemClicked() {
        // May be NO_POSITION (-1) when the holder has no current position; it is passed on as is.
        int position = getAdapterPosition();
        listener.listItemClicked(position);
    }
}
