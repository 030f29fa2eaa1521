/*
 * Supplies fragment pages for a pager over a list of bottom-template items, reporting a large
 * virtual page count so paging appears endless. Page fragments come from a pluggable ItemProvider,
 * and without one getItem returns null. Each returned fragment is recorded under its real index.
 * setItems drives the page count.
 */
package kr.co.garmelix.pooqV2.presentation.dialog.adapter;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.data.model.ResponseTemplateBottomList;

public class FrontAdapter extends FragmentPagerAdapter {

    public interface ItemProvider {
        public Fragment getItem(int position);
    }

    private ItemProvider itemProvider;
    private SparseArray<Fragment> fragments = new SparseArray<>();
    private ArrayList<ResponseTemplateBottomList> items;

    public FrontAdapter(FragmentManager fm) {
        super(fm);
    }
    public void setItemProvider(ItemProvider itemProvider) {
        this.itemProvider = itemProvider;
    }

    @Override
    public int getCount() {
        if (getRealCount() == 0) {
            return 0;
        } else {
            // large virtual count so the pager can scroll endlessly
            return 10000;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Wraps the virtual index into the real range: with 3 items, virtual page 7 becomes 7 % 3
        // = 1. getCount reports 0 for an empty list, which keeps the pager from asking for pages.
        position = position % getRealCount();
        Fragment fragment = null;
        if(itemProvider != null) {
            fragment = itemProvider.getItem(position);
        }
        if(fragment != null) {
            // A later fragment for the same real index replaces the earlier entry.
            fragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes items by the position as given, without getItem's modulo, so positions at or
        // beyond the list size get an empty title.
        if ((items != null) && (items.size() > position))
            return items.get(position).bottomText1;
        else
            return "";
    }

    public int getRealCount() {
        return items == null || items.isEmpty() ? 0 : items.size();
    }

    public void setItems(ArrayList<ResponseTemplateBottomList> items) {
        this.items = items;
        // Makes the pager re-read getCount, which switches between 0 and the virtual count as the
        // list empties or fills.
        notifyDataSetChanged();
    }
}
