/*
 * Fetches the multi-channel list for a channel id from a MultiViewRepository. The repository is
 * MultiViewRepositoryImpl unless another one is passed in.
 */
package com.quarania.wvbusiness.domain.usecase.multiview

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.multiview.MultiViewRepositoryImpl
import com.quarania.wvbusiness.domain.model.multiview.MultiChannelModel
import com.quarania.wvbusiness.domain.repository.multiview.MultiViewRepository
import kotlinx.coroutines.flow.Flow

class GetMultiChannelListUseCase(
    private val repository: MultiViewRepository = MultiViewRepositoryImpl()
) {
    /**
     * Returns the repository's Flow as is. Each result or failure comes wrapped in a DataResponse.
     */
    fun execute(channelId: String): Flow<DataResponse<List<MultiChannelModel>>> {
        return repository.requestChannelList(channelId)
    }
}
