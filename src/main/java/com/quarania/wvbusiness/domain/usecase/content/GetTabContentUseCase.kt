/*
 * Requests one page of a landing tab's contents for a program from the content repository,
 * returning a Flow of DataResponse that wraps a ListModel.
 */
package com.quarania.wvbusiness.domain.usecase.content

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.content.ContentRepositoryImpl
import com.quarania.wvbusiness.definition.OrderType
import com.quarania.wvbusiness.domain.model.band.ListModel
import com.quarania.wvbusiness.domain.model.content.LandingTabModel
import com.quarania.wvbusiness.domain.repository.content.ContentRepository
import kotlinx.coroutines.flow.Flow

internal class GetTabContentUseCase(
    contentRepository: ContentRepository
) {
    private val _contentRepository: ContentRepository = contentRepository

    constructor(): this(ContentRepositoryImpl())

    /**
     * All five arguments, including the orderType and the offset and limit paging values, reach
     * getTabContent unchanged.
     */
    fun execute(
        programId: String,
        landingTabModel: LandingTabModel,
        orderType: OrderType,
        offset: Int,
        limit: Int
    ): Flow<DataResponse<ListModel>> = _contentRepository.getTabContent(programId, landingTabModel, orderType, offset, limit)
}
