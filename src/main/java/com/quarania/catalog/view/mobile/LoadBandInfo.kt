/*
 * Copies a multi-band response into two Compose states: the band model and a background color
 * taken from the response's note.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.runtime.MutableState

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.band.BandModel
import com.quarania.wvbusiness.domain.model.band.MultiBandModel

internal fun loadBandInfo(
    response: DataResponse<MultiBandModel>,
    bandModel: MutableState<BandModel?>,
    bandBgColor: MutableState<String>,
) {
    // Any non-Success response sets the band to null.
    val band = (response as? DataResponse.Success)?.data?.bandModel
    bandModel.value = band
    // A failed response clears the background color to an empty string
    val note = if (response is DataResponse.Success) response.data.note.orEmpty() else ""
    // A Success whose note is null also stores an empty string.
    bandBgColor.value = note
}
