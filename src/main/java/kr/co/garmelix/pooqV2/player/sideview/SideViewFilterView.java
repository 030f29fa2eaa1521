/*
 * Renders the VOD header: two order buttons and a season selector. Tapping an order button
 * recolours the pair at once, the chosen one with dp_surface_1 and the other with dp_surface_2,
 * then reports that button's label to FilterClickListener. setSeasonFilters shows the season
 * selector only when the first filter group has more than one item. When nothing is selected yet,
 * it picks the item whose apiPath matches the current content. Tapping the selector hands the
 * current selection to the listener. SideView then calls setCurrentSeasonSelectedFilter with the
 * pick, or clearSelectedFilter on hide and reset.
 */
package kr.co.garmelix.pooqV2.player.sideview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.cloverfield.api.data.list.FilterDto;
import kr.co.garmelix.pooqV2.cloverfield.api.data.list.FilterItemListDto;
import kr.co.garmelix.pooqV2.utils.Utils;

public class SideViewFilterView extends RelativeLayout {

    private Context context;
    private View rootView;
    /**
     * Season shown in the label. Null means none, and the label is then hidden. It survives later
     * setSeasonFilters calls.
     */
    private FilterItemListDto selectedFilter;
    private String firstFilterValue;
    private String secondFilterValue;
    /**
     * "new", ignoring case, highlights the first button; any other value highlights the second.
     * The value must be non-null when it is read.
     */
    private String defaultOrder;

    private FilterClickListener clickListener;

    @BindView(R.id.layout_filter)
    LinearLayout layoutFilter;
    @BindView(R.id.layout_filter_first)
    LinearLayout layoutFilterFirst;
    @BindView(R.id.tv_filter_first)
    TextView tvFilterFirst;
    @BindView(R.id.layout_filter_second)
    LinearLayout layoutFilterSecond;
    @BindView(R.id.tv_filter_second)
    TextView tvFilterSecond;
    @BindView(R.id.layout_season_filter)
    FrameLayout layoutSeasonFilter;
    @BindView(R.id.tv_season_filter)
    TextView tvSeasonFilter;

    public SideViewFilterView(Context context, String firstFilterValue, String secondFilterValue, String defaultOrder, FilterClickListener clickListener) {
        super(context);

        this.context = context;
        this.firstFilterValue = firstFilterValue;
        this.secondFilterValue = secondFilterValue;
        this.defaultOrder = defaultOrder;
        this.clickListener = clickListener;
        initView();
    }

    private void initView() {
        // Passing this as root attaches the layout directly to this view.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_player_sideview_filter, this);
        ButterKnife.bind(this, rootView);

        // Gap of 5 dp, converted to pixels, between the label text and its arrow drawable.
        int dp5 = Utils.dpToPx(context, 5.0F);
        tvSeasonFilter.setPadding(0, 0, 0, 0);
        tvSeasonFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_open_w, 0);
        tvSeasonFilter.setCompoundDrawablePadding(dp5);
        tvSeasonFilter.setGravity(Gravity.LEFT);
        tvSeasonFilter.setMaxLines(1);
        tvSeasonFilter.setEllipsize(TextUtils.TruncateAt.END);
        layoutSeasonFilter.setOnClickListener(view -> onSeasonFilterClick(view));
        tvSeasonFilter.setVisibility(View.GONE);

