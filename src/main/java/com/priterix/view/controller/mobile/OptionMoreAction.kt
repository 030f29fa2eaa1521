/*
 * Zero-argument callback that passes the "more" play option's integer value to the supplied
 * onOption handler each time it runs.
 */
package com.priterix.view.controller.mobile

import com.priterix.utils.PlayOption

import kotlin.jvm.internal.Lambda

internal class OptionMoreAction(
    private val onOption: (Int) -> Unit
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onOption(PlayOption.OPTION_MORE.value)
    }
}
