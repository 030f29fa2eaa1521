/*
 * Declares a synchronous getter and setter for the current domain name string.
 */
package com.quarania.domain.repository

interface SettingsRepository {
    fun getCurrentDomainName(): String

    fun setCurrentDomainName(domainName: String)
}
