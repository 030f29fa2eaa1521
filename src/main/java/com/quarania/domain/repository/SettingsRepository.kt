package com.quarania.domain.repository

interface SettingsRepository {
    /**
     * Declared var, so implementations must support both reading and assignment.
     */
    var currentDomainName: String
}
