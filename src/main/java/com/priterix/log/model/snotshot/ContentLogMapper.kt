package com.priterix.log.model.snotshot

import com.priterix.log.model.data.ContentLog

/**
 * Only device is passed, so any other ContentLog parameter must have a default.
 */
fun ContentSnapshot.toData(): ContentLog {
    return ContentLog(
        device = this.device
    )
}
