@file:JvmName("LandingModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.LandingModelDTO
import com.quarania.wvbusiness.domain.model.content.LandingModel

/**
 * Extension shortcut for call sites; the mapping lives in LandingModelTranslator.
 */
fun LandingModelDTO.toDomain(): LandingModel = LandingModelTranslator.toDomain(this)
