/*
 * Shows autocomplete rows in a RecyclerView, building each holder through
 * SearchAutoCompleteViewHolderFactory. A row's rowType.viewType must match its constant's index in
 * AutoCompleteViewType.values(), because getItemViewType returns it and onCreateViewHolder looks
 * it up there. addRow and clearRows(false) change the list without notifying, so the caller must
 * notify afterwards.
 */
package kr.co.garmelix.pooqV2.presentation.search.autocomplete.adapter

import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import kr.co.garmelix.pooqV2.presentation.search.autocomplete.SearchAutoCompleteRow

internal class AutoCompleteSearchAdapter :
    RecyclerView.Adapter<SearchAutoCompleteViewHolder<SearchAutoCompleteRow>>() {

    private val viewHolderFactory: SearchAutoCompleteViewHolderFactory = SearchAutoCompleteViewHolderFactory()
    private var rows: ArrayList<SearchAutoCompleteRow> = arrayListOf()


    @CallSuper
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SearchAutoCompleteViewHolder<SearchAutoCompleteRow> {
        // The viewType is used as an array index: viewType 0 picks the first constant, and a value
        // outside 0 until values().size throws ArrayIndexOutOfBoundsException.
        return viewHolderFactory.createViewHolder(parent, SearchAutoCompleteRow.AutoCompleteViewType.values()[viewType])
    }

    @CallSuper
    override fun onBindViewHolder(
        holder: SearchAutoCompleteViewHolder<SearchAutoCompleteRow>,
        position: Int
    ) {
        val itemData = rows[position]
        // The position is passed along because the holder writes it into the cell's navigation
        // event.
        holder.bind(itemData, position)
    }

    @CallSuper
    override fun onViewRecycled(holder: SearchAutoCompleteViewHolder<SearchAutoCompleteRow>) {
        super.onViewRecycled(holder)
    }

    @CallSuper
    override fun onViewDetachedFromWindow(holder: SearchAutoCompleteViewHolder<SearchAutoCompleteRow>) {
        super.onViewDetachedFromWindow(holder)
    }

    override fun getItemCount(): Int {
        return rows.size
    }

    override fun getItemViewType(position: Int): Int {
        return rows[position].rowType.viewType
    }

    fun addRow(row: SearchAutoCompleteRow) {
        // RecyclerView does not see the new row until the caller sends a notify call.
        this.rows.add(row)
    }

    /**
     * With false, the list is emptied silently, and the view keeps the old count until the caller
     * notifies, for example after refilling it with addRow.
     */
    fun clearRows(shouldNotifyDataSetChanged: Boolean) {
        rows.clear()
        if (shouldNotifyDataSetChanged) {
            notifyDataSetChanged()
        }
    }
}
