/*
 * Base Application that publishes itself through a static instance, owns an app-wide coroutine
 * scope and lazily derives device, install-source, version, user-agent and DRM details. Subclasses
 * supply the client, API and device identifiers through the abstract methods. onCreate must run
 * first: it sets instance and then initializes NetworkSettings and UserDefaultsManager.
 * onTerminate disposes the telephony manager and cancels the scope, so coroutines launched in it
 * stop there.
 */
package com.quarania.wvbusiness

import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView
import com.quarania.wvbusiness.data.network.settings.NetworkSettings
import com.quarania.wvbusiness.manager.DrmManager
import com.quarania.wvbusiness.manager.TelephonyNetworkManager
import com.quarania.wvbusiness.manager.UserDefaultsManager
import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class WvApplication: Application() {

    /**
     * SupervisorJob keeps one failing child from cancelling the others; Main.immediate skips
     * re-dispatch when the caller is already on the main thread.
     */
    internal val applicationScope = CloseableCoroutineScope(SupervisorJob() +  Dispatchers.Main.immediate)

    companion object {
        // Assigned in onCreate; reading it before then throws
        // UninitializedPropertyAccessException.
        lateinit var instance: WvApplication
    }

    abstract fun clientVersion(): String

    abstract fun accountApiVersion(): String

    open fun advertId(): String = ""

    abstract fun ispPackageName(): String

    abstract fun deviceTypeId(): String

    abstract fun deviceTypeNumber(): Int

    val telephonyNetworkManager: TelephonyNetworkManager by lazy {  TelephonyNetworkManager(this) }

    val installerPackageName: String? by lazy {
        getInstallerPackageName(this)
    }

    /**
     * Queries the installer again rather than reusing installerPackageName, then maps it to a
     * store label.
     */
    val installerMarket: String? by lazy {
        getFromInstallMarket(this)
    }

    private val packageInfo: PackageInfo by lazy {
        packageManager.getPackageInfo(packageName, 0)
    }

    val wvAppVersion: String by lazy {
        // versionName can be null, which becomes an empty string.
        packageInfo.versionName ?: ""
    }

    val softwareVersion: String by lazy {
        "Android ${Build.VERSION.RELEASE}"
    }

    val platformVersion : String by lazy {
        // For example, SDK 28 gives "Pie" and SDK 33 gives "API LEVEL 33".
        getVersionCode()
    }

    internal val drmManager: DrmManager by lazy {
        DrmManager(this)
    }

    private object CLResult {
        const val UNKNOWN = "unknown"
    }

    private fun getInstallerPackageName(context: Context): String? {
        val version = Build.VERSION.SDK_INT
        val packageManager = context.packageManager
        // On API 30 and later the install-source API is used; older releases use the older
        // installer lookup.
        return (if (version >= Build.VERSION_CODES.R) {
            packageManager.getInstallSourceInfo(context.packageName).installingPackageName
        } else {
            packageManager.getInstallerPackageName(context.packageName)
        }).run {
            // TextUtils.isEmpty treats both null and "" as missing, so this never returns null or
            // empty.
            if(TextUtils.isEmpty(this)){
                //TODO 설치패키지를 확인하지 못한경우?
                "UNKNOWN_INSTALLER"
            }else {
                this
            }
        }
    }

    private fun getFromInstallMarket(context: Context): String {
        val installerPackageName = getInstallerPackageName(context)
        return if(!TextUtils.isEmpty(installerPackageName)) {
            // Comparisons ignore case; an unresolved installer arrives as "UNKNOWN_INSTALLER",
            // matches no label and ends as "unknown".
            if(installerPackageName.equals("com.android.vending", true)) "playstore"
            else if(installerPackageName.equals("com.sec.android.app.samsungapps", true)) "galaxyapps"
            else {
                val packageName = installerPackageName ?: ""
                // This checks the installer's package name against the list.
                if(isOneStorePackage(packageName)) "onestore" else CLResult.UNKNOWN
            }
        } else {
            CLResult.UNKNOWN
        }
    }

    private fun getVersionCode(): String {
        val version = Build.VERSION.SDK_INT

        return when(version) {
            Build.VERSION_CODES.P -> {
                "Pie"
            }
            else -> {
                "API LEVEL $version"
            }
        }
    }

    private fun isOneStorePackage(targetPkg: String): Boolean {
        // The list is rebuilt on every call and matched exactly, with case sensitivity.
        val oneStorePackages = mutableListOf<String>()
        oneStorePackages.add("com.skt.skaf.Z0000TSEED")
        oneStorePackages.add("com.skt.skaf.Z00000TAPI")
        oneStorePackages.add("com.kt.om.ktpackageinstaller")
        oneStorePackages.add("com.skt.skaf.A000Z00040")
        oneStorePackages.add("com.kt.olleh.storefront")
        oneStorePackages.add("com.kt.olleh.istore")
        oneStorePackages.add("com.lguplus.appstore")
        oneStorePackages.add("com.lguplus.installer")
        oneStorePackages.add("android.lgt.appstore")

        return oneStorePackages.contains(targetPkg)
    }

    val userAgent: String by lazy {
        try {
            // If creating the WebView throws, the user agent falls back to an empty string and
            // stays cached that way.
            WebView(applicationContext).settings.userAgentString
        } catch (exception: Exception) {
            ""
        }
    }

    fun checkDeviceDrm(): Boolean {
        val drmSupportedType = drmManager.getSupportTypeToString() ?: ""
        // Substring match, so either token anywhere in the type string counts; a null type becomes
        // "" and gives false.
        return drmSupportedType.contains("WM") || drmSupportedType.contains("WC")
    }

    override fun onCreate() {
        super.onCreate()
        // Set before the init calls so that code running inside them can already read instance.
        instance = this

        NetworkSettings.init(this)
        UserDefaultsManager.init(this)
    }

    override fun onTerminate() {
        super.onTerminate()
        telephonyNetworkManager.dispose()
        applicationScope.close()
    }

    class CloseableCoroutineScope(context: CoroutineContext) : Closeable, CoroutineScope {
        override val coroutineContext: CoroutineContext = context
        override fun close() {
            // Cancelling the context cancels its SupervisorJob and every coroutine still running
            // in this scope.
            coroutineContext.cancel()
        }
    }
}
