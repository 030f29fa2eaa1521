/*
 * Copies the band model from a multi-band response into Compose state, setting it to null for any
 * non-Success response so an earlier band is not kept.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.runtime.MutableState
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.band.BandModel
import com.quarania.wvbusiness.domain.model.band.MultiBandModel

/**
 * Band 모델 업데이트
 */
class BandModelUpdate(
    private val response: DataResponse<MultiBandModel>,
    private val bandModelState: MutableState<BandModel?>
) {
    suspend fun invoke() {
        val bandModel = if (response is DataResponse.Success) response.data.bandModel else null
        bandModelState.value = bandModel
    }
}
