/*
 * Diffs two lists for DiffUtil by element equality alone. areContentsTheSame reuses the same test,
 * so items are never reported as changed; a differing element is reported as removed and inserted.
 */
package kr.co.garmelix.pooqV2.presentation.util

import androidx.recyclerview.widget.DiffUtil

class SimpleDiffCallback(
    private val oldList: List<*>,
    private val newList: List<*>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return areItemsTheSame(oldItemPosition, newItemPosition)
    }
}
