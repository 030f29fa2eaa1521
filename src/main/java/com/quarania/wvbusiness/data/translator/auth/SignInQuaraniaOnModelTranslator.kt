/*
 * Converts a SignInQuaraniaOnModelDTO into a SignInQuaraniaOnModel, so the domain model never
 * receives nulls for these three fields.
 */
package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.SignInQuaraniaOnModelDTO
import com.quarania.wvbusiness.domain.model.auth.SignInQuaraniaOnModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object SignInQuaraniaOnModelTranslator : DataTranslator<SignInQuaraniaOnModelDTO, SignInQuaraniaOnModel> {

    /**
     * Each null field gets its own default, so with credential null, uno "7" and age null, the
     * result holds credential "none", uno "7" and age "".
     */
    override fun toDomain(dto: SignInQuaraniaOnModelDTO): SignInQuaraniaOnModel =
        SignInQuaraniaOnModel(
            credential = dto.credential ?: "none",
            uno = dto.uno ?: "",
            age = dto.age ?: ""
        )
}
