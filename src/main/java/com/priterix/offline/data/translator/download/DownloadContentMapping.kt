/*
 * Extension shortcuts that forward both conversion directions to DownloadContentTranslator, plus a
 * list form for DTO lists.
 */
package com.priterix.offline.data.translator.download

import com.priterix.offline.data.model.download.DownloadContentModel2
import com.priterix.offline.domain.model.download.DownloadContentModel

fun DownloadContentModel.toDto(): DownloadContentModel2 = DownloadContentTranslator.toDto(this)

fun DownloadContentModel2.toModel(): DownloadContentModel = DownloadContentTranslator.toModel(this)

/**
 * Keeps element order, and an empty list maps to an empty list.
 */
fun List<DownloadContentModel2>.toModelList(): List<DownloadContentModel> = map { it.toModel() }
