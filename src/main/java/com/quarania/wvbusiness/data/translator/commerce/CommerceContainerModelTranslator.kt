/*
 * Maps a commerce container DTO to its domain model by converting its optional title band and
 * container band through the extension functions in this package.
 */
package com.quarania.wvbusiness.data.translator.commerce

import com.quarania.wvbusiness.data.model.commerce.CommerceContainerModelDTO
import com.quarania.wvbusiness.domain.model.commerce.CommerceContainerModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object CommerceContainerModelTranslator : DataTranslator<CommerceContainerModelDTO, CommerceContainerModel> {
    /**
     * Either part is null in the result when the DTO lacks it.
     */
    override fun toDomain(dto: CommerceContainerModelDTO): CommerceContainerModel =
        CommerceContainerModel(
            detailBandTitle = dto.detailBandTitle?.toDomain(),
            detailBandContainer = dto.detailBandContainer?.toDomain(),
        )

}
