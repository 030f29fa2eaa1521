package kr.co.garmelix.pooqV2.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.dialog.helper.DialogInterfaceHelper

/**
 * The runtime permissions the app asks for, by request code: 100 the external storage (downloads,
 * up to Android 9), 300 the notifications. Kotlin callers use the companion, Java callers reach the
 * same members through [instance].
 */
class PermissionHelper {

    fun hasPermission(context: Context?, requestCode: Int): Boolean = Companion.hasPermission(context, requestCode)

    fun getPermissionName(requestCode: Int): String? = Companion.getPermissionName(requestCode)

    fun launchPermissionRequest(launcher: ActivityResultLauncher<String>?, requestCode: Int): Boolean =
        Companion.launchPermissionRequest(launcher, requestCode)

    @JvmOverloads
    fun showPermissionDialogWithHelper(
        activity: Activity?,
        requestCode: Int,
        messageRes: Int,
        onDismissed: DialogInterfaceHelper? = null,
        onForceCanceledByOutside: DialogInterface.OnCancelListener? = null,
    ) = Companion.showPermissionDialogWithHelper(activity, requestCode, messageRes, onDismissed, onForceCanceledByOutside)

    companion object {
        const val STORAGE = 100
        const val NOTIFICATION = 300

        @JvmField
        val instance = PermissionHelper()

        fun getPermissionName(requestCode: Int): String? = when (requestCode) {
            STORAGE -> Manifest.permission.WRITE_EXTERNAL_STORAGE
            NOTIFICATION -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.POST_NOTIFICATIONS else null
            else -> null
        }

        fun hasPermission(context: Context?, requestCode: Int): Boolean {
            context ?: return false
            // Before Android 13 notifications need no runtime permission, only the app's setting.
            if (requestCode == NOTIFICATION && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                return NotificationManagerCompat.from(context).areNotificationsEnabled()
            }
            val name = getPermissionName(requestCode) ?: return true
            return ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED
        }

        /** False when the code names no runtime permission, so nothing was asked. */
        fun launchPermissionRequest(launcher: ActivityResultLauncher<String>?, requestCode: Int): Boolean {
            val name = getPermissionName(requestCode) ?: return false
            launcher ?: return false
            launcher.launch(name)
            return true
        }

        /**
         * Explains why the permission is needed; OK asks for it (the answer comes to the
         * activity's onRequestPermissionsResult under [requestCode]), cancel or a touch outside
         * calls [onForceCanceledByOutside].
         */
        fun showPermissionDialogWithHelper(
            activity: Activity?,
            requestCode: Int,
            messageRes: Int,
            onDismissed: DialogInterfaceHelper?,
            onForceCanceledByOutside: DialogInterface.OnCancelListener?,
        ) {
            activity ?: return
            val name = getPermissionName(requestCode) ?: return
            Utils.showDialogWithHelper(
                activity, null, activity.getString(messageRes), activity.getString(R.string.str_ok),
                activity.getString(R.string.str_cancel), onDismissed
            ) { dialog, which ->
                if (which == Utils.DIALOG_OK) {
                    ActivityCompat.requestPermissions(activity, arrayOf(name), requestCode)
                } else {
                    onForceCanceledByOutside?.onCancel(dialog)
                }
            }
        }

        fun showPermissionDialog(
            activity: Activity?,
            requestCode: Int,
            messageRes: Int,
            onForceCanceledByOutside: DialogInterface.OnCancelListener?,
        ) = showPermissionDialogWithHelper(activity, requestCode, messageRes, null, onForceCanceledByOutside)
    }
}
