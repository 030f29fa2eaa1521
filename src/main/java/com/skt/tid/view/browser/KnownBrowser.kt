/*
 * Describes one browser package by name, a validity flag and a version range, and matches it
 * against an installed package. Each browser has two entries. The valid entry takes its minimum
 * version from that browser's own versions holder. The invalid entry uses VersionRange.ANY.
 */
package com.skt.tid.view.browser

internal class KnownBrowser(
    val mPackageName: String,
    val valid: Boolean,
    val mVersionRange: VersionRange
) : BrowserInfo {

    companion object {
        val CHROME = KnownBrowser("com.android.chrome", true, VersionRange(minVersion = ChromeVersions.minVersion))
        val CHROME_INVALID = KnownBrowser("com.android.chrome", false, VersionRange.ANY)
        val FIREFOX = KnownBrowser("org.mozilla.firefox", true, VersionRange(minVersion = FirefoxVersions.minVersion))
        val FIREFOX_INVALID = KnownBrowser("org.mozilla.firefox", false, VersionRange.ANY)
        val SAMSUNG_BROWSER_INVALID = KnownBrowser("com.sec.android.app.sbrowser", false, VersionRange.ANY)
        val SAMSUNG_BROWSER = KnownBrowser("com.sec.android.app.sbrowser", true, VersionRange(minVersion = SamsungBrowserVersions.minVersion))
        val NAVER_WHALE_INVALID = KnownBrowser("com.naver.whale", false, VersionRange.ANY)
        val NAVER_WHALE = KnownBrowser("com.naver.whale", true, VersionRange(minVersion = WhaleVersions.minVersion))
    }

    /**
     * A match needs the same package name, the same valid flag and a version inside the range.
     * Because && short-circuits, the version is parsed only when the name and flag already agree.
     */
    override fun matches(descriptor: PackageDescriptor): Boolean {
        // 버전을 검사
        return mPackageName == descriptor.packageName &&
                valid == descriptor.valid &&
                mVersionRange.contains(VersionParser.parse(descriptor.version))
    }
}
