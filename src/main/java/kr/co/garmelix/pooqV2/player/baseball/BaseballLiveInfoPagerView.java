/*
 * Builds a swipeable pager over a score view and a versus-info view supplied by the caller, with a
 * row of page dots beneath it. The constructor inflates the layout into this FrameLayout and binds
 * the pager and the indicator. It then hands both views to BaseballLiveInfoPagerAdapter and
 * redraws the dots on every page selection.
 */
package kr.co.garmelix.pooqV2.player.baseball;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.customview.CustomViewPager;
import kr.co.garmelix.pooqV2.utils.Utils;

/**
 * Two-page pager showing the score view and the versus info view, with a page indicator.
 */
public class BaseballLiveInfoPagerView extends FrameLayout {
    private Context context;

    private View rootView;

    @BindView(R.id.vp_baseball_info)
    CustomViewPager viewPager;

    @BindView(R.id.tab_indicator)
    LinearLayout tabIndicator;

    private BaseballLiveInfoPagerAdapter pagerAdapter;

    private BaseballUWVScoreView uwvScoreView;

    private BaseballVersusInfoPagerView versusInfoPagerView;

    /**
     * Both views must be stored before initView runs, because the adapter is built from them
     * there.
     */
    public BaseballLiveInfoPagerView(Context context, BaseballUWVScoreView uwvScoreView, BaseballVersusInfoPagerView versusInfoPagerView) {
        super(context);
        this.context = context;
        this.uwvScoreView = uwvScoreView;
        this.versusInfoPagerView = versusInfoPagerView;

        initView();
    }

    private void initView(){
        // Inflating with this as the root attaches the layout and returns this, so the binding
        // below searches this view's own children.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_baseball_live_info_pager, this);
        ButterKnife.bind(this, rootView);

        viewPager.setCurrentItem(0);
        // The dots are drawn once for page 0 before any swipe, because onPageSelected fires only
        // on later page changes.
        Utils.addPageDots(context, tabIndicator, 2, 0, R.drawable.ic_indigator_on, R.drawable.ic_indigator_off, 3);

        pagerAdapter = new BaseballLiveInfoPagerAdapter(context, uwvScoreView, versusInfoPagerView);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setSwipeEnabled(true);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Rebuilt from the selected index with the other arguments unchanged, so swiping
                // to the second page passes 1.
                Utils.addPageDots(context, tabIndicator, 2, position, R.drawable.ic_indigator_on, R.drawable.ic_indigator_off, 3);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }
}
