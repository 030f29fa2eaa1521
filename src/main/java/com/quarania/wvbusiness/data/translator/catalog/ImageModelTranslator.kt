/*
 * Converts an ImageModelDTO to an ImageModel by copying the normal, selected and focused values in
 * that positional order. No defaults are applied and nulls are not replaced.
 */
package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.ImageModelDTO
import com.quarania.wvbusiness.domain.model.catalog.ImageModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object ImageModelTranslator: DataTranslator<ImageModelDTO, ImageModel> {
    override fun toDomain(dto: ImageModelDTO): ImageModel {
        return ImageModel(
            dto.normal,
            dto.selected,
            dto.focused,
        )
    }
}
