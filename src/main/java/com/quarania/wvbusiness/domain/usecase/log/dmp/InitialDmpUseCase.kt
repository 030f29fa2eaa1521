/*
 * Initializes a new DmpLogManager with the app id and the analytics host that DmpLogUri picks for
 * the current domain type.
 */
package com.quarania.wvbusiness.domain.usecase.log.dmp

import com.quarania.wvbusiness.definition.DmpLogUri
import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase
import com.quarania.wvbusiness.manager.DmpLogManager

class InitialDmpUseCase {
    fun execute(appId: String) {
        val hostUrl = DmpLogUri().run {
            // The domain type is read at call time, so the host matches the setting when this
            // runs.
            val domainType = GetCurrentDomainTypeUseCase().execute()
            analyticsHost(domainType)
        }

        DmpLogManager().initialize(appId, hostUrl)
    }
}
