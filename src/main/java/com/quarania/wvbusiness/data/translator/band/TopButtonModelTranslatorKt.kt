/*
 * Extension shortcut that hands a TopButtonModelDTO to TopButtonTranslator for domain conversion.
 */
package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.TopButtonModelDTO
import com.quarania.wvbusiness.domain.model.common.TopButtonModel

fun TopButtonModelDTO.toDomain(): TopButtonModel = TopButtonTranslator.toDomain(this)
