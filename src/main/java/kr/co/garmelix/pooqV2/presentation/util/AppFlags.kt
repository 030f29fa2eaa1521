package kr.co.garmelix.pooqV2.presentation.util

import android.content.pm.ApplicationInfo
import kr.co.garmelix.pooqV2.presentation.PooqApplication

/**
 * Process-wide values shared by the screens, the player and the network layer.
 */
object AppFlags {
    /** Tablet layout switch: set from Utils.isTabletScreen at start and on each screen change. */
    @JvmField
    var isTablet: Boolean = false

    /** Play id of the last streaming answer. */
    @JvmField
    var lastPlayId: String = "none"

    /** Message of the last player error, sent with the error report. */
    @JvmField
    var lastPlayErrorMessage: String = "none"

    /** Public IP address that the server reported for this device. */
    @JvmField
    var publicIpAddress: String = ""

    /** Secure token that came with the public IP address. */
    @JvmField
    var secureToken: String? = null

    /** Advertising id, sent as "adid". */
    @JvmField
    var advertisingId: String? = null

    @JvmField
    var versionName: String = ""

    @JvmField
    var dualModeSupported: Boolean = false

    /** Debug tools (the report dialog) are on only in a debuggable build. */
    @JvmStatic
    fun isEnabled(): Boolean {
        val app = PooqApplication.getInstance() ?: return false
        return (app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }
}
