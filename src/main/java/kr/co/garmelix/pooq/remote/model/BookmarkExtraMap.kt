/*
 * Builds a HashMap of string extras from constructor arguments; the first constructor fills eleven
 * keys for error, player and DRM details, and the second fills OS, app and API versions with
 * carrier and network fields.
 */
package kr.co.garmelix.pooq.remote.model

class BookmarkExtraMap: HashMap<String, String> {

    constructor(errorCode: String, osVer: String, appVer: String, deviceName: String, deviceTypeId: String, networkType: String, playerType: String, isAllow: String, carrier: String, destIp: String, drmType: String)
            : super() {
        put("errorCode", errorCode)
        put("osVer", osVer)
        put("appVer", appVer)
        put("deviceName", deviceName)
        put("deviceTypeId", deviceTypeId)
        put("networkType", networkType)
        put("playerType", playerType)
        put("isAllow", isAllow)
        put("carrier", carrier)
        put("destIp", destIp)
        put("drmType", drmType)
    }

    constructor(osVersion: String, appVersion: String, apiVersion: String, carrier: String, networkType: String, mcc: String, mnc: String, country: String, extraItem: String?)
            : super() {
        put("osV", osVersion)
        put("appV", appVersion)
        put("apiV", apiVersion)
        put("carrier", carrier)
        put("networkType", networkType)
        put("mcc", mcc)
        put("mnc", mnc)
        put("country", country)
        // A null extraItem makes the elvis return exit the constructor, so the map then lacks the
        // extraitem key instead of mapping it to null.
        put("extraitem", extraItem ?: return)
    }

}
