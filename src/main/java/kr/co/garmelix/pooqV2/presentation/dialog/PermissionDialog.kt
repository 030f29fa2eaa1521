/*
 * Shows a permission notice dialog and reports the outcome through PermissionCallback. showDialog
 * sets cancelability, dimming, outside-touch behaviour and the callback before showing the dialog
 * in the given activity. On API 33 and above, OK checks a permission through PermissionHelper with
 * code 300. If a request is launched, the dialog stays open until the launcher's result arrives.
 * Otherwise it closes immediately. Either way it then calls onClickOk. Cancelling instead calls
 * onDismiss.
 */
package kr.co.garmelix.pooqV2.presentation.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.databinding.DialogPermissionBinding
import kr.co.garmelix.pooqV2.presentation.base.BaseDialog
import kr.co.garmelix.pooqV2.utils.Logger
import kr.co.garmelix.pooqV2.utils.PermissionHelper
import kr.co.garmelix.pooqV2.utils.Utils

@SuppressLint("ValidFragment")
class PermissionDialog : BaseDialog() {

    companion object {
        fun showDialog(
            activity: Activity,
            isDismiss: Boolean,
            callback: PermissionCallback?
        ): BaseDialog {
            val dialog = PermissionDialog()
            // isDismiss controls whether back presses can cancel the dialog and so reach onCancel.
            dialog.setCancelable(isDismiss)
            dialog.dimBackground = false
            dialog.cancelOnTouchOutside = false
            dialog.callback = callback

            return dialog.showInActivity(activity)
        }
    }

    private var binding: DialogPermissionBinding? = null
    /**
     * Throws if called outside the window between onCreateView and onDestroyView, while binding is
     * null.
     */
    private fun getBinding(): DialogPermissionBinding = binding!!
    private var callback: PermissionCallback? = null

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        Logger.debug("onCancel === ")
        dismiss()
        // The callback runs after dismissal. It is skipped when no callback was supplied.
        callback?.onDismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<DialogPermissionBinding>(inflater, R.layout.dialog_permission, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding views that were already
        // destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Utils.setStatusBarColor(activity, R.color.dp_background, false)

        getBinding().btnOk.setOnClickListener(clickListener)
        // On API 28 and below, the legacy item and notice are shown. On newer versions they keep
        // the visibility set in the layout.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            getBinding().legacyPermissionItem.visibility = View.VISIBLE
            getBinding().legacyPermissionNotice.visibility = View.VISIBLE
        }

    }

    private val clickListener = View.OnClickListener { v  -> onOkClicked(this, v) }

    private fun onOkClicked(dialog: PermissionDialog, v: View) {
        if (v.id == R.id.btn_ok) {
            // Permission Request
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // This local helper reports whether the permission identified by code 300 is
                // already held.
                fun isNotificationPermissionAvailable(context: Context?): Boolean {
                    val permissionHelper = PermissionHelper.instance
                    return permissionHelper.hasPermission(context, 300)
                }

                if (!isNotificationPermissionAvailable(dialog.context)) {
                    val permissionHelper = PermissionHelper.instance
                    // When the request launches, the method returns so the dialog stays open for
                    // the result. If launching fails, it falls through and closes as if no request
                    // were needed.
                    if (permissionHelper.launchPermissionRequest(dialog.launcher, 300)) {
                        return
                    }
                }
            }

            dialog.dismissDialog()
            callback?.onClickOk()
        }
    }

    /**
     * The launcher is registered as a property initializer, that is, during construction. AndroidX
     * requires this registration to happen before the fragment is created.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isAllPermissionsGranted ->
        onPermissionResult(this, isAllPermissionsGranted)
    }

    /**
     * The grant flag is not read. Granted or denied, the dialog closes and onClickOk runs.
     */
    private fun onPermissionResult(dialog: PermissionDialog, isAllPermissionsGranted: Boolean) {
        dialog.dismissDialog()
        callback?.onClickOk()
    }

    /**
     * onClickOk follows the OK flow, with or without a permission request. onDismiss follows a
     * cancel.
     */
    interface PermissionCallback {
        fun onClickOk()
        fun onDismiss()
    }
}
