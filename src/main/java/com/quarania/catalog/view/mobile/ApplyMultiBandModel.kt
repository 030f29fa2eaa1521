/*
 * Stores the model carried by a response through setMultiBandModel.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.runtime.MutableState

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.band.MultiBandModel

private fun applyMultiBandModel(
    response: DataResponse<MultiBandModel>,
    multiBandModel: MutableState<MultiBandModel?>
) {
    // Any response that is not DataResponse.Success passes null instead of data.
    setMultiBandModel(
        multiBandModel,
        (response as? DataResponse.Success)?.data
    )
}
