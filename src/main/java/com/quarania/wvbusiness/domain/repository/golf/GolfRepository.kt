/*
 * Declares how golf match data is fetched from a URL, emitted as a Flow of DataResponse.
 */
package com.quarania.wvbusiness.domain.repository.golf

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.golf.GolfMatchModel

import kotlinx.coroutines.flow.Flow

interface GolfRepository {
    fun getGames(url: String): Flow<DataResponse<GolfMatchModel>>
}
