/*
 * Records throughput samples, keeping the latest, the all-time minimum and maximum, and the
 * windowed minimum and maximum from SlidingWindow, and returns them together as a snapshot.
 */
package com.priterix.log.tracker;

import com.priterix.log.model.snotshot.ThroughputSnapshot;

public final class ThroughputTracker {
    private final SlidingWindow window;
    private long lastSample;
    private long minSample;
    private long maxSample;

    public ThroughputTracker(long windowSize) {
        this.window = new SlidingWindow(windowSize);
    }

    private final void updateMin(long sample) {
        if (sample > 0L) {
            // Zero means no sample yet, so the first positive sample becomes the minimum instead
            // of min(sample, 0).
            this.minSample = this.minSample != 0L ? Math.min(sample, this.minSample) : sample;
        }
    }

    public final synchronized ThroughputSnapshot snapshot() {
        return new ThroughputSnapshot(this.lastSample, this.minSample, this.maxSample, this.window.min(), this.window.max());
    }

    public final synchronized void addSample(long sample, long timestamp) {
        if (sample > 0L) {
            this.lastSample = sample;
            this.updateMin(sample);
            this.maxSample = Math.max(sample, this.maxSample);
            this.window.add(sample, timestamp);
        }
    }
}
