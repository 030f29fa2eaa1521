/*
 * Loads the items of one landing tab and emits them once as a ListModel response. The tab type
 * decides both which remote call runs and which band type ListModelTranslator receives.
 */
package com.quarania.wvbusiness.data.repository.content

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.toDomain
import com.quarania.wvbusiness.data.translator.band.ListModelTranslator
import com.quarania.wvbusiness.definition.ContentTabType
import com.quarania.wvbusiness.definition.OrderType
import com.quarania.wvbusiness.definition.celltype.BandType
import com.quarania.wvbusiness.domain.model.band.ListModel
import com.quarania.wvbusiness.domain.model.content.LandingTabModel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ContentRepositoryImpl.tabContentFlow(
    landingTabModel: LandingTabModel,
    contentId: String,
    offset: Int,
    limit: Int,
    orderType: OrderType,
    collector: FlowCollector<DataResponse<ListModel>>
) {
    // EPISODE and SERIES are paged by offset, limit and orderType, while RELATED ignores these and
    // uses only the tab's path.
    val response = when (landingTabModel.type) {
        ContentTabType.EPISODE -> {
            contentRemoteDataSource.getEpisodeContent(contentId, offset, limit, orderType, apiHeader, apiQuery)
        }
        ContentTabType.SERIES -> {
            contentRemoteDataSource.getSeriesContent(contentId, offset, limit, orderType, apiHeader, apiQuery)
        }
        ContentTabType.RELATED -> {
            contentRemoteDataSource.getRelatedContent(landingTabModel.path ?: "", apiHeader, apiQuery)
        }
        else -> {
            // Any other tab type gives a Fail carrying a NullPointerException without any remote
            // call, and that Fail still goes through the translator below.
            DataResponse.Fail(NullPointerException())
        }
    }

    // Only EPISODE translates as CONTENT, while SERIES, RELATED and the failing branch all use
    // MULTI_SECTION.
    val type: BandType = if (landingTabModel.type == ContentTabType.EPISODE) BandType.CONTENT else BandType.MULTI_SECTION

    collector.emit(response.toDomain(ListModelTranslator, type))
}
