/*
 * Copies a BaseballSettingModelDTO field by field into a BaseballSettingModel, covering a debug
 * message, the cheering team's name, code and push flags, and the interest team's code and push
 * flags.
 */
package com.quarania.wvbusiness.data.translator.setting

import com.quarania.wvbusiness.data.model.setting.BaseballSettingModelDTO
import com.quarania.wvbusiness.domain.model.setting.BaseballSettingModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object BaseballSettingModelTranslator :
    DataTranslator<BaseballSettingModelDTO, BaseballSettingModel> {
    override fun toDomain(dto: BaseballSettingModelDTO): BaseballSettingModel {
        // Arguments are positional, so their order must match the BaseballSettingModel
        // constructor; swapping two arguments of the same type would still compile but mix up the
        // settings.
        return BaseballSettingModel(
            dto.debugResultMessage,
            dto.cheeringTeamName,
            dto.cheeringTeamCode,
            dto.cheeringPushYn,
            dto.cheeringGameStartPushYn,
            dto.cheeringScorePushYn,
            dto.cheeringClipPushYn,
            dto.interestTeamCode,
            dto.interestTeamPushYn,
            dto.interestGameStartPushYn,
            dto.interestScorePushYn,
            dto.interestClipPushYn
        )
    }
}
