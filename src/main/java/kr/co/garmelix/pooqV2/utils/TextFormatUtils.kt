/*
 * Formats text for display. It swaps a resource dot string before HTML parsing, decodes a fixed
 * set of HTML entities and tags, and renders a millisecond count as a clock string.
 */
package kr.co.garmelix.pooqV2.utils

import android.content.Context
import android.text.Html
import android.text.Spanned

import java.util.Formatter
import java.util.Locale

import kr.co.garmelix.pooqV2.R

object TextFormatUtils {
    @JvmStatic
    fun String.toSpannedText(context: Context): Spanned {
        // Every occurrence of the first resource string is replaced by the second before
        // Html.fromHtml parses the text in legacy mode.
        val dot: String = context.resources.getString(R.string.str_dot)
        val changedDot: String = context.resources.getString(R.string.str_dot_change)
        return Html.fromHtml(this.replace(dot, changedDot), Html.FROM_HTML_MODE_LEGACY)
    }

    @JvmStatic
    fun String.decodeHtmlEntities(): String {
        // Entries are applied in map order. Because each check looks at the original text,
        // "&amp;lt;" becomes "&lt;" and not "<".
        val replacements = mapOf(
            "&amp;" to "&",
            "&apos;" to "'",
            "&lt;" to "<",
            "&gt;" to ">",
            "<br>" to "\r",
            "<p>" to "\n",
            "&quot;" to "\"",
        )

        // "<br>" becomes a carriage return rather than a newline, while "<p>" becomes a newline.
        var decodedText = this
        for ((key, value) in replacements) {
            // Only keys present in the original text are replaced.
            if (this.contains(key)) {
                decodedText = decodedText.replace(key, value)
            }
        }
        return decodedText
    }

    @JvmStatic
    fun formatDuration(milliSeconds: Int): String {
        // Integer division drops the milliseconds. For example, 3,725,000 ms gives 3725 s, which
        // is hours 1, minutes 2 and seconds 5, so the result is "1:02:05"; 65,000 ms gives
        // "01:05".
        val totalSeconds = milliSeconds / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        val formatBuilder = StringBuilder()
        // Digits are written using the default locale.
        val formatter = Formatter(formatBuilder, Locale.getDefault())
        formatBuilder.setLength(0)
        return if (hours > 0) {
            formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        } else {
            formatter.format("%02d:%02d", minutes, seconds).toString()
        }
    }
}
