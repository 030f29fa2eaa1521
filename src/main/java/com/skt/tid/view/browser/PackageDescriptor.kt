/*
 * Holds an installed package's name and version name for browser matching. Equality and hashing
 * cover name, version and the valid flag.
 */
package com.skt.tid.view.browser

import android.content.pm.PackageInfo

internal class PackageDescriptor(packageInfo: PackageInfo) {
    val packageName: String = packageInfo.packageName
    /**
     * A missing versionName becomes an empty string, so version is never null.
     */
    val version: String = (packageInfo.versionName?: "")
    /**
     * Set to true for every descriptor built here.
     */
    val valid: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other !is PackageDescriptor) {
            return false
        }
        return packageName == other.packageName &&
                version == other.version &&
                valid == other.valid
    }

    override fun hashCode(): Int {
        var result = packageName.hashCode()
        result = 92821 * result + version.hashCode()
        result = 92821 * result + if (valid) 1 else 0
        return result
    }
}
