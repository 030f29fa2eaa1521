/*
 * Extension shortcut that hands a TitleModelDTO to TitleModelTranslator.
 */
package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.TitleModelDTO
import com.quarania.wvbusiness.domain.model.common.TitleModel

fun TitleModelDTO.toDomain(): TitleModel = TitleModelTranslator.toDomain(this)
