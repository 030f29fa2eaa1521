/*
 * Shows a two-option filter toggle and, when there are several seasons, a season caption. The
 * constructor stores both option values, the initially selected filter and a listener, then
 * inflates and binds the layout and sets the first highlight. After that, taps or
 * setCurrentFilterValue move the highlight: the chosen option gets dp_surface_1 and the other gets
 * dp_surface_2. setSeasonFilter decides whether the season caption exists, and
 * setCurrentSelectedSeasonFilter later fills in its text. Taps reach FilterListener with the
 * tapped option's stored value.
 */
package kr.co.garmelix.pooqV2.player.detail;

import android.content.Context;
import android.text.TextUtils;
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
import kr.co.garmelix.pooqV2.utils.Utils;

public class VodDetailFilterView extends RelativeLayout {

    /**
     * onClickFilter gets the stored value of the tapped option, which may be null;
     * onClickSeasonFilter carries no data, so the receiver decides what to show for seasons.
     */
    public interface FilterListener {
        void onClickFilter(String filter);
        void onClickSeasonFilter();
    }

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
    LinearLayout layoutSeasonFilter;

    /**
     * Created by addSeasonFilterView and replaced on each call; it stays null until a season
     * filter with more than one item has been set.
     */
    private TextView seasonFilterText;
    private View rootView;
    private Context context;

    /**
     * Passed unchanged to onClickFilter; when both are null the option row is hidden.
     * setCurrentFilterValue compares against firstFilterValue.
     */
    private String firstFilterValue;
    private String secondFilterValue;
    private String currentFilter;

    /**
     * May be null: the two option taps check for it, but the season caption tap calls it directly.
     */
    private FilterListener listener;

    public VodDetailFilterView(Context context, String firstFilterValue, String secondFilterValue, String currentFilter, FilterListener listener) {
        super(context);
        this.context = context;
        this.firstFilterValue = firstFilterValue;
        this.secondFilterValue = secondFilterValue;
        this.currentFilter = currentFilter;
        this.listener = listener;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, the layout's children are added to this view and inflate returns
        // this view itself, so the binding searches this view.
        rootView = inflater.inflate(R.layout.view_player_detail_filter, this, true);
        ButterKnife.bind(this, rootView);

        // Only both values being null hides the row; if just one is null the row still shows, and
        // currentFilter must then be non-null.
        if (firstFilterValue == null && secondFilterValue == null) {
            layoutFilter.setVisibility(GONE);
        } else {
            // Case-insensitive: "NEW" or "new" highlights the first option; any other value, e.g.
            // "old", highlights the second.
            if (currentFilter.equalsIgnoreCase("new")) {
                tvFilterFirst.setTextColor(context.getResources().getColor(R.color.dp_surface_1));
                tvFilterSecond.setTextColor(context.getResources().getColor(R.color.dp_surface_2));
            } else {
                tvFilterFirst.setTextColor(context.getResources().getColor(R.color.dp_surface_2));
                tvFilterSecond.setTextColor(context.getResources().getColor(R.color.dp_surface_1));
            }
        }
    }

    private void onSeasonFilterClicked(View view) {
        listener.onClickSeasonFilter();
    }

    private void addSeasonFilterView() {
        // Clearing first keeps a single caption when setSeasonFilter runs more than once.
        layoutSeasonFilter.removeAllViews();
        seasonFilterText = new TextView(context);
        seasonFilterText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        seasonFilterText.setTextColor(context.getResources().getColor(R.color.dp_surface_2));
        // The value from Utils.dpToPx for 5 serves as a unit: twice it pads top, right and bottom,
        // the left gets none, and once it spaces the end icon from the text.
        int pixel = Utils.dpToPx(context, 5);
        seasonFilterText.setPadding(0, pixel*2, pixel*2, pixel*2);
        seasonFilterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_12_12_ic_open_g_dark, 0);
        seasonFilterText.setCompoundDrawablePadding(pixel);
        seasonFilterText.setGravity(Gravity.CENTER);
        // One line with an end ellipsis, so a long season title cannot grow the row.
        seasonFilterText.setMaxLines(1);
        seasonFilterText.setEllipsize(TextUtils.TruncateAt.END);
        // The caption has no text until setCurrentSelectedSeasonFilter supplies one.
        seasonFilterText.setOnClickListener(this::onSeasonFilterClicked);

        layoutSeasonFilter.addView(seasonFilterText);
    }

    /**
     * The highlight changes before the listener runs, so it updates even with no listener; the
     * value sent may be null.
     */
    @OnClick(R.id.layout_filter_first)
    void OnClickFilterFirst() {
        tvFilterFirst.setTextColor(context.getResources().getColor(R.color.dp_surface_1));
        tvFilterSecond.setTextColor(context.getResources().getColor(R.color.dp_surface_2));
        if (listener != null) {
            listener.onClickFilter(firstFilterValue);
        }
    }

    @OnClick(R.id.layout_filter_second)
    void OnClickFilterSecond() {
        tvFilterFirst.setTextColor(context.getResources().getColor(R.color.dp_surface_2));
        tvFilterSecond.setTextColor(context.getResources().getColor(R.color.dp_surface_1));
        if (listener != null) {
            listener.onClickFilter(secondFilterValue);
        }
    }

    /**
     * firstFilterValue must be non-null. Any value that does not match it case-insensitively,
     * including null, highlights the second option. Example: with first "new", value "NEW" selects
     * the first option and "popular" selects the second.
     */
    public void setCurrentFilterValue(String value) {
        if (firstFilterValue.equalsIgnoreCase(value)) {
            tvFilterFirst.setTextColor(context.getResources().getColor(R.color.dp_surface_1));
            tvFilterSecond.setTextColor(context.getResources().getColor(R.color.dp_surface_2));
        } else {
            tvFilterFirst.setTextColor(context.getResources().getColor(R.color.dp_surface_2));
            tvFilterSecond.setTextColor(context.getResources().getColor(R.color.dp_surface_1));
        }
    }

    /**
     * Ignored until addSeasonFilterView has created the caption; once it exists, filterItemList
     * must be non-null.
     */
    public void setCurrentSelectedSeasonFilter(FilterItemListDto filterItemList) {
        if (seasonFilterText != null) {
            seasonFilterText.setText(filterItemList.getTitle());
        }
    }

    /**
     * Only the first entry of the filter list is examined. Example: 1 item hides the selector,
     * while 3 items build a fresh caption and show it. A null DTO, a null or empty list, or a null
     * item list also hides it.
     */
    public void setSeasonFilter(FilterDto filterList) {
        if (filterList != null && filterList.getFilterlist() != null && filterList.getFilterlist().size() > 0 && filterList.getFilterlist().get(0).getFilterItemList() != null) {
            if (filterList.getFilterlist().get(0).getFilterItemList().size() > 1) {
                addSeasonFilterView();
                layoutSeasonFilter.setVisibility(VISIBLE);
            } else {
                layoutSeasonFilter.setVisibility(GONE);
            }
        } else {
            layoutSeasonFilter.setVisibility(GONE);
        }
    }
}
