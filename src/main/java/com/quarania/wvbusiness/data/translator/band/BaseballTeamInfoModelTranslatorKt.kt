/*
 * Wraps BaseballTeamInfoModelTranslator as an extension, and JvmName fixes the Java-facing class
 * name.
 */
@file:JvmName("BaseballTeamInfoModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.BaseballTeamInfoModelDTO
import com.quarania.wvbusiness.domain.model.common.BaseballTeamInfoModel

fun BaseballTeamInfoModelDTO.toDomain(): BaseballTeamInfoModel {
    return BaseballTeamInfoModelTranslator.toDomain(this)
}
