/*
 * Copies issueDate, storageDuration and playbackDuration unchanged between the domain and DTO
 * license types.
 */
package com.priterix.offline.data.translator.download

import com.priterix.offline.data.model.download.LicenseModelDTO
import com.priterix.offline.domain.model.download.LicenseModel

object LicenseTranslator {
    /**
     * The arguments are positional, so both constructors must keep this three-field order.
     */
    fun toDto(model: LicenseModel): LicenseModelDTO =
        LicenseModelDTO(model.issueDate, model.storageDuration, model.playbackDuration)

    fun toModel(dto: LicenseModelDTO): LicenseModel =
        LicenseModel(dto.issueDate, dto.storageDuration, dto.playbackDuration)
}
