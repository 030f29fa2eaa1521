/*
 * Exposes the category sub-model conversion as an extension function, compiled into a Java-visible
 * class named by the JvmName annotation.
 */
@file:JvmName("CategorySubModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.CategorySubModelDTO
import com.quarania.wvbusiness.domain.model.catalog.CategorySubModel

internal fun CategorySubModelDTO.toDomain(): CategorySubModel {
    return CategorySubModelTranslator.toDomain(this)
}
