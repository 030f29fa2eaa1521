/*
 * Matches cells by navigation URL to decide identity, and uses full equality to decide whether a
 * matched cell needs rebinding.
 */
package kr.co.garmelix.pooqV2.presentation.live

import androidx.recyclerview.widget.DiffUtil
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto

/**
 * RecyclerView DiffUtil 콜백
 */
internal class DiffCallback : DiffUtil.ItemCallback<CelllistDto>() {
    override fun areItemsTheSame(oldItem: CelllistDto, newItem: CelllistDto): Boolean {
        // Cells with no event or no URL all match each other.
        return oldItem.onNavigationEvent?.url == newItem.onNavigationEvent?.url
    }

    override fun areContentsTheSame(oldItem: CelllistDto, newItem: CelllistDto): Boolean {
        return oldItem == newItem
    }
}
