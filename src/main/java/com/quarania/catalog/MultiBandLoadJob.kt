package com.quarania.catalog

import androidx.compose.runtime.MutableState
import com.quarania.wvbusiness.data.datasource.DataSourceResult
import com.quarania.wvbusiness.domain.model.band.MultiBandModel

/**
 * Any result other than Success writes null, so an earlier model is cleared instead of kept.
 */
private suspend fun MultiBandLoadJob(
    result: DataSourceResult<MultiBandModel>,
    state: MutableState<MultiBandModel?>
) {
    writeMultiBandModel(state, if (result is DataSourceResult.Success) result.data else null)
}
