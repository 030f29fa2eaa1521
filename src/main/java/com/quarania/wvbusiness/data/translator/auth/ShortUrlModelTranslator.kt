package com.quarania.wvbusiness.data.translator.auth

import com.quarania.wvbusiness.data.model.auth.ShortUrlModelDTO
import com.quarania.wvbusiness.domain.model.auth.ShortUrlModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object ShortUrlModelTranslator : DataTranslator<ShortUrlModelDTO, ShortUrlModel> {
    override fun toDomain(dto: ShortUrlModelDTO): ShortUrlModel {
        // The domain model holds only the code, copied unchanged.
        return ShortUrlModel(
            code = dto.code
        )
    }
}

fun ShortUrlModelDTO.toDomain(): ShortUrlModel {
    return ShortUrlModelTranslator.toDomain(this)
}
