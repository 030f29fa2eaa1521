package com.quarania.wvbusiness.domain.repository.multiview

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.multiview.MultiChannelModel
import com.quarania.wvbusiness.domain.model.multiview.MultiViewMixModel

import kotlinx.coroutines.flow.Flow

//멀티뷰
interface MultiViewRepository {

    //멀티채널
    fun requestChannelList(channelId: String): Flow<DataResponse<List<MultiChannelModel>>>

    //콕집기
    fun requestMixChannelList(channelId: String): Flow<DataResponse<List<MultiViewMixModel>>>
}
