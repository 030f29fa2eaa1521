/*
 * Tab view whose selected flag controls its title color and underline. setSelected stores the flag
 * and restyles the tab, while SideViewTab_ViewBinding fills the title and underline fields and
 * routes container clicks to onTabClicked.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.sideview;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import kr.co.garmelix.pooqV2.R;
import butterknife.OnClick;

public class SideViewTab extends FrameLayout {
    private boolean selected;

    @BindView(R.id.tv_tab_title)
    TextView tvTabTitle;

    @BindView(R.id.view_tab_underline)
    View viewUnderline;

    protected SideViewTab() {
        super(null);
    }

    @OnClick
    public void onTabClicked() {
    }

    /**
     * An unselected tab uses INVISIBLE rather than GONE, so the underline keeps its space and the
     * tab height stays the same.
     */
    private void updateTabStyle() {
        if(selected) {
            tvTabTitle.setTextColor(Color.parseColor("#FFFFFF"));
            viewUnderline.setVisibility(VISIBLE);
        } else {
            tvTabTitle.setTextColor(Color.parseColor("#55FFFFFF"));
            viewUnderline.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        this.selected = selected;
        updateTabStyle();
    }
}
