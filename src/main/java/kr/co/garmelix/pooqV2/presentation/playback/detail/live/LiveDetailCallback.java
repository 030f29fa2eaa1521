/*
 * Implements the player's state listener and holds a reference to a live detail fragment; it
 * declares no methods of its own.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.live;

import kr.co.garmelix.pooqV2.presentation.playback.playerview.BasePlayerFragment;

/*
* LiveDetailFragment StateListener
* */
public final class LiveDetailCallback implements BasePlayerFragment.StateListener {
    public final LiveDetailFragment fragment;

    public LiveDetailCallback(LiveDetailFragment fragment) {
        this.fragment = fragment;
    }
}
