/*
 * Installs a tap gesture handler that hides the soft keyboard for the given view and context on
 * every tap, suspending while taps are detected.
 */
package com.quarania.chat.presentation.mobile

import android.content.Context
import android.view.View
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectHideKeyboardTaps(
    view: View,
    context: Context,
) {
    detectTapGestures(
        onTap = {
            hideKeyboard(view, context)
        },
    )
}
