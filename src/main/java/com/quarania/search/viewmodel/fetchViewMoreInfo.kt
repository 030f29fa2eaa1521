/*
 * Loads the view-more list into the reactor and then, if a bundle is supplied, opens the view-more
 * screen.
 */
package com.quarania.search.viewmodel

import android.os.Bundle
import com.quarania.search.SearchHomeScreens
import com.quarania.wvbusiness.domain.usecase.band.GetViewMoreListInfoUseCase
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.wrapper.ReactorWrapper
import kotlinx.coroutines.flow.collectLatest

internal suspend fun fetchViewMoreInfo(
    reactor: ReactorWrapper<State, SearchMutation>,
    url: String?,
    body: String,
    infoBundle: Bundle?,
    viewModel: SearchViewModel,
) {
    // collectLatest suspends until the flow completes, so the navigation below waits for loading
    // to finish, and a null url is sent as an empty string.
    GetViewMoreListInfoUseCase().execute(
        url.orEmpty(),
        body
    ).collectLatest { reactor.collectViewMoreInfo(url.orEmpty(), body, it) }

    infoBundle?.let {
        viewModel.postSearchNavigation(SearchHomeScreens.ViewMore(), it)
    }
}
