/*
 * Holds a VodDetailFragment for the player's StateListener. It declares no overrides of its own,
 * and the fragment reference is public and final.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.vod;

import kr.co.garmelix.pooqV2.presentation.playback.playerview.BasePlayerFragment;

public final class VodDetailPlayerCallback implements BasePlayerFragment.StateListener {
    public final VodDetailFragment fragment;

    public VodDetailPlayerCallback(VodDetailFragment fragment) {
        this.fragment = fragment;
    }
}
