package kr.co.garmelix.pooqV2.presentation.commerce.model

import com.quarania.wvbusiness.domain.model.commerce.CommerceProductModel

/**
 * One product of a commerce band, with its position in the band.
 */
data class CommerceCell(
    val index: Int,
    val commerceItem: CommerceProductModel
)
