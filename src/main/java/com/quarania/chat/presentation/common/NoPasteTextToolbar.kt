/*
 * Wraps another TextToolbar and forwards status, hide and the menu to it, but swaps the paste
 * action so that choosing paste calls onPasteUnsupported instead of pasting.
 */
package com.quarania.chat.presentation.common

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.platform.TextToolbarStatus

internal class NoPasteTextToolbar(
    private val delegate: TextToolbar,
    private val onPasteUnsupported: () -> Unit
) : TextToolbar {
    override val status: TextToolbarStatus
        get() = delegate.status

    override fun hide() {
        delegate.hide()
    }

    override fun showMenu(
        rect: Rect,
        onCopyRequested: (() -> Unit)?,
        onPasteRequested: (() -> Unit)?,
        onCutRequested: (() -> Unit)?,
        onSelectAllRequested: (() -> Unit)?
    ) {
        // A non-null paste callback becomes one that never runs the original paste and only
        // reports through onPasteUnsupported. A null one stays null, so the menu shows paste only
        // when the field offered it.
        val guardedPasteCallback = onPasteRequested?.let {
            {
                onPasteUnsupported()
            }
        }

        delegate.showMenu(
            rect = rect,
            onCopyRequested = onCopyRequested,
            onPasteRequested = guardedPasteCallback,
            onCutRequested = onCutRequested,
            onSelectAllRequested = onSelectAllRequested
        )
    }
}
