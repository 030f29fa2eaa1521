/*
 * Supplies a fixed set of tutorial fragments, one per page, to a ViewPager2. initFragments must
 * run before the pager queries the adapter, since getItemCount and createFragment read the array
 * it builds. Each page index goes to the fragment factory, so a count of 3 builds pages 0, 1 and
 * 2.
 */
package kr.co.garmelix.pooqV2.presentation.customview;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kr.co.garmelix.pooqV2.presentation.tutorial.TutorialMainFragment;

class PagerAdapter extends FragmentStateAdapter {

    private Fragment[] fragments;

    public PagerAdapter(FragmentManager supportFragmentManager, Lifecycle lifecycle) {
        super(supportFragmentManager, lifecycle);
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the instance built in initFragments for that position.
        return fragments[position];
    }

    @Override
    public int getItemCount() {
        return fragments.length;
    }

    public void initFragments(int count) {
        fragments = new Fragment[count];
        for (int i = 0; i < count; i++) {
            fragments[i] = TutorialMainFragment.Companion.newInstance(i);
        }
    }
}
