/*
 * Builds list view holders for search autocomplete rows by view type, and the CONTENT type
 * inflates the portrait band cell layout into a ContentItemHolder.
 */
package kr.co.garmelix.pooqV2.presentation.search.autocomplete.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import kr.co.garmelix.pooqV2.databinding.ItemCellBandPortraitBinding
import kr.co.garmelix.pooqV2.presentation.search.autocomplete.SearchAutoCompleteRow

internal class SearchAutoCompleteViewHolderFactory {

    /**
     * The result is cast to the holder of the base row type so one adapter can use any holder, but
     * the cast is unchecked and its row type is not verified.
     */
    @Suppress("UNCHECKED_CAST")
    fun createViewHolder(
        parent: ViewGroup,
        viewType: SearchAutoCompleteRow.AutoCompleteViewType
    ): SearchAutoCompleteViewHolder<SearchAutoCompleteRow> {
        // Inflating with attachToParent false leaves adding the view to the list.
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SearchAutoCompleteRow.AutoCompleteViewType.CONTENT ->
                SearchAutoCompleteViewHolder.ContentItemHolder(ItemCellBandPortraitBinding.inflate(inflater, parent, false))
        } as SearchAutoCompleteViewHolder<SearchAutoCompleteRow>
    }
}
