package com.priterix.offline.data.translator.download

import com.priterix.offline.data.model.download.RatingModel2
import com.priterix.offline.domain.model.download.RatingModel

/**
 * Delegates to RatingTranslator so the mapping rules stay in one place.
 */
fun RatingModel.toDto(): RatingModel2 = RatingTranslator.toDto(this)

fun RatingModel2.toModel(): RatingModel = RatingTranslator.toModel(this)
