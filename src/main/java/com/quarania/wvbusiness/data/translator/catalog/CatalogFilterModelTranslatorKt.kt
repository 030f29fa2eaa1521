/*
 * Extension shortcut to CatalogFilterModelTranslator; JvmName sets the class name Java callers
 * see.
 */
@file:JvmName("CatalogFilterModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.CatalogFilterModelDTO

fun CatalogFilterModelDTO.toDomain() = CatalogFilterModelTranslator.toDomain(this)
