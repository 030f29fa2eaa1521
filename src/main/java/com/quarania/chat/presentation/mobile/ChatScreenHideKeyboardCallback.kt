/*
 * Binds a view and context so the keyboard-hiding helper can be passed around as a plain callback.
 */
package com.quarania.chat.presentation.mobile

import android.content.Context
import android.view.View

internal class ChatScreenHideKeyboardCallback(
    private val view: View,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        hideKeyboard(view, context)
    }
}
