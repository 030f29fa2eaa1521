/*
 * Extension shortcut that hands a HomeCatalogListModelDTO to HomeCatalogListModelTranslator and
 * returns the resulting domain model.
 */
package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.HomeCatalogListModelDTO
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogListModel

internal fun HomeCatalogListModelDTO.toDomain(): HomeCatalogListModel = HomeCatalogListModelTranslator.toDomain(this)
