/*
 * Extension shortcut that lets a GnbListModelDTO convert itself by handing itself to
 * GnbListModelTranslator.
 */
package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.GnbListModelDTO
import com.quarania.wvbusiness.domain.model.catalog.GnbListModel

internal fun GnbListModelDTO.toDomain(): GnbListModel = GnbListModelTranslator.toDomain(this)
