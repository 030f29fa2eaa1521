/*
 * Extension shortcut to CatalogFilterListModelTranslator, letting a filter list DTO convert
 * itself; JvmName sets the class name Java callers see.
 */
@file:JvmName("CatalogFilterListModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.CatalogFilterListModelDTO

fun CatalogFilterListModelDTO.toDomain() = CatalogFilterListModelTranslator.toDomain(this)
