/*
 * Extension shortcuts forwarding both license conversion directions to LicenseTranslator for
 * DownloadContentTranslator's license field.
 */
package com.priterix.offline.data.translator.download

import com.priterix.offline.data.model.download.LicenseModelDTO
import com.priterix.offline.domain.model.download.LicenseModel

fun LicenseModel.toDto(): LicenseModelDTO = LicenseTranslator.toDto(this)

fun LicenseModelDTO.toModel(): LicenseModel = LicenseTranslator.toModel(this)
