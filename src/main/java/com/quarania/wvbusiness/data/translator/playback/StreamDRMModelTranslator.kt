/*
 * Copies a stream DTO's DRM fields (custom data, host, license URL and license token) into the
 * domain StreamDRMModel as they are. The extension function forwards to the object.
 */
package com.quarania.wvbusiness.data.translator.playback

import com.quarania.wvbusiness.data.model.playback.StreamDRMModelDTO
import com.quarania.wvbusiness.domain.model.playback.StreamDRMModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object StreamDRMModelTranslator: DataTranslator<StreamDRMModelDTO, StreamDRMModel> {
    override fun toDomain(dto: StreamDRMModelDTO): StreamDRMModel {
        return StreamDRMModel(
            customData = dto.customData,
            drmHost = dto.drmHost,
            licenseUrl = dto.licenseUrl,
            licenseToken = dto.licenseToken
        )
    }
}

fun StreamDRMModelDTO.toDomain(): StreamDRMModel {
    return StreamDRMModelTranslator.toDomain(this)
}
