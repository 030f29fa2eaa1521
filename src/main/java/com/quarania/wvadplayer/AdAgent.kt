/*
 * Places ads into views, one slot per AdURI. load asks InventoryManager for an ad, and once it is
 * ready, moves the current viewer's view into the layout of the delegate registered for that URI.
 * A play call made before a viewer or delegate exists is queued in pendingPlayUris. It runs later
 * from load's ready callback or from addDelegate. A main-thread coroutine per URI watches the
 * viewer state and reattaches on PREPARE or START, and the AdSession returned by load forwards to
 * these methods.
 */
package com.quarania.wvadplayer

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.saveable.Saver
import com.quarania.wvadplayer.delegate.AdAgentDelegate
import com.quarania.wvadplayer.internal.InventoryManager
import com.quarania.wvadplayer.model.AdURI
import com.quarania.wvadplayer.model.SlotSavedState
import com.quarania.wvadplayer.model.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AdAgent(context: Context) {

    companion object {
        /**
         * save writes each slot's SlotSavedState under uri.toString(). restore builds a new
         * AdAgent with the supplied context and reads each key back with AdURI.parse, so a round
         * trip relies on parse accepting toString's output.
         */
        fun Saver(context: Context): Saver<AdAgent, *> = androidx.compose.runtime.saveable.Saver(
            save = { agent ->
                val bundle = Bundle()
                val allStates = agent.getAllStates()
                allStates.forEach { (uri, state) ->
                    // SlotSavedState를 Bundle에 저장
                    bundle.putParcelable(uri.toString(), state)
                }
                bundle
            },
            restore = { saved ->
                val agent = AdAgent(context)
                val states = mutableMapOf<AdURI, SlotSavedState>()
                saved.keySet().forEach { key ->
                    val uri = AdURI.parse(key)
                    val state =
                        saved.getParcelable<SlotSavedState>(key)
                    // A key whose parcelable reads back as null is skipped rather than restored.
                    if (state != null) {
                        states[uri] = state
                    }
                }
                agent.restoreStates(states)
                agent
            }
        )
    }

    /**
     * Only gates the Log.d tracing in play, pause, stop and load.
     */
    private var DEBUG = false

    private val inventoryManager: InventoryManager = InventoryManager(context)
    /**
     * Holds one delegate per URI: addDelegate overwrites the entry, and removeDelegate removes it
     * only for the same instance.
     */
    private val delegates = mutableMapOf<AdURI, AdAgentDelegate>()

    /**
     * These are URIs whose play request could not run yet, because no viewer existed or the view
     * was still waiting for a delegate.
     */
    private val pendingPlayUris = mutableSetOf<AdURI>()
    /**
     * These are URIs whose viewer was ready when no delegate was registered; addDelegate drains
     * them.
     */
    private val pendingAttachmentUris = mutableSetOf<AdURI>()
    /**
     * Uses the Main dispatcher, so state collectors, and the attachCurrentViewer calls they make,
     * run on the UI thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val stateJobs = mutableMapOf<AdURI, Job>()

    /**
     * viewer의 view를 delegate의 viewerLayout에 attach하는 함수
     * delegate가 아직 없으면 attach 대기 목록에 추가
     */
    private fun attachCurrentViewer(originalRequestUri: AdURI) {
        // Without a viewer, nothing happens and the URI is not queued; the state watcher or load's
        // callback retries later.
        val viewer = inventoryManager.getCurrentViewer(originalRequestUri) ?: return
        val delegate = delegates[originalRequestUri]
        if (delegate == null) {
            pendingAttachmentUris.add(originalRequestUri)
            return
        }

        // If a delegate has no layout for this URI, the call also returns without queuing.
        val viewerLayout = delegate.getViewerLayout(originalRequestUri) ?: return

        // The work is posted to the layout's queue and reads viewer.view when it runs, not when it
        // is posted.
        viewerLayout.post {
            val uiView = viewer.view ?: return@post
            // If the view is already in this layout, it is only made visible and raised, without
            // being re-added.
            if (uiView.parent == viewerLayout) {
                if (viewerLayout.visibility != View.VISIBLE) {
                    viewerLayout.visibility = View.VISIBLE
                }
                viewerLayout.bringToFront()
            } else {
                viewerLayout.removeAllViews()
                viewerLayout.visibility = View.VISIBLE

                // A view can have one parent, so it is detached first; otherwise addView throws
                // IllegalStateException.
                if (uiView.parent != null) {
                    (uiView.parent as ViewGroup).removeView(uiView)
                }
                viewerLayout.addView(
                    uiView, ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )

                viewerLayout.requestLayout()
                viewerLayout.invalidate()
                viewerLayout.bringToFront()
            }
        }
    }


    /**
     * 광고가 없을 때 기존의 광고 view를 제거하고 숨기는 함수
     */
    private fun handleNoAds(originalRequestUri: AdURI) {
        // 해당 uri와 연결된 delegate 찾기
        val viewerLayout = delegates[originalRequestUri]?.getViewerLayout(originalRequestUri)
        // With no delegate or layout, there is nothing to hide.
        if (viewerLayout != null) {
            // 기존 광고 view 삭제
            viewerLayout.removeAllViews()
            // 컨테이너 숨기기
            viewerLayout.visibility = View.GONE
        }
    }

    /**
     * state를 옵저빙하여 자동으로 attach 하는 코루틴 함수
     */
    private fun observeState(adUri: AdURI) {
        val existingJob = stateJobs[adUri]
        // An active watcher is kept, so repeated load calls do not collect twice; a finished or
        // cancelled job is replaced.
        if (existingJob != null && existingJob.isActive) return
        stateJobs.get(adUri)?.cancel()
        stateJobs[adUri] = scope.launch {
            val viewerState = inventoryManager.getViewerState(adUri)
            // The StateFlow collect never completes on its own, so the job lives until clear
            // cancels it.
            viewerState.collect { state ->
                when (state) {
                    is State.PREPARE, State.START -> {
                        attachCurrentViewer(adUri)
                    }

                    else -> Unit
                }
            }
        }
    }

    @Deprecated("AdSession의 state를 사용해주세요. load() 호출 시 반환되는 AdSession 객체를 통해 상태를 관찰할 수 있습니다.")
    fun getViewerState(adUri: AdURI): StateFlow<State> {
        return inventoryManager.getViewerState(adUri)
    }

    @Deprecated("AdSession의 play()를 사용해주세요. load() 호출 시 반환되는 AdSession 객체를 통해 제어할 수 있습니다.")
    fun play(adUri: AdURI) {
        if (DEBUG) Log.d("AdAgent", "call play : $adUri")

        // While a delegate is missing, play is deferred until addDelegate attaches the view.
        if (adUri in pendingAttachmentUris) {
            pendingPlayUris.add(adUri)
            return
        }

        val viewer = inventoryManager.getCurrentViewer(adUri)
        // Without a viewer, the request waits for load's ready callback; a successful play removes
        // it from the queue.
        if (viewer != null) {
            viewer.play()
            pendingPlayUris.remove(adUri)
        } else {
            pendingPlayUris.add(adUri)
        }
    }

    fun preload(uriArray: Array<AdURI>) {
        uriArray.forEach { uri ->
            inventoryManager.preload(uri)
        }
    }

    @Deprecated("AdSession의 pause()를 사용해주세요. load() 호출 시 반환되는 AdSession 객체를 통해 제어할 수 있습니다.")
    fun pause(adUri: AdURI) {
        if (DEBUG) Log.d("AdAgent", "call pause : $adUri")
        // Removing any queued play stops a later ready or attach from starting playback.
        pendingPlayUris.remove(adUri)

        val viewer = inventoryManager.getCurrentViewer(adUri)
        viewer?.pause()
    }

    @Deprecated("AdSession의 stop()을 사용해주세요. load() 호출 시 반환되는 AdSession 객체를 통해 제어할 수 있습니다.")
    fun stop(adUri: AdURI) {
        if (DEBUG) Log.d("AdAgent", "call stop : $adUri")
        // stop drops the queued play for the same reason as pause.
        pendingPlayUris.remove(adUri)
        inventoryManager.stop(adUri)
    }


    fun load(adUri: AdURI): AdSession {

        val existingJob = stateJobs[adUri]
        existingJob?.isActive

        if (DEBUG) Log.d("AdAgent", "call load : $adUri")
        // When ready, the view is attached, then a queued play runs. For example, play before
        // ready queues the URI, and ready then plays it. If the delegate is still missing, play
        // re-queues it for addDelegate. When not ready, the layout is emptied and hidden, and the
        // queued play is dropped.
        inventoryManager.load(adUri) { ready ->
            if (DEBUG) Log.d("AdAgent", "call load ready : $ready")
            if (ready) {
                attachCurrentViewer(adUri)
                if (adUri in pendingPlayUris) {
                    play(adUri)
                }
            } else {
                handleNoAds(adUri)
                pendingPlayUris.remove(adUri)
            }
        }

        // The watcher starts after the load request and reattaches on later PREPARE or START
        // states.
        observeState(adUri)

        return object : AdSession {
            override fun play() {
                this@AdAgent.play(adUri)
            }

            override fun pause() {
                this@AdAgent.pause(adUri)
            }

            override fun stop() {
                this@AdAgent.stop(adUri)
            }

            override val state
                get() = this@AdAgent.getViewerState(adUri)

            // This calls the agent-wide clear, which affects every URI, not only this session's.
            override fun clear() {
                this@AdAgent.clear()
            }
        }
    }

    fun removeDelegate(delegate: AdAgentDelegate) {
        val key = delegate.adUri
        // The identity check keeps an outdated delegate from evicting a newer one registered under
        // the same URI.
        if (delegates[key] === delegate) {
            delegates.remove(key)
        }
    }

    fun addDelegate(delegate: AdAgentDelegate) {
        val key = delegate.adUri
        delegates[key] = delegate

        // A URI with a pending attachment is attached, unmarked and given its queued play.
        // Otherwise an attach is still tried, in case the viewer already exists.
        if (key in pendingAttachmentUris) {
            attachCurrentViewer(key)
            pendingAttachmentUris.remove(key)

            if (key in pendingPlayUris) {
                play(key)
            }
        } else {
            attachCurrentViewer(key)
        }
    }

    fun clear() {
        pendingPlayUris.clear()
        // Watchers are cancelled before inventory is released, so no collector reattaches during
        // teardown.
        stateJobs.values.forEach { it.cancel() }
        stateJobs.clear()

        inventoryManager.releaseAll()
        delegates.clear()
    }

    fun invalidate() {
        // This passes straight through to InventoryManager.
        inventoryManager.invalidate()
    }

    /**
     * 현재 저장된 모든 광고의 상태를 반환합니다.
     * Saver에서 사용하기 위한 internal 메서드입니다.
     */
    internal fun getAllStates(): Map<AdURI, SlotSavedState> {
        // This returns per-slot state from InventoryManager for the Saver's save step.
        return inventoryManager.getAllStates()
    }

    /**
     * 저장된 상태를 복원합니다.
     * Saver에서 사용하기 위한 internal 메서드입니다.
     */
    internal fun restoreStates(states: Map<AdURI, SlotSavedState>) {
        // This hands restored per-slot state to InventoryManager for the Saver's restore step.
        inventoryManager.restoreStates(states)
    }
}
