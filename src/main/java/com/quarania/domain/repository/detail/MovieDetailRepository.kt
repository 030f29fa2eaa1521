/*
 * Declares movie detail lookups keyed by movie id, each returning a Flow of UIResult.
 */
package com.quarania.domain.repository.detail

import com.quarania.domain.base.UIResult
import com.quarania.domain.model.cellitem.CellItemListModel
import com.quarania.domain.model.detail.MovieDetailModel
import kotlinx.coroutines.flow.Flow

interface MovieDetailRepository {
    fun requestMovieDetail(movieId: String): Flow<UIResult<MovieDetailModel>>
    /**
     * Related and series lists share one signature, paged by offset and size and sorted by an
     * orderBy string, and both yield CellItemListModel.
     */
    fun requestMovieRelatedList(movieId: String, offset: Int, size: Int, orderBy: String): Flow<UIResult<CellItemListModel>>
    fun requestMovieSeriesList(movieId: String, offset: Int, size: Int, orderBy: String): Flow<UIResult<CellItemListModel>>
}
