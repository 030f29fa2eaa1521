/*
 * Declares the remote source for paged content-tab lists: related and series lists for a movie,
 * and the episode band, episode list and related list for a VOD program. Each call takes an id, an
 * offset, a page size and an ordering key, and returns a Flow of UIResult wrapping a
 * CellItemListModel.
 */
package com.quarania.data.datasource.contents.remote

import com.quarania.domain.base.UIResult
import com.quarania.domain.model.cellitem.CellItemListModel
import kotlinx.coroutines.flow.Flow

interface ContentsTabListRemoteDataSource {
    fun requestMovieRelatedList(movieId: String, offset: Int, size: Int, orderBy: String): Flow<UIResult<CellItemListModel>>

    fun requestMovieSeriesList(movieId: String, offset: Int, size: Int, orderBy: String): Flow<UIResult<CellItemListModel>>

    fun requestVodEpisodeBand(programId: String, offset: Int, size: Int, orderBy: String): Flow<UIResult<CellItemListModel>>

    fun requestVodEpisodeList(programId: String, offset: Int, size: Int, orderBy: String): Flow<UIResult<CellItemListModel>>

    fun requestVodRelatedList(programId: String, offset: Int, size: Int, orderBy: String): Flow<UIResult<CellItemListModel>>
}
