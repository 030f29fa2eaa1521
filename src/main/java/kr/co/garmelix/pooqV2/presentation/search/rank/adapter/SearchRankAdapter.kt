/*
 * Shows ranking rows in a RecyclerView, with holders from SearchRankViewHolderFactory. Each row's
 * rowType.viewType indexes RankViewType.values() in onCreateViewHolder. Rows are appended by
 * addRow without any notify call. Holders are recycled both when they leave the window and when
 * RecyclerView recycles them.
 */
package kr.co.garmelix.pooqV2.presentation.search.rank.adapter

import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import kr.co.garmelix.pooqV2.presentation.search.rank.SearchRankRow

internal class SearchRankAdapter :
    RecyclerView.Adapter<SearchRankViewHolder<SearchRankRow>>() {

    private val viewHolderFactory: SearchRankViewHolderFactory = SearchRankViewHolderFactory()
    private var rows: ArrayList<SearchRankRow> = arrayListOf()
    @CallSuper
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SearchRankViewHolder<SearchRankRow> {
        // A viewType outside 0 until RankViewType.values().size throws
        // ArrayIndexOutOfBoundsException.
        return viewHolderFactory.createViewHolder(parent, SearchRankRow.RankViewType.values()[viewType])
    }

    /**
     * Any row that is not a RankRow makes the cast below throw ClassCastException before binding.
     */
    @CallSuper
    override fun onBindViewHolder(
        holder: SearchRankViewHolder<SearchRankRow>,
        position: Int
    ) {
        // Every row here is a RankRow; its navigation event gets the list position.
        (rows[position] as SearchRankRow.RankRow).cell.onNavigationEvent?.position = position

        val itemData = rows[position]
        holder.bind(itemData)
    }

    @CallSuper
    override fun onViewRecycled(holder: SearchRankViewHolder<SearchRankRow>) {
        super.onViewRecycled(holder)
        // A holder detached and then recycled has recycle called twice, so recycle must tolerate
        // repeated calls.
        holder.recycle()
    }

    @CallSuper
    override fun onViewDetachedFromWindow(holder: SearchRankViewHolder<SearchRankRow>) {
        super.onViewDetachedFromWindow(holder)
        holder.recycle()
    }

    override fun getItemCount(): Int {
        return rows.size
    }

    override fun getItemViewType(position: Int): Int {
        return rows[position].rowType.viewType
    }

    fun addRow(row: SearchRankRow) {
        // The caller must notify the adapter after adding rows.
        this.rows.add(row)
    }

}
