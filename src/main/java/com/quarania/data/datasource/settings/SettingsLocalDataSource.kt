/*
 * Stores the active domain name in preferences and maps the stored name back to a DomainType.
 */
package com.quarania.data.datasource.settings

import com.quarania.data.database.PrefManager
import com.quarania.domain.model.DomainType

class SettingsLocalDataSource(
    private val pref: PrefManager
) : SettingsDataSource {

    override fun getCurrentDomainType(): DomainType {
        // Falls back to "release" when no name has been saved yet, for example on first launch.
        val domain = pref.getString("current_domain_name", "release")
        return DomainType.findByDnsName(domain)
    }

    override fun setCurrentDomainName(domainName: String) {
        pref.put("current_domain_name", domainName)
    }
}
