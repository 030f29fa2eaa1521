/*
 * Converts a terms DTO into TermsModel, copying the version fields, the dates and the content and
 * converting each entry of the nested list.
 */
package com.quarania.wvbusiness.data.translator.customer

import com.quarania.wvbusiness.data.model.customer.TermsModelDTO
import com.quarania.wvbusiness.domain.model.customer.TermsModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object TermsModelTranslator : DataTranslator<TermsModelDTO, TermsModel> {
    override fun toDomain(dto: TermsModelDTO): TermsModel {
        // A null list stays null and does not become empty; an empty list maps to an empty list,
        // and the entries keep their order.
        return TermsModel(
            prevVersion = dto.prevVersion,
            effectiveDate = dto.effectiveDate,
            version = dto.version,
            isLast = dto.isLast,
            list = dto.list?.map {
                it.toDomain()
            },
            content = dto.content
        )
    }
}
