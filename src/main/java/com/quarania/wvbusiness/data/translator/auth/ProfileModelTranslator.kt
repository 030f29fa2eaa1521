/*
 * Maps a profile DTO onto the domain ProfileModel, renaming idx to imageId and alt to imageName
 * along the way.
 */
package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.ProfileModelDTO
import com.quarania.wvbusiness.domain.model.auth.ProfileModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object ProfileModelTranslator : DataTranslator<ProfileModelDTO, ProfileModel> {
    override fun toDomain(dto: ProfileModelDTO): ProfileModel {
        // isMultiProfile is true only when multiProfile is exactly the lowercase string "y"; for
        // example, "Y", "n" and null all give false. profileCount and isProfileLock are not
        // passed, so they keep the model's defaults.
        return ProfileModel(
            profileId = dto.profileId,
            image = dto.image,
            imageId = dto.idx,
            imageName = dto.alt,
            profileName = dto.profileName,
            isMultiProfile = dto.multiProfile == "y"
        )
    }
}

fun ProfileModelDTO.toDomain(): ProfileModel {
    return ProfileModelTranslator.toDomain(this)
}
