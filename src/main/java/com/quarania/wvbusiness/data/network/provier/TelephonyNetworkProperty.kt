/*
 * Base for telephony descriptors: subclasses expose the SIM operator, carrier, network type and
 * mobile country and network codes through getters. They fill data in initialize through apply,
 * which skips nulls. out hands each collected pair to the caller in insertion order.
 */
package com.quarania.wvbusiness.data.network.provier

abstract class TelephonyNetworkProperty {
    @JvmField
    val data: ArrayList<KeyValuePair> = ArrayList()

    abstract fun getSimOperator(): String

    abstract fun getCarrier(): String

    abstract fun getNetworkType(): String

    //Getting Mobile Country Code
    abstract fun getMCC(): String

    //Getting Mobile Network Code
    abstract fun getMNC(): String

    fun clear() {
        data.clear()
    }

    abstract fun initialize()

    protected fun apply(key: String, value: String?) {
        if (value != null) {
            data.add(KeyValuePair(key, value))
        }
    }

    fun out(action: (String, String) -> Unit) {
        clear() // 읽을 때마다 비운 뒤 다시 채웁니다
        initialize()
        data.withIndex().forEach { action(it.value.key, it.value.value) }
    }

    data class KeyValuePair(val key: String, val value: String)
}
