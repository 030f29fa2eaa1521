/*
 * Requests navigation within search by posting a Navigate mutation that carries the route and its
 * argument bundle to the reactor.
 */
package com.quarania.search.viewmodel

import android.os.Bundle
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.extensions.postMutation
import com.quarania.wvbusiness.reactor.wrapper.ReactorWrapper

internal suspend fun postSearchNavigation(
    reactor: ReactorWrapper<State, SearchMutation>,
    route: String,
    bundle: Bundle,
) {
    reactor.postMutation(SearchMutation.Navigate(route, bundle))
}
