package com.skt.tid.view.browser

/**
 * Tells whether an installed browser can show the login page in a custom tab.
 */
internal interface BrowserInfo {
    fun matches(descriptor: PackageDescriptor): Boolean
}
