/*
 * Sends a delete request for a band cell through the band repository, passing the endpoint URL and
 * Gson JsonObject body as given.
 */
package com.quarania.wvbusiness.domain.usecase.band

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.band.BandRepositoryImpl
import com.quarania.wvbusiness.domain.repository.band.BandRepository
import kotlinx.coroutines.flow.Flow

class DeleteBandCellUseCase(private val _bandRepository: BandRepository = BandRepositoryImpl()) {
    /**
     * The result is the repository's Flow of DataResponse wrapping a JsonObject.
     */
    fun execute(apiUrl: String, body: JsonObject): Flow<DataResponse<JsonObject>> = _bandRepository.deleteBandCell(
        apiUrl = apiUrl, body = body
    )
}
