package com.quarania.catalog

import androidx.compose.runtime.MutableState
import com.quarania.wvbusiness.data.datasource.DataSourceResult
import com.quarania.wvbusiness.domain.model.band.BandModel
import com.quarania.wvbusiness.domain.model.band.MultiBandModel

internal suspend fun CatalogBandEffect(result: DataSourceResult<MultiBandModel>, bandState: MutableState<BandModel?>) {
    // Anything other than a Success that carries a band writes null into bandState.
    writeBandModel(
        bandState,
        (result as? DataSourceResult.Success<MultiBandModel>)?.data?.band
    )
}
