package kr.co.garmelix.pooqV2.utils

import android.os.Bundle
import android.os.Parcelable

/**
 * Typed Parcelable reads from fragment arguments and results, on every Android version (through
 * androidx.core's BundleCompat). Java callers reach it through [instance].
 */
object BundleCompat {
    @JvmField
    val instance = this

    fun <T : Parcelable> getParcelableCompat(bundle: Bundle?, key: String, clazz: Class<T>): T? =
        bundle?.let { androidx.core.os.BundleCompat.getParcelable(it, key, clazz) }

    fun <T : Parcelable> getParcelableArrayListCompat(bundle: Bundle?, key: String, clazz: Class<T>): ArrayList<T>? =
        bundle?.let { androidx.core.os.BundleCompat.getParcelableArrayList(it, key, clazz) }
}
