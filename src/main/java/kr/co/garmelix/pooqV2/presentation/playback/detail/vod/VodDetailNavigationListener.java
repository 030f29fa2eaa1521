/*
 * On successful auth, onPlay applies the fragment's contents with the flag true. onFinish closes
 * the hosting activity whenever one is attached, unlike PlaybackFinishListener, which first checks
 * login and adult status. onAuthConfirmed does nothing.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.vod;

import kr.co.garmelix.pooqV2.utils.Utils;

class VodDetailNavigationListener implements Utils.PlaybackAuthListener {

    private final VodDetailFragment fragment;

    public VodDetailNavigationListener(VodDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlay() {
        VodDetailFragment.applyContentsFrom(fragment, true);
    }

    @Override
    public void onFinish() {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onAuthConfirmed() {
    }
}
