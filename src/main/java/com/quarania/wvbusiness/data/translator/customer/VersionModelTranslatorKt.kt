@file:JvmName("VersionModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.customer

import com.quarania.wvbusiness.data.model.customer.VersionModelDTO
import com.quarania.wvbusiness.domain.model.customer.VersionModel

/**
 * Extension shorthand delegating to VersionModelTranslator, which holds the mapping.
 */
fun VersionModelDTO.toDomain(): VersionModel {
    return VersionModelTranslator.toDomain(this)
}
