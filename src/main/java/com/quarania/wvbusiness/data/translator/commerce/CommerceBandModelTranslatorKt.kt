/*
 * Holds the extension entry points for commerce translation: the band extension delegates to the
 * band translator object, while products are converted here directly.
 */
package com.quarania.wvbusiness.data.translator.commerce

import com.quarania.wvbusiness.data.model.commerce.CommerceBandModelDTO
import com.quarania.wvbusiness.data.model.commerce.CommerceProductModelDTO
import com.quarania.wvbusiness.domain.model.commerce.CommerceBandModel
import com.quarania.wvbusiness.domain.model.commerce.CommerceProductModel

internal fun CommerceBandModelDTO.toDomain(): CommerceBandModel = CommerceBandModelTranslator.toDomain(this)

/**
 * A missing goods name or landing URL becomes an empty string and a missing price becomes 0; image
 * URL and sold-out flag are passed through as they are.
 */
internal fun CommerceProductModelDTO.toDomain(): CommerceProductModel =
    CommerceProductModel(
        goodsName = this.goodsName ?: "",
        imageUrl = this.imageUrl,
        price = this.price ?: 0L,
        landingUrl = this.landingUrl ?: "",
        soldOutFlag = this.soldOutFlag,
    )
