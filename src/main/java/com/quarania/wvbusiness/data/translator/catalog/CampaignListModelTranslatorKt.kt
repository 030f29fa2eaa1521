/*
 * Extension shortcut to CampaignListModelTranslator; JvmName sets the class name Java callers see.
 */
@file:JvmName("CampaignListModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.catalog

import com.quarania.wvbusiness.data.model.catalog.CampaignListModelDTO

fun CampaignListModelDTO.toDomain() = CampaignListModelTranslator.toDomain(this)
