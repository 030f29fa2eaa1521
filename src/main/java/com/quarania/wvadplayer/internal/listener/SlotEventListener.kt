/*
 * Reports the current slot index together with the total slot count.
 */
package com.quarania.wvadplayer.internal.listener

interface SlotEventListener {

    fun onCurrentSlotIndexChanged(slotIndex: Int, slotCount: Int)
}
