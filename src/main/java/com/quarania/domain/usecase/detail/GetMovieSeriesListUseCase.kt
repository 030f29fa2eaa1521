/*
 * Forwards a movie id and paging arguments to the movie detail repository's series-list request
 * and returns its flow.
 */
package com.quarania.domain.usecase.detail

import com.quarania.domain.base.UIResult
import com.quarania.domain.model.cellitem.CellItemListModel
import com.quarania.domain.repository.detail.MovieDetailRepository
import kotlinx.coroutines.flow.Flow

class GetMovieSeriesListUseCase(private val repository: MovieDetailRepository) {
    /**
     * Omitted arguments become offset 0, size 0 and order "new"; what a size of 0 means is decided
     * by the repository.
     */
    operator fun invoke(
        movieId: String,
        offset: Int = 0,
        size: Int = 0,
        orderBy: String = "new"
    ): Flow<UIResult<CellItemListModel>> = repository.requestMovieSeriesList(movieId, offset, size, orderBy)
}
