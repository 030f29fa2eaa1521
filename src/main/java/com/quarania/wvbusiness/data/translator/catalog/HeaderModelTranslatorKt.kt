/*
 * Extension shortcut that lets a HeaderModelDTO convert itself through HeaderModelTranslator.
 */
package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.HeaderModelDTO
import com.quarania.wvbusiness.domain.model.catalog.HeaderModel

internal fun HeaderModelDTO.toDomain(): HeaderModel = HeaderModelTranslator.toDomain(this)
