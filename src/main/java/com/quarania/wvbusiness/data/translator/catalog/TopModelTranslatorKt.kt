@file:JvmName("TopModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.TopModelDTO
import com.quarania.wvbusiness.domain.model.catalog.TopModel

/**
 * Extension shortcut for call sites; the mapping itself lives in TopModelTranslator.
 */
fun TopModelDTO.toDomain(): TopModel = TopModelTranslator.toDomain(this)
