package kr.co.garmelix.pooqV2.utils.moniter

import kotlinx.coroutines.flow.StateFlow

/**
 * 네트워크 연결 상태를 StateFlow 로 알린다.
 */
interface NetworkMonitor {
    val isConnected: StateFlow<Boolean>
}
