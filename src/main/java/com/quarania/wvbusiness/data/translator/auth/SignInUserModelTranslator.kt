package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.SignInUserModelDTO
import com.quarania.wvbusiness.domain.model.auth.SignInUserModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object SignInUserModelTranslator : DataTranslator<SignInUserModelDTO, SignInUserModel> {

    /**
     * A null needSelectProfile becomes false, and the other fields are copied unchanged.
     */
    override fun toDomain(dto: SignInUserModelDTO): SignInUserModel =
        SignInUserModel(
            credential = dto.credential,
            uno = dto.uno,
            profile = dto.profile,
            type = dto.type,
            deviceId = dto.deviceId,
            needSelectProfile = dto.needSelectProfile ?: false
        )
}
