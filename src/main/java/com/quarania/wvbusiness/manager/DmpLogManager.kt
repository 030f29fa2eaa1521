/*
 * Sends analytics through a.a_4. initialize configures it once per process. After that, sendLog
 * maps each DmpLogType variant to its own call on a.a_4.d(), and setAttribute passes user
 * attributes as Gson JSON. Both senders drop calls made before initialize.
 */
package com.quarania.wvbusiness.manager

import com.elnolin.dexopsagent.a
import com.google.gson.Gson
import com.quarania.wvbusiness.WvApplication
import com.quarania.wvbusiness.domain.model.log.dmp.DmpLogType
import com.quarania.wvbusiness.domain.model.log.dmp.UserAttributeModel

class DmpLogManager {

    companion object {
        /**
         * It lives in the companion, so the once-only guard covers every DmpLogManager instance,
         * not just one object.
         */
        private var isInitialized: Boolean = false

        val supportedDeviceId: Array<String> = arrayOf("android")
    }

    fun initialize(
        appId: String,
        analyticsHost: String,
    ) {
        if (isInitialized) return

        a.a_4.apply {
            c(com.elnolin.dexopsagent.common.a.NONE)
            a(WvApplication.instance, appId, analyticsHost)
        }

        isInitialized = true
    }

    fun sendLog(dmpLogType: DmpLogType<*>) {
        if (!isInitialized) return
        when (dmpLogType) {
            is DmpLogType.ViewLoaded -> {
                a.a_4.d().apply {
                    // A null title is sent as an empty string.
                    l(dmpLogType.model.view, dmpLogType.model.title ?: "")
                }
            }

            is DmpLogType.SetEvent -> {
                a.a_4.d().apply {
                    i(
                        dmpLogType.model.eventType,
                        dmpLogType.model.eventCategory,
                        dmpLogType.model.eventLabel,
                        dmpLogType.model.eventAttributes.filterNotNullValues().toJsonObject()
                    )
                }
            }

            is DmpLogType.SetSearchKeyword -> {
                a.a_4.d().apply {
                    j(dmpLogType.model.keyword)
                }
            }
        }
    }

    fun setAttribute(userAttributeModel: UserAttributeModel) {
        if (!isInitialized) return
        a.a_4.d().apply {
            k(Gson().toJson(userAttributeModel))
        }
    }
}
