@file:JvmName("EventPromotionModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.EventPromotionModelDTO
import com.quarania.wvbusiness.domain.model.content.EventPromotionModel

/**
 * Extension shortcut for call sites; the mapping lives in EventPromotionModelTranslator.
 */
fun EventPromotionModelDTO.toDomain(): EventPromotionModel = EventPromotionModelTranslator.toDomain(this)
