/*
 * Reads and writes the current domain name through the local settings source.
 */
package com.quarania.data.repository

import com.quarania.data.datasource.settings.SettingsDataSource
import com.quarania.domain.repository.SettingsRepository

class SettingsRepositoryImpl(
    private val localDataSource: SettingsDataSource
): SettingsRepository {
    override fun getCurrentDomainName(): String {
        // The getter reads domainName off the stored domain type rather than a stored string.
        return localDataSource.getCurrentDomainType().domainName
    }

    override fun setCurrentDomainName(domainName: String) {
        localDataSource.setCurrentDomainName(domainName)
    }
}
