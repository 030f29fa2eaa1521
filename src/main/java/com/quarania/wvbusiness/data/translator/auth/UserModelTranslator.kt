package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.UserModelDTO
import com.quarania.wvbusiness.domain.model.auth.UserModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object UserModelTranslator : DataTranslator<UserModelDTO, UserModel> {

    /**
     * A null uno becomes the literal "none", and profileId and type are copied
     * without conversion.
     */
    override fun toDomain(dto: UserModelDTO): UserModel =
        UserModel(
            uno = dto.uno ?: "none",
            profileId = dto.profileId,
            type = dto.type,
            name = dto.name,
            gender = dto.gender,
            email = dto.email
        )
}
