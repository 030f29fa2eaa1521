/*
 * Supplies, through one read-only property, the AccountApiVersion an implementation chooses.
 */
package com.quarania.wvbusiness.manager

import com.quarania.wvbusiness.definition.AccountApiVersion

interface VersionManager {
    val accountApiVersion: AccountApiVersion
}
