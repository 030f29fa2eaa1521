/*
 * Extension entry points for translation: the list version delegates to the shared translator
 * object, and the item version copies fields directly. JvmName fixes the Java-visible class name
 * for these functions.
 */
@file:JvmName("AdultPlusItemListModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.AdultPlusItemDTO
import com.quarania.wvbusiness.data.model.auth.AdultPlusItemListDTO
import com.quarania.wvbusiness.domain.model.auth.AdultPlusItemListModel
import com.quarania.wvbusiness.domain.model.auth.AdultPlusItemModel

fun AdultPlusItemListDTO.toDomain(): AdultPlusItemListModel {
    return AdultPlusItemListModelTranslator.toDomain(this)
}

/**
 * Internal, so it is visible only within this module, which includes the translator's map call.
 */
internal fun AdultPlusItemDTO.toDomain(): AdultPlusItemModel {
    return AdultPlusItemModel(
        title = title,
        image = image,
        contentId = contentId,
        paymentId = paymentId,
        purchaseHistoryId = purchaseHistoryId,
        chargeTypeName = chargeTypeName,
        price = price,
        startDate = startDate,
        endDate = endDate,
    )
}
