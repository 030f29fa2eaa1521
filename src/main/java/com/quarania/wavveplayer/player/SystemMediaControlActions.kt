/*
 * Configures which system media controls are enabled and whether the caller handles play/pause and
 * seek; handler receives the actions and defaults to null.
 */
package com.quarania.wavveplayer.player

data class SystemMediaControlActions(
    val playPauseEnabled: Boolean = true,
    val playPauseHandledByCaller: Boolean = false,
    val seekHandledByCaller: Boolean = false,
    val previousEnabled: Boolean = false,
    val nextEnabled: Boolean = false,
    val handler: SystemMediaControlActionHandler? = null
)
