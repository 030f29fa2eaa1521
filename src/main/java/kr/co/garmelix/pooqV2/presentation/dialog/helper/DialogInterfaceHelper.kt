/*
 * Keeps a list of the dialogs that are showing, for code that sets this one object as both the
 * show and dismiss listener on its dialogs: onShow adds a dialog, onDismiss removes it, and
 * clearAllDialog dismisses whatever is still listed.
 */
package kr.co.garmelix.pooqV2.presentation.dialog.helper

import android.content.DialogInterface
import androidx.compose.runtime.internal.StabilityInferred
import kr.co.garmelix.pooqV2.utils.DebugLogger

@StabilityInferred(parameters = 0)
class DialogInterfaceHelper : DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
    private val className = DialogInterfaceHelper::class.simpleName!!

    /**
     * The list is held strongly by this helper, so the tracked dialogs are kept until dismissed.
     */
    private val dialogs: ArrayList<DialogInterface> = arrayListOf()

    fun clearAllDialog() {
        DebugLogger.logDebug(className, "call clearAllDialog remainList ${dialogs.size}")
        dialogs.forEach { it.dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        dialogs.remove(dialog)
        DebugLogger.logDebug(className, "call onDismiss remainList ${dialogs.size}")
    }

    override fun onShow(dialog: DialogInterface) {
        // There is no duplicate check, so a dialog shown twice without a dismissal in between is
        // listed twice, and each onDismiss removes only one entry.
        dialogs.add(dialog)
        DebugLogger.logDebug(className, "call onShow remainList ${dialogs.size}")
    }
}
