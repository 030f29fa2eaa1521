/*
 * A single tab in the side view. It inflates its own title-and-underline layout, styles itself
 * from the selected flag, and forwards container taps to a TabClickListener given through
 * initTabItem. Selection is driven from outside through setSelected, which restyles the tab.
 */
package kr.co.garmelix.pooqV2.player.sideview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import kr.co.garmelix.pooqV2.R;

public class SideViewTab extends FrameLayout {

    public interface TabClickListener {
        void onClicked();
    }

    private View rootView;
    private Unbinder unbinder;

    @BindView(R.id.tv_tab_title)
    TextView tvTabTitle;
    @BindView(R.id.view_tab_underline)
    View viewUnderline;

    private boolean selected = false;

    private TabClickListener listener;

    private Context context;

    public SideViewTab(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SideViewTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SideViewTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent is passed, so layout_ attributes on the inflated root are ignored, and addView
        // below applies this FrameLayout's default parameters.
        rootView = li.inflate(R.layout.view_side_list_tab, null, false);
        unbinder = ButterKnife.bind(this, rootView);

        addView(rootView);

        // Applies the unselected style at creation, since selected starts false.
        updateTabStyle();
    }

    private void updateTabStyle() {
        if (selected) {
            tvTabTitle.setTextColor(Color.parseColor("#FFFFFF"));
            viewUnderline.setVisibility(View.VISIBLE);
        } else {
            tvTabTitle.setTextColor(Color.parseColor("#55FFFFFF"));
            // INVISIBLE rather than GONE keeps the underline's space, so the tab's height does not
            // change with selection. Unselected titles use translucent white.
            viewUnderline.setVisibility(View.INVISIBLE);
        }
    }

    public void initTabItem(String title, TabClickListener listener) {
        tvTabTitle.setText(title);
        this.listener = listener;
    }

    @OnClick(R.id.layout_container)
    public void onTabClicked() {
        // Taps before initTabItem are ignored.
        if (listener != null) {
            listener.onClicked();
        }
    }

    @Override
    public void setSelected(boolean select) {
        // Calling super keeps the View's selected state in step with the local flag before
        // restyling.
        super.setSelected(select);
        selected = select;
        updateTabStyle();
    }

}
