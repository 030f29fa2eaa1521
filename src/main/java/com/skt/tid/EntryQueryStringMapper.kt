/*
 * Turns one map entry into a key=value query pair and encodes only the value when enabled; state
 * to x without encoding gives state=x.
 */
package com.skt.tid

import com.skt.tid.utils.extension.encode

internal class EntryQueryStringMapper(private val encode: Boolean) : (Map.Entry<String, String>) -> String {
    override fun invoke(entry: Map.Entry<String, String>): String = "${entry.key}=${if (encode) entry.value.encode() else entry.value}"
}
