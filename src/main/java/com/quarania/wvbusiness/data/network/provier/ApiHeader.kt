/*
 * Base for request headers: subclasses add pairs in initialize through apply, which drops null
 * values. out then empties data, reruns initialize and hands each pair to the caller in insertion
 * order.
 */
package com.quarania.wvbusiness.data.network.provier

abstract class ApiHeader {
    @JvmField
    val data: ArrayList<KeyValuePair> = ArrayList()

    fun clear() {
        data.clear()
    }

    protected fun apply(key: String, value: String?) {
        if (value != null) {
            data.add(KeyValuePair(key, value))
        }
    }

    abstract fun initialize()

    fun out(action: (String, String) -> Unit) {
        clear() // 읽을 때마다 비운 뒤 다시 채웁니다
        initialize()
        data.withIndex().forEach { action(it.value.key, it.value.value) }
    }

    data class KeyValuePair(val key: String, val value: String)
}
