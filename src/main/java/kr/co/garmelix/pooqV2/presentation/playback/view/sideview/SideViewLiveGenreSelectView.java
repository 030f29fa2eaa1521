/*
 * Builds the live side panel's header, made of a filter label and a zzim toggle, and reports taps
 * to a GenreSelectListener. Tapping the filter area only calls onFilterClick; the caller picks an
 * item and pushes it back with setCurrentSelectedFilter. The zzim toggle keeps its own on/off
 * state, starting off, flips its icon and reports each new state. The filter label stays hidden
 * until setFilter supplies filter data.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.sideview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.list.FilterDto;
import kr.co.garmelix.pooqV2.data.model.list.FilterItemListDto;
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager;
import kr.co.garmelix.pooqV2.utils.Utils;

public class SideViewLiveGenreSelectView extends RelativeLayout {

    @BindView(R.id.layout_filter)
    FrameLayout layoutFilter;

    @BindView(R.id.tv_filter)
    TextView tvFilter;

    @BindView(R.id.layout_btn_zzim)
    RelativeLayout layoutZzimButton;

    @BindView(R.id.iv_toggle_zzim)
    ImageView ivZzimToggle;

    private FilterItemListDto selectedFilterItem;
    private GenreSelectListener listener;
    private FilterDto filterDto;
    private View rootView;
    private Context context;

    private boolean zzimOn = false;


    public SideViewLiveGenreSelectView(Context context, GenreSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.initViews();
    }

    private void initViews() {
        // Inflating with this as root attaches the layout to this view and returns this, so the
        // bind below covers the whole header.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_player_sideview_live_genre_filter, this);
        ButterKnife.bind(this, rootView);

        int dp5 = Utils.dpToPx(context, 5);

        tvFilter.setPadding(0, 0, 0, 0);
        // Puts the open icon on the right of the text, 5 dp from it.
        tvFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_open_w, 0);
        tvFilter.setCompoundDrawablePadding(dp5);
        tvFilter.setGravity(Gravity.CENTER);

        // The filter area's click is set here directly, while the zzim button's click comes from
        // the view binding.
        layoutFilter.setOnClickListener(this::onFilterClicked);
        tvFilter.setVisibility(GONE);

        // The zzim button shows only when logged in and isQuaraniaOn() is false.
        if (UserSessionManager.getInstance().isLoggedIn() && !UserSessionManager.getInstance().isQuaraniaOn()) {
            layoutZzimButton.setVisibility(VISIBLE);
        } else{
            layoutZzimButton.setVisibility(GONE);
        }
        // Shows the off icon at start so the icon matches zzimOn before the first tap.
        updateZzimToggle(zzimOn);
    }

    @OnClick(R.id.layout_btn_zzim)
    void OnClickRefresh() {
        // The state flips before the listener is called, so the listener receives the new state.
        zzimOn = !zzimOn;
        updateZzimToggle(zzimOn);
        listener.onZzimChanged(zzimOn);
    }

    private void onFilterClicked(View view) {
        listener.onFilterClick();
    }

    public void setFilter(@NonNull FilterDto filterDto) {
        try {
            this.filterDto = filterDto;
            // The first item of the first filter group becomes the default only when nothing is
            // selected yet, so a later setFilter keeps the current selection.
            if (this.selectedFilterItem == null) {
                selectedFilterItem = filterDto.getFilterlist().get(0).getFilterItemList().get(0);
            }

            showSelectedFilter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSelectedFilter() {
        tvFilter.setVisibility(VISIBLE);
        tvFilter.setText(selectedFilterItem.getTitle());
    }

    public void setCurrentSelectedFilter(FilterItemListDto filterItem) {
        selectedFilterItem = filterItem;
        // Only the text changes, not visibility, so the label appears only once setFilter has run.
        tvFilter.setText(filterItem.getTitle());
    }

    private void updateZzimToggle(boolean toOn) {
        if (toOn) {
            ivZzimToggle.setImageResource(R.drawable.ic_toggle_on);
        } else {
            ivZzimToggle.setImageResource(R.drawable.ic_toggle_off);
        }
    }


    public interface GenreSelectListener {
        void onFilterClick();

        void onZzimChanged(boolean isOn);
    }
}
