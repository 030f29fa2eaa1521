/*
 * Keeps the latest home API type and publishes, as a StateFlow, whether it equals "home".
 */
package com.quarania.wvbusiness.domain.storage

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object HomeInfoStorage {
    var homeApiType:String? = null
        private set

    private val _isHomeGateway = MutableStateFlow(false)
    val isHomeGateway: StateFlow<Boolean> = _isHomeGateway.asStateFlow()

    internal fun updateHomeApiType(homeApiType: String?) {
        this.homeApiType = homeApiType
        // The expected value is the one just read, so the flag takes whether the type equals
        // "home"; a null type gives false.
        _isHomeGateway.compareAndSet(isHomeGateway.value, this.homeApiType == "home")
    }
}
