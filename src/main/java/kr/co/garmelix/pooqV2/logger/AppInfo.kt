/*
 * Stores the Application and its version name once initialize runs; reading application earlier
 * throws.
 */
package kr.co.garmelix.pooqV2.logger

import android.app.Application
import android.content.Context

object AppInfo {
    lateinit var application: Application
    var versionName: String = ""
        private set

    @JvmStatic
    fun initialize(app: Application) {
        this.application = app
        this.versionName = getVersionName(app)
    }

    private fun getVersionName(context: Context): String {
        // Empty when the package reports no version name.
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
