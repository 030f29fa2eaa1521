/*
 * Hands a loaded MultiBandModel to setMultiBandModel, and passes null for any response that is not
 * DataResponse.Success.
 */
package com.quarania.catalog

import androidx.compose.runtime.MutableState
import com.quarania.catalog.view.mobile.setMultiBandModel
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.band.MultiBandModel

private suspend fun MultiBandLoadJob(
    result: DataResponse<MultiBandModel>,
    state: MutableState<MultiBandModel?>
) {
    setMultiBandModel(state, if (result is DataResponse.Success) result.data else null)
}
