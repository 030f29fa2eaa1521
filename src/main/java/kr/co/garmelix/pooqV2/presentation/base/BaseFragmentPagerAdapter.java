/*
 * Pager adapter that serves fragments and page titles from the list and array given at
 * construction; a null fragment list counts as zero pages.
 */
package kr.co.garmelix.pooqV2.presentation.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    private List fragments;
    private String[] titles;

    public BaseFragmentPagerAdapter(FragmentManager fm, List fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // Elements must be Fragment instances, since each one is cast when read from the raw list.
        return fragments != null ? (Fragment) fragments.get(position) : null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles has no null check, so it must be non-null and hold at least getCount() entries.
        return titles[position];
    }
}
