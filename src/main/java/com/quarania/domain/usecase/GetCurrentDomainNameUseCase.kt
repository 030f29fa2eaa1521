/*
 * Reads the current domain name synchronously from the settings repository and returns it as is.
 */
package com.quarania.domain.usecase

import com.quarania.domain.repository.SettingsRepository

class GetCurrentDomainNameUseCase(private val settingsRepository: SettingsRepository) {
    operator fun invoke(): String {
        return settingsRepository.getCurrentDomainName()
    }
}
