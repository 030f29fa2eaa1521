@file:JvmName("NoticeModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.customer

import com.quarania.wvbusiness.data.model.customer.NoticeModelDTO
import com.quarania.wvbusiness.domain.model.customer.NoticeModel

fun NoticeModelDTO.toDomain(): NoticeModel {
    return NoticeModelTranslator.toDomain(this)
}
