package kr.co.garmelix.pooqV2.presentation.clip.logger

import com.quarania.wvbusiness.domain.model.log.LoggerModel
import com.quarania.wvbusiness.domain.usecase.log.SendOnClickPlayerLogUseCase

/**
 * A click action of the clip player. When it carries a player log, the log is sent first and the
 * action runs after it; without one only the action runs.
 */
class ClickLogger(
    private val loggerModel: LoggerModel.PlayerLoggerModel? = null,
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        loggerModel?.let { SendOnClickPlayerLogUseCase().execute(it) }
        onClick()
    }
}
