/*
 * Copies a notice DTO field by field into the domain NoticeModel, with no defaults or checks.
 */
package com.quarania.wvbusiness.data.translator.customer

import com.quarania.wvbusiness.data.model.customer.NoticeModelDTO
import com.quarania.wvbusiness.domain.model.customer.NoticeModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object NoticeModelTranslator : DataTranslator<NoticeModelDTO, NoticeModel> {
    override fun toDomain(dto: NoticeModelDTO): NoticeModel {
        // Both noticeDescription and description are filled from dto.description, so those two
        // domain fields always hold the same value; noticeTitle and title come from separate DTO
        // fields.
        return NoticeModel(
            isTop = dto.isTop,
            noticeId = dto.noticeId,
            regDate = dto.regDate,
            noticeTitle = dto.noticeTitle,
            noticeDescription = dto.description,
            noticeTypeText = dto.noticeTypeText,
            isNew = dto.isNew,
            status = dto.status,
            title = dto.title,
            description = dto.description
        )
    }
}
