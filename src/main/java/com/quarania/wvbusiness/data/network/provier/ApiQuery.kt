/*
 * Base for query parameters that follows the header pattern: initialize fills data through apply,
 * which skips nulls, and out replays the pairs. Subclasses also supply per-host extras through
 * extraQuery.
 */
package com.quarania.wvbusiness.data.network.provier

abstract class ApiQuery {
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

    abstract fun extraQuery(host: String): ArrayList<KeyValuePair>

    /**
     * This rebuilds data but passes only the pairs from extraQuery(host) to action. The refilled
     * data list is left in place for later reads.
     */
    fun extraData(host: String, action: (String, String) -> Unit) {
        clear()
        initialize()
        extraQuery(host).withIndex().forEach { action(it.value.key, it.value.value) }
    }

    fun out(action: (String, String) -> Unit) {
        clear()
        initialize()
        data.withIndex().forEach { action(it.value.key, it.value.value) }
    }

    data class KeyValuePair(val key: String, val value: String)
}
