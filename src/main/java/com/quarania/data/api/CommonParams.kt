/*
 * Keeps the PrefManager passed to the constructor in the mutable field test.
 */
package com.quarania.data.api

import com.quarania.data.database.PrefManager

class CommonParams(prefs:PrefManager) {
    var test: PrefManager = prefs
}
