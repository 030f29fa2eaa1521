/*
 * Extension shortcut that hands a FilterModelDTO to FilterModelTranslator; it is used when mapping
 * filter lists.
 */
package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.FilterModelDTO
import com.quarania.wvbusiness.domain.model.common.FilterModel

fun FilterModelDTO.toDomain(): FilterModel = FilterModelTranslator.toDomain(this)
