package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.ButtonInfoTitleModelDTO
import com.quarania.wvbusiness.domain.model.common.ButtonInfoTitleModel

internal fun ButtonInfoTitleModelDTO.toDomain(): ButtonInfoTitleModel {
    return ButtonInfoTitleModelTranslator.toDomain(this)
}
