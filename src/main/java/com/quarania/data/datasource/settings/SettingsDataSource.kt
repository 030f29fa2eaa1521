/*
 * Reads the current domain type and stores the current domain name.
 */
package com.quarania.data.datasource.settings

import com.quarania.domain.model.DomainType

interface SettingsDataSource {

    fun getCurrentDomainType(): DomainType

    fun setCurrentDomainName(domainName: String)
}
