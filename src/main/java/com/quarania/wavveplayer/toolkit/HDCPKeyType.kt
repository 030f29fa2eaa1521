/*
 * Pairs the HDCP level and security level keys with their string names.
 */
package com.quarania.wavveplayer.toolkit

enum class HDCPKeyType(val value: String) {
   HDCL_LEVEL("hdcplevel"),
   HDCL_MAX_LEVEL("hdcpmaxlevel"),
   SECURITY_LEVEL("securityLevel")
}
