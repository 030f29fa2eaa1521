/*
 * Extension shortcut to CategoryListModelTranslator; JvmName sets the class name Java callers see.
 */
@file:JvmName("CategoryListModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.CategoryListModelDTO

fun CategoryListModelDTO.toDomain() = CategoryListModelTranslator.toDomain(this)
