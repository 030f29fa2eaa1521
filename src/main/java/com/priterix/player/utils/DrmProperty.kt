package com.priterix.player.utils

/**
 * Keys of the map that CapabilityChecker.HdcpInfo returns.
 */
enum class DrmProperty(val value: Int) {
    HDCL_LEVEL(0),
    HDCL_MAX_LEVEL(1),
    SECURITY_LEVEL(2)
}
