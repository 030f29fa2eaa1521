package com.priterix.offline.data.translator.download

import com.priterix.offline.data.model.download.LicenseModel2
import com.priterix.offline.domain.model.download.LicenseModel

object LicenseTranslator {
    /**
     * Positional arguments: swapping the two durations would still compile if their types match.
     */
    fun toDto(model: LicenseModel): LicenseModel2 =
        LicenseModel2(model.issueDate, model.storageDuration, model.playbackDuration)

    fun toModel(dto: LicenseModel2): LicenseModel =
        LicenseModel(dto.issueDate, dto.storageDuration, dto.playbackDuration)
}
