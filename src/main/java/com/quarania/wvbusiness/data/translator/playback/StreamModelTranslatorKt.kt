package com.quarania.wvbusiness.data.translator.playback

import com.quarania.wvbusiness.data.model.playback.StreamModelDTO
import com.quarania.wvbusiness.domain.model.playback.StreamModel

/**
 * Extension shorthand that delegates to StreamModelTranslator, so both entry points give the same
 * result.
 */
fun StreamModelDTO.toDomain(): StreamModel {
    return StreamModelTranslator.toDomain(this)
}
