/*
 * Maps content rating levels to integer codes; ALL carries 1.
 */
package com.quarania.wvbusiness.domain.model.log.dmp

internal enum class DmpRatingCode(val value: Int) {
    ALL(1),
    AGE_7(7),
    AGE_12(12),
    AGE_15(15),
    AGE_19(19)
}
