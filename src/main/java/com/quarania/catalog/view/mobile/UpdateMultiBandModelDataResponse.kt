/*
 * Looks up the cached multi-band response for a fetch URL and publishes it to the observed state.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.band.MultiBandModel

internal suspend fun updateMultiBandModelDataResponse(
    fetchUrl: String,
    multiBandModelDataResponseMap: State<HashMap<String, DataResponse<MultiBandModel>>>,
    multiBandModelDataResponse: MutableState<DataResponse<MultiBandModel>?>
) {
    // A URL missing from the map sets the state to null, which clears any earlier response.
    multiBandModelDataResponse.value =
        multiBandModelDataResponseMap.value[fetchUrl]
}
