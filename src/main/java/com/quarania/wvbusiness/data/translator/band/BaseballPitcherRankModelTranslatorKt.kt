/*
 * Wraps BaseballPitcherRankModelTranslator as an extension, and JvmName fixes the class name that
 * Java callers use to reach it.
 */
@file:JvmName("BaseballPitcherRankModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.BaseballPitcherRankModelDTO
import com.quarania.wvbusiness.domain.model.common.BaseballPitcherRankModel

fun BaseballPitcherRankModelDTO.toDomain(): BaseballPitcherRankModel {
    return BaseballPitcherRankModelTranslator.toDomain(this)
}