        // When both labels are null, the order row is hidden and defaultOrder is never read.
        if (firstFilterValue != null || secondFilterValue != null) {
            if (defaultOrder.equalsIgnoreCase("new")) {
                tvFilterFirst.setTextColor(context.getResources().getColor(R.color.dp_surface_1));
                tvFilterSecond.setTextColor(context.getResources().getColor(R.color.dp_surface_2));
            } else {
                tvFilterFirst.setTextColor(context.getResources().getColor(R.color.dp_surface_2));
                tvFilterSecond.setTextColor(context.getResources().getColor(R.color.dp_surface_1));
            }
        } else {
            layoutFilter.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.layout_filter_first})
    void OnClickFilterFirst() {
        // The highlight changes before the listener runs, whether or not the listener acts on the
        // label.
        tvFilterFirst.setTextColor(context.getResources().getColor(R.color.dp_surface_1));
        tvFilterSecond.setTextColor(context.getResources().getColor(R.color.dp_surface_2));
        if (clickListener != null) {
            clickListener.onClickFilter(firstFilterValue);
        }
    }

    @OnClick({R.id.layout_filter_second})
    void OnClickFilterSecond() {
        tvFilterFirst.setTextColor(context.getResources().getColor(R.color.dp_surface_2));
        tvFilterSecond.setTextColor(context.getResources().getColor(R.color.dp_surface_1));
        if (clickListener != null) {
            clickListener.onClickFilter(secondFilterValue);
        }
    }

    /**
     * Applies the same colour rule as initView, but without the null-label check.
     */
    public void changeDefaultOrder(String order) {
        this.defaultOrder = order;
        if (defaultOrder.equalsIgnoreCase("new")) {
            tvFilterFirst.setTextColor(context.getResources().getColor(R.color.dp_surface_1));
            tvFilterSecond.setTextColor(context.getResources().getColor(R.color.dp_surface_2));
        } else {
            tvFilterFirst.setTextColor(context.getResources().getColor(R.color.dp_surface_2));
            tvFilterSecond.setTextColor(context.getResources().getColor(R.color.dp_surface_1));
        }
    }

    private void onSeasonFilterClick(View view) {
        // Hands over selectedFilter, which may be null when no season is chosen yet.
        clickListener.onClickSeasonFilter(selectedFilter);
    }

    /**
     * Hides only the label; the selector container keeps its current visibility.
     */
    public void clearSelectedFilter(){
        selectedFilter = null;
        tvSeasonFilter.setVisibility(View.GONE);
    }

    /**
     * selected must be non-null, because its title is read at once.
     */
    public void setCurrentSeasonSelectedFilter(FilterItemListDto selected) {
        selectedFilter = selected;
        tvSeasonFilter.setText(selected.getTitle());
        tvSeasonFilter.setVisibility(View.VISIBLE);
    }

    /**
     * Only the first filter group is used. Example: with three items, no selection and an apiPath
     * matching the second item, that item becomes selected and its title is shown. With one item
     * the container is hidden. With no match the container shows but the label stays hidden. Any
     * exception, such as an item with a null apiPath, is printed, and visibility stays as set so
     * far.
     */
    public void setSeasonFilters(String apiPath, FilterDto filterDto) {
        try {
            if (filterDto == null || filterDto.getFilterlist() == null || filterDto.getFilterlist().size() <= 0 || filterDto.getFilterlist().get(0).getFilterItemList() == null) {
                layoutSeasonFilter.setVisibility(View.GONE);
                return;
            }

            if (filterDto.getFilterlist().get(0).getFilterItemList().size() > 1) {
                // An existing selection wins over matching by apiPath.
                if (selectedFilter == null) {
                    for (FilterItemListDto item : filterDto.getFilterlist().get(0).getFilterItemList()) {
                        if (item.getApiPath().equals(apiPath)) {
                            selectedFilter = item;
                            break;
                        }
                    }
                }
                showSeasonFilter();
                layoutSeasonFilter.setVisibility(VISIBLE);
            } else {
                layoutSeasonFilter.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSeasonFilter() {
        if (selectedFilter == null) {
            tvSeasonFilter.setVisibility(View.GONE);
            return;
        }
        tvSeasonFilter.setVisibility(VISIBLE);
        tvSeasonFilter.setText(selectedFilter.getTitle());
    }

    public interface FilterClickListener {
        /**
         * Receives the button label, not an order code.
         */
        void onClickFilter(String order);

        void onClickSeasonFilter(FilterItemListDto currentSelected);
    }
}
