/*
 * A confirmation dialog on BaseDialog that inflates its layout, wires three buttons and reports
 * every way of closing through a single OkListener.onClickOk call. The show helper builds it with
 * the secondary constructor, which stores the listener and the cancelable flag, and then calls
 * showInActivity. Cancelling by an outside touch is turned off. A cancel that does happen goes
 * through onCancel, which dismisses and notifies just as the buttons do. An instance made with the
 * no-argument constructor has no listener, and closing it notifies no one.
 */
package kr.co.garmelix.pooqV2.presentation.setting

import android.app.Activity
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.base.BaseDialog
import kr.co.garmelix.pooqV2.presentation.util.AppFlags
import kr.co.garmelix.pooqV2.utils.Logger
import kr.co.garmelix.pooqV2.utils.Utils

class AdultPasswordCompleteDialog() : BaseDialog() {
    private lateinit var contentView: View
    private lateinit var listener: OkListener

    companion object {
        fun show(activity: Activity, isCancelable: Boolean, listener: OkListener)
            = AdultPasswordCompleteDialog(isCancelable, listener).showInActivity(activity)
    }

    /**
     * Delegates to the no-argument constructor and then fills in the listener and the cancelable
     * flag.
     */
    constructor(cancelable: Boolean, listener: OkListener) : this() {
        this.listener = listener
        isCancelable = cancelable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Dismisses and then notifies, the same as a button press, so cancelling counts as confirming.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        Logger.debug("onCancel === ")
        dismiss()
        notifyOk()
    }

    private fun notifyOk() {
        // The isInitialized check keeps an instance without a listener from throwing
        // UninitializedPropertyAccessException.
        if (::listener.isInitialized) listener.onClickOk()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both flags are assigned before super.onCreateView runs.
        dimBackground = false
        cancelOnTouchOutside = false

        super.onCreateView(inflater, container, savedInstanceState)

        Utils.setStatusBarColor(activity, R.color.dp_background, false)

        // Force portrait only when this is not a tablet. On a tablet the current orientation is
        // kept.
        if (!AppFlags.isTablet) {
            activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        
        contentView = inflater.inflate(R.layout.dialog_adult_password_complete, container, false).apply {
            // The safe call means that a button id missing from the layout is skipped and does not
            // throw.
            findViewById<View>(R.id.btn_ok)?.setOnClickListener(clickListener)
            findViewById<View>(R.id.btn_back)?.setOnClickListener(clickListener)
            findViewById<View>(R.id.btn_close)?.setOnClickListener(clickListener)
        }
        
        return contentView
    }

    /**
     * As a property, this exists from construction onward, so it is ready when onCreateView
     * attaches it.
     */
    private val clickListener = View.OnClickListener { onButtonClick(this, it) }

    /**
     * All three ids close the dialog the same way: dismissDialog first, then notifyOk. Any other
     * view id does nothing.
     */
    private fun onButtonClick(dialog: AdultPasswordCompleteDialog, view: View) = when(view.id) {
        R.id.btn_ok,
        R.id.btn_back,
        R.id.btn_close -> dialog.dismissDialog().also { dialog.notifyOk() }
        else -> {}
    }

    interface OkListener {
        fun onClickOk()
    }
}
