/*
 * Maps a keyboard visibility flag to the matching show or hide mutation and posts that mutation to
 * the search reactor.
 */
package com.quarania.search.viewmodel

import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.extensions.postMutation
import com.quarania.wvbusiness.reactor.wrapper.ReactorWrapper

internal suspend fun postIMEVisibility(
    reactor: ReactorWrapper<State, SearchMutation>,
    isVisible: Boolean,
) {
    val mutation =
        if (isVisible)
            SearchMutation.ShowIME
        else
            SearchMutation.HideIME

    reactor.postMutation(mutation)
}
