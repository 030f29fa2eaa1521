/*
 * Supplies the device type, a fixed "lmt" of "0" and the stored analytics GUID as query
 * parameters. extraQuery returns an empty list, so there are no per-host extras.
 */
package com.quarania.wvbusiness.data.network.provier

import com.quarania.wvbusiness.WvApplication
import com.quarania.wvbusiness.manager.UserDefaultsManager

class QuaraniaAMSQuery : ApiQuery() {

    override fun initialize() {
        apply("device", WvApplication.instance.deviceTypeId())
        apply("lmt", "0")
        apply("device_id", UserDefaultsManager.getString("analytics_guid", ""))
    }

    override fun extraQuery(host: String): ArrayList<KeyValuePair> = arrayListOf()
}
