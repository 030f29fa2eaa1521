/*
 * Holds user and session values and checks that guid, credential and api key are all present
 * before streaming.
 */
package com.priterix.model

import com.priterix.utils.QuaraniaLog

class UserInfo(
    // for streaming url ...
    val mGuid: String? = null,
    val mApiKey: String? = null,
    val mCredential: String? = null,

    val mPooqZone: String? = null,
    val mPartner: String? = null,
    val mPermit: String? = null,

    val mService: String? = null,

    val mProfileId: String? = null,

    val mUserNumber: String? = null,
    val mLoginType: String? = null,

    val mUserIp: String? = null
) {

    /**
     * Treats null and the empty string alike as missing.
     */
    private fun isNull(str: String?): Boolean {
        return str == null || str.isEmpty()
    }

    /**
     * Adds a tag for each missing field, so with guid and credential missing the log shows
     * "[guid][credential]". It returns true only when no field is missing, and the other fields
     * are not checked.
     */
    fun isValidUserDataForStreaming(): Boolean {
        var failItems = ""

        if (isNull(mGuid)) {
            failItems += "[guid]"
        }
        if (isNull(mCredential)) {
            failItems += "[credential]"
        }
        if (isNull(mApiKey)) {
            failItems += "[mApiKey]"
        }

        if (failItems.isEmpty()) {
            return true
        } else {
            QuaraniaLog.error(UserInfo::class.java.simpleName, "error. invalid user data[ $failItems ]")
            return false
        }
    }
}
