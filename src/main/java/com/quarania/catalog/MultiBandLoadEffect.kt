/*
 * Looks up the response for one band key in the map from multiBandResults and writes it into the
 * single-result state.
 */
package com.quarania.catalog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.quarania.catalog.view.mobile.multiBandResults
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.band.MultiBandModel

/** LaunchedEffect 본문. 밴드 맵에서 [key] 의 결과를 찾아 결과 상태에 쓴다. */
internal suspend fun multiBandLoadEffect(
    key: String,
    bandMapState: State<HashMap<String, DataResponse<MultiBandModel>>>,
    multiBandModelResultState: MutableState<DataResponse<MultiBandModel>?>,
) {
    // A key missing from the map yields null, which clears any earlier result held in the state.
    multiBandModelResultState.value = multiBandResults(bandMapState)[key]
}
