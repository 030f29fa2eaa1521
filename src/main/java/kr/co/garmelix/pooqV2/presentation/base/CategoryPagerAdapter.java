/*
 * Serves a fixed list of fragments to a FragmentPagerAdapter; page count follows that list, and
 * titles come from the optional array, falling back to the superclass when it is null or shorter.
 */
package kr.co.garmelix.pooqV2.presentation.base;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CategoryPagerAdapter extends FragmentPagerAdapter {
    private List items;
    private String[] titles;


    public CategoryPagerAdapter(FragmentManager fragmentManager, List items, String[] titles){
        super(fragmentManager);
        this.items = items;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Each element must be a Fragment, or this cast throws ClassCastException.
        return (Fragment) items.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if(titles == null || position >= titles.length) {
            return super.getPageTitle(position);
        } else {
            return titles[position];
        }
    }
}
