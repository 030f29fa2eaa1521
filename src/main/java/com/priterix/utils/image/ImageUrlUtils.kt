package com.priterix.utils.image

fun String.ensureHttps(): String {
    return if (this.startsWith("http")) this else "https://$this"
}
