/*
 * Lists the one-shot UI changes the view-more list screen can receive: toasts, showing or hiding
 * the empty view, network error handling, and showing or hiding the filter dialog. Because the
 * class is sealed, a when over it can cover every case without an else.
 */
package com.quarania.home.viewmodel.viewmore

sealed class ViewMoreListMutation {
    data class ShowToastMessage(val resourceId: Int) : ViewMoreListMutation()
    data object ShowEmptyContentsView : ViewMoreListMutation() {
        override fun toString(): String {
            return "ShowEmptyContentsView"
        }
    }

    data object HideEmptyContentsView : ViewMoreListMutation() {
        override fun toString(): String {
            return "HideEmptyContentsView"
        }
    }

    data object HandleNetworkError : ViewMoreListMutation() {
        override fun toString(): String {
            return "HandleNetworkError"
        }
    }

    /**
     * As a data class, two requests with the same index compare equal.
     */
    data class ShowSelectViewMoreListFilterDialog(val index: Int) : ViewMoreListMutation()

    data object HideSelectViewMoreListFilterDialog : ViewMoreListMutation() {
        override fun toString(): String {
            return "HideSelectViewMoreListFilterDialog"
        }
    }
}
