package com.quarania.wvbusiness.data.translator.setting

import com.quarania.wvbusiness.data.model.setting.BaseballSettingModelDTO
import com.quarania.wvbusiness.domain.model.setting.BaseballSettingModel

fun BaseballSettingModelDTO.toDomain(): BaseballSettingModel {
    return BaseballSettingModelTranslator.toDomain(this)
}
