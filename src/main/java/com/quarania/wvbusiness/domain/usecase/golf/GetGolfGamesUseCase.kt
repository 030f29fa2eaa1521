/*
 * Gets golf match data for a URL from a GolfRepository and returns the repository's Flow of
 * DataResponse unchanged.
 */
package com.quarania.wvbusiness.domain.usecase.golf

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.golf.GolfRepositoryImpl
import com.quarania.wvbusiness.domain.model.golf.GolfMatchModel
import com.quarania.wvbusiness.domain.repository.golf.GolfRepository
import kotlinx.coroutines.flow.Flow

/**
 * The repository defaults to GolfRepositoryImpl. Pass another one to swap the data source.
 */
class GetGolfGamesUseCase(
    private val _repository: GolfRepository = GolfRepositoryImpl()
) {
    fun execute(url: String): Flow<DataResponse<GolfMatchModel>> {
        return _repository.getGames(url)
    }
}
