/*
 * Loads the band for a multi-section item, using the content url as the key. A band already
 * returned by getBand is reduced at once and the display is logged. Otherwise it waits half a
 * second, then requests the band and hands each response to fetchMultiBandCollector, which stores
 * it for later calls.
 */
package com.quarania.search.viewmodel

import com.quarania.search.util.LogPrinter
import com.quarania.wvbusiness.domain.model.multisection.MultiSectionModel
import com.quarania.wvbusiness.domain.usecase.band.GetMultiBandUseCase
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.extensions.reduce
import com.quarania.wvbusiness.reactor.wrapper.ReactorWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

internal suspend fun SearchViewModel.fetchMultiBandAction(
    multiSectionModel: MultiSectionModel,
    wrapper: ReactorWrapper<State, SearchMutation>
) {
    val data = multiSectionModel.getOnContent()
    // When there is no content or no url, the key falls back to an empty string and is still used
    // for the lookup and the request.
    val key = multiSectionModel.getOnContent()?.url ?: ""

    val cachedBand = getBand(key)
    if (cachedBand != null) {
        LogPrinter.d("fetchMultiBand", "cachedBand : $cachedBand")
        wrapper.reduce { SearchState.SearchBand(key, cachedBand) }
        withContext(Dispatchers.Main) {
            logMultiBandDisplayAction(multiSectionModel)
        }
        // The early return skips the delay and the network request entirely.
        return
    }

    delay(500)
    val useCase = GetMultiBandUseCase()
    // The first body entry is sent as pagination; a missing or empty bodyList sends null.
    val pagination = data?.bodyList?.getOrNull(0)
    val flow = useCase.execute(key, pagination)
    flow.collectLatest {
        fetchMultiBandCollector(
            key = key,
            wrapper = wrapper,
            multiSectionModel = multiSectionModel,
            result = it
        )
    }
}
