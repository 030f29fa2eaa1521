/*
 * Shows a two-option filter bar and colors its two labels to mark the chosen option: the chosen
 * label gets dp_surface_1 and the other gets dp_surface_2. The constructor stores both option
 * values and the initial selection. initViews then inflates the layout, binds the fields through
 * Butter Knife and paints the starting state. A tap on either option recolors the labels and
 * passes that option's value to the FilterClickListener, and setCurrentFilterValue lets the owner
 * recolor from outside. The currentFilterValue field is read only during construction, and clicks
 * do not update it.
 */
package kr.co.garmelix.pooqV2.player.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.co.garmelix.pooqV2.R;

public class DetailFilterView extends RelativeLayout {

    /**
     * Layout을 받아올 View
     */
    private View rootView;

    /**
     * 현재 context
     */
    private Context context;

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

    /**
     * 첫번째 필터 값 (신규)
     */
    private String firstFilterValue;

    /**
     * 두번째 필터 값
     */
    private String secondFilterValue;

    /**
     * 필터클릭 listener
     */
    private FilterClickListener listener;

    /**
     * 현재 선택된 필터 값
     */
    private String currentFilterValue;

    public DetailFilterView(Context context, String firstFilterValue, String secondFilterValue, String currentFilterValue, FilterClickListener listener) {
        super(context);
        this.context = context;
        this.firstFilterValue = firstFilterValue;
        this.secondFilterValue = secondFilterValue;
        this.currentFilterValue = currentFilterValue;
        this.listener = listener;

        // Must run after the fields are assigned, because initViews reads the filter values to
        // decide visibility and colors.
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_player_detail_filter, this);
        ButterKnife.bind(this, rootView);

        // 필터 값 없을경우 숨기기
        if ((firstFilterValue == null) && (secondFilterValue == null)) {
            layoutFilter.setVisibility(View.GONE);
        } else {
            // 필터 값에 따라 미리 셋팅
            if (currentFilterValue.equalsIgnoreCase("new")) {
                tvFilterFirst.setTextColor(context.getResources().getColor(R.color.dp_surface_1));
                tvFilterSecond.setTextColor(context.getResources().getColor(R.color.dp_surface_2));
            } else {
                tvFilterFirst.setTextColor(context.getResources().getColor(R.color.dp_surface_2));
                tvFilterSecond.setTextColor(context.getResources().getColor(R.color.dp_surface_1));
            }
        }
    }

    /**
     * 첫번째 필터 (신규) 선택시
     */
    @OnClick(R.id.layout_filter_first)
    void OnClickFilterFirst() {
        tvFilterFirst.setTextColor(context.getResources().getColor(R.color.dp_surface_1));
        tvFilterSecond.setTextColor(context.getResources().getColor(R.color.dp_surface_2));
        // The listener is optional; without one, a tap only recolors the labels.
        if (listener != null) {
            listener.onClickFilter(firstFilterValue);
        }
    }

    /**
     * 두번째 필터 선택시
     */
    @OnClick(R.id.layout_filter_second)
    void OnClickFilterSecond() {
        tvFilterFirst.setTextColor(context.getResources().getColor(R.color.dp_surface_2));
        tvFilterSecond.setTextColor(context.getResources().getColor(R.color.dp_surface_1));
        if (listener != null) {
            listener.onClickFilter(secondFilterValue);
        }
    }

    /**
     * 현재 선택된 filter 값 정의
     */
    public void setCurrentFilterValue(String filterValue) {
        // Matches on firstFilterValue ignoring case, so firstFilterValue must be non-null. Any
        // other value, null included, highlights the second label.
        if (firstFilterValue.equalsIgnoreCase(filterValue)) {
            tvFilterFirst.setTextColor(context.getResources().getColor(R.color.dp_surface_1));
            tvFilterSecond.setTextColor(context.getResources().getColor(R.color.dp_surface_2));
        } else {
            tvFilterFirst.setTextColor(context.getResources().getColor(R.color.dp_surface_2));
            tvFilterSecond.setTextColor(context.getResources().getColor(R.color.dp_surface_1));
        }
    }

    /**
     * Receives the raw value of the tapped option, either firstFilterValue or secondFilterValue,
     * and either may be null.
     */
    public interface FilterClickListener {
        void onClickFilter(String filterValue);
    }
}
