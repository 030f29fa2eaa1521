/*
 * Holds Dolby audio MIME type strings, read through value, since toString keeps the enum name.
 */
package com.quarania.wavveplayer.toolkit

/**
 * AUDIO_AC3     - Dolby Digital (AC-3)
 * AUDIO_E_AC3     - Enhanced AC-3
 * AUDIO_E_AC3 + JOC = Dolby Atmos
 * AUDIO_AC4     - Dolby AC-4
 */
enum class MimeType(val value: String) {
   AUDIO_AC3("audio/ac3"),
   AUDIO_E_AC3("audio/eac3"),
   AUDIO_E_AC3_JOC("audio/eac3-joc"),
   AUDIO_AC4("audio/ac4")
}
