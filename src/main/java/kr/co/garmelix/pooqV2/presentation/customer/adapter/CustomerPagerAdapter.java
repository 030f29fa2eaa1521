/*
 * Feeds a FragmentPagerAdapter from a fragment list and a matching array of page titles, both
 * supplied by the caller. The page count follows the fragment list, so the titles array must have
 * at least as many entries as there are fragments.
 */
package kr.co.garmelix.pooqV2.presentation.customer.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class CustomerPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] pageTitles;

    public CustomerPagerAdapter(FragmentManager fm, ArrayList fragmentList, String[] pageTitles) {
        super(fm);
        // The caller's list replaces the empty default list, so passing null makes getCount report
        // zero pages and getItem return null.
        this.fragments = fragmentList;
        this.pageTitles = pageTitles;
    }

    @Override
    public int getCount() {
        int ret = 0;
        if (fragments != null) {
            ret = fragments.size();

        }

        return ret;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment ret = null;
        if (fragments != null) {
            ret = fragments.get(position);
        }

        return ret;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }
}
