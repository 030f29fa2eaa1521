package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.SerializedName

/**
 * With no defaults there is no no-arg constructor, so Gson sets fields without running it, and any
 * missing key is left null despite the types. Ids here are numbers, unlike ProfileModelDTO.
 */
data class ProfileModelV1DTO(
    @SerializedName("profile_id")
    val profileId: Int?, // 프로필 id
    @SerializedName("profile_number")
    val profileNumber: Int?, // 프로필 순번
    @SerializedName("profile_count")
    val profileCount: Int?, // 전체 프로필 갯수
    @SerializedName("nickname")
    val nickname: String?, // 프로필 닉네임/name
    @SerializedName("image_id")
    val imageId: Int?, // 프로필 이미지 id
    @SerializedName("image_name")
    val imageName: String?, // 프로필 이미지 이름
    @SerializedName("image_url")
    val imageUrl: String?, // 프로필 이미지의 image url
    @SerializedName("is_multi_profile")
    val isMultiProfile: Boolean?, // 멀티프로필 설정여부
    @SerializedName("is_profile_lock")
    val isProfileLock: Boolean? // 프로필 잠금 설정여부
)
