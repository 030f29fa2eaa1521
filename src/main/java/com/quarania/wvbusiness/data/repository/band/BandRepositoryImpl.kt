/*
 * Exposes remote band endpoints as Flows of domain results. Each one-shot method turns an optional
 * JSON string into a request body, calls the data source with the shared header and query
 * providers, and emits exactly one DataResponse. Multi-band and view-more responses are mapped to
 * domain models by translators, while delete responses pass through unchanged. Paged view-more
 * data goes through a Pager backed by the same data source. Only getViewMoreList shifts its work
 * to the IO dispatcher; the others run in the collector's context.
 */
package com.quarania.wvbusiness.data.repository.band

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.band.BandDataSource
import com.quarania.wvbusiness.data.datasource.band.remote.BandRemoteDataSource
import com.quarania.wvbusiness.data.datasource.toDomain
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiHeader
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiQuery
import com.quarania.wvbusiness.data.paging.band.ViewMoreListPagingSource
import com.quarania.wvbusiness.data.translator.band.ListModelTranslator
import com.quarania.wvbusiness.data.translator.band.MultiBandModelTranslator
import com.quarania.wvbusiness.domain.model.band.ListModel
import com.quarania.wvbusiness.domain.model.band.MultiBandModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.repository.band.BandRepository
import com.quarania.wvbusiness.util.withHttps
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class BandRepositoryImpl(
    private val apiHeader: ApiHeader = QuaraniaApiHeader(),
    private val apiQuery: ApiQuery = QuaraniaApiQuery()
) : BandRepository {

    /**
     * Created here rather than injected, and shared by every method and by each paging source the
     * Pager creates.
     */
    private val bandDataSource: BandDataSource = BandRemoteDataSource()

    override fun getMultiBand(apiUrl: String, body: String?, orderBy: String): Flow<DataResponse<MultiBandModel>> = flow {
        // A null or empty body string sends no body instead of being parsed; malformed JSON makes
        // Gson throw inside the flow, so the collector receives the exception.
        val reqBody = if (body.isNullOrEmpty()) null else Gson().fromJson(body, JsonElement::class.java)

        bandDataSource.getMultiBand(apiUrl, reqBody, orderBy, apiHeader, apiQuery).let { dataResponse ->
            emit(dataResponse.toDomain(MultiBandModelTranslator))
        }
    }

    override fun deleteBandCell(apiUrl: String, body: JsonObject): Flow<DataResponse<JsonObject>> = flow {
        // Emitted as is, with no translator applied.
        bandDataSource.deleteBandCell(apiUrl, body, apiHeader, apiQuery).let { dataResponse ->
            emit(dataResponse)
        }
    }

    override fun getViewMoreList(apiUrl: String, body: String?, offset: Int, limit: Int): Flow<DataResponse<ListModel>> = flow {
        apiUrl.withHttps().toHttpUrlOrNull()?.let {
            // setQueryParameter replaces any existing value, so an apiUrl ending in "?limit=5"
            // called with limit 20 is sent with limit=20.
            val url = it.newBuilder()
                .setQueryParameter("limit", limit.toString())
                .setQueryParameter("offset", offset.toString())
                .build().toString()

            val reqBody = if (body.isNullOrEmpty()) null else Gson().fromJson(body, JsonElement::class.java)

            bandDataSource.getViewMoreList(url, reqBody, apiHeader, apiQuery).let { dataResponse ->
                emit(dataResponse.toDomain(ListModelTranslator))
            }
        } ?: run {
            // An apiUrl that cannot be parsed, even after withHttps, yields a single Fail instead
            // of a thrown exception.
            emit(DataResponse.Fail(NullPointerException()))
        }
    }.flowOn(Dispatchers.IO)

    override fun getViewMoreListInfo(apiUrl: String, body: String?): Flow<DataResponse<ListModel>> = flow {
        val reqBody = if (body.isNullOrEmpty()) null else Gson().fromJson(body, JsonElement::class.java)

        bandDataSource.getViewMorePageInfo(apiUrl, reqBody, apiHeader, apiQuery).let { dataResponse ->
            emit(dataResponse.toDomain(ListModelTranslator))
        }
    }

    override fun getViewMoreListPagingData(apiUrl: String, bodyList: String?, limit: Int): Flow<PagingData<CellModel>> {
        // The factory lambda builds a fresh paging source each time the Pager invalidates, and the
        // page size matches the limit sent to the source.
        return Pager(
            config = PagingConfig(pageSize = limit),
            pagingSourceFactory = { ViewMoreListPagingSource(bandDataSource, apiUrl, bodyList, limit, apiHeader, apiQuery) }
        ).flow
    }
}
