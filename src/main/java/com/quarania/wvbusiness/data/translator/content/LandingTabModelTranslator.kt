/*
 * Turns a LandingTabModelDTO into a LandingTabModel, resolving the raw type text into a
 * ContentTabType and copying path unchanged.
 */
package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.LandingTabModelDTO
import com.quarania.wvbusiness.definition.ContentTabType
import com.quarania.wvbusiness.domain.model.content.LandingTabModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object LandingTabModelTranslator: DataTranslator<LandingTabModelDTO, LandingTabModel> {
    override fun toDomain(dto: LandingTabModelDTO): LandingTabModel {
        return LandingTabModel(
            type = ContentTabType.findByType(dto.type ?: ContentTabType.NONE.type),
            path = dto.path
        )
    }
}
