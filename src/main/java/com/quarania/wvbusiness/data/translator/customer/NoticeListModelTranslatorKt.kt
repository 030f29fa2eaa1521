/*
 * Exposes the notice list conversion as an extension function; for Java callers it is compiled
 * into the class NoticeListModelTranslatorKt.
 */
@file:JvmName("NoticeListModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.customer

import com.quarania.wvbusiness.data.model.customer.NoticeListModelDTO
import com.quarania.wvbusiness.domain.model.customer.NoticeListModel

fun NoticeListModelDTO.toDomain(): NoticeListModel {
    return NoticeListModelTranslator.toDomain(this)
}
