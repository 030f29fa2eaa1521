/*
 * Pairs each audio codec with its string value; the case differs between the two entries.
 */
package com.quarania.wavveplayer.toolkit

enum class AudioCodec(val value: String) {
   AAC("AAC"),
   EAC3("eac3")
}
