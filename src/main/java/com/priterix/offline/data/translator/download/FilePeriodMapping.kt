/*
 * Extension shortcuts that let callers write model.toDto() and dto.toModel() for file periods,
 * forwarding to FilePeriodTranslator.
 */
package com.priterix.offline.data.translator.download

import com.priterix.offline.data.model.download.FilePeriodModel2
import com.priterix.offline.domain.model.download.FilePeriodModel

fun FilePeriodModel.toDto(): FilePeriodModel2 = FilePeriodTranslator.toDto(this)

fun FilePeriodModel2.toModel(): FilePeriodModel = FilePeriodTranslator.toModel(this)
