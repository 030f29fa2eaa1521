/*
 * Maps a campaign list DTO to the domain CampaignListModel, keeping zOrder and converting each
 * campaign entry in order.
 */
package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.CampaignListModelDTO
import com.quarania.wvbusiness.domain.model.catalog.CampaignListModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object CampaignListModelTranslator: DataTranslator<CampaignListModelDTO, CampaignListModel>{

    override fun toDomain(dto: CampaignListModelDTO): CampaignListModel {
        // A null campaignList stays null, while an empty one becomes an empty list, so callers can
        // tell an absent list from an empty one.
        return CampaignListModel(
            zOrder = dto.zOrder,
            campaignList = dto.campaignList?.map { it.toDomain() },
        )
    }

}
