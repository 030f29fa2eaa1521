/*
 * Extension shortcut that hands a LayoutModelDTO to LayoutModelTranslator for conversion.
 */
package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.LayoutModelDTO
import com.quarania.wvbusiness.domain.model.catalog.LayoutModel

internal fun LayoutModelDTO.toDomain(): LayoutModel = LayoutModelTranslator.toDomain(this)
