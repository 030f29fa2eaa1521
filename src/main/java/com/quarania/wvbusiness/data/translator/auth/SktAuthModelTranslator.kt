/*
 * Maps an SktAuthDTO onto an SktAuthModel, copying webUrl, secret, state and nonce by name with no
 * defaults or conversion.
 */
package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.SktAuthDTO
import com.quarania.wvbusiness.domain.model.auth.SktAuthModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object SktAuthModelTranslator : DataTranslator<SktAuthDTO, SktAuthModel> {

    /**
     * Because nothing is defaulted, each DTO field type must fit the matching SktAuthModel
     * parameter for this to compile.
     */
    override fun toDomain(dto: SktAuthDTO): SktAuthModel =
        SktAuthModel(
            webUrl = dto.webUrl,
            secret = dto.secret,
            state = dto.state,
            nonce = dto.nonce
        )
}
