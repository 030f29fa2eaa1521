/*
 * Extension shortcut that lets callers convert a main VOD DTO through the translator object.
 */
package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.MainVodModelDTO
import com.quarania.wvbusiness.domain.model.content.MainVodModel

internal fun MainVodModelDTO.toDomain(): MainVodModel = MainVodModelTranslator.toDomain(this)
