/*
 * Implements DataTranslator for EncryptedUnoModelDTO. The data value reaches the domain model
 * exactly as received, and this object does no transformation or decoding.
 */
package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.EncryptedUnoModelDTO
import com.quarania.wvbusiness.domain.model.auth.EncryptedUnoModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object EncryptedUnoModelTranslator : DataTranslator<EncryptedUnoModelDTO, EncryptedUnoModel> {

    /**
     * The DTO's data field is the only field carried.
     */
    override fun toDomain(dto: EncryptedUnoModelDTO) = EncryptedUnoModel(
        data = dto.data
    )
}
