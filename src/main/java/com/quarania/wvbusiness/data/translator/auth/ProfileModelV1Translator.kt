/*
 * Maps the V1 profile DTO onto the same domain ProfileModel as the other profile translator, so
 * both DTO shapes yield one model. The profile number, profile count and image id are turned into
 * strings with toString(), and the remaining fields are renamed to the domain names.
 */
package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.ProfileModelV1DTO
import com.quarania.wvbusiness.domain.model.auth.ProfileModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object ProfileModelV1Translator : DataTranslator<ProfileModelV1DTO, ProfileModel> {
    override fun toDomain(dto: ProfileModelV1DTO): ProfileModel {
        // A null isMultiProfile or isProfileLock becomes false, so both flags are always set.
        // nickname feeds profileName, and imageUrl feeds image.
        return ProfileModel(
            profileId = dto.profileNumber.toString(),
            profileCount = dto.profileCount.toString(),
            image = dto.imageUrl,
            imageId = dto.imageId.toString(),
            imageName = dto.imageName,
            profileName = dto.nickname,
            isMultiProfile = dto.isMultiProfile ?: false,
            isProfileLock = dto.isProfileLock ?: false
        )
    }
}

fun ProfileModelV1DTO.toDomain(): ProfileModel {
    return ProfileModelV1Translator.toDomain(this)
}
