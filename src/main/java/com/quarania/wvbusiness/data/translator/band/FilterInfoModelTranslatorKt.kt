/*
 * Extension shortcut that hands a FilterInfoModelDTO to FilterInfoModelTranslator for conversion
 * to its domain model.
 */
package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.FilterInfoModelDTO
import com.quarania.wvbusiness.domain.model.common.FilterInfoModel

fun FilterInfoModelDTO.toDomain(): FilterInfoModel = FilterInfoModelTranslator.toDomain(this)
