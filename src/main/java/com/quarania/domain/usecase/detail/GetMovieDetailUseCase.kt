/*
 * Forwards a movie id to the movie detail repository and returns its flow of movie detail results
 * as is.
 */
package com.quarania.domain.usecase.detail

import com.quarania.domain.base.UIResult
import com.quarania.domain.model.detail.MovieDetailModel
import com.quarania.domain.repository.detail.MovieDetailRepository
import kotlinx.coroutines.flow.Flow

class GetMovieDetailUseCase(private val repository: MovieDetailRepository) {
    operator fun invoke(movieId: String): Flow<UIResult<MovieDetailModel>> = repository.requestMovieDetail(movieId)
}
