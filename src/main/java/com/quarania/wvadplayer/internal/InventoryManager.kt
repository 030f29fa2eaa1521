/*
 * Keeps one SlotManager per AdURI and forwards calls to it. load, getViewerState, preload and
 * restoreStates create a manager on first use; the other calls return null or false, or do
 * nothing, for an unknown URI. release drops one manager, releaseAll drops all, and getAllStates
 * and restoreStates move snapshots out of and back into the map.
 */
package com.quarania.wvadplayer.internal

import android.content.Context
import com.quarania.wvadplayer.model.AdURI
import com.quarania.wvadplayer.model.SlotSavedState
import com.quarania.wvadplayer.model.State
import com.quarania.wvadplayer.view.Viewer
import kotlinx.coroutines.flow.StateFlow

internal class InventoryManager(
    private val context: Context
) {
    private val slotManagers: MutableMap<AdURI, SlotManager> = mutableMapOf()
    fun load(adUri: AdURI, onReady: ((Boolean) -> Unit)){
        slotManagers.getOrPut(adUri) { SlotManager(context) }.load(adUri, onReady)
    }

    fun getViewerState(adUri: AdURI): StateFlow<State> {
        return slotManagers.getOrPut(adUri) { SlotManager(context) }.state
    }

    fun moveToNextSlot(adUri: AdURI): Viewer? {
        return slotManagers[adUri]?.moveToNextSlot()
    }

    fun hasNextSlot(adUri: AdURI): Boolean {
        return slotManagers[adUri]?.hasNextSlot() ?: false
    }

    fun getCurrentViewer(adUri: AdURI): Viewer? {
        return slotManagers[adUri]?.currentViewer
    }

    /**
     * Invalidates every manager but keeps them in the map.
     */
    fun invalidate() {
        slotManagers.values.forEach { it.invalidate() }
    }

    fun stop(adUri: AdURI) {
        slotManagers[adUri]?.stop()
    }

    fun preload(adUri: AdURI) {
        slotManagers.getOrPut(adUri) { SlotManager(context) }.preload(adUri)
    }

    fun release(adUri: AdURI) {
        slotManagers.remove(adUri)?.release()
    }

    fun releaseAll() {
        slotManagers.values.forEach { it.release() }
        slotManagers.clear()
    }

    fun getAllStates(): Map<AdURI, SlotSavedState> {
        // One snapshot per known URI, in the form restoreStates takes back.
        return slotManagers.mapValues { (_, manager) -> manager.snapshot() }
    }

    fun restoreStates(states: Map<AdURI, SlotSavedState>) {
        states.forEach { (adUri, state) ->
            slotManagers.getOrPut(adUri) { SlotManager(context) }.restore(state)
        }
    }

}
