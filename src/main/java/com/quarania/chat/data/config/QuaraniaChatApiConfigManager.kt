/*
 * Holds one config that any thread can read; initialize swaps in a new one atomically, and the
 * last call wins.
 */
package com.quarania.chat.data.config

import java.util.concurrent.atomic.AtomicReference

object QuaraniaChatApiConfigManager {

    private val configReference =
        AtomicReference(QuaraniaChatApiConfigModel())

    /**
     * Until initialize runs, this returns the default with empty maps.
     */
    fun currentConfig(): QuaraniaChatApiConfigModel = configReference.get()

    fun initialize(config: QuaraniaChatApiConfigModel) {
        // toMap copies both maps, so later edits to a caller's mutable map never reach the stored
        // config.
        configReference.set(
            config.copy(
                headers = config.headers.toMap(),   // 스냅샷
                queryParameters = config.queryParameters.toMap()
            )
        )
    }
}
