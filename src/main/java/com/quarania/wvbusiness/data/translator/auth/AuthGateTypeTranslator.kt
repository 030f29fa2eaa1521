/*
 * Maps an auth gate DTO to the domain model. The gate type is resolved from the DTO's action type
 * through AuthGateType.fromActionType, and media keeps only its webp value, staying null when the
 * DTO has no media.
 */
package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.AuthGateTypeModelDTO
import com.quarania.wvbusiness.definition.AuthGateType
import com.quarania.wvbusiness.domain.model.auth.AuthGateMediaModel
import com.quarania.wvbusiness.domain.model.auth.AuthGateModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object AuthGateTypeTranslator : DataTranslator<AuthGateTypeModelDTO, AuthGateModel> {
    override fun toDomain(dto: AuthGateTypeModelDTO) = AuthGateModel(
        type = AuthGateType.fromActionType(dto.actionType),
        media = dto.media?.let {
            AuthGateMediaModel(
                webp = it.webp
            )
        }
    )
}
