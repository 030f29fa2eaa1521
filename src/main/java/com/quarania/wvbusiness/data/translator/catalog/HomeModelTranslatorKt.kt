/*
 * Extension shortcut that lets a HomeModelDTO convert itself through HomeModelTranslator.
 */
package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.HomeModelDTO
import com.quarania.wvbusiness.domain.model.catalog.HomeModel

internal fun HomeModelDTO.toDomain(): HomeModel = HomeModelTranslator.toDomain(this)
