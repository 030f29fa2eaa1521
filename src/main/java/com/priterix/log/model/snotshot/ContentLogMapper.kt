package com.priterix.log.model.snotshot

import com.priterix.log.model.data.ContentLog

/**
 * Only the timestamp is passed.
 */
fun ContentSnapshot.toData(): ContentLog {
    return ContentLog(
        occurredTimestamp = this.occurredTimestamp
    )
}
