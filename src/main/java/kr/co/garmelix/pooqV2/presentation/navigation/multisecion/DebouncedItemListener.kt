/*
 * Base callback for multi-section list items. Implementers must supply the section click and both
 * item selection handlers. The click and long-click entry points share one timestamp so that
 * repeated taps are dropped. All other hooks are no-ops by default, except touch, which returns
 * false.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import android.view.View

import java.util.concurrent.atomic.AtomicLong

import kr.co.garmelix.pooqV2.data.model.band.CelllistDto
import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto
import kr.co.garmelix.pooqV2.databinding.ItemMyMenuProfileBinding
import kr.co.garmelix.pooqV2.remote.model.EventListDto

abstract class DebouncedItemListener {
    /**
     * clickSection and longClickSection share this value, so a long click also blocks a click
     * inside the window, and the reverse. It starts at 0, so the first call passes.
     */
    private val lastClickTime = AtomicLong(0L)

    open fun onBindingReady(binding: ItemMyMenuProfileBinding?) {}
    open fun onListLoaded(multiSection: MultiSectionListDto?) {}
    // Clicks within 500 ms of the previous accepted one are ignored
    fun clickSection(section: EventListDto?, item: EventListDto?, uiCode: String?) {
        val now = System.currentTimeMillis()
        // If one call is accepted at 1000 ms, a call at 1400 gives 400 and is dropped, and a call
        // at 1501 gives 501 and runs. Dropped calls leave the timestamp unchanged.
        if (now - lastClickTime.get() > 500L) {
            lastClickTime.set(now)
            onSectionClick(section, item, uiCode)
        }
    }
    fun longClickSection(section: EventListDto?, item: EventListDto?, uiCode: String?) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime.get() > 500L) {
            lastClickTime.set(now)
            onSectionLongClick(section, item, uiCode)
        }
    }

    abstract fun onSectionClick(section: EventListDto?, item: EventListDto?, uiCode: String?)
    open fun onSectionLongClick(section: EventListDto?, item: EventListDto?, uiCode: String?) {}
    open fun onBindItem(binding: ItemMyMenuProfileBinding) {}
    abstract fun onItemSelected(item: EventListDto?)
    abstract fun onItemIndexSelected(item: EventListDto?, index: Int)
    open fun onPageChanged(section: Int) {}
    /**
     * Returning false by default leaves the touch unconsumed.
     */
    open fun onItemTouch(view: View, item: EventListDto?, parentIndex: Int, index: Int) : Boolean { return false }
    open fun onCellClick(view: View?, cell: CelllistDto?) {}
}
