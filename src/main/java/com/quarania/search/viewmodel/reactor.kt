/*
 * Accepts the search reactor and returns at once, because its body performs no work.
 */
package com.quarania.search.viewmodel

import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.wrapper.ReactorWrapper

internal suspend fun reactor(
    reactor: ReactorWrapper<State, SearchMutation>,
) {
}
