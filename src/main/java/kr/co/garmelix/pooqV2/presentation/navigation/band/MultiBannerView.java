/*
 * Shows banners in a looping ViewPager with page dots in tabIndicator, inflating view_multi_banner
 * and wrapping one MultiBannerPagerAdapter in a fresh InfinitePagerAdapter on each setBanners
 * call. The stored list feeds both the adapter and the page listener, which maps the looping
 * position onto a real index to pick the selected dot. The indicator layout is left as inflated.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.band;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.databinding.ViewMultiBannerBinding;
import kr.co.garmelix.pooqV2.presentation.customview.InfinitePagerAdapter;
import kr.co.garmelix.pooqV2.presentation.navigation.adapter.MultiBannerPagerAdapter;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;
import kr.co.garmelix.pooqV2.utils.Utils;

public class MultiBannerView extends ConstraintLayout {
    private ViewMultiBannerBinding binding;
    /**
     * Set at the end of initViews, which the constructor calls, so it is present for every later
     * public call.
     */
    private MultiBannerPagerAdapter pagerAdapter;
    private List banners;

    public MultiBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_multi_banner, this, true);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            // With 4 banners, position 10 gives 10 % 4 = 2, so the third dot is drawn as selected.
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
        pagerAdapter = new MultiBannerPagerAdapter();
    }

    /**
     * A null or empty list still installs an adapter but draws no dots; otherwise dot 0 starts
     * selected.
     */
    public void setBanners(List banners) {
        this.banners = banners;
        if (binding != null && pagerAdapter != null) {
            // Clears views from the previous adapter before the new wrapper is set.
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
     * Order relative to setBanners does not matter, since the adapter instance is kept.
     */
    public void setMultiSectionCallback(DebouncedItemListener listener) {
        if (pagerAdapter != null) {
            pagerAdapter.setListener(listener);
        }
    }

}
