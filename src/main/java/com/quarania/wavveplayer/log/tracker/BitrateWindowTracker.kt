/*
 * Tracks the minimum and maximum bitrate over the last retentionDurationMs milliseconds.
 * recordBitrate first expires samples relative to the new sample's timestamp. It then adds the
 * sample to a timestamp-ordered queue and to two monotonic deques whose heads hold the current
 * minimum and maximum. The getters only read the deque heads, so they reflect the window as of the
 * last recordBitrate call and never expire anything themselves.
 */
package com.quarania.wavveplayer.log.tracker

import java.util.Comparator
import java.util.PriorityQueue
import kotlin.collections.ArrayDeque

/**
 *
 * 주요 장점:
 * - 주어진 시간 윈도우 내의 비트레이트 데이터만 유지
 * - 성능 최적화:
 *   - 모든 핵심 연산이 시간 복잡도 O(1)에 작동
 *   - 중복 정보 저장 최소화
 * - 만료된 데이터 자동으로 처리
 *
 * @property retentionDurationMs 데이터를 보존할 시간(밀리초)
 *
 */
class BitrateWindowTracker(private val retentionDurationMs: Long = 300000L) {

    // 데이터 관리를 위한 우선순위 큐 (시간순 정렬)
    private val timestampComparator =
        Comparator<BitrateData> { a, b -> a.timestamp.compareTo(b.timestamp) }
    private val dataQueue = PriorityQueue<BitrateData>(11, timestampComparator)

    // 모노톤 덱 (최소/최대 비트레이트 추적)
    private val minDeque = ArrayDeque<BitrateData>()
    private val maxDeque = ArrayDeque<BitrateData>()

    /**
     * 현재 보존 시간 내 최대 비트레이트 반환
     * @return 유효 데이터가 없으면 0 반환
     */
    fun getMaxBitrate(): Long {
        // The head of maxDeque is the largest bitrate still in the window; the result is 0 when
        // the deque is empty, because recorded bitrates are always positive.
        return maxDeque.firstOrNull()?.bitrate ?: 0L
    }

    /**
     * 현재 보존 시간 내 최소 비트레이트 반환
     * @return 유효 데이터가 없으면 0 반환
     */
    fun getMinBitrate(): Long {
        return minDeque.firstOrNull()?.bitrate ?: 0L
    }

    /**
     * 주어진 현재 시간을 기준으로 만료된 데이터 제거
     *
     * 시간 복잡도: 제거되는 항목 당 O(1)
     *
     * @param currentTimeMs 현재 시간(밀리초)
     */
    @Synchronized
    private fun removeExpired(currentTimeMs: Long) {
        while (dataQueue.isNotEmpty() &&
            currentTimeMs - dataQueue.first().timestamp >= retentionDurationMs
        ) {
            val expired = dataQueue.poll() ?: break

            // 모노톤 덱에서도 만료된 항목 제거
            while (minDeque.isNotEmpty() && minDeque.first().timestamp <= expired.timestamp) {
                minDeque.removeFirst()
            }
            while (maxDeque.isNotEmpty() && maxDeque.first().timestamp <= expired.timestamp) {
                maxDeque.removeFirst()
            }
        }
    }

    /**
     * 새 비트레이트 측정값 기록
     *
     * 시간 복잡도: O(1)
     *
     * @param bitrate 측정된 비트레이트
     * @param timestamp 측정 시간 (밀리초)
     */
    @Synchronized
    fun recordBitrate(bitrate: Long, timestamp: Long = System.currentTimeMillis()) {
        if (bitrate <= 0) return

        // 만료된 데이터 제거
        removeExpired(timestamp)

        // 새 데이터 포인트 추가
        val newData = BitrateData(timestamp, bitrate)
        dataQueue.add(newData)

        // 최소값 덱 업데이트
        while (minDeque.isNotEmpty() && minDeque.last().bitrate > bitrate) {
            minDeque.removeLast()
        }
        minDeque.addLast(newData)

        // 최대값 덱 업데이트
        while (maxDeque.isNotEmpty() && maxDeque.last().bitrate < bitrate) {
            maxDeque.removeLast()
        }
        maxDeque.addLast(newData)
    }
}
