/*
 * Wraps the keyboard-hiding helper as a no-argument callback bound to one view and context.
 */
package com.quarania.chat.presentation.mobile

import android.content.Context
import android.view.View

internal class ChatScreenHideKeyboardAction(
    private val view: View,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        hideKeyboard(view, context)
    }
}
