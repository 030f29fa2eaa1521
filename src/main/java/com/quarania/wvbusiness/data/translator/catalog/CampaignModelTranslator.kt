/*
 * Maps a campaign DTO to the domain CampaignModel, copying uid, landingType and exposeType and
 * converting each element in elementList.
 */
package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.CampaignModelDTO
import com.quarania.wvbusiness.domain.model.catalog.CampaignModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object CampaignModelTranslator: DataTranslator<CampaignModelDTO, CampaignModel>{

    override fun toDomain(dto: CampaignModelDTO): CampaignModel {
        // elementList stays null when the DTO has none, so callers must handle null and empty
        // lists separately.
        return CampaignModel(
            uid = dto.uid,
            landingType = dto.landingType,
            exposeType = dto.exposeType,
            elementList = dto.elementList?.map { it.toDomain() },
        )
    }

}
