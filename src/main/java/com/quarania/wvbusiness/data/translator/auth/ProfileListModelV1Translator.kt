/*
 * Turns the V1 profile list DTO into the same domain ProfileListModel the other list translator
 * produces, so callers handle both response shapes through one model.
 */
package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.ProfileListModelV1DTO
import com.quarania.wvbusiness.domain.model.auth.ProfileListModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object ProfileListModelV1Translator : DataTranslator<ProfileListModelV1DTO, ProfileListModel> {
    override fun toDomain(dto: ProfileListModelV1DTO): ProfileListModel {
        // count and pageCount keep their defaults
        return ProfileListModel(
            list = dto.list?.map { it.toDomain() }
        )
    }
}

fun ProfileListModelV1DTO.toDomain(): ProfileListModel {
    return ProfileListModelV1Translator.toDomain(this)
}
