@file:JvmName("EventContentItemModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.EventContentItemModelDTO
import com.quarania.wvbusiness.domain.model.content.EventContentItemModel

/**
 * Extension shortcut for call sites; the mapping lives in EventContentItemModelTranslator.
 */
fun EventContentItemModelDTO.toDomain(): EventContentItemModel = EventContentItemModelTranslator.toDomain(this)
