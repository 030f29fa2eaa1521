/*
 * Shows a paged banner strip with a row of page dots beneath it. Construction inflates the layout,
 * hooks a page listener and creates one MultiBannerAdapter. displayMultiBanner then feeds the
 * cells to that adapter and wraps it in a new BannerPagerAdapter on the pager, and
 * setMultiSectionCallback hands click handling to the same adapter. The stored cell list is shared
 * with the page listener, which redraws the dots from its size on each page change.
 */
package kr.co.garmelix.pooqV2.cloverfield.multisection.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.cloverfield.api.data.band.CelllistDto;
import kr.co.garmelix.pooqV2.cloverfield.multisection.adapter.MultiBannerAdapter;
import kr.co.garmelix.pooqV2.cloverfield.multisection.callback.MultiSectionCallback;
import kr.co.garmelix.pooqV2.customview.BannerPagerAdapter;
import kr.co.garmelix.pooqV2.databinding.ViewMultiBannerBinding;
import kr.co.garmelix.pooqV2.utils.Utils;

public class MultiBannerView extends ConstraintLayout {

    private ViewMultiBannerBinding binding;
    private MultiBannerAdapter bannerAdapter;

    /**
     * Kept so the page listener can map pager positions to dot indices; it is replaced on every
     * displayMultiBanner call.
     */
    private List<CelllistDto> cellList;

    public MultiBannerView(Context context) {
        super(context);
        initViews();
    }

    public MultiBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MultiBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        binding = (ViewMultiBannerBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.view_multi_banner, this, true);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (cellList != null && cellList.size() > 0) {
                    // Reduces the pager position modulo the cell count so any position maps to a
                    // dot; with 3 cells, position 7 selects dot 1.
                    int selected = position % cellList.size();
                    Utils.addPageDots(getContext(), binding.tabIndicator, cellList.size(), selected,
                            R.drawable.ic_indigator_on, R.drawable.ic_indigator_off, 3);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        bannerAdapter = new MultiBannerAdapter();
    }

    public void displayMultiBanner(List<CelllistDto> items) {
        // Stored first so the page listener works from the new list and its size.
        this.cellList = items;
        if (binding != null && bannerAdapter != null) {
            // Existing page views are cleared before a fresh BannerPagerAdapter is set, so pages
            // from the previous list do not linger.
            binding.viewPager.removeAllViews();
            bannerAdapter.setCellList(items);
            binding.viewPager.setAdapter(new BannerPagerAdapter(bannerAdapter));
            // A null or empty list leaves the indicator as it was; otherwise the dots are drawn
            // with the first one selected.
            if (items != null && items.size() > 0) {
                Utils.addPageDots(getContext(), binding.tabIndicator, items.size(), 0,
                        R.drawable.ic_indigator_on, R.drawable.ic_indigator_off, 3);
            }
        }
    }

    public void setMultiSectionCallback(MultiSectionCallback callback) {
        if (bannerAdapter != null) {
            bannerAdapter.setBannerClickListener(callback);
        }
    }
}
