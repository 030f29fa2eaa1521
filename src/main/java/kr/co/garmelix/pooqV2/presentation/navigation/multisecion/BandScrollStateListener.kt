/*
 * Stores a list's layout manager state in the MultiSectionListDto at the holder's adapter position
 * once scrolling stops. It then hands that item back through updateData.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import androidx.recyclerview.widget.RecyclerView

import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto
import kr.co.garmelix.pooqV2.presentation.base.BindingViewHolder

class BandScrollStateListener(
    private val holder: BindingViewHolder<*>,
    private val adapter: LiveInstantPlayFragment.InstantPlayAdapter
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Saves only when scrolling stops and the holder is still bound. NO_POSITION would index
        // outside the adapter's items.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            // Throws ClassCastException if the item at this position is not a MultiSectionListDto.
            val dto = adapter.getMainItems()[holder.bindingAdapterPosition] as MultiSectionListDto
            // Stores null when the list has no layout manager.
            dto.mBandScrollState = recyclerView.layoutManager?.onSaveInstanceState()
            adapter.updateData(holder.bindingAdapterPosition, dto)
        }
    }
}
