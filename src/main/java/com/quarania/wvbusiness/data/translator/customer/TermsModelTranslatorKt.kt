/*
 * Serves as the extension entry point for converting a terms DTO and forwards to
 * TermsModelTranslator.
 */
@file:JvmName("TermsModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.customer

import com.quarania.wvbusiness.data.model.customer.TermsModelDTO
import com.quarania.wvbusiness.domain.model.customer.TermsModel

fun TermsModelDTO.toDomain(): TermsModel {
    return TermsModelTranslator.toDomain(this)
}
