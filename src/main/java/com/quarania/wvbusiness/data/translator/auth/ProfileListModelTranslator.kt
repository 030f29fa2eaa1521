package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.ProfileListModelDTO
import com.quarania.wvbusiness.domain.model.auth.ProfileListModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object ProfileListModelTranslator : DataTranslator<ProfileListModelDTO, ProfileListModel> {
    override fun toDomain(dto: ProfileListModelDTO): ProfileListModel {
        // A null list from the DTO stays null in the domain model. Only a non-null list is mapped
        // element by element.
        return ProfileListModel(
            count = dto.count,
            pageCount = dto.pageCount,
            list = dto.list?.map { it.toDomain() }
        )
    }
}

fun ProfileListModelDTO.toDomain(): ProfileListModel {
    return ProfileListModelTranslator.toDomain(this)
}
