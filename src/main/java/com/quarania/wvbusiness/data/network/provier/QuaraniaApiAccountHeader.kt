package com.quarania.wvbusiness.data.network.provier

import com.quarania.wvbusiness.manager.UserDefaultsManager

class QuaraniaApiAccountHeader : QuaraniaApiHeader() {

    /**
     * Keeps the parent's credential pair first.
     */
    override fun initialize() {
        super.initialize()

        val appDeviceId = UserDefaultsManager.getString("device_id")
        // Quarania-Device-Id is added only when a non-empty device id is stored.
        if (appDeviceId.isNotEmpty()) {
            apply("Quarania-Device-Id", appDeviceId)
        }
    }
}
