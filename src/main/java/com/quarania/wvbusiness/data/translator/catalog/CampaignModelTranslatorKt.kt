/*
 * Extension shortcut to CampaignModelTranslator; JvmName sets the class name Java callers see.
 */
@file:JvmName("CampaignModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.CampaignModelDTO

fun CampaignModelDTO.toDomain() = CampaignModelTranslator.toDomain(this)
