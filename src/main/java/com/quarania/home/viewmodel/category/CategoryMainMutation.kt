/*
 * Lists the one-shot events a category main screen's reactor can emit: refreshing, reloading or
 * clearing the sub-category catalog, showing and hiding dialogs, scrolling to top, network errors,
 * and the empty-contents view.
 */
package com.quarania.home.viewmodel.category

sealed class CategoryMainMutation {
    data object RefreshSubCategoryCatalog : CategoryMainMutation()
    data object ReloadSubCategoryCatalog : CategoryMainMutation()
    data object ClearSubCategory : CategoryMainMutation()
    /**
     * Carries the position of the filter whose dialog should open. Every other event has no
     * payload, so each one is a singleton.
     */
    data class ShowSelectSubCategoryFilterDialog(val index: Int) : CategoryMainMutation()
    data object HideSelectSubCategoryFilterDialog : CategoryMainMutation()
    data object ShowSelectSubCategoryDialog : CategoryMainMutation()
    data object HideSelectSubCategoryDialog : CategoryMainMutation()
    data object CatalogScrollToTop : CategoryMainMutation()
    data object HandleNetworkError : CategoryMainMutation()
    data object ShowEmptyContentsView : CategoryMainMutation()
    data object HideEmptyContentsView : CategoryMainMutation()
}
