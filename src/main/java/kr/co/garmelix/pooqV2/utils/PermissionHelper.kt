/*
 * Maps a request code to a runtime permission for the running Android version, then checks it,
 * requests it through an ActivityResultLauncher, or asks first in a confirm dialog that requests
 * it with ActivityCompat. Every method resolves the name through getPermissionName, so a code
 * without a permission on this version is treated as granted and is never requested. The companion
 * object forwards each static call to one shared instance, so Kotlin and Java callers get the same
 * behaviour.
 */
package kr.co.garmelix.pooqV2.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.dialog.helper.DialogInterfaceHelper

/**
 * 요청 코드로 런타임 권한을 확인하고 요청한다.
 * 100: 저장소 쓰기 (Android 9 이하), 300: 알림 (Android 13 이상). 요청할 권한이 없는 코드는 허용된 것으로 본다.
 */
class PermissionHelper {

    companion object {
        @JvmField
        val instance = PermissionHelper()

        fun hasPermission(context: Context?, requestCode: Int): Boolean =
            instance.hasPermission(context, requestCode)

        fun getPermissionName(requestCode: Int): String? = instance.getPermissionName(requestCode)

        fun launchPermissionRequest(launcher: ActivityResultLauncher<String>?, requestCode: Int): Boolean =
            instance.launchPermissionRequest(launcher, requestCode)

        /**
         * Passes no DialogInterfaceHelper, so only the cancel callback is wired, and it runs when
         * the user presses cancel.
         */
        fun showPermissionDialog(
            activity: Activity?,
            requestCode: Int,
            messageRes: Int,
            onCanceled: DialogInterface.OnCancelListener?
        ) = instance.showPermissionDialogWithHelper(activity, requestCode, messageRes, null, onCanceled)

        fun showPermissionDialogWithHelper(
            activity: Activity?,
            requestCode: Int,
            messageRes: Int,
            onDismissed: DialogInterfaceHelper?,
            onForceCanceledByOutside: DialogInterface.OnCancelListener?
        ) = instance.showPermissionDialogWithHelper(activity, requestCode, messageRes, onDismissed, onForceCanceledByOutside)
    }

    fun getPermissionName(requestCode: Int): String? = when (requestCode) {
        100 -> if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) Manifest.permission.WRITE_EXTERNAL_STORAGE else null
        // Example: code 300 on API 33 yields POST_NOTIFICATIONS; on API 32 it yields null, so the
        // code counts as granted and nothing is requested.
        300 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.POST_NOTIFICATIONS else null
        else -> null
    }

    fun hasPermission(context: Context?, requestCode: Int): Boolean {
        // The permission lookup comes before the context check, so a code with nothing to ask
        // returns true even when the context is null.
        val name = getPermissionName(requestCode) ?: return true
        context ?: return false
        return ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED
    }

    /** false when there is nothing to request, so the caller goes on at once. */
    fun launchPermissionRequest(launcher: ActivityResultLauncher<String>?, requestCode: Int): Boolean {
        val name = getPermissionName(requestCode) ?: return false
        launcher ?: return false
        launcher.launch(name)
        return true
    }

    /**
     * 권한 안내 대화상자: 확인이면 권한을 요청하고(결과는 activity 의 onRequestPermissionsResult),
     * 취소면 onForceCanceledByOutside 를 부른다.
     */
    fun showPermissionDialogWithHelper(
        activity: Activity?,
        requestCode: Int,
        messageRes: Int,
        onDismissed: DialogInterfaceHelper?,
        onForceCanceledByOutside: DialogInterface.OnCancelListener?
    ) {
        // Nothing is shown and neither callback runs when the activity is missing or the code
        // needs no permission on this version.
        activity ?: return
        val name = getPermissionName(requestCode) ?: return
        Utils.showDialogWithHelper(
            activity, null, activity.getString(messageRes),
            activity.getString(R.string.str_ok), activity.getString(R.string.str_cancel), onDismissed
        ) { dialog, which ->
            if (which == Utils.DIALOG_OK) {
                ActivityCompat.requestPermissions(activity, arrayOf(name), requestCode)
            } else {
                onForceCanceledByOutside?.onCancel(dialog)
            }
        }
    }
}
