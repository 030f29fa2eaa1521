/*
 * Accepts a package if any of its BrowserInfo matchers does.
 */
package com.skt.tid.view.browser

internal class CompositeBrowserMatcher(vararg matchers: BrowserInfo) : BrowserInfo {
    private val matchers: List<BrowserInfo>
    override fun matches(descriptor: PackageDescriptor): Boolean {
        // Stops at the first hit. With no matchers, the answer is false.
        for (matcher in matchers) {
            if (matcher.matches(descriptor)) {
                return true
            }
        }
        return false
    }

    init {
        this.matchers = listOf(*matchers)
    }
}
