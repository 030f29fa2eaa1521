/*
 * Extension shortcut to CatalogFilterItemModelTranslator, letting a filter item DTO convert
 * itself; JvmName sets the class name Java callers see.
 */
@file:JvmName("CatalogFilterItemModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.CatalogFilterItemModelDTO

fun CatalogFilterItemModelDTO.toDomain() = CatalogFilterItemModelTranslator.toDomain(this)
