/*
 * Extension shortcut to PreviewStreamModelTranslator for translating preview stream DTOs.
 */
package com.quarania.wvbusiness.data.translator.playback

import com.quarania.wvbusiness.data.model.playback.PreviewStreamModelDTO
import com.quarania.wvbusiness.domain.model.playback.PreviewStreamModel

fun PreviewStreamModelDTO.toDomain(): PreviewStreamModel = PreviewStreamModelTranslator.toDomain(this)
