package com.quarania.catalog

import androidx.compose.runtime.MutableState
import com.quarania.wvbusiness.data.datasource.DataSourceResult
import com.quarania.wvbusiness.domain.model.band.BandModel
import com.quarania.wvbusiness.domain.model.band.MultiBandModel

/**
 * On failure the band becomes null and the title becomes "", so both are cleared together.
 */
private suspend fun BandTitleLoadJob(
    result: DataSourceResult<MultiBandModel>,
    bandState: MutableState<BandModel?>,
    textState: MutableState<String>
) {
    writeBandModel(bandState, (result as? DataSourceResult.Success)?.data?.band)
    writeTextValue(textState, if (result is DataSourceResult.Success) result.data.title else "")
}
