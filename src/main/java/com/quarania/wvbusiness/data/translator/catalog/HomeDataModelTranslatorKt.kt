/*
 * Extension shortcut that lets a HomeDataModelDTO convert itself through HomeDataModelTranslator.
 */
package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.HomeDataModelDTO
import com.quarania.wvbusiness.domain.model.catalog.HomeDataModel

internal fun HomeDataModelDTO.toDomain(): HomeDataModel = HomeDataModelTranslator.toDomain(this)
