package kr.co.garmelix.pooqV2.utils

fun String.joinPath(vararg elements: String): String {
    val url = StringBuilder(this.trimTrailingChar('/'))
    for (extra in elements) {
        val trimmed = extra.trimLeadingChar('/').trimTrailingChar('/')
        if (trimmed.isNotEmpty()) {
            url.append("/" + trimmed)
        }
    }
    return url.toString()
}

fun isNotEmpty(string: String?): Boolean {
    // Returns true for any non-null, non-empty string, including whitespace-only.
    if (string == null || string.isNullOrEmpty()) {
        return false
    }
    return true
}

// Strips every leading [ch] together with the surrounding whitespace.
fun String.trimLeadingChar(ch: Char): String {
    var result = this.trim()
    while (result.startsWith(ch)) {
        result = result.substring(1).trim()
    }
    return result
}

// Strips every trailing [ch] together with the surrounding whitespace.
fun String.trimTrailingChar(ch: Char): String {
    var result = this.trim()
    while (result.endsWith(ch)) {
        result = result.substring(0, result.length - 1).trim()
    }
    return result
}
