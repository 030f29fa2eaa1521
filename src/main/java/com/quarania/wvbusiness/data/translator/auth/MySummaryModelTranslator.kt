package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.MySummaryModelDTO
import com.quarania.wvbusiness.domain.model.auth.MySummaryModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object MySummaryModelTranslator : DataTranslator<MySummaryModelDTO, MySummaryModel> {
    override fun toDomain(dto: MySummaryModelDTO): MySummaryModel {
        // A null promotion or myPass list stays null rather than turning into an empty list. An
        // empty list maps to an empty list.
        return MySummaryModel(
            promotion = dto.promotion?.map { it.toDomain() },
            myPass = dto.myPass?.map { it.toDomain() },
            coupon = dto.coupon,
            coin = dto.coin,
            downloadCount = dto.downloadCount,
            purchaseCount = dto.purchaseCount
        )
    }
}

fun MySummaryModelDTO.toDomain(): MySummaryModel {
    return MySummaryModelTranslator.toDomain(this)
}
