/*
 * Converts an ImageBigBannerModelDTO to an ImageBigBannerModel by passing background and layer
 * straight through. Nothing nested is converted and no nulls are replaced, so both values arrive
 * exactly as they were in the DTO.
 */
package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.ImageBigBannerModelDTO
import com.quarania.wvbusiness.domain.model.catalog.ImageBigBannerModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object ImageBigBannerModelTranslator: DataTranslator<ImageBigBannerModelDTO, ImageBigBannerModel> {
    override fun toDomain(dto: ImageBigBannerModelDTO): ImageBigBannerModel {
        return ImageBigBannerModel(
            dto.background,
            dto.layer,
        )
    }
}
