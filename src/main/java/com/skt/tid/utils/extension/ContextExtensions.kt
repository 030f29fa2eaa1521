package com.skt.tid.utils.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.skt.tid.view.AuthFailResult

/**
 * A string resource of the app, found by its name; null when there is none.
 */
fun Context.getStringValue(name: String): String? =
    resources.getIdentifier(name, "string", packageName).takeIf { it != 0 }?.let { getString(it) }

/**
 * The address through which a login page hands its result back to this app.
 */
fun Context.buildCallbackUrl(path: String): String = "$packageName.tid://oauth$path"

/**
 * Opens the T-ID app at the given address. Throws when no app takes it (the caller then opens the
 * login page itself); failResult is who waits for the login.
 */
fun Context.launchAppToApp(scheme: String, failResult: AuthFailResult, newTask: Boolean) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(scheme))
    if (newTask || this !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(intent)
}

object ActivityExtensions {
    /**
     * Opens url in the app that takes it (the browser, or the app behind a redirect scheme),
     * optionally in the given package, and closes the activity when asked.
     */
    fun openUrl(activity: Activity, url: String, packageName: String?, finish: Boolean) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        packageName?.let { intent.setPackage(it) }
        activity.startActivity(intent)
        if (finish) {
            activity.finish()
        }
    }
}
