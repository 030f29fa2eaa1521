/*
 * A filter bar for the episode list, with two order labels and a season selector. Tapping an order
 * label recolors both labels and reports that label's value to the listener. Tapping the season
 * area reports the current season item so the owner can open a list, and the owner then calls
 * setCurrentSeasonSelectedFilter with the choice. setFilter decides whether the season area is
 * shown and picks an initial season by apiPath only while none is chosen. clearSeasonFilter drops
 * the choice so the next setFilter picks again.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.sideview;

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
import kr.co.garmelix.pooqV2.data.model.list.FilterDto;
import kr.co.garmelix.pooqV2.data.model.list.FilterItemListDto;
import kr.co.garmelix.pooqV2.utils.Utils;

public class SideViewFilterView extends RelativeLayout {

    private Context context;

    private View rootView;

    private FilterSelectListener listener;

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

    // what is the value(최신, 옛날) of layoutFilterFirst and layoutFilterSecond
    private String firstValue;
    private String secondValue;
    /**
     * Compared to "new" ignoring case. The first label is highlighted for "new" and the second for
     * any other value; it is not updated by clicks, only by setSelectedValue.
     */
    private String selectedValue;

    private FilterDto filterDto;

    /**
     * The season item shown in tvSeasonFilter, or null for none; setFilter picks one only while
     * this is null.
     */
    private FilterItemListDto selectedFilter;

    public interface FilterSelectListener {
        void onFilterSelected(String orderByType);
        void onSeasonSelected( FilterItemListDto currentSelectedFilter);
    }

    public SideViewFilterView(Context context, String firstValue, String secondValue, String selectedValue, FilterSelectListener listener) {
        super(context);

        this.context = context;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.selectedValue = selectedValue;
        this.listener = listener;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.view_player_sideview_filter, this);
        ButterKnife.bind(this, rootView);

        // 5dp converted to pixels, used as the gap between the season text and its icon.
        int dpResidedPadding = Utils.dpToPx(context,5.0F);

        tvSeasonFilter.setPadding(0,0,0,0);
        // Places the open icon at the end of the text and no icon on the other sides.
        tvSeasonFilter.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_open_w,0);
        tvSeasonFilter.setCompoundDrawablePadding(dpResidedPadding);
        tvSeasonFilter.setGravity(Gravity.LEFT);
        tvSeasonFilter.setMaxLines(1);
        tvSeasonFilter.setEllipsize(TextUtils.TruncateAt.END);

        // Season clicks are wired here, while the two order labels are wired by the view binding.
        layoutSeasonFilter.setOnClickListener(this::onClickSeasonFilter);
        tvSeasonFilter.setVisibility(View.GONE);
        // When both label values are null the order bar is hidden and selectedValue is never read;
        // otherwise selectedValue must be non-null.
        if (firstValue==null && secondValue==null){
            layoutFilter.setVisibility(View.GONE);
        } else {

            // dp_surface_1 marks the chosen label and dp_surface_2 the other one, the same rule
            // the click handlers and setSelectedValue use.
            if(selectedValue.equalsIgnoreCase("new")){
                tvFilterFirst.setTextColor(context.getResources().getColor(R.color.dp_surface_1));
                tvFilterSecond.setTextColor(context.getResources().getColor(R.color.dp_surface_2));
            } else {
                tvFilterFirst.setTextColor(context.getResources().getColor(R.color.dp_surface_2));
                tvFilterSecond.setTextColor(context.getResources().getColor(R.color.dp_surface_1));
            }

        }


    }

    /**
     * Passes the current item, which may be null, so the owner can mark it in the list it opens.
     */
    private void onClickSeasonFilter(View v) {
        listener.onSeasonSelected(selectedFilter);
    }

    /**
     * A null selectedFilter hides the text.
     */
    private void showSeasonFilter(){
        if (selectedFilter == null) {
            tvSeasonFilter.setVisibility(View.GONE);
            return;
        }
        tvSeasonFilter.setVisibility(View.VISIBLE);
        tvSeasonFilter.setText(selectedFilter.getTitle());
    }

    /**
     * Reports firstValue, the label text, and not an order code; the owner maps that text to an
     * order.
     */
    @OnClick
    void OnClickFilterFirst() {
        tvFilterFirst.setTextColor(context.getResources().getColor(R.color.dp_surface_1));
        tvFilterSecond.setTextColor(context.getResources().getColor(R.color.dp_surface_2));

        if (listener != null) {
            listener.onFilterSelected(firstValue);
        }
    }

    @OnClick
    void OnClickFilterSecond() {
        tvFilterFirst.setTextColor(context.getResources().getColor(R.color.dp_surface_2));
        tvFilterSecond.setTextColor(context.getResources().getColor(R.color.dp_surface_1));

        if (listener != null) {
            listener.onFilterSelected(secondValue);
        }
    }

    /**
     * Uses the same coloring rule as initView, and selectedValue must not be null.
     */
    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
        if(selectedValue.equalsIgnoreCase("new")){
            tvFilterFirst.setTextColor(context.getResources().getColor(R.color.dp_surface_1));
            tvFilterSecond.setTextColor(context.getResources().getColor(R.color.dp_surface_2));
        } else {
            tvFilterFirst.setTextColor(context.getResources().getColor(R.color.dp_surface_2));
            tvFilterSecond.setTextColor(context.getResources().getColor(R.color.dp_surface_1));
        }

    }


    /**
     * After this, the next setFilter picks a season again from its apiPath.
     */
    public void clearSeasonFilter(){
        selectedFilter = null;
        tvSeasonFilter.setVisibility(View.GONE);
    }


	/**
	 * The season area shows only when the first filter list holds more than one item; a null
	 * filter, an empty list, a null item list or a single item hides it. For example, with items
	 * whose apiPaths are "s1" and "s2" and apiPath "s2", the second item is chosen. If nothing
	 * matches, selectedFilter stays null and the area shows with its text hidden. Any exception is
	 * caught and printed, and the views stay as they were at that point.
	 */
	public void setFilter(String apiPath,FilterDto filterDto){
        try {
            if(filterDto==null) {
                layoutSeasonFilter.setVisibility(View.GONE);
                return;
            }
            if(filterDto.getFilterlist()==null || filterDto.getFilterlist().size()<=0) {
                layoutSeasonFilter.setVisibility(View.GONE);
                return;
            }
            if(filterDto.getFilterlist().get(0).getFilterItemList()==null) {
                layoutSeasonFilter.setVisibility(View.GONE);
                return;
            }
            if(filterDto.getFilterlist().get(0).getFilterItemList().size() > 1){
                this.filterDto = filterDto;

                if(null==selectedFilter){
                    for(FilterItemListDto item : filterDto.getFilterlist().get(0).getFilterItemList()){
                        if(item.getApiPath().equals(apiPath)){
                            selectedFilter = item;
                            break;
                        }
                    }
                }
                showSeasonFilter();
                layoutSeasonFilter.setVisibility(View.VISIBLE);

            } else {
                layoutSeasonFilter.setVisibility(View.GONE);
            }

        } catch (Exception e){
            e.printStackTrace();
        }

    }

	/**
	 * The argument must be non-null because its title is read right away.
	 */
	public void setCurrentSeasonSelectedFilter(FilterItemListDto currentSelectedFilter) {
        this.selectedFilter = currentSelectedFilter;
        tvSeasonFilter.setText(selectedFilter.getTitle());
        tvSeasonFilter.setVisibility(View.VISIBLE);
    }
}
