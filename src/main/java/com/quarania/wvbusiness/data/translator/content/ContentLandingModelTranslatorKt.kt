@file:JvmName("ContentLandingModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.ContentLandingModelDTO
import com.quarania.wvbusiness.domain.model.content.ContentLandingModel

/**
 * Extension shortcut for call sites; the mapping lives in ContentLandingModelTranslator.
 */
fun ContentLandingModelDTO.toDomain(): ContentLandingModel = ContentLandingModelTranslator.toDomain(this)
