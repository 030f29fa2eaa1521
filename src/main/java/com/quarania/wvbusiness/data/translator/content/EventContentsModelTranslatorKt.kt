@file:JvmName("EventContentsModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.EventContentsModelDTO
import com.quarania.wvbusiness.domain.model.content.EventContentsModel

fun List<EventContentsModelDTO>.toDomain(): List<EventContentsModel> = EventContentsModelTranslator.toDomain(this)
