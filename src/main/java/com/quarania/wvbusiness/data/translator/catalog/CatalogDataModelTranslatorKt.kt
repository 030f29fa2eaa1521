/*
 * Extension shortcut to CatalogDataModelTranslator; JvmName sets the class name Java callers see.
 */
@file:JvmName("CatalogDataModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.CatalogDataModelDTO

fun CatalogDataModelDTO.toDomain() = CatalogDataModelTranslator.toDomain(this)
