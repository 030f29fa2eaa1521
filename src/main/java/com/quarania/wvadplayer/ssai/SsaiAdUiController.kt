/*
 * Attaches one full-size SsaiAdControllerView to the given container when constructed, forwards
 * every state to it, and detaches it on release.
 */
package com.quarania.wvadplayer.ssai

import android.view.ViewGroup

class SsaiAdUiController(container: ViewGroup) {

  private val parent = container

  private val view = SsaiAdControllerView(container.context).also {
    parent.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
  }

  fun render(state: SsaiAdUiState) {
    view.render(state)
  }

  fun release() {
    parent.removeView(view)
  }
}
