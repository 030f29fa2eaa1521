/*
 * Maps a commerce band response DTO to its domain model, copying status, code and message
 * unchanged and converting each product through the product extension function in this package.
 */
package com.quarania.wvbusiness.data.translator.commerce

import com.quarania.wvbusiness.data.model.commerce.CommerceBandModelDTO
import com.quarania.wvbusiness.domain.model.commerce.CommerceBandModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object CommerceBandModelTranslator : DataTranslator<CommerceBandModelDTO, CommerceBandModel> {

    /**
     * A null data list stays null in the domain model rather than becoming an empty list.
     */
    override fun toDomain(dto: CommerceBandModelDTO): CommerceBandModel =
        CommerceBandModel(
            status = dto.status,
            code = dto.code,
            message = dto.message,
            data = dto.data?.map { it.toDomain() },
        )

}
