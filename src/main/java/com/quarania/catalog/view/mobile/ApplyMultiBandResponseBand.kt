/*
 * Takes the band model nested in a multi-band response and hands it to setBandModel with the given
 * state.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.runtime.MutableState

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.band.BandModel
import com.quarania.wvbusiness.domain.model.band.MultiBandModel

private fun applyMultiBandResponseBand(
    response: DataResponse<MultiBandModel>,
    bandModel: MutableState<BandModel?>
) {
    // A non-Success response or a missing bandModel gives null.
    setBandModel(
        bandModel,
        (response as? DataResponse.Success)?.data?.bandModel
    )
}
