/*
 * Converts a critical-notice DTO into its domain model as a DataTranslator implementation, copying
 * use and time as they are with no defaults applied.
 */
package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.CriticalNoticeModelDTO
import com.quarania.wvbusiness.domain.model.auth.CriticalNoticeModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object CriticalNoticeModelTranslator : DataTranslator<CriticalNoticeModelDTO, CriticalNoticeModel> {

    override fun toDomain(dto: CriticalNoticeModelDTO) = CriticalNoticeModel(
        use = dto.use,
        time = dto.time,
    )
}
