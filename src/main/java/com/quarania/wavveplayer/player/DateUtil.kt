/*
 * Formats the current device time as yyyy-MM-dd HH:mm:ss plus an RFC 822 offset, using the Korean
 * locale by default.
 */
package com.quarania.wavveplayer.player

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal fun getCurrentTimestamp(locale: Locale = Locale.KOREA): String {
  val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ssZZZ", locale)
  val currentTime = Calendar.getInstance().time
  return formatter.format(currentTime)
}
