/*
 * Draws one row of the side panel's choice list: a title, a check mark and the row's index. The
 * five-argument constructor inflates and binds the layout, then applies the selected state: check
 * shown and primary colour, or check hidden and surface colour. A tap reports the title and index
 * to GenreClickListener, which SideView uses to index back into its list.
 */
package kr.co.garmelix.pooqV2.player.sideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.co.garmelix.pooqV2.R;

public class SideViewGenreItemView extends RelativeLayout {
    private String genreName;
    /**
     * Index given by the creator; SideView uses it to look up the picked item.
     */
    private int position = 0;
    private Context context;
    private View rootView;
    private GenreClickListener listener;

    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.tv_genre_name)
    TextView tvGenreName;

    public SideViewGenreItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SideViewGenreItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SideViewGenreItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public SideViewGenreItemView(Context context, String genreName, int position, boolean selected, GenreClickListener listener) {
        super(context);
        this.context = context;
        // The layout must be bound before the title and check below are set, because the bound
        // fields are null until then.
        initView();
        this.genreName = genreName;
        this.position = position;
        this.listener = listener;
        tvGenreName.setText(genreName);
        // INVISIBLE keeps the check mark's space, so selected and unselected rows lay out alike.
        ivCheck.setVisibility(selected ? VISIBLE : INVISIBLE);
        if (selected) {
            tvGenreName.setTextColor(getResources().getColor(R.color.dp_primary_variation));
        } else {
            tvGenreName.setTextColor(getResources().getColor(R.color.dp_surface_2));
        }
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_player_sideview_genre_item, this);
        ButterKnife.bind(this, rootView);
    }

    @OnClick({R.id.layout_genre_item_container})
    void onClickGenreItem() {
        // Needs listener, which only the five-argument constructor sets.
        listener.onClickGenreItem(genreName, position);
    }

    public interface GenreClickListener {
        void onClickGenreItem(String genreName, int position);
    }
}
