/*
 * Suspending step that copies the band model out of a loaded multi-band response into Compose
 * state; the coroutine scope it receives is not used.
 */
package com.quarania.catalog

import androidx.compose.runtime.MutableState
import com.quarania.catalog.view.mobile.setBandModel
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.band.BandModel
import com.quarania.wvbusiness.domain.model.band.MultiBandModel
import kotlinx.coroutines.CoroutineScope

internal class BandLoadCoroutine(
    private val result: DataResponse<MultiBandModel>,
    private val bandState: MutableState<BandModel?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val current = result
        // Any response other than Success hands null to setBandModel in place of a band model.
        val bandModel = if (current is DataResponse.Success) current.data.bandModel else null
        setBandModel(bandState, bandModel)
    }
}
