/*
 * Extension shortcut to ActionModelTranslator; JvmName sets the class name Java callers see.
 */
@file:JvmName("ActionModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.ActionModelDTO

fun ActionModelDTO.toDomain() = ActionModelTranslator.toDomain(this)
