/*
 * Converts an UpdateInfoModelDTO into an UpdateInfoModel by copying version, forceUpdate, message
 * and link unchanged.
 */
package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.UpdateInfoModelDTO
import com.quarania.wvbusiness.domain.model.auth.UpdateInfoModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object UpdateInfoModelTranslator : DataTranslator<UpdateInfoModelDTO, UpdateInfoModel> {

    /**
     * No null defaults are applied here, unlike the sign-in translators, so whatever the DTO holds
     * reaches UpdateInfoModel unchanged.
     */
    override fun toDomain(dto: UpdateInfoModelDTO): UpdateInfoModel =
        UpdateInfoModel(
            version = dto.version,
            forceUpdate = dto.forceUpdate,
            message = dto.message,
            link = dto.link
        )
}
