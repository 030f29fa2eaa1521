/*
 * Holds player-wide statistics state in one lazily created instance: the guid read by
 * QosLog.toMap, a NetUtils made by initialize, and the user number.
 */
package com.evtavik.symbiote.statistic

import android.content.Context
import com.evtavik.symbiote.statistic.utils.DeviceInfo
import com.evtavik.symbiote.statistic.utils.NetUtils
import com.evtavik.symbiote.statistic.utils.Utils

/**
 * 통계 로그(NXLog) 공통 정보. 플레이어가 생성될 때 initialize 로 단말 정보를 준비한다.
 */
class NXLog private constructor() {

    companion object {
        private val INSTANCE by lazy { NXLog() }

        @JvmStatic
        fun getInstance(): NXLog = INSTANCE
    }

    var guid: String? = null

    /**
     * Reading netUtils before initialize throws UninitializedPropertyAccessException; only this
     * class can assign it.
     */
    lateinit var netUtils: NetUtils
        private set

    fun initialize(context: Context) {
        DeviceInfo.init(context.applicationContext)
        netUtils = NetUtils(context.applicationContext)
    }

    fun getUserNumber(): String = Utils.getUserIdWithDefault() ?: ""
}
