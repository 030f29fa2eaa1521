/*
 * Extension shortcuts forwarding both rating conversion directions to RatingTranslator, used for
 * DownloadContentTranslator's ratingModel field.
 */
package com.priterix.offline.data.translator.download

import com.priterix.offline.data.model.download.RatingModelDTO
import com.priterix.offline.domain.model.download.RatingModel

fun RatingModel.toDto(): RatingModelDTO = RatingTranslator.toDto(this)

fun RatingModelDTO.toModel(): RatingModel = RatingTranslator.toModel(this)
