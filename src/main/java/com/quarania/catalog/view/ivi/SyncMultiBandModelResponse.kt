/*
 * Looks up the response stored under fetchUrl in the map state and writes it into the
 * single-response state; a missing key writes null, replacing any earlier value.
 */
package com.quarania.catalog.view.ivi

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.band.MultiBandModel

fun syncMultiBandModelResponse(
    fetchUrl: String,
    multiBandModelDataResponseMap: State<HashMap<String, DataResponse<MultiBandModel>>>,
    multiBandModelDataResponse: MutableState<DataResponse<MultiBandModel>?>
) {
    multiBandModelDataResponse.value = multiBandModelDataResponseMap.value[fetchUrl]
}
