/*
 * Fetches the mixed multi-view list for a channel id from a MultiViewRepository. The repository is
 * MultiViewRepositoryImpl unless another one is supplied.
 */
package com.quarania.wvbusiness.domain.usecase.multiview

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.multiview.MultiViewRepositoryImpl
import com.quarania.wvbusiness.domain.model.multiview.MultiViewMixModel
import com.quarania.wvbusiness.domain.repository.multiview.MultiViewRepository
import kotlinx.coroutines.flow.Flow

class GetMultiViewMixListUseCase(
    private val repository: MultiViewRepository = MultiViewRepositoryImpl()
) {
    /**
     * Returns the repository's requestMixChannelList Flow unchanged. Items arrive wrapped in
     * DataResponse.
     */
    fun execute(channelId: String): Flow<DataResponse<List<MultiViewMixModel>>> {
        return repository.requestMixChannelList(channelId)
    }
}
