/*
 * One row of the genre or season list. It shows a title, marks the selected row with a visible
 * check and a highlight color, and reports its title and position when tapped. The layout is
 * inflated and bound before any fields are filled, because the text and color setters need the
 * bound views.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.sideview;

import android.content.Context;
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

    private Context context;

    private View rootView;

    private GenreClickListener listener;

    @BindView(R.id.iv_check)
    ImageView ivCheck;

    @BindView(R.id.tv_genre_name)
    TextView tvGenreName;

    private String title;
    private int position = 0;

    public interface GenreClickListener {
        void onGenreClick(String title, int position);
    }

    public SideViewGenreItemView(Context context, String title, int position, boolean isSelected, GenreClickListener listener) {
        super(context);

        this.context = context;
        initView();

        this.title = title;
        this.position = position;

        this.listener = listener;
        tvGenreName.setText(title);
        if(isSelected){
            ivCheck.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the space of the check, so marked and unmarked titles line up.
            ivCheck.setVisibility(View.INVISIBLE);
        }
        if(isSelected){
            tvGenreName.setTextColor(getResources().getColor(R.color.dp_primary_variation));
        } else {
            tvGenreName.setTextColor(getResources().getColor(R.color.dp_surface_2));
        }
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.view_player_sideview_genre_item, this);
        ButterKnife.bind(this, rootView);
    }

    @OnClick
    void onClickGenreItem() {
        // listener is not null-checked; SideView passes a lambda for every row it builds.
        listener.onGenreClick(title, position);
    }
}
