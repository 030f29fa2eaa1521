/*
 * Each event except SelectIndexAction is a data object, a single instance that equals itself and
 * prints its name. SelectIndexAction alone carries data: the index to select.
 */
package com.quarania.home.viewmodel.category

/**
 * SubCategoryViewModel이 화면에 한 번씩 보내는 이벤트(Orbit side effect).
 */
sealed class SubCategoryAction {
    data object StopLoading : SubCategoryAction()
    data object ReturnToHomeAction : SubCategoryAction()
    data object CloseAction : SubCategoryAction()
    data class SelectIndexAction(val index: Int) : SubCategoryAction()
    data object CloseFilterAction : SubCategoryAction()
    data object RefreshAction : SubCategoryAction()
    data object ShowErrorAction : SubCategoryAction()
    data object HideLoadingAction : SubCategoryAction()
    data object OrientationChanged : SubCategoryAction()
}
