/*
 * Turns multi-view channel requests into cold flows of domain models: each method calls the data
 * source once with the shared header and query providers and emits exactly one DataResponse. On
 * success the raw payload is mapped through a translator into domain models, while Error and Fail
 * are emitted unchanged, so callers see the data source's failure as it is. Nothing runs until the
 * flow is collected, and each collection repeats the request.
 */
package com.quarania.wvbusiness.data.repository.multiview

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.multiview.MultiViewDataSource
import com.quarania.wvbusiness.data.datasource.multiview.MultiViewRemoteDataSource
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiHeader
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiQuery
import com.quarania.wvbusiness.data.translator.multiview.MultiChannelModelTranslator
import com.quarania.wvbusiness.data.translator.multiview.MultiViewMixModelTranslator
import com.quarania.wvbusiness.domain.model.multiview.MultiChannelModel
import com.quarania.wvbusiness.domain.model.multiview.MultiViewMixModel
import com.quarania.wvbusiness.domain.repository.multiview.MultiViewRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The defaults let callers build this with no arguments, while tests or other callers can pass
 * their own header, query and source.
 */
class MultiViewRepositoryImpl(
	private val apiHeader: ApiHeader = QuaraniaApiHeader(),
	private val apiQuery: ApiQuery = QuaraniaApiQuery(),
	private val dataSource: MultiViewDataSource = MultiViewRemoteDataSource()
) : MultiViewRepository {
	override fun requestChannelList(channelId: String): Flow<DataResponse<List<MultiChannelModel>>> = flow {
		when (val response = dataSource.requestChannelList(
			channelId = channelId,
			apiHeader = apiHeader,
			apiQuery = apiQuery
		)) {
			is DataResponse.Success -> {
				emit(
					DataResponse.Success(MultiChannelModelTranslator
						.toDomain(response.data))
				)
			}

            is DataResponse.Error -> {
                emit(response)
            }

            is DataResponse.Fail -> {
                emit(response)
            }
        }
	}

	/**
	 * Same shape as requestChannelList, but a Success payload goes through the mix translator,
	 * giving MultiViewMixModel items.
	 */
	override fun requestMixChannelList(channelId: String): Flow<DataResponse<List<MultiViewMixModel>>> = flow {
		when (val response = dataSource.requestMixChannelList(
			channelId = channelId,
			apiHeader = apiHeader,
			apiQuery = apiQuery
		)) {
			is DataResponse.Success -> {
				emit(
					DataResponse.Success(MultiViewMixModelTranslator
						.toDomain(response.data))
				)
			}

            is DataResponse.Error -> {
                emit(response)
            }

            is DataResponse.Fail -> {
                emit(response)
            }
        }
	}
}
