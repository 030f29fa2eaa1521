/*
 * Extension shortcut that hands an ImageBigBannerModelDTO to ImageBigBannerModelTranslator for
 * conversion.
 */
package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.ImageBigBannerModelDTO
import com.quarania.wvbusiness.domain.model.catalog.ImageBigBannerModel

internal fun ImageBigBannerModelDTO.toDomain(): ImageBigBannerModel = ImageBigBannerModelTranslator.toDomain(this)
