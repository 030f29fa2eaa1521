/*
 * Shows a refresh control and a single filter label naming a filter choice. setFilter stores the
 * filter and rebuilds the label from the first entry of its list; setCurrentSelectedFilter later
 * replaces that text. Taps on the label call onFilterClick and taps on layout_refresh call
 * onRefresh; choosing a new filter is left to the listener.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail;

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
import kr.co.garmelix.pooqV2.data.model.list.FilterDto;
import kr.co.garmelix.pooqV2.data.model.list.FilterItemListDto;
import kr.co.garmelix.pooqV2.data.model.list.FilterlistDto;
import kr.co.garmelix.pooqV2.utils.Utils;

public class LiveDetailFiltertView extends RelativeLayout {

    @BindView(R.id.layout_filter)
    LinearLayout layoutFilter;

    /**
     * Null until setFilter runs, so setCurrentSelectedFilter must not be called before it.
     */
    private TextView filterTextView;

    private FilterDto filter;
    private View rootView;
    private Context context;

    private OnFilterListener listener;

    public LiveDetailFiltertView(Context context, OnFilterListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_player_detail_refresh, this);
        ButterKnife.bind(this, rootView);
    }

    private void onTextViewClick(View v) {
        listener.onFilterClick();
    }

    private void createFilterView() {
        // Clears the previous label, so repeated setFilter calls leave exactly one label.
        layoutFilter.removeAllViews();

        filterTextView = new TextView(context);
        filterTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        filterTextView.setTextColor(context.getResources().getColor(R.color.dp_surface_2));
        // padding is the pixel value Utils.dpToPx gives for 5; top, right and bottom get twice
        // that, the left none, and the gap before the open icon gets it once.
        int padding = Utils.dpToPx(context, 5.0f);
        filterTextView.setPadding(0, padding * 2, padding * 2, padding * 2);
        filterTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_open_w, 0);
        filterTextView.setCompoundDrawablePadding(padding);
        filterTextView.setGravity(Gravity.CENTER);
        filterTextView.setOnClickListener(v -> onTextViewClick(v));
        // Needs the filter list to have at least one entry; the cast takes that entry to be a
        // FilterlistDto.
        filterTextView.setText(((FilterlistDto) filter.getFilterlist().get(0)).getTitle());

        layoutFilter.addView(filterTextView);
    }

    @OnClick(R.id.layout_refresh)
    void OnClickRefresh() {
        listener.onRefresh();
    }

    /**
     * Changes only the label text; the stored filter is left as it was.
     */
    public void setCurrentSelectedFilter(FilterItemListDto filterItemListDto) {
        filterTextView.setText(filterItemListDto.getTitle());
    }

    public void setFilter(FilterDto filter) {
        this.filter = filter;
        createFilterView();
    }

    public interface OnFilterListener {
        void onFilterClick();

        void onRefresh();
    }
}
