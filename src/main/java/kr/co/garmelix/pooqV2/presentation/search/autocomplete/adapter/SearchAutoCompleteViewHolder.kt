/*
 * A sealed set of view holders for autocomplete rows, each typed to the row subtype it binds.
 * ContentItemHolder shows a CellItemImpl in the portrait band cell layout and passes clicks back
 * through the row's listener.
 */
package kr.co.garmelix.pooqV2.presentation.search.autocomplete.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kr.co.garmelix.pooqV2.presentation.search.autocomplete.SearchAutoCompleteRow
import kr.co.garmelix.pooqV2.databinding.ItemCellBandPortraitBinding
import kr.co.garmelix.pooqV2.presentation.navigation.adapter.BandAdapter

internal sealed class SearchAutoCompleteViewHolder<E : SearchAutoCompleteRow>(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: E, position: Int)

    data class ContentItemHolder(private val binding: ItemCellBandPortraitBinding) :
        SearchAutoCompleteViewHolder<SearchAutoCompleteRow.CellItemImpl>(binding.root) {

        override fun bind(item: SearchAutoCompleteRow.CellItemImpl, position: Int) {
            // This mutates the shared cell so its navigation event records where the cell sits in
            // the list; it is skipped when onNavigationEvent is null.
            item.cell.onNavigationEvent?.position = position
            binding.setCell(item.cell)

            BandAdapter.applyTitleVisibility(
                binding.layoutTitleList,
                item.cell.cellType
            )

            // The listener is replaced on every bind, so a recycled holder reports the current
            // row; a null clickListener makes the click do nothing.
            binding.layoutRoot.setOnClickListener {
                item.clickListener?.onCellClick(item.cell)
            }
        }
    }
}
