/*
 * Creates view holders for the ranking rows of the search home, where RANK inflates the rank item
 * layout into a RankItemHolder.
 */
package kr.co.garmelix.pooqV2.presentation.search.rank.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import kr.co.garmelix.pooqV2.databinding.ItemSearchHomeRankBinding
import kr.co.garmelix.pooqV2.presentation.search.rank.SearchRankRow

internal class SearchRankViewHolderFactory {

    /**
     * The unchecked cast widens the holder to the base row type for the adapter, and nothing
     * verifies which row type it binds.
     */
    @Suppress("UNCHECKED_CAST")
    fun createViewHolder(parent: ViewGroup, viewType: SearchRankRow.RankViewType): SearchRankViewHolder<SearchRankRow> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SearchRankRow.RankViewType.RANK ->
                SearchRankViewHolder.RankItemHolder(ItemSearchHomeRankBinding.inflate(inflater, parent, false))
        } as SearchRankViewHolder<SearchRankRow>
    }
}
