/*
 * Builds "SERVICE=<versionName>_<versionCode>" from the app's own package info and caches the
 * first non-null result. A failed build leaves the cache null, so each later call tries again.
 */
package com.priterix.ad.utils

import android.content.Context

object AppVersionProvider {
    private var cachedVersion: String? = null

    fun getVersionInfo(context: Context): String? {
        if (cachedVersion == null) {
            cachedVersion = buildVersionInfo(context)
        }
        return cachedVersion
    }

    private fun buildVersionInfo(context: Context): String? {
        try {
            val packageInfo = context.packageManager
                    .getPackageInfo(context.packageName, 0)

            val versionCode = packageInfo.longVersionCode.toString()

            return "SERVICE=${packageInfo.versionName}_$versionCode"
        } catch (e: Exception) {
            return null
        }
    }
}
