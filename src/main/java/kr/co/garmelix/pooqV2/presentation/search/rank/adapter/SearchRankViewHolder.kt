/*
 * A sealed set of view holders for ranking rows. RankItemHolder puts a RankRow's cell into
 * ItemSearchHomeRankBinding and installs a DebouncedItemListener as navigator. Section clicks go
 * to the row's callback, and the other listener methods do nothing.
 */
package kr.co.garmelix.pooqV2.presentation.search.rank.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kr.co.garmelix.pooqV2.databinding.ItemSearchHomeRankBinding
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener
import kr.co.garmelix.pooqV2.remote.model.EventListDto
import kr.co.garmelix.pooqV2.presentation.search.rank.SearchRankRow

internal sealed class SearchRankViewHolder<E : SearchRankRow>(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: E)

    abstract fun recycle()

    data class RankItemHolder(private val binding: ItemSearchHomeRankBinding) :
        SearchRankViewHolder<SearchRankRow.RankRow>(binding.root) {

        // Empty, so the adapter's repeated calls on detach and on recycle are harmless.
        override fun recycle() {

        }

        override fun bind(item: SearchRankRow.RankRow) {
            binding.setItem(item.cell)
            // A new navigator is built on each bind and captures the current item, so a reused
            // holder never reports a click for its previous row.
            binding.setNavigator(object : DebouncedItemListener() {
                override fun onSectionClick(section: EventListDto?, event: EventListDto?, uiCode: String?) {
                    // The section, event and uiCode arguments are ignored, and the bound cell is
                    // reported instead; a null callback drops the click.
                    item.callback?.onCellClick(item.cell)
                }

                override fun onItemSelected(event: EventListDto?) {
                }

                override fun onItemIndexSelected(event: EventListDto?, index: Int) {
                }

            })
        }
    }


}
