/*
 * Extension shortcut that hands a HomeCatalogModelDTO to HomeCatalogModelTranslator and returns
 * the resulting HomeCatalogModel.
 */
package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.HomeCatalogModelDTO
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel

internal fun HomeCatalogModelDTO.toDomain(): HomeCatalogModel = HomeCatalogModelTranslator.toDomain(this)
