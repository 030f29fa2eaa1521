package com.skt.tid.view.browser

/**
 * Browser versions from minVersion to maxVersion, both included; a missing bound is open.
 */
internal class VersionRange(
    private val minVersion: VersionNumber? = null,
    private val maxVersion: VersionNumber? = null
) {
    fun contains(version: VersionNumber): Boolean =
        (minVersion == null || version >= minVersion) && (maxVersion == null || version <= maxVersion)

    companion object {
        val ANY = VersionRange()
    }
}

/**
 * Reads "106.0.5249.126" (or "7.2.10.33-beta") as its numbers; a part that is no number ends it.
 */
internal object VersionParser {
    fun parse(version: String): VersionNumber =
        VersionNumber(version.split('.').map { it.takeWhile(Char::isDigit) }.takeWhile { it.isNotEmpty() }
            .map { it.toLong() }.toLongArray())
}

/**
 * The first versions of each browser that support custom tabs.
 */
internal object ChromeVersions {
    val minVersion = VersionParser.parse("45")
}

internal object FirefoxVersions {
    val minVersion = VersionParser.parse("57")
}

internal object SamsungBrowserVersions {
    val minVersion = VersionParser.parse("4.0")
}

internal object WhaleVersions {
    val minVersion = VersionParser.parse("1.0")
}
