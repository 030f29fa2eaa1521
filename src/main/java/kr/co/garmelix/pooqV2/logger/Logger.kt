/*
 * Static debug and info log calls with empty bodies; any messages passed in are dropped.
 */
package kr.co.garmelix.pooqV2.logger

object Logger {
    private var builder: StringBuilder = StringBuilder()

    // No-op.
    @JvmStatic
    fun logDebug(vararg message: Any?) {
    }

    // No-op.
    @JvmStatic
    fun logInfo(vararg message: Any?) {
    }
}
