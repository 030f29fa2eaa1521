/*
 * Shows a filter label and a refresh control, inflated from view_player_detail_refresh into this
 * RelativeLayout. setFilter stores a FilterDto and rebuilds the label from its first filter list
 * entry. setCurrentSelectedFilter later changes only that label's text. Taps on the label go to
 * onClickFilter, and taps on the refresh layout go to onClickRefresh; both belong to the same
 * FilterClickListener.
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

public class LiveDetailFiltertView extends RelativeLayout {
    private View rootView;
    private Context context;
    private FilterClickListener listener;
    private FilterDto filter;

    /**
     * Created in bindFilter, so it stays null until setFilter has run once.
     */
    private TextView filterTextView;

    @BindView(R.id.layoutFilter)
    LinearLayout layoutFilter;

    public LiveDetailFiltertView(Context context, FilterClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_player_detail_refresh, this);
        ButterKnife.bind(this, rootView);
    }

    /**
     * The tapped view is ignored; the listener only learns that the filter label was tapped.
     */
    private void onFilterClicked(View view) {
        listener.onClickFilter();
    }

    private void bindFilter() {
        // Clearing the container first stops repeated setFilter calls from stacking up labels.
        layoutFilter.removeAllViews();

        filterTextView = new TextView(context);
        filterTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        filterTextView.setTextColor(context.getResources().getColor(R.color.dp_surface_2));

        // For example, if dpToPx returns 10, the label gets 20 px of top, right and bottom
        // padding, no left padding, and 10 px between the text and the icon.
        int padding = Utils.dpToPx(context, 5.0F);

        filterTextView.setPadding(0, padding * 2, padding * 2, padding * 2);
        // The arguments are left, top, right and bottom, so the open icon sits to the right of the
        // text.
        filterTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_open_w, 0);
        filterTextView.setCompoundDrawablePadding(padding);
        filterTextView.setGravity(Gravity.CENTER);
        filterTextView.setOnClickListener(view -> onFilterClicked(view));
        // The starting label is the title of the first filter list entry. The list must have at
        // least one entry, and that entry is cast to FilterlistDto.
        filterTextView.setText(((FilterlistDto) filter.getFilterlist().get(0)).getTitle());

        layoutFilter.addView(filterTextView);
    }

    @OnClick(R.id.layout_btn_refresh)
    void OnClickRefresh() {
        listener.onClickRefresh();
    }

    /**
     * setFilter must have been called first, otherwise filterTextView is still null.
     */
    public void setCurrentSelectedFilter(FilterItemListDto selectedFilter) {
        filterTextView.setText(selectedFilter.getTitle());
    }

    public void setFilter(FilterDto filter) {
        this.filter = filter;
        bindFilter();
    }

    public interface FilterClickListener {
        void onClickFilter();

        void onClickRefresh();
    }
}
