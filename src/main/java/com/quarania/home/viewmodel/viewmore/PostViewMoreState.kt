/*
 * Sets the view-more state to the caller's state through the wrapper's reducer, without any change
 * or check.
 */
package com.quarania.home.viewmodel.viewmore

import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.extensions.reduce
import com.quarania.wvbusiness.reactor.wrapper.ReactorWrapper

suspend fun ViewMoreListViewModel.postViewMoreState(
    wrapper: ReactorWrapper<State, ViewMoreListMutation>,
    state: ViewMoreListState
) {
    wrapper.reduce { state }
}
