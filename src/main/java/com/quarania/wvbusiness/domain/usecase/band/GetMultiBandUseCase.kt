/*
 * Loads a MultiBandModel through the band repository, either from explicit URL, body and sort
 * order or from an EventModel that is turned into those arguments.
 */
package com.quarania.wvbusiness.domain.usecase.band

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.band.BandRepositoryImpl
import com.quarania.wvbusiness.definition.OrderType
import com.quarania.wvbusiness.domain.model.band.MultiBandModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvbusiness.domain.repository.band.BandRepository
import kotlinx.coroutines.flow.Flow

class GetMultiBandUseCase(private val _bandRepository: BandRepository = BandRepositoryImpl()) {
    /**
     * Only the type value of the OrderType reaches the repository; by default it is
     * OrderType.SCORE with an empty body.
     */
    fun execute(apiUrl: String, body: String? = "", orderBy: OrderType = OrderType.SCORE): Flow<DataResponse<MultiBandModel>> =
        _bandRepository.getMultiBand(apiUrl = apiUrl, body = body, orderBy = orderBy.type)

    /**
     * A method of exactly "post" sends the first entry of bodyList, or "" when the list is null or
     * empty. Any other method, null included, falls to the default "" body. A null url becomes ""
     * in both branches, and sorting always uses SCORE.
     */
    fun execute(eventModel: EventModel) = if (eventModel.method == "post") {
        execute(
            apiUrl = eventModel.url ?: "",
            body = eventModel.bodyList?.getOrNull(0) ?: "",
        )
    } else {
        execute(
            apiUrl = eventModel.url ?: "",
        )
    }
}
