/*
 * Adult-plus events: a declined object and a screen-destroy event carrying a view hash code.
 */
package com.quarania.wvbusiness.util.adult.plus

sealed interface AdultPlusEvent {

    data object AdultPlusDeclined : AdultPlusEvent

    data class DestroyAdultPlusScreen(
        val viewHashCode: Int
    ) : AdultPlusEvent
}
