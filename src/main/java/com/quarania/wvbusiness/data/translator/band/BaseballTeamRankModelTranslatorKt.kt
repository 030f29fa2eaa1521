/*
 * Wraps BaseballTeamRankModelTranslator as an extension, and JvmName fixes the Java-facing class
 * name.
 */
@file:JvmName("BaseballTeamRankModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.BaseballTeamRankModelDTO
import com.quarania.wvbusiness.domain.model.common.BaseballTeamRankModel

fun BaseballTeamRankModelDTO.toDomain(): BaseballTeamRankModel {
    return BaseballTeamRankModelTranslator.toDomain(this)
}
