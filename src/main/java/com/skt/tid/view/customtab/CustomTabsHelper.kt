/*
 * Chooses which installed browser package should host custom tabs. It lists the activities that
 * handle a plain http view intent. It keeps those whose package also offers the custom tabs
 * service and whose package info, read with signing certificates, matches Chrome, Samsung Browser
 * or Naver Whale. It then picks one by count, default handler or Chrome. The pick is cached in the
 * object-wide customTabPackage. getCustomTabPackage recomputes it on every call and resets it to
 * null when any exception escapes.
 */
package com.skt.tid.view.customtab

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.browser.customtabs.CustomTabsService
import com.skt.tid.utils.Debug
import com.skt.tid.utils.extension.isNullOrBlanked
import com.skt.tid.view.browser.CompositeBrowserMatcher
import com.skt.tid.view.browser.KnownBrowser
import com.skt.tid.view.browser.PackageDescriptor

internal object CustomTabsHelper {
    private const val CUSTOM_TAB_TAG = "CustomTabsHelper"
    /**
     * Written only by selectCustomTabPackage and by the error path of getCustomTabPackage.
     */
    private var customTabPackage: String? = null
    private fun selectCustomTabPackage(context: Context) {
        val packageManager = context.applicationContext.packageManager

        // A URL with only the http scheme resolves to apps that handle any http link, which is how
        // browsers are found.
        val url = "http://"
        val launchBrowser = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val defaultViewHandlerInfo = packageManager.resolveActivity(launchBrowser, 0)
        // Null when nothing handles http; the default-handler rule then cannot match.
        val defaultViewHandlerPackageName = defaultViewHandlerInfo?.let { info ->
            info.activityInfo.packageName.also {
                Debug.d(CUSTOM_TAB_TAG, "defaultViewHandlerPackageName:$it")
            }
        }

        val resolveInfos = packageManager.queryIntentActivities(launchBrowser, 0)
        val applications = resolveInfos.toList()
        val packageDescriptor = CompositeBrowserMatcher(
            KnownBrowser.CHROME,
            KnownBrowser.SAMSUNG_BROWSER,
            KnownBrowser.NAVER_WHALE
        )

        val pm = context.applicationContext.packageManager
        // Each candidate must pass two tests: a service for ACTION_CUSTOM_TABS_CONNECTION inside
        // its own package, and a descriptor match against the known browsers. A package that
        // disappears before getPackageInfo is dropped through NameNotFoundException.
        val supportingCustomTabs = applications.mapNotNull { resolveInfo ->
            try {
                val activityInfo = resolveInfo.activityInfo
                val packageName = activityInfo.packageName
                val serviceIntent = Intent().apply {
                    action = CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
                    this.setPackage(packageName)
                }

                if (pm.resolveService(serviceIntent, 0) != null) {
                    val packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                    val descriptor = PackageDescriptor(packageInfo)
                    if (packageDescriptor.matches(descriptor)) {
                        Debug.d(CUSTOM_TAB_TAG, "supportingCustomTabs add : ${descriptor.packageName}")
                        descriptor.packageName
                    } else {
                        Debug.d(CUSTOM_TAB_TAG, "Unable to start service Intent : ${descriptor.packageName}")
                        null
                    }
                } else {
                    null
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Debug.d(CUSTOM_TAB_TAG, e.message)
                null
            }
        }

        // When no rule below matches, the previously selected package is kept
        when {
            // An empty list clears any earlier pick, and a single candidate wins whatever the
            // default handler is.
            supportingCustomTabs.isEmpty() -> customTabPackage = null
            supportingCustomTabs.size == 1 -> customTabPackage = supportingCustomTabs[0]
            // For example, with Chrome and Samsung Browser both supported and Samsung the default
            // with no specialized handlers, Samsung is picked. If the default is not among them,
            // Chrome is picked.
            !defaultViewHandlerPackageName.isNullOrBlanked() &&
                !hasSpecializedHandlerIntents(context, launchBrowser) &&
                supportingCustomTabs.contains(defaultViewHandlerPackageName) ->
                customTabPackage = defaultViewHandlerPackageName
            // Reached with several candidates when the default cannot be used; if Chrome is
            // absent, no rule applies and the earlier value stays.
            supportingCustomTabs.contains("com.android.chrome") -> customTabPackage = "com.android.chrome"
        }
    }

    /**
     * Returns true when any handler of the intent has a resolved filter declaring both a data
     * authority and a data path, which makes selectCustomTabPackage ignore the default browser. An
     * empty handler list or a runtime exception from the package manager gives false.
     */
    private fun hasSpecializedHandlerIntents(context: Context, intent: Intent): Boolean {
        try {
            val pm = context.packageManager
            @Suppress("DEPRECATION")
            val handlers = pm.queryIntentActivities(
                intent,
                PackageManager.GET_RESOLVED_FILTER
            ).toList()
            if (handlers.isEmpty()) {
                return false
            }
            for (resolveInfo in handlers) {
                val filter = resolveInfo.filter ?: continue
                // A filter lacking either authorities or paths is treated as generic and skipped;
                // only one with both counts.
                if (filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0) {
                    continue
                }
                if (resolveInfo.activityInfo == null) {
                    continue
                }
                return true
            }
        } catch (e: RuntimeException) {
            Log.e(CUSTOM_TAB_TAG, "Runtime exception while getting specialized handlers")
        }
        return false
    }

    /**
     * Each call repeats the full selection, so the result follows installs and default changes;
     * any exception yields null and clears the cache.
     */
    fun getCustomTabPackage(context: Context): String? {
        Debug.d(CUSTOM_TAB_TAG, "os version:${Build.VERSION.RELEASE}, api level : ${Build.VERSION.SDK_INT}")

        return try {
            selectCustomTabPackage(context)
            customTabPackage
        } catch (e: Exception) {
            customTabPackage = null
            null
        }
    }
}
