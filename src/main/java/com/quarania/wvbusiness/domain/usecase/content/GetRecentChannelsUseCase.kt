/*
 * Fetches recent channels as a raw Gson JsonObject in a Flow of DataResponse, forwarding content,
 * weekday, UI placement and paging values to the content repository.
 */
package com.quarania.wvbusiness.domain.usecase.content

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.content.ContentRepositoryImpl
import com.quarania.wvbusiness.domain.repository.content.ContentRepository
import kotlinx.coroutines.flow.Flow

class GetRecentChannelsUseCase(
    private val _contentRepository: ContentRepository = ContentRepositoryImpl()
) {
    /**
     * Every parameter has a default, so execute() forwards "live", "all", "VN4", "gnb_home", "2",
     * 0, 20. uiRank is a String, not an Int, and the order must match requestRecentChannels.
     */
    fun execute(
        contentType: String = "live",
        weekDay: String = "all",
        uiType: String = "VN4",
        uiParent: String = "gnb_home",
        uiRank: String = "2",
        offset: Int = 0,
        limit: Int = 20
    ): Flow<DataResponse<JsonObject>> =
        _contentRepository.requestRecentChannels(
            contentType, weekDay, uiType, uiParent, uiRank, offset, limit
        )
}
