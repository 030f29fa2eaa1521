package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.GnbModelDTO
import com.quarania.wvbusiness.domain.model.catalog.GnbModel

internal fun GnbModelDTO.toDomain(): GnbModel = GnbModelTranslator.toDomain(this)
