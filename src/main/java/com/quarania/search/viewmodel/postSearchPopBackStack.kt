/*
 * Asks the search screen to go back by posting a PopBackStack mutation, which carries no data, to
 * the reactor.
 */
package com.quarania.search.viewmodel

import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.extensions.postMutation
import com.quarania.wvbusiness.reactor.wrapper.ReactorWrapper

internal suspend fun postSearchPopBackStack(
    reactor: ReactorWrapper<State, SearchMutation>,
) {
    reactor.postMutation(SearchMutation.PopBackStack)
}
