/*
 * Maps the URL and cookie auth types to lowercase strings through toString.
 */
package com.quarania.wavveplayer.toolkit

enum class AuthType(val value: String) {
   URL("url") { override fun toString() = value },
   COOKIE("cookie") { override fun toString() = value }
}
