/*
 * Tracks the smallest and largest bitrate seen within a trailing time window. Samples sit in a
 * priority queue ordered by timestamp so the oldest can be evicted, while two monotonic deques
 * hold candidates whose heads are the current minimum and maximum. add evicts expired samples
 * first, then inserts the new sample into all three structures; min and max only read the deque
 * heads, so they reflect the window as of the last add.
 */
package com.priterix.log.tracker;

import java.util.Comparator;
import java.util.PriorityQueue;

import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class SlidingWindow {
    private final long windowSize;
    private final PriorityQueue<BitrateData> samples;
    // 값이 증가하는 순서로 유지되어 맨 앞이 구간 최솟값이 된다
    private final ArrayDeque<BitrateData> minQueue;
    // 값이 감소하는 순서로 유지되어 맨 앞이 구간 최댓값이 된다
    private final ArrayDeque<BitrateData> maxQueue;

    public SlidingWindow(long windowSize) {
        this.windowSize = windowSize;
        Function1<BitrateData, Long> selector = a -> a.getTimestamp();

        this.samples = new PriorityQueue<>(Comparator.comparing(o -> keyOf(selector, o)));
        this.minQueue = new ArrayDeque<>();
        this.maxQueue = new ArrayDeque<>();
    }

    private static final Long keyOf(Function1 selector, Object o) {
        return (Long) selector.invoke(o);
    }

    private final synchronized void evictExpired(long now) {
        // A sample expires once its age reaches windowSize; for example, with windowSize 1000 a
        // sample taken at 0 is evicted by a call with now 1000.
        while (!this.samples.isEmpty() && now - CollectionsKt.first(this.samples).getTimestamp() >= this.windowSize) {
            BitrateData removed = this.samples.poll();
            if (removed == null) {
                return;
            }
            // Drops deque heads no newer than the evicted sample, so an expired value can't stay
            // reported as the minimum or maximum.
            while (!this.minQueue.isEmpty() && this.minQueue.first().getTimestamp() <= removed.getTimestamp()) {
                this.minQueue.remove(0);
            }
            while (!this.maxQueue.isEmpty() && this.maxQueue.first().getTimestamp() <= removed.getTimestamp()) {
                this.maxQueue.remove(0);
            }
        }
    }

    public final synchronized void add(long bitrate, long now) {
        if (bitrate <= 0L) {
            return;
        }
        this.evictExpired(now);
        BitrateData sample = new BitrateData(now, bitrate);
        this.samples.add(sample);

        // Pops larger tails so the deque stays increasing; adding 500 at 0 and then 300 at 400
        // leaves only 300, because 500 can never again be the minimum.
        while (!this.minQueue.isEmpty() && this.minQueue.last().getBitrate() > bitrate) {
            this.minQueue.remove(CollectionsKt.getLastIndex(this.minQueue));
        }
        this.minQueue.addLast(sample);

        while (!this.maxQueue.isEmpty() && this.maxQueue.last().getBitrate() < bitrate) {
            this.maxQueue.remove(CollectionsKt.getLastIndex(this.maxQueue));
        }
        this.maxQueue.addLast(sample);
    }

    public final long min() {
        BitrateData first = this.minQueue.firstOrNull();
        return first != null ? first.getBitrate() : 0L;
    }

    public final long max() {
        BitrateData first = this.maxQueue.firstOrNull();
        return first != null ? first.getBitrate() : 0L;
    }
}
