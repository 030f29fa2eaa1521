package kr.co.garmelix.pooqV2.presentation.dialog.helper

import android.content.DialogInterface
import androidx.compose.runtime.internal.StabilityInferred
import java.lang.ref.WeakReference
import kr.co.garmelix.pooqV2.utils.DebugLogger

@StabilityInferred(parameters = 0)
class DialogInterfaceHelper : DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
    private val className = DialogInterfaceHelper::class.simpleName!!

    /**
     * The list is also held strongly by this helper, so the tracked dialogs are kept until dismissed.
     */
    private val dialogList: ArrayList<DialogInterface> = arrayListOf()
    private var dialogs: WeakReference<ArrayList<DialogInterface>> = WeakReference(dialogList)

    fun clearAllDialog() {
        val remainList = dialogs.get() ?: arrayListOf()
        DebugLogger.logDebug(className, "call clearAllDialog remainList ${dialogs.get()?.size}")
        remainList.forEach { it.dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        val remainList = dialogs.get() ?: arrayListOf()
        remainList.remove(dialog)
        dialogs.clear()
        // Rewrap so a fallback empty list becomes the tracked one.
        dialogs = WeakReference(remainList)
        DebugLogger.logDebug(className, "call onDismiss remainList ${dialogs.get()?.size}")
    }

    /**
     * Records each shown dialog so clearAllDialog can dismiss it.
     */
    override fun onShow(dialog: DialogInterface) {
        val remainList = dialogs.get() ?: arrayListOf()
        remainList.add(dialog)
        dialogs.clear()
        dialogs = WeakReference(remainList)
        DebugLogger.logDebug(className, "call onShow remainList ${dialogs.get()?.size}")
    }
}
