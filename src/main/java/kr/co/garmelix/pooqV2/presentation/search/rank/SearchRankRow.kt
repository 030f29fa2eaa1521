package kr.co.garmelix.pooqV2.presentation.search.rank

import kr.co.garmelix.pooqV2.data.model.band.CelllistDto

/**
 * Rows of the search home: the ranking rows of a RankCategory page and the tag row above the pages.
 * rowType.viewType is the ordinal of RankViewType, which the adapter maps back with values().
 */
sealed class SearchRankRow(val rowType: RankViewType) {

    enum class RankViewType {
        RANK;

        val viewType: Int
            get() = ordinal
    }

    interface RankRowCallback {
        fun onCellClick(cellListDto: CelllistDto)

        fun onScroll()
    }

    interface TagListener {
        fun onTagClick(tagItem: TagItem)
    }

    class RankRow(val cell: CelllistDto) : SearchRankRow(RankViewType.RANK) {
        private var rowCallback: RankRowCallback? = null

        val callback: RankRowCallback?
            get() = rowCallback

        fun setCallback(callback: RankRowCallback?) {
            rowCallback = callback
        }
    }

    /**
     * The series and movie tags. It is bound to its own view, not added to the rank adapter.
     */
    class TagRow(private val seriesTag: TagItem, private val movieTag: TagItem) {
        private var listener: TagListener? = null

        fun setListener(listener: TagListener?) {
            this.listener = listener
        }

        fun getListener(): TagListener? = listener

        fun getSeriesTag(): TagItem = seriesTag

        fun getMovieTag(): TagItem = movieTag
    }
}
