/*
 * Shows a list of banners in a looping ViewPager, with a row of page dots in tabIndicator that
 * follows the selected page. The layout is inflated into this view, and the one
 * BigBannerPagerAdapter is wrapped in a fresh InfinitePagerAdapter on every setBanners call.
 * setBanners stores the list in the field the page listener reads, so the dot count always matches
 * the adapter's items. On tablets the indicator layout is changed once, at inflation.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.band;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.databinding.ViewBigBannerBinding;
import kr.co.garmelix.pooqV2.presentation.customview.InfinitePagerAdapter;
import kr.co.garmelix.pooqV2.presentation.navigation.adapter.BigBannerPagerAdapter;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.utils.Utils;

public class BigBannerView extends androidx.constraintlayout.widget.ConstraintLayout {
    private ViewBigBannerBinding binding;
    /**
     * Created when the field is initialised, before the constructor runs initViews, so it is never
     * null afterwards; the same instance is kept across setBanners calls.
     */
    private BigBannerPagerAdapter pagerAdapter = new BigBannerPagerAdapter();
    /**
     * Raw list that may be null; onPageSelected reads it to count dots, so it must always be the
     * list last given to the adapter.
     */
    private List banners;

    public BigBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_big_banner, this, true);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            // With 3 banners, selecting position 7 gives 7 % 3 = 1, so the second dot is drawn as
            // selected.
            @Override public void onPageSelected(int position) {
                if (banners != null && banners.size() > 0) {
                    // the pager is infinite, so map the position back onto the real items
                    int pos = position % banners.size();
                    Utils.addPageDots(getContext(), binding.tabIndicator, banners.size(), pos,
                            R.drawable.ic_indigator_on, R.drawable.ic_indigator_off, 3);
                }
            }
            @Override public void onPageScrollStateChanged(int state) { }
        });

        // When AppFlags.isTablet is set, the dots are stretched across the pager and centred
        // instead of keeping their left margin.
        if (AppFlags.isTablet) {
            // The cast only holds while tabIndicator's parent in view_big_banner is a
            // ConstraintLayout; any other parent throws ClassCastException here.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.tabIndicator.getLayoutParams();
            params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            params.leftMargin = 0;
            params.startToStart = R.id.view_pager;
            // Changes to the params object only take effect once it is set back on the view.
            binding.tabIndicator.setLayoutParams(params);
            binding.tabIndicator.setGravity(Gravity.CENTER_HORIZONTAL);
        }
    }

    /**
     * A null or empty list still installs an adapter but draws no dots; otherwise dot 0 is drawn
     * as selected.
     */
    public void setBanners(List banners) {
        this.banners = banners;
        if (binding != null && pagerAdapter != null) {
            // Clears page views left by the previous adapter before the new wrapper is attached.
            binding.viewPager.removeAllViews();
            pagerAdapter.setItems(banners);
            binding.viewPager.setAdapter(new InfinitePagerAdapter(pagerAdapter));

            if (banners != null && banners.size() > 0) {
                Utils.addPageDots(getContext(), binding.tabIndicator, banners.size(), 0,
                        R.drawable.ic_indigator_on, R.drawable.ic_indigator_off, 3);
            }
        }
    }

    /**
     * Can be called before or after setBanners, since the listener goes to the adapter instance
     * that setBanners keeps reusing.
     */
    public void setMultiSectionCallback(DebouncedItemListener listener) {
        if (pagerAdapter != null) {
            pagerAdapter.setListener(listener);
        }
    }

}
