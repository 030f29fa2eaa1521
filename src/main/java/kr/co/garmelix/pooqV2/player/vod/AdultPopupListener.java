/*
 * Handles the two buttons of an adult-content popup on a VOD detail fragment: cancel finishes the
 * host activity, and OK records the popup value in AdultManager and starts an age check that
 * reports back to an AdultVerifyCallback.
 */
package kr.co.garmelix.pooqV2.player.vod;

import kr.co.garmelix.pooqV2.main.setting.AdultPopup;
import kr.co.garmelix.pooqV2.manager.AdultManager;
import kr.co.garmelix.pooqV2.remote.model.ResponseVodContents;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;

class AdultPopupListener implements AdultPopup.AdultPopupListener {
    /**
     * The value the callback copies into the fragment's pendingAdultPopup when the age check
     * reports onPopUp.
     */
    final String text;
    final VodDetailFragment fragment;
    final ResponseVodContents contents;

    AdultPopupListener(VodDetailFragment fragment, ResponseVodContents contents, String text) {
        this.fragment = fragment;
        this.contents = contents;
        this.text = text;
    }

    @Override
    public void onClickCancel() {
        this.fragment.getActivity().finish();
    }

    @Override
    public void onClickOk() {
        AdultManager.getInstance().setAdultPopValue();
        CommonUtils2.checkAdultVerifyage(this.fragment.getActivity(), true, new AdultVerifyCallback(this));
    }
}
