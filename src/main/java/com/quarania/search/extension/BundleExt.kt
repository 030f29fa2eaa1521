/*
 * Version-aware Bundle readers that use the class-typed getters on API 33 and later and the
 * untyped deprecated getters on older releases, so one call works on both.
 */
package com.quarania.search.extension

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

fun <T> Bundle.getSDKParcelable(key: String, className: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getParcelable(key, className)
    } else {
        // The older getter yields a Parcelable, which is cast to the erased T without a runtime
        // type check.
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        this.getParcelable<Parcelable>(key) as T?
    }
}

fun <T : Parcelable> Bundle.getSDKParcelableArrayList(key: String, className: Class<T>): ArrayList<T>? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getParcelableArrayList(key, className)
    } else {
        this.getParcelableArrayList(key)
    }
}
