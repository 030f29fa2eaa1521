package kr.co.garmelix.pooqV2.presentation.search.autocomplete

import kr.co.garmelix.pooqV2.data.model.band.CelllistDto

/**
 * Rows of the auto-complete result grid. rowType.viewType is the ordinal of AutoCompleteViewType,
 * which the adapter maps back with values().
 */
sealed class SearchAutoCompleteRow(val rowType: AutoCompleteViewType) {

    enum class AutoCompleteViewType {
        CONTENT;

        val viewType: Int
            get() = ordinal
    }

    interface CellClickListener {
        fun onCellClick(cellListDto: CelllistDto)
    }

    class CellItemImpl(val cell: CelllistDto) : SearchAutoCompleteRow(AutoCompleteViewType.CONTENT) {
        private var listener: CellClickListener? = null

        val clickListener: CellClickListener?
            get() = listener

        fun setClickListener(listener: CellClickListener?) {
            this.listener = listener
        }
    }
}
