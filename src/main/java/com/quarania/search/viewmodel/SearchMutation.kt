/*
 * Closed set of effects the search screen performs: IME visibility, deep links, back and route
 * navigation, toasts, and OperateWithExternal, which wraps an ExternalOperation for the host.
 */
package com.quarania.search.viewmodel

import android.os.Bundle

sealed class SearchMutation {
    data object ShowIME : SearchMutation()
    data object HideIME : SearchMutation()
    data class MoveByDeepLink(
        val deepLinkUrl: String
    ) : SearchMutation()
    data object PopBackStack : SearchMutation()
    data class Navigate(
        val route: String,
        val bundle: Bundle,
    ) : SearchMutation()
    data class ShowToast(
        val message: String,
    ) : SearchMutation()
    data class OperateWithExternal(
        val operation: ExternalOperation
    ) : SearchMutation()
}
