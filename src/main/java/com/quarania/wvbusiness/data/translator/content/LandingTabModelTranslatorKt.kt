@file:JvmName("LandingTabModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.LandingTabModelDTO
import com.quarania.wvbusiness.domain.model.content.LandingTabModel

/**
 * Extension shortcut for call sites; the mapping lives in LandingTabModelTranslator.
 */
fun LandingTabModelDTO.toDomain(): LandingTabModel = LandingTabModelTranslator.toDomain(this)
