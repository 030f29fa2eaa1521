/*
 * Map keys under which Utils.getHDCPInfo stores its three DRM property values.
 */
package com.priterix.player.utils

enum class HDCPKeyType (val value : String)  {
    HDCL_LEVEL("hdcplevel"),
    HDCL_MAX_LEVEL("hdcpmaxlevel"),
    SECURITY_LEVEL("securityLevel")
}
