package com.quarania.home.viewmodel.category

/**
 * CategoryViewModel이 화면에 한 번씩 보내는 이벤트(Orbit side effect).
 */
sealed class CategoryMutation {
    data object FetchFailed : CategoryMutation()
    data object ShowSubCategory : CategoryMutation()
    data object HideSubCategory : CategoryMutation()
    data object ShowEmptyContent : CategoryMutation()
    data object HideLoading : CategoryMutation()
}
