/*
 * Wraps caller-supplied headers and query parameters into a QuaraniaChatApiConfigModel and hands it
 * to the shared QuaraniaChatApiConfigManager.
 */
package com.quarania.chat.domain.usecase

import com.quarania.chat.data.config.QuaraniaChatApiConfigManager
import com.quarania.chat.data.config.QuaraniaChatApiConfigModel

class InitialQuaraniaChatApiConfigUseCase {
    /**
     * With no arguments, the manager is still initialized, with both maps empty.
     */
    fun execute(
        headers: Map<String, String> = emptyMap(),
        queryParameters: Map<String, String> = emptyMap(),
    ) {
        QuaraniaChatApiConfigManager.initialize(
            QuaraniaChatApiConfigModel(
                headers = headers,
                queryParameters = queryParameters,
            )
        )
    }
}
