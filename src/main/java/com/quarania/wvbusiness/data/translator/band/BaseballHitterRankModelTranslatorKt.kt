/*
 * Wraps BaseballHitterRankModelTranslator as an extension, and JvmName fixes the class name that
 * Java callers use to reach it.
 */
@file:JvmName("BaseballHitterRankModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.BaseballHitterRankModelDTO
import com.quarania.wvbusiness.domain.model.common.BaseballHitterRankModel

fun BaseballHitterRankModelDTO.toDomain(): BaseballHitterRankModel {
    return BaseballHitterRankModelTranslator.toDomain(this)
}
