/*
 * Backs a ViewPager2 with one page for each RankCategory constant. Each page is a new
 * SearchRankFragment that receives only its page index under "position".
 */
package kr.co.garmelix.pooqV2.presentation.search.rank.adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import kr.co.garmelix.pooqV2.presentation.search.rank.RankCategory
import kr.co.garmelix.pooqV2.presentation.search.rank.SearchRankRow

class SearchHomeRankAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, private val callback: SearchRankRow.RankRowCallback)
    : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        // Adding a RankCategory constant adds a page.
        return RankCategory.values().size
    }

    override fun createFragment(position: Int): Fragment {
        // FragmentStateAdapter may call this again after a page is destroyed, so a page must
        // rebuild itself from the "position" argument alone.
        return SearchRankFragment().apply {
            arguments = bundleOf(
                "position" to position
            )
        }
    }
}
