/*
 * Wraps a swappable Commander so callers can drive ad playback before a player exists. The view
 * passed to setupWith is held as a pending setup and applied once a commander is present. The post
 * calls are queued until then and replayed in order afterwards. Ad state and break positions are
 * exposed as StateFlows that follow whichever commander is current.
 */
package com.quarania.wavveplayer.player

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.quarania.wvadplayer.delegate.ControllerDelegate
import com.quarania.wvadplayer.model.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn

/**
 * A controller for managing ad playback.
 *
 * This class is responsible for managing ad playback, including tasks like pausing, resuming, and
 * releasing ads. It delegates these actions to the underlying `Commander` object. It also provides
 * access to ad state and breaks information through `StateFlow` properties.
 */
internal class AdController {
  /**
   * SupervisorJob keeps one failing child from cancelling the scope that hosts both stateIn flows.
   */
  private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
  private val _commander = MutableStateFlow<Commander?>(null)

  private var pendingSetup: ((Commander) -> Unit)? = null
  private val pendingActions = ArrayDeque<(Commander) -> Unit>()
  private var isSetupDone = false

  /**
   * flatMapLatest drops the old commander's flow on each swap and falls back to IDLE while the
   * commander is null; Lazily starts sharing on first collection.
   */
  val adStatePublisher: StateFlow<State> = _commander.flatMapLatest {
    it?.adStatePublisher ?: MutableStateFlow(State.IDLE)
  }
    .stateIn(
      scope = scope,
      started = SharingStarted.Lazily,
      initialValue = State.IDLE
    )

  val breaksPublisher: StateFlow<List<Int>> = _commander.flatMapLatest {
    it?.adBreaksPublisher ?: MutableStateFlow(emptyList())
  }.stateIn(
    scope = scope,
    started = SharingStarted.Lazily,
    initialValue = emptyList()
  )

  var commander: Commander?
    get() = _commander.value
    set(value) {
      _commander.value = value
      // Setting null leaves any pending setup and queued actions in place for the next commander.
      value?.let { flushIfReady(it) }
    }

  fun getCommercialType(): String = commander?.adGetCommercialType() ?: ""

  fun isActive(): Boolean = commander?.adIsActive() == true

  fun pause() {
    commander?.adPause()
  }

  /**
   * After setup, an action runs at once, or is dropped if the commander is null; before setup, it
   * is queued even if a commander already exists.
   */
  private fun executeAfterSetup(action: (Commander) -> Unit) {
    if (isSetupDone) {
      commander?.let(action)
    } else {
      pendingActions.addLast(action)
    }
  }

  fun postFullScreenButtonVisibility(visibility: Int) = executeAfterSetup { c ->
    c.postFullScreenButtonVisibility(visibility)
  }

  fun postIsInPictureInPictureMode(isPictureInPictureMode: Boolean) = executeAfterSetup { c ->
    c.postIsInPictureInPictureMode(isPictureInPictureMode)
  }

  fun release() {
    commander?.adRelease()
  }

  fun resume() {
    commander?.adResume()
  }

  fun <T> setupWith(view: T) where T : LifecycleOwner, T : ViewModelStoreOwner, T : ControllerDelegate {
    // Resetting the flag makes later post calls queue until this new view is applied; only the
    // latest view is kept.
    isSetupDone = false
    pendingSetup = { c -> c.adSetupWith(view) }
    commander?.let { flushIfReady(it) }
  }

  private fun flushIfReady(cmd: Commander) {
    pendingSetup?.let { setup ->
      setup(cmd)
      pendingSetup = null
      isSetupDone = true

      pendingActions.forEach { action -> action(cmd) }
      pendingActions.clear()
    }
  }
}
