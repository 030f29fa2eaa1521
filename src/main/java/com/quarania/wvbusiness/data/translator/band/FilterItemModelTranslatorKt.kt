/*
 * Extension shortcut that lets FilterModelTranslator map item DTOs by method reference.
 */
package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.FilterItemModelDTO
import com.quarania.wvbusiness.domain.model.common.FilterItemModel

fun FilterItemModelDTO.toDomain(): FilterItemModel = FilterItemModelTranslator.toDomain(this)
