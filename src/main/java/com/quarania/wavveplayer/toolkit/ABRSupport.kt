/*
 * Maps ABR support to the strings "y" and "n", which toString returns.
 */
package com.quarania.wavveplayer.toolkit

enum class ABRSupport(val value: String) {
   SUPPORT(value = "y") { override fun toString() = value },
   UNSUPPORT(value = "n") { override fun toString() = value }
}
