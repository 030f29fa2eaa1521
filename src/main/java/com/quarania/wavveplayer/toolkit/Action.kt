/*
 * Names four request kinds whose toString gives the lowercase value, such as "hls" or "progress".
 */
package com.quarania.wavveplayer.toolkit

enum class Action(val value: String) {
   HLS("hls") { override fun toString() = value },
   DASH("dash") { override fun toString() = value },
   PROGRESS("progress") { override fun toString() = value },
   DOWNLOAD("download") { override fun toString() = value }
}
