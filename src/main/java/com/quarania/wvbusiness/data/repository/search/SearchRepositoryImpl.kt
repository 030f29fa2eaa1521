/*
 * Serves search features as cold Flows of domain models by calling a search data source and
 * translating the response with a matching translator. The popular list is read from a local
 * source first and used only if it is under five minutes old; otherwise it is fetched remotely,
 * saved, and then translated. Integrated search hands its first remote page to IntegratedSearcher,
 * and the expected list can also be paged through a Pager. The same header and query objects go to
 * every remote call, while the user defaults provider is used only for the popular list.
 */
package com.quarania.wvbusiness.data.repository.search

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.search.SearchDataSource
import com.quarania.wvbusiness.data.datasource.search.local.SearchLocalDataSource
import com.quarania.wvbusiness.data.datasource.search.remote.SearchRemoteDataSource
import com.quarania.wvbusiness.data.datasource.toDomain
import com.quarania.wvbusiness.data.model.band.ListModelDTO
import com.quarania.wvbusiness.data.model.search.SearchResultModelDTO
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.UserDefaultsProvider
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiHeader
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiQuery
import com.quarania.wvbusiness.data.network.provier.QuaraniaUserDefaultsProvider
import com.quarania.wvbusiness.data.paging.search.SearchExpectedListPagingSource
import com.quarania.wvbusiness.data.translator.band.ListModelTranslator
import com.quarania.wvbusiness.data.translator.band.toData
import com.quarania.wvbusiness.data.translator.search.PopularListModelTranslator
import com.quarania.wvbusiness.data.translator.search.SearchCustomerServiceListModelTranslator
import com.quarania.wvbusiness.data.translator.search.SearchResultModelTranslator
import com.quarania.wvbusiness.data.translator.search.TagGroupListModelTranslator
import com.quarania.wvbusiness.definition.SearchResultType
import com.quarania.wvbusiness.domain.model.band.ListModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.search.PopularListModel
import com.quarania.wvbusiness.domain.model.search.SearchCustomerServiceListModel
import com.quarania.wvbusiness.domain.model.search.SearchResultModel
import com.quarania.wvbusiness.domain.model.search.TagGroupListModel
import com.quarania.wvbusiness.domain.model.search.TagModel
import com.quarania.wvbusiness.domain.repository.search.SearchRepository

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The three constructor parameters default to the Quarania implementations, so callers can
 * construct the repository with no arguments or supply their own header, query and user defaults
 * objects.
 */
