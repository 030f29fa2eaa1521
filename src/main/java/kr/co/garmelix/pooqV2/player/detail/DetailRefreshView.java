/*
 * Shows a refresh button and a single tappable filter label, and passes both taps to a
 * RefreshListener. setFilter stores a FilterDto and rebuilds the label from the title of the first
 * entry in its filter list. setCurrentSelectedFilter only swaps the label's text afterwards. The
 * label is created in populateFilter, so setFilter has to be called before
 * setCurrentSelectedFilter.
 */
package kr.co.garmelix.pooqV2.player.detail;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.cloverfield.api.data.list.FilterDto;
import kr.co.garmelix.pooqV2.cloverfield.api.data.list.FilterItemListDto;
import kr.co.garmelix.pooqV2.cloverfield.api.data.list.FilterlistDto;
import kr.co.garmelix.pooqV2.utils.Utils;

public class DetailRefreshView extends RelativeLayout {

    /**
     * Layout을 받아올 View
     */
    private View rootView;

    /**
     * 현재 context
     */
    private Context context;

    @BindView(R.id.layoutFilter)
    LinearLayout layoutFilter;

    private RefreshListener listener;
    private FilterDto filterDto;
    private TextView filterTextView;

    public DetailRefreshView(Context context, RefreshListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_player_detail_refresh, this);
        ButterKnife.bind(this, rootView);
    }

    private void onFilterClicked(View view) {
        // There is no null check here or in OnClickRefresh, so the listener must be non-null
        // before either tap happens.
        listener.onClickFilter();
    }

    private void populateFilter() {
        // Clearing first lets setFilter be called again without stacking a second label.
        layoutFilter.removeAllViews();

        filterTextView = new TextView(context);
        filterTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        filterTextView.setTextColor(context.getResources().getColor(R.color.dp_surface_2));

        // padding x 2
        int defaultPadding = Utils.dpToPx(context, 5.0F);
        // defaultPadding is what Utils.dpToPx returns for 5. If that is 10, the label gets 0 on
        // the left and 20 on the other three sides, with 10 between the text and the trailing
        // icon.
        filterTextView.setPadding(0, defaultPadding * 2, defaultPadding * 2, defaultPadding * 2);
        filterTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_open_w, 0);
        filterTextView.setCompoundDrawablePadding(defaultPadding);
        filterTextView.setGravity(Gravity.CENTER);

        filterTextView.setOnClickListener(view -> onFilterClicked(view));
        // Only the first entry's title is used, so getFilterlist must hold at least one item.
        String title = ((FilterlistDto)filterDto.getFilterlist().get(0)).getTitle();
        filterTextView.setText(title);

        layoutFilter.addView(filterTextView);
    }

    /**
     * 최신화 클릭시
     */
    @OnClick(R.id.layout_btn_refresh)
    void OnClickRefresh() {
        listener.onClickRefresh();
    }

    public void setCurrentSelectedFilter(FilterItemListDto selectedFilterInfo) {
        filterTextView.setText(selectedFilterInfo.getTitle());
    }

    public void setFilter(FilterDto filterDto) {
        this.filterDto = filterDto;
        populateFilter();
    }

    public interface RefreshListener {
        void onClickFilter();

        void onClickRefresh();
    }
}
