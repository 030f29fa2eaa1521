/*
 * Puts the view-more list into Loading, then requests the home data for one band code and passes
 * each emitted response to fetchViewMoreHomeResponse.
 */
package com.quarania.home.viewmodel.viewmore

import com.quarania.wvbusiness.domain.usecase.catalog.GetHomeUseCase
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.extensions.reduce
import com.quarania.wvbusiness.reactor.wrapper.ReactorWrapper
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ReactorWrapper<State, ViewMoreListMutation>.fetchViewMoreHome(bandCode: String) {
    reduce {
        ViewMoreListState.Loading
    }
    val useCase = GetHomeUseCase()
    val viewMoreUrl = "https://api.streaming.example/v1/viewmore/$bandCode"
    // collectLatest cancels handling of an earlier emission once a newer one arrives.
    useCase.execute(viewMoreUrl).collectLatest {
        this.fetchViewMoreHomeResponse(it)
    }
}
