package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.ButtonInfoModelDTO
import com.quarania.wvbusiness.domain.model.common.ButtonInfoModel

/**
 * Extension shorthand; the mapping itself lives in ButtonInfoModelTranslator.
 */
internal fun ButtonInfoModelDTO.toDomain(): ButtonInfoModel {
    return ButtonInfoModelTranslator.toDomain(this)
}
