package com.priterix.offline.data.translator.download

import com.priterix.offline.data.model.download.MediaTimeModel2
import com.priterix.offline.domain.model.download.MediaTimeModel

/**
 * Delegates to MediaTimeTranslator so the mapping rules stay in one place.
 */
fun MediaTimeModel.toDto(): MediaTimeModel2 = MediaTimeTranslator.toDto(this)

fun MediaTimeModel2.toModel(): MediaTimeModel = MediaTimeTranslator.toModel(this)
