/*
 * Pairs each audio channel layout with a string value, read through value rather than toString.
 */
package com.quarania.wavveplayer.toolkit

enum class AudioChannel(val value: String) {
   CH_2("2CH"),
   CH_51("51CH"),
   ATMOS("atmos")
}
