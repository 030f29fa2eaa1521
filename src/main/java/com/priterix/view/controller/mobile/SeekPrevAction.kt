/*
 * Zero-argument callback that passes the seek-previous command's integer value to the supplied
 * onCommand handler each time it runs.
 */
package com.priterix.view.controller.mobile

import com.priterix.utils.PlayerCommand

import kotlin.jvm.internal.Lambda

internal class SeekPrevAction(
    private val onCommand: (Int) -> Unit
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onCommand(PlayerCommand.COMMAND_SEEK_PREV.value)
    }
}
