/*
 * Wraps BaseballPersonalRankModelTranslator as an extension, and JvmName fixes the class name that
 * Java callers use to reach it.
 */
@file:JvmName("BaseballPersonalRankModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.BaseballPersonalRankModelDTO
import com.quarania.wvbusiness.domain.model.common.BaseballPersonalRankModel

fun BaseballPersonalRankModelDTO.toDomain(): BaseballPersonalRankModel {
    return BaseballPersonalRankModelTranslator.toDomain(this)
}
