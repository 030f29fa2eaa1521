/*
 * Fetches movie detail, related movies and series lists by taking the first result from a remote
 * data source and re-emitting it in a new single-value flow. The remote work runs on the IO
 * dispatcher. List results pass Success data through and turn every other result into a new Fail.
 */
package com.quarania.data.repository.detail

import com.quarania.data.datasource.contents.remote.ContentsTabListRemoteDataSource
import com.quarania.data.datasource.detail.remote.DetailRemoteDataSource
import com.quarania.domain.base.UIResult
import com.quarania.domain.model.cellitem.CellItemListModel
import com.quarania.domain.model.detail.MovieDetailModel
import com.quarania.domain.repository.detail.MovieDetailRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MovieDetailRepositoryImpl(
    private val detailRemoteDatasource: DetailRemoteDataSource,
    private val contentsTabListRemoteDatasource: ContentsTabListRemoteDataSource,

) : MovieDetailRepository {



    override fun requestMovieDetail(movieId: String): Flow<UIResult<MovieDetailModel>> {
        return flow{
            // first() suspends until the source emits once and then cancels it, so this flow emits
            // exactly one value; an empty source makes first() throw NoSuchElementException.
            val response = detailRemoteDatasource.requestMovieDetail(movieId).first()
            emit(response)
        }.flowOn(Dispatchers.IO)
    }
    override fun requestMovieRelatedList(movieId: String, offset: Int, size: Int, orderBy: String): Flow<UIResult<CellItemListModel>> {
        return flow{
            val response = contentsTabListRemoteDatasource.requestMovieRelatedList(movieId,offset,size,orderBy).first()
            if(response is UIResult.Success){
                emit(UIResult.Success(response.data))
            }else{
                // Any non-Success result, including the source's own Fail, is replaced, so its
                // failure contents are dropped.
                emit(UIResult.Fail(""))
            }
        }.flowOn(Dispatchers.IO)
    }

    override fun requestMovieSeriesList(movieId: String, offset: Int, size: Int, orderBy: String): Flow<UIResult<CellItemListModel>> {
        return flow{
            // The same single-emission pattern as the related list.
            val response = contentsTabListRemoteDatasource.requestMovieSeriesList(movieId,offset,size,orderBy).first()
            if(response is UIResult.Success){
                emit(UIResult.Success(response.data))
            }else{
                emit(UIResult.Fail(""))
            }
        }.flowOn(Dispatchers.IO)
    }

}
