package com.priterix.log.tracker

import com.priterix.offline.domain.model.download.MilliSecond

/**
 * Private to this file, so only code here can create or read it.
 */
private data class BitrateData(val timestamp: MilliSecond, val bitrate: Long)
