/*
 * Resets the view-more state to Initialize through the wrapper's reducer. That state holds no list
 * data or flags.
 */
package com.quarania.home.viewmodel.viewmore

import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.extensions.reduce
import com.quarania.wvbusiness.reactor.wrapper.ReactorWrapper

suspend fun ViewMoreListViewModel.refreshViewMoreListState(
    wrapper: ReactorWrapper<State, ViewMoreListMutation>
) {
    wrapper.reduce { ViewMoreListState.Initialize }
}
