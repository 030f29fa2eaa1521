/*
 * Extension shortcut that hands an ImageModelDTO to ImageModelTranslator for conversion.
 */
package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.ImageModelDTO
import com.quarania.wvbusiness.domain.model.catalog.ImageModel

internal fun ImageModelDTO.toDomain(): ImageModel = ImageModelTranslator.toDomain(this)
