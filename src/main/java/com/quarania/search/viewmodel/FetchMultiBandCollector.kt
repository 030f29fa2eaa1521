/*
 * Handles one band response: on success it stores the band under its key, reduces it into
 * SearchState.SearchBand and logs the display on the main dispatcher.
 */
package com.quarania.search.viewmodel

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.band.MultiBandModel
import com.quarania.wvbusiness.domain.model.multisection.MultiSectionModel
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.extensions.reduce
import com.quarania.wvbusiness.reactor.wrapper.ReactorWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SearchViewModel.fetchMultiBandCollector(
    key: String,
    wrapper: ReactorWrapper<State, SearchMutation>,
    multiSectionModel: MultiSectionModel,
    result: DataResponse<MultiBandModel>
) {
    // Error and Fail responses are ignored here, so no state change is made, unlike the keyword
    // collector.
    if (result is DataResponse.Success) {
        // The band is stored first, so a later fetchMultiBandAction call with the same key takes
        // the cached path.
        updateBand(key, result.data)

        wrapper.reduce {
            SearchState.SearchBand(key, result.data)
        }
        withContext(Dispatchers.Main) {
            logMultiBandDisplayCollector(multiSectionModel)
        }
    }
}
