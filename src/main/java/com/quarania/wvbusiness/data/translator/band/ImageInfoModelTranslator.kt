/*
 * Flattens the optional variants of an image DTO into a list of typed ImageInfoModel entries.
 */
package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.ImageInfoModelDTO
import com.quarania.wvbusiness.domain.model.common.ImageInfoModel
import com.quarania.wvbusiness.domain.model.common.ImageType
import com.quarania.wvbusiness.domain.translator.DataTranslator

object ImageInfoModelTranslator : DataTranslator<ImageInfoModelDTO, List<ImageInfoModel>> {
    /**
     * Only the variants that are present are added, in the order landscape, large landscape, then
     * portrait. A DTO with all three null yields an empty list, and one with only portrait yields
     * a one-element list.
     */
    override fun toDomain(dto: ImageInfoModelDTO): List<ImageInfoModel> = arrayListOf<ImageInfoModel>().apply {
        dto.landscape?.let {
            add(ImageInfoModel(type = ImageType.LANDSCAPE, it.background, it.text))
        }
        dto.landscapeLarge?.let {
            add(ImageInfoModel(type = ImageType.LANDSCAPE_LARGE, it.background, it.text))
        }
        dto.portrait?.let {
            add(ImageInfoModel(type = ImageType.PORTRAIT, it.background, it.text))
        }
    }
}
