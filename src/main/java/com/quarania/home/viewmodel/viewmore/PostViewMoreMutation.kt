/*
 * Forwards one mutation to the wrapper unchanged, so callers can emit one-off events such as
 * toasts or network-error handling.
 */
package com.quarania.home.viewmodel.viewmore

import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.extensions.postMutation
import com.quarania.wvbusiness.reactor.wrapper.ReactorWrapper

suspend fun ViewMoreListViewModel.postViewMoreMutation(
    wrapper: ReactorWrapper<State, ViewMoreListMutation>,
    mutation: ViewMoreListMutation,
) {
    wrapper.postMutation(mutation)
}
