@file:JvmName("AudioModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.AudioModelDTO
import com.quarania.wvbusiness.domain.model.content.AudioModel

/**
 * Extension shortcut for call sites; the mapping itself lives in AudioModelTranslator.
 */
fun AudioModelDTO.toDomain(): AudioModel = AudioModelTranslator.toDomain(this)
