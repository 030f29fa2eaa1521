/*
 * A list row with two filter labels and an optional season label. The constructor stores the two
 * filter values, the starting selection and a listener, then inflates and binds the layout. The
 * selected filter gets the dp_surface_1 colour and the other gets dp_surface_2. Tapping a filter
 * recolours both labels and passes that filter's value to the listener, while
 * setCurrentFilterValue only recolours. setSeasonFilter adds a tappable season label only when the
 * first filter list has more than one item, and tapping that label asks the listener for a season
 * choice.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.list.FilterDto;
import kr.co.garmelix.pooqV2.data.model.list.FilterItemListDto;
import kr.co.garmelix.pooqV2.data.model.list.FilterlistDto;
import kr.co.garmelix.pooqV2.utils.Utils;

public class VodDetailFilterView extends RelativeLayout {
    /**
     * Holds the last FilterDto given to setSeasonFilter, null included.
     */
    private FilterDto filterDto;
    @BindView(R.id.layout_filter)
    LinearLayout layoutFilter;
    @BindView(R.id.layout_filter_first)
    LinearLayout layoutFilterFirst;
    @BindView(R.id.layout_filter_second)
    LinearLayout layoutFilterSecond;
    @BindView(R.id.layout_season_filter)
    LinearLayout layoutSeasonFilter;
    @BindView(R.id.tv_filter_first)
    TextView tvFilterFirst;
    @BindView(R.id.tv_filter_second)
    TextView tvFilterSecond;
    private Context context;
    private String firstFilterValue;
    private FilterSelectListener listener;
    private View rootView;
    private String secondFilterValue;
    private String selectedValue;
    /**
     * The season label built by addSeasonFilter. It is null until then, which
     * setCurrentSelectedSeasonFilter checks.
     */
    private TextView text;

    public VodDetailFilterView(Context context, String firstFilterValue, String secondFilterValue, String selectedValue, FilterSelectListener filterSelectListener) {
        super(context);
        this.context = context;
        this.firstFilterValue = firstFilterValue;
        this.secondFilterValue = secondFilterValue;
        this.selectedValue = selectedValue;
        this.listener = filterSelectListener;
        // Must run after the fields above are stored, because it reads the filter values and
        // selectedValue.
        this.initView();
    }

    private void initView() {
        // With this view as the parent, inflate attaches the layout and returns this view, so
        // rootView is this same object.
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.view_player_detail_filter, this);
        // A row of the detail's list, which adds it without layout params: it fills the list's width.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Binding must come after inflation, because the bound ids exist only once the layout is
        // attached.
        ButterKnife.bind(this, this.rootView);
        // When both values are null the whole row is hidden and no colours are set.
        if (this.firstFilterValue == null && this.secondFilterValue == null) {
            this.layoutFilter.setVisibility(View.GONE);
            return;
        }
        // The match is case-insensitive, so "new" or "NEW" highlights the first label. Any other
        // value, such as "old" or one matching neither filter, falls through and highlights the
        // second. If only one filter value is null, the row still shows.
        if (this.selectedValue.equalsIgnoreCase("new")) {
            this.tvFilterFirst.setTextColor(this.context.getResources().getColor(R.color.dp_surface_1));
            this.tvFilterSecond.setTextColor(this.context.getResources().getColor(R.color.dp_surface_2));
            return;
        }
        this.tvFilterFirst.setTextColor(this.context.getResources().getColor(R.color.dp_surface_2));
        this.tvFilterSecond.setTextColor(this.context.getResources().getColor(R.color.dp_surface_1));
    }

    private void onSeasonFilterClick(View view) {
        this.listener.onSeasonFilterRequested();
    }

    private void addSeasonFilter() {
        // The container is cleared first, so repeated setSeasonFilter calls leave one season label
        // instead of stacking them.
        this.layoutSeasonFilter.removeAllViews();
        this.text = new TextView(this.context);
        this.text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        this.text.setTextColor(this.context.getResources().getColor(R.color.dp_surface_2));
        // padding is 5dp in pixels. Top, right and bottom get twice that (10dp), left gets none,
        // and the icon sits 5dp from the text.
        int padding = Utils.dpToPx(this.context, 5.0f);
        this.text.setPadding(0, padding * 2, padding * 2, padding * 2);
        this.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_12_12_ic_open_g_dark, 0);
        this.text.setCompoundDrawablePadding(padding);
        this.text.setGravity(Gravity.CENTER);
        // The label stays on one line and ends with an ellipsis when the title is too long.
        this.text.setMaxLines(1);
        this.text.setEllipsize(TextUtils.TruncateAt.END);
        // Taps on the season label reach onSeasonFilterClick through this method reference, not
        // through ButterKnife.
        this.text.setOnClickListener(this::onSeasonFilterClick);
        this.layoutSeasonFilter.addView(this.text);
    }

    /**
     * The generated binding wires this method to layout_filter_first through a debounced click
     * listener.
     */
    @OnClick(R.id.layout_filter_first)
    void OnClickFilterFirst() {
        this.tvFilterFirst.setTextColor(this.context.getResources().getColor(R.color.dp_surface_1));
        this.tvFilterSecond.setTextColor(this.context.getResources().getColor(R.color.dp_surface_2));
        // Recolouring happens even with no listener, so the highlight still follows the tap.
        if (this.listener != null) {
            this.listener.onFilterSelected(this.firstFilterValue);
        }
    }

    @OnClick(R.id.layout_filter_second)
    void OnClickFilterSecond() {
        this.tvFilterFirst.setTextColor(this.context.getResources().getColor(R.color.dp_surface_2));
        this.tvFilterSecond.setTextColor(this.context.getResources().getColor(R.color.dp_surface_1));
        if (this.listener != null) {
            this.listener.onFilterSelected(this.secondFilterValue);
        }
    }

    /**
     * Only the first value is compared, case-insensitively. A name equal to the second value, or
     * to neither, highlights the second label, and the listener is not called.
     */
    public void setCurrentFilterValue(String filterName) {
        if (this.firstFilterValue.equalsIgnoreCase(filterName)) {
            this.tvFilterFirst.setTextColor(this.context.getResources().getColor(R.color.dp_surface_1));
            this.tvFilterSecond.setTextColor(this.context.getResources().getColor(R.color.dp_surface_2));
            return;
        }
        this.tvFilterFirst.setTextColor(this.context.getResources().getColor(R.color.dp_surface_2));
        this.tvFilterSecond.setTextColor(this.context.getResources().getColor(R.color.dp_surface_1));
    }

    /**
     * Does nothing until addSeasonFilter has created the label, so a selection set before then is
     * not shown.
     */
    public void setCurrentSelectedSeasonFilter(FilterItemListDto filterItemListDto) {
        if (this.text != null) {
            this.text.setText(filterItemListDto.getTitle());
        }
    }

    /**
     * Only the first entry of the filter list is checked. With 3 items the label is rebuilt and
     * shown. With 1 item, an empty or null item list, an empty filter list or a null dto, the
     * container is hidden. Hiding leaves any earlier label, and the text field, in place.
     */
    public void setSeasonFilter(FilterDto filterDto) {
        this.filterDto = filterDto;
        if (filterDto != null && filterDto.getFilterlist() != null && filterDto.getFilterlist().size() > 0 && ((FilterlistDto) filterDto.getFilterlist().get(0)).getFilterItemList() != null) {
            if (((FilterlistDto) filterDto.getFilterlist().get(0)).getFilterItemList().size() > 1) {
                this.addSeasonFilter();
                this.layoutSeasonFilter.setVisibility(View.VISIBLE);
                return;
            }
            this.layoutSeasonFilter.setVisibility(View.GONE);
            return;
        }
        this.layoutSeasonFilter.setVisibility(View.GONE);
    }

    /**
     * Implemented by the row's owner: onFilterSelected receives the tapped filter's value, and
     * onSeasonFilterRequested fires on a season-label tap.
     */
    public static interface FilterSelectListener {
        public void onSeasonFilterRequested();

        public void onFilterSelected(String filterValue);
    }
}
