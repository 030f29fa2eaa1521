/*
 * Writes the given domain name to the settings repository; nothing is checked or returned here.
 */
package com.quarania.domain.usecase

import com.quarania.domain.repository.SettingsRepository

class SetCurrentDomainNameUseCase(private val settingsRepository: SettingsRepository) {
    operator fun invoke(domainName: String) {
        settingsRepository.setCurrentDomainName(domainName)
    }
}
