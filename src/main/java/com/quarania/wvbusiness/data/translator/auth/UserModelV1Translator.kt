/*
 * Builds the same UserModel type as UserModelTranslator from a differently shaped UserModelV1DTO,
 * renaming and stringifying some fields.
 */
package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.UserModelV1DTO
import com.quarania.wvbusiness.domain.model.auth.UserModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object UserModelV1Translator : DataTranslator<UserModelV1DTO, UserModel> {

    /**
     * A non-null uno is turned into text and a null one becomes "none", and profileNumber and
     * providerId pass through toString while providerName fills type.
     */
    override fun toDomain(dto: UserModelV1DTO): UserModel =
        UserModel(
            uno = dto.uno?.toString() ?: "none",
            profileId = dto.profileNumber.toString(),
            providerId = dto.providerId.toString(),
            type = dto.providerName,
            name = dto.name,
            gender = dto.gender,
            email = dto.email
        )
}
