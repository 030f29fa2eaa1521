/*
 * Supplies the account API version by reading the application's version string and converting it
 * with AccountApiVersion.fromString on every access.
 */
package com.quarania.wvbusiness.manager

import com.quarania.wvbusiness.WvApplication
import com.quarania.wvbusiness.definition.AccountApiVersion

class StaticVersionManager : VersionManager {

    override val accountApiVersion: AccountApiVersion
        get() {
            val apiVersion = WvApplication.instance.accountApiVersion()
            return AccountApiVersion.fromString(apiVersion)
        }
}
