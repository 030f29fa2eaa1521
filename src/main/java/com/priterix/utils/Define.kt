/*
 * Formats milliseconds as zero-padded minutes:seconds, so 125000 gives "02:05"; minutes are not
 * capped, so one hour gives "60:00".
 */
package com.priterix.utils

import java.util.concurrent.TimeUnit

fun Long.formatMinSec(): String {
    return if(this == 0L){
        "00:00"
    }else{
        String.format("%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(this),
            (TimeUnit.MILLISECONDS.toSeconds(this) -
                    TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(this)
                    ))
        )
    }
}
