/*
 * Constants holding the string key for each media security property.
 */
package com.quarania.wvbusiness.definition

enum class MediaSecurityType(val value: String) {
    HDCP_LEVEL("hdcpLevel"),
    HDCP_MAX_LEVEL("maxHdcpLevel"),
    SECURITY_LEVEL("securityLevel");
}
