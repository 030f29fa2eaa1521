/*
 * Shows the live side view's header: a filter label that notifies the listener when tapped, and a
 * toggle whose on/off state lives in zzimOn and is sent to the listener on each tap. The label
 * starts hidden and appears only after setFilter runs, which falls back to the first item of the
 * first filter list when nothing has been chosen yet.
 */
package kr.co.garmelix.pooqV2.player.sideview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.cloverfield.api.data.list.FilterDto;
import kr.co.garmelix.pooqV2.cloverfield.api.data.list.FilterItemListDto;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.utils.Utils;

public class SideViewLiveGenreSelectView extends RelativeLayout {

    private FilterItemListDto selectedFilter;
    private View rootView;
    private boolean zzimOn = false; // 쩜 필터 status 확인

    private GenreSelectListener listener;

    private Context context;

    @BindView(R.id.layout_filter)
    FrameLayout layoutFilter;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.layout_btn_zzim)
    RelativeLayout layoutZzimButton;
    @BindView(R.id.iv_toggle_zzim)
    ImageView ivZzimToggle;

    public interface GenreSelectListener {
        void onClickFilter();
        void onClickZzim(boolean isZzimOn);
    }

    public SideViewLiveGenreSelectView(Context context, GenreSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        initView();
    }

    private void initView() {
        // Inflating with this as parent attaches the layout directly, so views are bound from this
        // view's own tree.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_player_sideview_live_genre_filter, this);
        ButterKnife.bind(this, rootView);

        int imagePadding = Utils.dpToPx(context, 5.0F);

        tvFilter.setPadding(0, 0, 0, 0);
        tvFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_open_w, 0);
        tvFilter.setCompoundDrawablePadding(imagePadding);
        tvFilter.setGravity(Gravity.CENTER);
        layoutFilter.setOnClickListener(this::onFilterClicked);
        tvFilter.setVisibility(View.GONE);

        // The toggle button is offered only to a logged-in user for whom isPooqzone() is false.
        if (UserManager.getInstance().isLoginState() && !UserManager.getInstance().isPooqzone()) {
            layoutZzimButton.setVisibility(View.VISIBLE);
        } else {
            layoutZzimButton.setVisibility(View.GONE);
        }

        // Draws the off image, matching zzimOn's initial false.
        updateZzimToggle(zzimOn);
    }

    private void onFilterClicked(View view) {
        listener.onClickFilter();
    }

    private void showSelectedFilter() {
        tvFilter.setVisibility(View.VISIBLE);
        tvFilter.setText(selectedFilter.getTitle());
    }

    private void updateZzimToggle(boolean isZzimOn) {
        if (isZzimOn) {
            ivZzimToggle.setImageResource(R.drawable.ic_toggle_on);
        } else  {
            ivZzimToggle.setImageResource(R.drawable.ic_toggle_off);
        }
    }

    @OnClick(R.id.layout_btn_zzim)
    void OnClickRefresh() {
        // The state flips before both the image and the listener see it, so the callback gets the
        // new value.
        zzimOn = !zzimOn;

        updateZzimToggle(zzimOn);
        listener.onClickZzim(zzimOn);
    }

    /**
     * Updates the label text but not its visibility, so the label stays hidden until setFilter
     * shows it. A null argument makes getTitle throw here.
     */
    public void setCurrentSelectedFilter(FilterItemListDto filterItem) {
        this.selectedFilter = filterItem;
        tvFilter.setText(selectedFilter.getTitle());
    }

    public void setFilter(FilterDto filterdto) {
        try {
            // An earlier choice is kept. Any failure finding the first item, such as an empty or
            // null list, is printed and ignored, and the label then stays as it was.
            if (selectedFilter == null) {
                selectedFilter = filterdto.getFilterlist().get(0).getFilterItemList().get(0);
            }

            showSelectedFilter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
