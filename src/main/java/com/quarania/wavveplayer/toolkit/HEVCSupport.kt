/*
 * Maps HEVC support to "y" or "n", which toString returns.
 */
package com.quarania.wavveplayer.toolkit

enum class HEVCSupport(val value: String) {
   SUPPORT(value = "y") { override fun toString() = value },
   UNSUPPORT(value = "n") { override fun toString() = value }
}
