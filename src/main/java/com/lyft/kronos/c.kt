/*
 * Assembles a KronosClock from a caller's local clock, a response cache, an optional config, NTP
 * host names and four millisecond timing bounds. The same localClock is handed to every
 * constructor in the chain, and the config, hosts and bounds pass through unchanged to i.
 */
package com.lyft.kronos

object c {
  @JvmStatic
  fun a(
      localClock: Clock,
      syncResponseCache: h,
      syncConfig: g?,
      ntpHosts: List<String>,
      minWaitTimeBetweenSyncMills: Long,
      maxWaitTimeBetweenSyncMills: Long,
      initialPollIntervalMills: Long,
      maxPollIntervalMills: Long
  ): KronosClock {
    // Rejects a clock that is already a KronosClock, so the result never wraps another one.
    if (localClock is KronosClock) {
      throw IllegalArgumentException("Local clock should implement Clock instead of KronosClock")
    }

    val ntpService = com.lyft.kronos.internal.ntp.e(
        localClock,
        com.lyft.kronos.internal.ntp.d(),
        com.lyft.kronos.internal.ntp.b()
    )
    val ntpSyncResponseCache = com.lyft.kronos.internal.ntp.g(
        syncResponseCache,
        localClock
    )
    val syncer = com.lyft.kronos.internal.ntp.i(
        ntpService,
        localClock,
        ntpSyncResponseCache,
        syncConfig,
        ntpHosts,
        minWaitTimeBetweenSyncMills,
        maxWaitTimeBetweenSyncMills,
        initialPollIntervalMills,
        maxPollIntervalMills
    )
    return com.lyft.kronos.internal.b(
        syncer,
        localClock
    )
  }
}
