package com.quarania.home.view.category

import androidx.compose.runtime.MutableState
import com.quarania.catalog.CatalogViewModel
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterItemModel
import com.quarania.wvbusiness.domain.model.catalog.CategorySubModel

internal class ClearFilterAction(
    private val mCategory : CategorySubModel,
    private val mCatalogViewModel : CatalogViewModel,
    private val selectCategoryState : MutableState<String>,
    private val categorySubState : MutableState<CategorySubModel>,
    private val filterItemsState : MutableState<Map<Int, CatalogFilterItemModel>?>
) : () -> Unit {

    override fun invoke() {
        // Without a category code nothing is reset. The selected code, sub-category, filter items
        // and view-more list all stay as they were.
        mCategory.code?.let { code ->
            selectCategoryState.value = code
            categorySubState.value = mCategory

            // Null clears every picked filter item, not just one.
            filterItemsState.value = null

            mCatalogViewModel.refreshViewMoreCellModelList()
        }
    }
}
