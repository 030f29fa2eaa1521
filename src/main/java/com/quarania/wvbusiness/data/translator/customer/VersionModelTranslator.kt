/*
 * Copies a version DTO's version and text into the domain VersionModel without changing them.
 */
package com.quarania.wvbusiness.data.translator.customer

import com.quarania.wvbusiness.data.model.customer.VersionModelDTO
import com.quarania.wvbusiness.domain.model.customer.VersionModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

/**
 * The object has no state, so its one instance serves all callers.
 */
object VersionModelTranslator : DataTranslator<VersionModelDTO, VersionModel> {
    override fun toDomain(dto: VersionModelDTO): VersionModel {
        return VersionModel(
            version = dto.version,
            text = dto.text
        )
    }
}
