/*
 * Runs a tabbed category search screen. onCreate inflates the data-bound layout and sets the title
 * bar. It then calls init, which loads the tab titles and builds the pager adapter, and
 * setupViewPager, which creates one CategoryResultFragment per title and links the pager to the
 * tab strip. The fragments list is state shared across these steps: the adapter is built with it,
 * setupViewPager fills it, and onActivityResult reads it by the pager's current position.
 */
package kr.co.garmelix.pooqV2.cloverfield.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.base.CategoryPagerAdapter;
import kr.co.garmelix.pooqV2.databinding.CategorySearchBinding;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.Logger;

public class CategorySearchActivity extends BaseActivity {

    private CategorySearchBinding binding;
    private CategoryPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private String[] categoryTitles;

    private int initialPosition = 0;

    /**
     * Closes the screen when the view with id titleRightBtn1 is clicked; clicks on other ids do
     * nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleRightBtn1: {
                finish();
                break;
            }
        }
    }

    private void setupViewPager() {

        // Adds one page per title, each given its index, so fragments.get(i) lines up with
        // categoryTitles[i]; three titles give pages 0, 1 and 2.
        for (int i = 0; i < categoryTitles.length; i++) {
            fragments.add(CategoryResultFragment.newInstance(i));
        }

        // With swiping off, the tabs are the only way to change pages, and one page on each side
        // of the current one is kept alive.
        binding.viewpagerCategory.setSwipeEnabled(false);
        binding.viewpagerCategory.setOffscreenPageLimit(1);
        binding.viewpagerCategory.setAdapter(pagerAdapter);
        binding.tabCategory.setupWithViewPager(binding.viewpagerCategory);

        binding.viewpagerCategory.setCurrentItem(initialPosition);
        // Selecting a tab applies text style flag 1 and deselecting applies 0; reselecting changes
        // nothing.
        binding.tabCategory.addOnTabSelectedListener(new TabLayout.d() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Utils.setTabTextStyle(binding.tabCategory, tab.getPosition(), 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
               Utils.setTabTextStyle(binding.tabCategory, tab.getPosition(), 0);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        int hPix = Utils.dpToPx(binding.tabCategory.getContext(), 10.0f);

        Utils.setTabMargin(binding.tabCategory, hPix);
    }

    private void init() {
        categoryTitles = getResources().getStringArray(R.array.categoryTabTitle);
        fragments = new ArrayList<>();
        // Must run before setupViewPager, which fills fragments and only then attaches
        // pagerAdapter.
        pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), fragments, categoryTitles);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.error("onActivityResult requestCode === " + requestCode + " , resultCode ==" + resultCode);
        try {
            // The pager index is used as the fragments index because pages were added in title
            // order. Any failure, such as an empty list, is caught and printed, so the result is
            // dropped.
            Fragment subFragment = fragments.get(binding.viewpagerCategory.getCurrentItem());
            subFragment.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(this),R.layout.activity_category_search, null, false);
        binding.setLifecycleOwner(this);

        setContentView(binding.getRoot());

        setTitleBar(getResources().getString(R.string.menu_search_categroy), 0,
                0, R.drawable.ic_gnb_close_w);

        init();

        if (binding != null) {
            setupViewPager();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
    }
}
