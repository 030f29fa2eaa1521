/*
 * Extension shortcut to CatalogModelTranslator; JvmName sets the class name Java callers see.
 */
@file:JvmName("CatalogModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.CatalogModelDTO

fun CatalogModelDTO.toDomain() = CatalogModelTranslator.toDomain(this)
