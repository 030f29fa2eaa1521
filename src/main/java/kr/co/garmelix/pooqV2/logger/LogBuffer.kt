/*
 * Keeps an ordered list of logs and a separate stack of buffered logs. Most mutators catch any
 * exception and swap in a fresh empty collection, so a failure discards existing entries instead
 * of propagating. getIntervalLogs slices the list between interval and playback events.
 */
package kr.co.garmelix.pooqV2.logger

import java.util.Stack
import kotlin.math.max
import kotlin.math.min
import kr.co.garmelix.pooqV2.logger.data.BaseLog
import kr.co.garmelix.pooqV2.logger.data.LogEventType

class LogBuffer {
    private var logs = mutableListOf<BaseLog>()
    private var buffers = Stack<BaseLog>()

    override fun toString(): String = logs.toString()

    fun clear() {
        try {
            logs.clear()
            buffers.clear()
        } catch (e: Exception) {
            logs = mutableListOf()
            buffers = Stack()
        }
    }

    fun clearBuffers() {
        try {
            buffers.clear()
        } catch (e: Exception) {
            buffers = Stack()
        }
    }

    fun removeLogs(logs: List<BaseLog>) {
        try {
            this.logs.removeAll(logs)
        } catch (e: Exception) {
            this.logs = mutableListOf()
        }
    }

    fun logCount(): Int = logs.size
    fun bufferCount(): Int = buffers.size

    fun insertLog(index: Int, log: BaseLog) {
        try {
            logs.add(index, log)
        } catch (e: Exception) {
            logs = mutableListOf()
            logs.add(log)
        }
    }

    // Returns the logs from the earliest interval/play start up to the latest interval end or pause/stop.
    fun getIntervalLogs(): List<BaseLog> {
        var start = logs.indexOfFirst { it.event == LogEventType.IntervalStart }
        logs.listIterator(logs.size).apply {
            while (hasPrevious()) {
                // After previous(), nextIndex() is the index of the element just returned, so this
                // is the last PlayStarted position.
                if (previous().event == LogEventType.PlayStarted) {
                    start = when {
                        // The earlier of the first IntervalStart and the last PlayStarted wins;
                        // with no IntervalStart, max(-1, i) just takes i.
                        start > -1 -> min(start, nextIndex())
                        else -> max(start, nextIndex())
                    }
                    break
                }
            }
        }

        var end = logs.indexOfFirst { it.event == LogEventType.IntervalEnd }
        logs.listIterator(logs.size).apply {
            while (hasPrevious()) {
                val log = previous()
                if (log.event == LogEventType.PlayPaused || log.event == LogEventType.PlayStopped) {
                    // End is the later of the first IntervalEnd and the last pause or stop; e.g.
                    // IntervalEnd at 3 and PlayPaused at 2 give 3.
                    end = max(end, nextIndex())
                    break
                }
            }
        }

        return when {
            // Either bound missing yields an empty result; otherwise end is inclusive and the
            // slice is copied, so later list changes don't affect it.
            start < 0 || end < 0 -> emptyList()
            start > logs.size || end > logs.size -> emptyList()
            else -> logs.subList(start, end + 1).toList()
        }
    }

    fun popBuffer(): BaseLog? {
        if (bufferCount() > 0) {
            return buffers.pop()
        }
        return null
    }

    fun pushBuffer(buffer: BaseLog) {
        buffers.push(buffer)
    }

    fun addLog(log: BaseLog) {
        try {
            logs.add(log)
        } catch (e: Exception) {
            logs = mutableListOf()
            logs.add(log)
        }
    }
}
