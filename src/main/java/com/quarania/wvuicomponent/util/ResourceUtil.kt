/*
 * Maps content tag names, age ratings and ranks to drawable resource ids for badges. Tag and
 * age-rating lookups return AGE_TAG_IMAGE_INVALID when no image exists. Rank lookups outside 1 to
 * 20 fall back to the rank 1 image instead. getContentTagBadges builds on getContentTag, and
 * getAgeIconResourceAndDescription pairs an icon id with a Korean description string.
 */
package com.quarania.wvuicomponent.util

import android.content.Context
import androidx.annotation.DrawableRes
import com.quarania.wvbusiness.definition.AgeTagType
import com.quarania.wvbusiness.definition.ContentTag
import com.quarania.wvuicomponent.R

/**
 * Marker for no matching drawable; callers compare against it instead of loading it as a resource.
 */
const val AGE_TAG_IMAGE_INVALID = -1

/**
 * 태그 이름에 해당하는 이미지 리소스를 리턴한다. 해당하는 이미지가 없으면 AGE_TAG_IMAGE_INVALID를 리턴한다.
 */
@DrawableRes
fun getContentTag(tagName: String): Int {
    // Matching is exact and case-sensitive, so "4k" or "Dolby atmos" return AGE_TAG_IMAGE_INVALID.
    return when (tagName) {
        "Dolby Atmos" -> R.drawable.dolby_atmos
        "4K" -> R.drawable.uhd
        "Dolby Vision" -> R.drawable.dolby_vision
        "HDR10" -> R.drawable.hdr10
        "CC" -> R.drawable.closedcaption
        "5.1ch" -> R.drawable.multiaudiochannel_6ch
        else -> AGE_TAG_IMAGE_INVALID
    }
}

/**
 * 콘텐츠 태그마다 이미지 리소스와 태그 이름의 쌍을 리턴한다. skipInvalid이면 이미지가 없는 태그는 빠진다.
 */
fun Context.getContentTagBadges(tags: List<ContentTag>?, skipInvalid: Boolean): List<Pair<Int, String>> =
    tags.orEmpty()
        .map { getContentTag(it.tagName) to it.tagName }
        .filter { !skipInvalid || it.first != AGE_TAG_IMAGE_INVALID }

/**
 * 연령등급 아이콘이 보여져야 하는 경우를 위한 이미지 리소스를 리턴한다.
 */
@DrawableRes
fun getImageAgeTagResource(ageTag: AgeTagType): Int {
    // Only ADULT and AGE_19 have icons, and each uses a different drawable; every other AgeTagType
    // gives AGE_TAG_IMAGE_INVALID.
    return when (ageTag) {
        AgeTagType.ADULT -> R.drawable.tag_19_l
        AgeTagType.AGE_19 -> R.drawable.ico_badge_19
        else -> AGE_TAG_IMAGE_INVALID
    }
}

/**
 * 순위 이미지 가져오기(1~20위)
 */
@DrawableRes
fun getImageRankResource(rank: Int): Int {
    // Any rank outside 1 to 20, including 0 or negatives, returns the rank 1 image rather than an
    // invalid marker; for example, rank 21 shows img_rank_1.
    return when (rank) {
        1 -> R.drawable.img_rank_1
        2 -> R.drawable.img_rank_2
        3 -> R.drawable.img_rank_3
        4 -> R.drawable.img_rank_4
        5 -> R.drawable.img_rank_5
        6 -> R.drawable.img_rank_6
        7 -> R.drawable.img_rank_7
        8 -> R.drawable.img_rank_8
        9 -> R.drawable.img_rank_9
        10 -> R.drawable.img_rank_10
        11 -> R.drawable.img_rank_11
        12 -> R.drawable.img_rank_12
        13 -> R.drawable.img_rank_13
        14 -> R.drawable.img_rank_14
        15 -> R.drawable.img_rank_15
        16 -> R.drawable.img_rank_16
        17 -> R.drawable.img_rank_17
        18 -> R.drawable.img_rank_18
        19 -> R.drawable.img_rank_19
        20 -> R.drawable.img_rank_20
        else -> R.drawable.img_rank_1
    }
}

//LIVE 순위 이미지 가져오기(1~20위)
@DrawableRes
fun getLiveImageRankResource(rank: Int): Int {
    // Uses the same fallback as getImageRankResource: rank 0 or 25 yields ico_rank_1_live.
    return when (rank) {
        1 -> R.drawable.ico_rank_1_live
        2 -> R.drawable.ico_rank_2_live
        3 -> R.drawable.ico_rank_3_live
        4 -> R.drawable.ico_rank_4_live
        5 -> R.drawable.ico_rank_5_live
        6 -> R.drawable.ico_rank_6_live
        7 -> R.drawable.ico_rank_7_live
        8 -> R.drawable.ico_rank_8_live
        9 -> R.drawable.ico_rank_9_live
        10 -> R.drawable.ico_rank_10_live
        11 -> R.drawable.ico_rank_11_live
        12 -> R.drawable.ico_rank_12_live
        13 -> R.drawable.ico_rank_13_live
        14 -> R.drawable.ico_rank_14_live
        15 -> R.drawable.ico_rank_15_live
        16 -> R.drawable.ico_rank_16_live
        17 -> R.drawable.ico_rank_17_live
        18 -> R.drawable.ico_rank_18_live
        19 -> R.drawable.ico_rank_19_live
        20 -> R.drawable.ico_rank_20_live
        else -> R.drawable.ico_rank_1_live
    }
}

/**
 * 연령 등급 아이콘과 설명을 리턴한다. 영상물등급위원회(KMRB) 분류번호가 있으면 영화 아이콘, 없으면 방송 아이콘을 쓴다.
 * 아이콘이 없는 등급은 아이콘 대신 0(전체) 또는 -1(그 밖의 나이)을 리턴하고, 설명을 글자로 보여준다.
 */
fun getAgeIconResourceAndDescription(hasKmrbCode: Boolean, targetAge: Int): Pair<Int, String> {
    // The description depends only on targetAge. Zero or below gives the all-ages text, and 15
    // gives "15세 이상 이용가".
    val description = if (targetAge <= 0) "전체 이용가" else "${targetAge}세 이상 이용가"
    // Movie icons cover 0, 12, 15, 18 and 19, so hasKmrbCode true with age 7 gives -1. With
    // hasKmrbCode false, age 7 gives the broadcast 7 icon instead.
    val resId = if (hasKmrbCode) {
        when (targetAge) {
            0 -> R.drawable.ico_movie_age_all
            12 -> R.drawable.ico_movie_age_12
            15 -> R.drawable.ico_movie_age_15
            18 -> R.drawable.ico_movie_age_18
            19 -> R.drawable.ico_movie_age_19
            else -> AGE_TAG_IMAGE_INVALID
        }
    } else {
        // A negative age reaches else and returns -1, even though its description reads as all
        // ages.
        when (targetAge) {
            0 -> 0
            7 -> R.drawable.ico_vod_age_7
            12 -> R.drawable.ico_vod_age_12
            15 -> R.drawable.ico_vod_age_15
            19 -> R.drawable.ico_vod_age_19
            else -> AGE_TAG_IMAGE_INVALID
        }
    }
    return resId to description
}
