/*
 * Exposes the season DTO-to-domain conversion as an extension function that delegates to
 * SeasonModelTranslator.
 */
package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.SeasonModelDTO
import com.quarania.wvbusiness.domain.model.content.SeasonModel

fun SeasonModelDTO.toDomain(): SeasonModel = SeasonModelTranslator.toDomain(this)
