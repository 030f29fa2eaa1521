/*
 * getCount and getItem remap the delegate's pages. One page becomes four copies of page 0. Two or
 * three pages are doubled and indexed modulo the count: with 3 pages, positions 0 to 5 map to 0,
 * 1, 2, 0, 1, 2. Zero pages, or four or more, pass through unchanged.
 */
package kr.co.garmelix.pooqV2.presentation.customview;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 *  페이지가 4개 미만이면 delegate의 페이지를 반복해서 채운다.
 *
 */
public class MinFragmentPagerAdapter extends FragmentPagerAdapter {
    protected MinFragmentPagerAdapter(FragmentManager fragmentManager, FragmentPagerAdapter delegate) {
        super(fragmentManager);
        this.delegate = delegate;
    }

    private FragmentPagerAdapter delegate;

    @Override
    public int getCount() {
        int count = delegate.getCount();
        switch (count) {
            case 1:
                return 4;
            case 2:
            case 3:
                return 2 * count;
        }

        // 0, or 4 and higher
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        int count = delegate.getCount();
        switch (count) {
            case 1:
                return delegate.getItem(0);
            case 2:
            case 3:
                return delegate.getItem(position % count);
        }

        // 0, or 4 and higher
        return delegate.getItem(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity checks go to the delegate, since every page object comes from it.
        return delegate.isViewFromObject(view, o);
    }
}
