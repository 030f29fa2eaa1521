/*
 * Copies an ad proxy DTO's policy id and URL into the domain model with no checks or defaults. The
 * extension function forwards to the object so a DTO can convert itself.
 */
package com.quarania.wvbusiness.data.translator.playback

import com.quarania.wvbusiness.data.model.playback.AdvertisementProxyModelDTO
import com.quarania.wvbusiness.domain.model.playback.AdvertisementProxyModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object AdvertisementProxyModelTranslator : DataTranslator<AdvertisementProxyModelDTO, AdvertisementProxyModel> {
    override fun toDomain(dto: AdvertisementProxyModelDTO): AdvertisementProxyModel {
        return AdvertisementProxyModel(
            policyId = dto.policyId,
            url = dto.url
        )
    }
}

fun AdvertisementProxyModelDTO.toDomain(): AdvertisementProxyModel {
    return AdvertisementProxyModelTranslator.toDomain(this)
}
