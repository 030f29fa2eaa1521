/*
 * Builds the common query parameters for API calls from fixed values, device and model data, DRM
 * support, the analytics GUID, the client version and the package name, plus a pooqzone value that
 * depends on isQuaraniaOn. extraQuery adds a "credential" parameter only for hosts that do not
 * appear in any of the three listed base URLs.
 */
package com.quarania.wvbusiness.data.network.provier

import android.os.Build
import com.quarania.wvbusiness.WvApplication
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import com.quarania.wvbusiness.manager.UserDefaultsManager
import java.util.Locale

class QuaraniaApiQuery : ApiQuery() {

    override fun initialize() {
        apply(
            "apikey",
            "YOUR_API_KEY",
        )
        apply("device", WvApplication.instance.deviceTypeId())
        apply("deviceDetailId", WvApplication.instance.deviceTypeId())
        apply("modelid", Build.MODEL)
        apply("partner", "pooq")
        apply("region", "kor")
        // Lowercasing with Locale.ROOT keeps the value independent of the device language. A null
        // support type becomes "none".
        apply(
            "drm",
            WvApplication.instance.drmManager.getSupportTypeToString()?.lowercase(Locale.ROOT) ?: "none",
        )
        apply("VR", "n")
        apply("targetage", "all")
        apply("guid", UserDefaultsManager.getString("analytics_guid", "none"))
        apply("client_version", WvApplication.instance.clientVersion())
        apply("securetoken", "none")
        apply("pg_name", WvApplication.instance.ispPackageName())

        if (AuthInfoStorage.isQuaraniaOn()) {
            // When pooqZoneModel is null, "none" is sent.
            apply("pooqzone", AuthInfoStorage.pooqZoneModel?.quaraniaOnType ?: "none")
        } else {
            apply("pooqzone", "none")
        }
    }

    override fun extraQuery(host: String): ArrayList<KeyValuePair> {
        val data = arrayListOf<KeyValuePair>()
        val containCredential =
            ("https://apis.pooq.co.kr/".contains(host)) ||
                ("https://apis.quarania.com/".contains(host)) ||
                ("https://delivery.quarania.com/".contains(host))
        val credential = AuthInfoStorage.getCredential() ?: "none"

        if (!containCredential) {
            data.add(KeyValuePair("credential", credential))
        }

        return data
    }
}
