/*
 * Implements VodPlayerFragment.PlayerListener with only a public final reference to the
 * VodDetailFragment and no methods of its own.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.vod;

import kr.co.garmelix.pooqV2.presentation.playback.playerview.vod.VodPlayerFragment;

public final class VodPlayerCallback implements VodPlayerFragment.PlayerListener {

    public final VodDetailFragment fragment;

    public VodPlayerCallback(VodDetailFragment fragment) {
        this.fragment = fragment;
    }
}
