/*
 * Extension shortcut to CategoryModelTranslator; JvmName sets the class name Java callers see.
 */
@file:JvmName("CategoryModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.CategoryModelDTO

fun CategoryModelDTO.toDomain() = CategoryModelTranslator.toDomain(this)
