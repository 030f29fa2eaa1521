package com.priterix.offline.data.translator.download

import com.priterix.offline.data.model.download.LicenseModel2
import com.priterix.offline.domain.model.download.LicenseModel

/**
 * Delegates to LicenseTranslator so the mapping rules stay in one place.
 */
fun LicenseModel.toDto(): LicenseModel2 = LicenseTranslator.toDto(this)

fun LicenseModel2.toModel(): LicenseModel = LicenseTranslator.toModel(this)
