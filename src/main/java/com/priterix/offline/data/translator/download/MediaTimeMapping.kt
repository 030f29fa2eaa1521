/*
 * Extension shortcuts forwarding both directions of media-time conversion to MediaTimeTranslator,
 * used for DownloadContentTranslator's mediaTimeMs field.
 */
package com.priterix.offline.data.translator.download

import com.priterix.offline.data.model.download.MediaTimeModelDTO
import com.priterix.offline.domain.model.download.MediaTimeModel

fun MediaTimeModel.toDto(): MediaTimeModelDTO = MediaTimeTranslator.toDto(this)

fun MediaTimeModelDTO.toModel(): MediaTimeModel = MediaTimeTranslator.toModel(this)
