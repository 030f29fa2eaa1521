/*
 * Shows a full-screen parental-controls guide dialog and closes it when the user presses OK or
 * cancel, or cancels it with back. onCreateView sets the dialog flags, tints the status bar, may
 * lock orientation, then inflates the layout and wires both buttons to one shared listener. Every
 * routed click stores false under the preference key before closing.
 */
package kr.co.garmelix.pooqV2.presentation.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.presentation.base.BaseDialog
import kr.co.garmelix.pooqV2.presentation.util.AppFlags
import kr.co.garmelix.pooqV2.utils.Logger
import kr.co.garmelix.pooqV2.utils.Utils

@SuppressLint("ValidFragment")
class ParentalControlsGuidDialog : BaseDialog() {

    companion object {}

    lateinit var contentView: View

    /**
     * After the base cancel handling, the dialog is also dismissed explicitly so that cancelling
     * closes it.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        Logger.debug("onCancel === ")
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Both flags are set before the base onCreateView call, so they are already in place when
        // that call runs.
        dimBackground = false
        cancelOnTouchOutside = false

        super.onCreateView(inflater, container, savedInstanceState)

        Utils.setStatusBarColor(activity, R.color.dp_background, false)

        // Lock the activity to portrait only when this is not a tablet, so a tablet keeps
        // its current orientation.
        if (!AppFlags.isTablet)
            activity!!.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

        // Inflating with a null parent means the root's layout_ attributes have no parent to
        // resolve against.
        contentView = inflater.inflate(R.layout.dialog_parental_controls_guide, null, false)
        // The non-null assertions throw if the layout lacks either button id.
        contentView.findViewById<View>(R.id.btn_ok)!!.setOnClickListener(clickListener)
        contentView.findViewById<View>(R.id.btn_cancel)!!.setOnClickListener(clickListener)

        return contentView
    }

    /**
     * The listener is built when the dialog is constructed and passes this dialog along with the
     * clicked view.
     */
    private val clickListener = View.OnClickListener { v  -> onButtonClick(this, v) }

    private fun onButtonClick(dialog: ParentalControlsGuidDialog, v: View) {
        // The flag is written before the id check, so it is stored for any view routed here,
        // whichever branch runs.
        PrefMgr.put("SHOWN_POP_PARENTAL_CONTROLS", false)

        when (v.id) {
            R.id.btn_ok -> {
                dialog.dismissDialog()
            }
            R.id.btn_close, R.id.btn_cancel -> {
                dialog.dismissDialog()
            }
        }
    }
}
