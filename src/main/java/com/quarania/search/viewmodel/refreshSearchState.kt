/*
 * Resets search by reducing the reactor's state to SearchState.Initialize, whatever the current
 * state holds.
 */
package com.quarania.search.viewmodel

import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.extensions.reduce
import com.quarania.wvbusiness.reactor.wrapper.ReactorWrapper

internal suspend fun refreshSearchState(
    reactor: ReactorWrapper<State, SearchMutation>
) {
    reactor.reduce { SearchState.Initialize }
}