class SearchRepositoryImpl(
    private val apiHeader: ApiHeader = QuaraniaApiHeader(),
    private val apiQuery: ApiQuery = QuaraniaApiQuery(),
    private val userDefaultsProvider: UserDefaultsProvider = QuaraniaUserDefaultsProvider()
) : SearchRepository {

    /**
     * Five minutes in milliseconds, which is 300,000, added to a cached popular list's
     * responseTime to decide whether it is still fresh.
     */
    private val expiredDuration = TimeUnit.MINUTES.toMillis(5)

    /**
     * Both sources are created here rather than passed in, so tests cannot replace them through
     * the constructor.
     */
    private val remoteSearchDataSource: SearchDataSource = SearchRemoteDataSource()
    private val localSearchDataSource: SearchDataSource = SearchLocalDataSource()

    /**
     * Shared by both cache-miss branches in getPopularList so they issue an identical remote
     * request.
     */
    private fun getPopularListFromRemote(
        type: String,
        offset: Int,
        limit: Int,
        mType: String
    ): DataResponse<ListModelDTO> = remoteSearchDataSource.getPopularList(
        type,
        offset,
        limit,
        mType,
        apiHeader,
        apiQuery,
        userDefaultsProvider
    )


    /**
     * Each collection of the returned flow repeats the local read and the freshness check, because
     * flow bodies run again for every collector.
     */
    override fun getPopularList(
        type: String,
        offset: Int,
        limit: Int,
        mType: String
    ): Flow<DataResponse<PopularListModel>> = flow {
        val data = localSearchDataSource.getPopularList(
            type,
            offset,
            limit,
            mType,
            apiHeader,
            apiQuery,
            userDefaultsProvider
        )

        // Worked example: with responseTime 1,000,000 the expiry point is 1,300,000, so now =
        // 1,200,000 returns the cached data and now = 1,400,000 goes to the remote source.
        val translated = if (data is DataResponse.Success) {
            val now = System.currentTimeMillis()
            val responseTime = data.data.responseTime

            // 캐시만료시간보다 작다면
            if (responseTime + expiredDuration > now) {
                data.toDomain(PopularListModelTranslator)
            } else {
                // The remote response is passed to savePopularList under the same type key before
                // translation, and the translated result is emitted whatever that save does.
                val current = getPopularListFromRemote(type, offset, limit, mType)
                current.savePopularList(type, userDefaultsProvider)
                current.toDomain(PopularListModelTranslator)
            }
        } else {
            // Any non-Success local result takes the same remote path as an expired cache, so a
            // missing cache does not surface as an error by itself.
            val current = getPopularListFromRemote(type, offset, limit, mType)
            current.savePopularList(type, userDefaultsProvider)
            current.toDomain(PopularListModelTranslator)
        }

        // Exactly one value is emitted per collection, whether it came from the cache or the
        // remote source.
        emit(translated)
    }

    /**
     * The first argument is fixed to "groups", and this result is never cached locally.
     */
    override fun getTagGroup(type: String): Flow<DataResponse<TagGroupListModel>> = flow {
        val translated = remoteSearchDataSource
            .getTagGroup("groups", type, apiHeader, apiQuery)
            .toDomain(TagGroupListModelTranslator)

        emit(translated)
    }

    override fun search(
        type: String,
        keyword: String,
        offset: Int,
        limit: Int,
        orderBy: String,
        mType: String,
        version: String
    ): Flow<DataResponse<SearchResultModel>> = flow {
        // This request uses the caller's version, while the follow-up searcher is always given
        // "2".
        val currentDto = remoteSearchDataSource.search(
            type = type,
            keyword = keyword,
            offset = offset,
            limit = limit,
            orderBy = orderBy,
            mType = mType,
            version = version,
            apiHeader = apiHeader,
            apiQuery = apiQuery
        )

        // The first remote page is fetched above and handed in, and the searcher gets the same
        // remote source and call parameters; the version is passed as "2".
        val translated = IntegratedSearcher(
            keyword = keyword,
            searchDataSource = remoteSearchDataSource,
            type = type,
            offset = offset,
            limit = limit,
            orderBy = orderBy,
            mType = mType,
            version = "2",
            apiHeader = apiHeader,
            apiQuery = apiQuery
        ).integratedSearch(currentDto).toDomain(SearchResultModelTranslator)

        // The emitted value is the searcher's combined result after translation, not currentDto on
        // its own.
        emit(translated)
    }

    /**
     * Remote-only; no mType or version is sent for customer-service search.
     */
    override fun searchCustomerService(
        type: String,
        keyword: String,
        offset: Int,
        limit: Int,
        orderBy: String
    ): Flow<DataResponse<SearchCustomerServiceListModel>> = flow {
        val translated = remoteSearchDataSource.searchCustomerService(
            type,
            keyword,
            offset,
            limit,
            orderBy,
            apiHeader,
            apiQuery
        ).toDomain(SearchCustomerServiceListModelTranslator)

        emit(translated)
    }

    override fun searchExpectedList(
        type: String,
        keyword: String
    ): Flow<DataResponse<ListModel>> = flow {
        // the first parameter keeps its default value
        val translated = remoteSearchDataSource.searchExpectedList(
            keyword = keyword,
            queryType = type,
            apiHeader = apiHeader,
            apiQuery = apiQuery
        ).toDomain(ListModelTranslator)

        emit(translated)
    }

    /**
     * PagingConfig(limit) sets the page size to limit, and the same limit also goes into the
     * paging source. The factory lambda creates a new SearchExpectedListPagingSource each time the
     * Pager asks for one, for example after an invalidation, because a paging source is not reused
     * once invalidated.
     */
    override fun searchExpectedListPagingData(
        type: String,
        keyword: String,
        limit: Int
    ): Flow<PagingData<CellModel>> =
        Pager(
            config = PagingConfig(limit),
            pagingSourceFactory = {
                SearchExpectedListPagingSource(
                    remoteSearchDataSource,
                    type,
                    keyword,
                    limit,
                    apiHeader,
                    apiQuery
                )
            }
        ).flow

    /**
     * Parameter-based overload; the arguments are passed positionally in the order the data source
     * expects.
     */
    override fun searchList(
        type: String,
        keyword: String,
        offset: Int,
        limit: Int,
        orderBy: String,
        mType: String
    ): Flow<DataResponse<ListModel>> = flow {
        val translated = remoteSearchDataSource.searchList(
            type,
            keyword,
            offset,
            limit,
            orderBy,
            mType,
            apiHeader,
            apiQuery
        ).toDomain(ListModelTranslator)

        emit(translated)
    }

    /**
     * Overload that takes only a url plus the shared header and query; both overloads translate
     * with ListModelTranslator.
     */
    override fun searchList(url: String): Flow<DataResponse<ListModel>> = flow {
        val translated = remoteSearchDataSource.searchList(
            url,
            apiHeader,
            apiQuery
        ).toDomain(ListModelTranslator)

        emit(translated)
    }

    /**
     * transactionKey and version are forwarded to the remote source as they are.
     */
    override fun searchRecommendList(
        type: String,
        keyword: String,
        offset: Int,
        limit: Int,
        transactionKey: String,
        version: String
    ): Flow<DataResponse<ListModel>> = flow {
        val translated = remoteSearchDataSource.searchRecommendList(
            type,
            keyword,
            offset,
            limit,
            transactionKey,
            version,
            apiHeader,
            apiQuery
        ).toDomain(ListModelTranslator)

        emit(translated)
    }

    override fun searchTag(
        type: String,
        offset: Int,
        limit: Int,
        orderBy: String,
        version: String,
        tagList: List<TagModel>
    ): Flow<DataResponse<SearchResultModel>> = flow {
        // Domain tags are converted with toData before the request, so the data source never sees
        // domain models.
        val tagDTO = tagList.map { it.toData() }
        val translated = remoteSearchDataSource
            .searchTag(type, offset, limit, orderBy, version, tagDTO, apiHeader, apiQuery)
            .let {
                // A successful tag response is wrapped in a SearchResultModelDTO marked
                // SearchResultType.TAG so that SearchResultModelTranslator, which search also
                // uses, can handle it.
                when (it) {
                    is DataResponse.Success -> {
                        DataResponse.Success(
                            SearchResultModelDTO(
                                type = SearchResultType.TAG,
                                it.data
                            )
                        )
                    }
                    is DataResponse.Error,
                    is DataResponse.Fail -> {
                        // Error and Fail responses pass through unchanged and are translated as
                        // they are.
                        it
                    }
                }
            }.toDomain(SearchResultModelTranslator)

        emit(translated)
    }

    /**
     * Unlike searchTag, the list response is translated straight to a ListModel with no TAG
     * wrapper.
     */
    override fun searchTagList(
        type: String,
        mType: String,
        offset: Int,
        limit: Int,
        orderBy: String,
        tagList: List<TagModel>
    ): Flow<DataResponse<ListModel>> = flow {
        val tagDTO = tagList.map { it.toData() }
        val translated = remoteSearchDataSource
            .searchTagList(type, mType, offset, limit, orderBy, tagDTO, apiHeader, apiQuery)
            .toDomain(ListModelTranslator)

        emit(translated)
    }
}
