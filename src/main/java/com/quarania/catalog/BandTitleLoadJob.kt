/*
 * Copies a loaded multi-band response into two Compose states, one for the band model and one for
 * the title text.
 */
package com.quarania.catalog

import androidx.compose.runtime.MutableState
import com.quarania.catalog.view.mobile.setBandModel
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.band.BandModel
import com.quarania.wvbusiness.domain.model.band.MultiBandModel

private suspend fun BandTitleLoadJob(
    result: DataResponse<MultiBandModel>,
    bandState: MutableState<BandModel?>,
    textState: MutableState<String>
) {
    setBandModel(bandState, (result as? DataResponse.Success)?.data?.bandModel)
    // A response that is not Success gives setBandModel null and writes an empty title.
    writeTextValue(textState, if (result is DataResponse.Success) result.data.title else "")
}
