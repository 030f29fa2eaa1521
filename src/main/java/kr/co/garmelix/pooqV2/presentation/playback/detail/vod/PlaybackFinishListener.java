/*
 * Playback-auth listener for the VOD detail screen. onPlay applies the contents to the fragment
 * with the flag true. onFinish closes an attached activity when the user is logged out or not
 * adult verified. onAuthConfirmed does nothing.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.vod;

import kr.co.garmelix.pooqV2.presentation.util.AdultRestrictManager;
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager;
import kr.co.garmelix.pooqV2.utils.Utils;

class PlaybackFinishListener implements Utils.PlaybackAuthListener {

    final private VodDetailFragment fragment;

    PlaybackFinishListener(VodDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlay() {
        VodDetailFragment.applyContentsFrom(fragment,true);
    }

    @Override
    public void onFinish() {
        if ((!UserSessionManager.getInstance().isLoggedIn() || !AdultRestrictManager.getInstance().isAdultVerified()) && fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onAuthConfirmed() {
        
    }
}
