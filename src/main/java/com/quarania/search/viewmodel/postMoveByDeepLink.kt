/*
 * Posts a deep link URL to the search reactor as a MoveByDeepLink mutation, passing the URL
 * through unchanged.
 */
package com.quarania.search.viewmodel

import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.extensions.postMutation
import com.quarania.wvbusiness.reactor.wrapper.ReactorWrapper

internal suspend fun postMoveByDeepLink(
    reactor: ReactorWrapper<State, SearchMutation>,
    deepLinkUrl: String,
) {
    reactor.postMutation(SearchMutation.MoveByDeepLink(deepLinkUrl))
}
