package com.quarania.wvbusiness.data.repository.catalog

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.toDomain
import com.quarania.wvbusiness.data.datasource.catalog.CatalogDataSource
import com.quarania.wvbusiness.data.datasource.catalog.remote.CatalogRemoteDataSource
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiHeader
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiQuery
import com.quarania.wvbusiness.data.paging.catalog.ViewMoreContextListPagingSource
import com.quarania.wvbusiness.data.translator.catalog.CatalogModelTranslator
import com.quarania.wvbusiness.domain.model.band.MultiBandModel
import com.quarania.wvbusiness.domain.model.catalog.CatalogModel
import com.quarania.wvbusiness.domain.model.catalog.ExecuteDataModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.repository.catalog.CatalogRepository
import com.quarania.wvbusiness.domain.translator.translateToMultiBand
import com.quarania.wvbusiness.extension.bodyListToJsonArray
import com.quarania.wvbusiness.util.withHttps

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * With no arguments this uses the Quarania header and query providers and the remote data source.
 * Every call shares the same header and query objects.
 */
class CatalogRepositoryImpl(
    private val apiHeader: ApiHeader = QuaraniaApiHeader(),
    private val apiQuery: ApiQuery = QuaraniaApiQuery(),
    internal val dataSource: CatalogDataSource = CatalogRemoteDataSource(),
) : CatalogRepository {

    /**
     * Runs the request synchronously on the calling thread, so the flows that call it decide the
     * dispatcher. Malformed JSON in body makes Gson throw, and the exception escapes through the
     * collecting flow instead of becoming a Fail.
     */
    private fun fetchCatalog(
        apiUrl: String,
        body: String?,
        orderBy: String
    ): DataResponse<CatalogModel> {
        // A null or empty body means no request body is sent; any other string is parsed whole as
        // JSON.
        val convertBodyList = if (body.isNullOrEmpty()) {
            null
        } else {
            Gson().fromJson(body, JsonElement::class.java)
        }

        return dataSource.getCatalog(
            apiUrl,
            convertBodyList,
            orderBy,
            apiHeader,
            apiQuery
        ).toDomain(CatalogModelTranslator)
    }

    /**
     * Only Success is translated, using defaultHomeCatalogModel as the base for
     * translateToMultiBand. Fail and Error are rebuilt with the same exception, or the same code,
     * message and optional result, so that the type parameter changes without losing failure
     * details.
     */
    private fun toMultiBandModel(
        response: DataResponse<CatalogModel>,
        defaultHomeCatalogModel: HomeCatalogModel
    ): DataResponse<MultiBandModel> {
        return when (response) {
            is DataResponse.Success ->
                DataResponse.Success(
                    response.data.translateToMultiBand(defaultHomeCatalogModel)
                )

            is DataResponse.Fail -> DataResponse.Fail(response.exception)
            is DataResponse.Error -> DataResponse.Error(
                errorCode = response.errorCode,
                errorMessage = response.errorMessage,
                resultOptional = response.resultOptional
            )
        }
    }

    /**
     * Each collection issues a fresh request and emits exactly one result.
     */
    override fun getCatalog(
        homeCatalogModel: HomeCatalogModel,
        apiUrl: String,
        body: String?,
        orderBy: String
    ): Flow<DataResponse<MultiBandModel>> = flow {
        emit(
            toMultiBandModel(
                response = fetchCatalog(apiUrl, body, orderBy),
                defaultHomeCatalogModel = homeCatalogModel
            )
        )
    }

    /**
     * Same request as the home variant, but emits the CatalogModel without band conversion.
     */
    override fun getCatalog(
        apiUrl: String,
        body: String?,
        orderBy: String,
    ): Flow<DataResponse<CatalogModel>> = flow {
        emit(fetchCatalog(apiUrl, body, orderBy))
    }

    override fun getViewMoreContextList(
        apiUrl: String,
        body: String?,
        offset: Int,
        limit: Int
    ): Flow<DataResponse<CatalogModel>> = flow {
        val viewMoreApiUrl = apiUrl.withHttps().toHttpUrlOrNull()
            ?.newBuilder()
            ?.addQueryParameter("limit", limit.toString())
            ?.addQueryParameter("offset", offset.toString())
            ?.build()
            ?.toString()

        // An unparseable URL is reported as a Fail value rather than thrown. return@flow ends the
        // flow before the data source is called.
        if (viewMoreApiUrl == null) {
            emit(DataResponse.Fail(NullPointerException()))
            return@flow
        }

        val response = dataSource.getViewMoreList(
            url = viewMoreApiUrl,
            body = if (body.isNullOrEmpty()) null else Gson().fromJson(body, JsonElement::class.java),
            apiHeader = apiHeader,
            apiQuery = apiQuery
        ).toDomain(CatalogModelTranslator)

        emit(response)
    }.flowOn(Dispatchers.IO)

    override fun getViewMoreContextListInfo(
        apiUrl: String,
        body: String?
    ): Flow<DataResponse<CatalogModel>> = flow {
        // The URL is used as given, with no https rewrite and no paging parameters added.
        val response = dataSource.getViewMorePageInfo(
            url = apiUrl,
            body = if (body.isNullOrEmpty()) null else Gson().fromJson(body, JsonElement::class.java),
            apiHeader = apiHeader,
            apiQuery = apiQuery
        ).toDomain(CatalogModelTranslator)

        emit(response)
    }.flowOn(Dispatchers.IO)

    override fun getViewMoreContextPagingData(
        homeCatalogModel: HomeCatalogModel,
        apiUrl: String,
        bodyList: String?,
        limit: Int
    ): Flow<PagingData<CellModel>> {
        // The factory builds a new paging source on every call, because Paging needs a fresh
        // PagingSource after each invalidation. The page size follows limit.
        return Pager(
            PagingConfig(
                pageSize = limit
            ),
            pagingSourceFactory = {
                ViewMoreContextListPagingSource(
                    dataSource = dataSource,
                    homeCatalogModel = homeCatalogModel,
                    apiUrl = apiUrl,
                    bodyList = bodyList,
                    limit = limit,
                    apiHeader = apiHeader,
                    apiQuery = apiQuery
                )
            }
        ).flow
    }

    override fun actionExecuteData(executeDataModel: ExecuteDataModel): Flow<DataResponse<JsonObject>> = flow {
        // A null URL is passed on as an empty string, and the body list is converted to a JSON
        // array. The raw JsonObject response is emitted without any translation.
        emit(
            dataSource.requestApi(
                url = executeDataModel.url ?: "",
                method = executeDataModel.method,
                body = executeDataModel.body?.bodyListToJsonArray(),
                apiHeader = apiHeader,
                apiQuery = apiQuery,
            )
        )
    }

    override fun requestApi(
        url: String,
        method: String,
        body: JsonElement?
    ): Flow<DataResponse<JsonObject>> = flow {
        // A plain pass-through to the data source with the shared header and query.
        emit(dataSource.requestApi(url, method, body, apiHeader, apiQuery))
    }.flowOn(Dispatchers.IO)

}
