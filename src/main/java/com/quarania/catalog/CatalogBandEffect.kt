/*
 * Pulls the band model out of a response and hands it, with the band state, to setBandModel.
 */
package com.quarania.catalog

import androidx.compose.runtime.MutableState
import com.quarania.catalog.view.mobile.setBandModel
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.band.BandModel
import com.quarania.wvbusiness.domain.model.band.MultiBandModel

internal suspend fun CatalogBandEffect(result: DataResponse<MultiBandModel>, bandState: MutableState<BandModel?>) {
    // A response that is not a Success, or a null data or band model, passes null.
    setBandModel(
        bandState,
        (result as? DataResponse.Success<MultiBandModel>)?.data?.bandModel
    )
}
