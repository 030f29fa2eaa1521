/*
 * Serves as an empty no-argument callback that does nothing when invoked.
 */
package com.quarania.chat.presentation.mobile

internal object ChatScreenContentPreviewAction : () -> Unit {
    override fun invoke() = Unit
}
