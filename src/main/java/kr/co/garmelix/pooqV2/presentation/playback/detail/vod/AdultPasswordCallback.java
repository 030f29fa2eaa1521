/*
 * Handles the adult-password dialog's result for one VOD item. On confirm it records the popup
 * time and reruns the adult check with a DownloadPermissionListener that reads this object's
 * fragment, contents and contentId. On close it finishes the hosting activity.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.vod;

import kr.co.garmelix.pooqV2.data.model.ResponseVodContents;
import kr.co.garmelix.pooqV2.presentation.setting.AdultPasswordDialog;
import kr.co.garmelix.pooqV2.presentation.util.AdultRestrictManager;
import kr.co.garmelix.pooqV2.utils.Utils;

class AdultPasswordCallback implements AdultPasswordDialog.OnPasswordListener {
    /**
     * These fields are package-private so DownloadPermissionListener can read them directly
     * through its owner reference.
     */
    final VodDetailFragment fragment;
    final ResponseVodContents contents;
    final String contentId;

    public AdultPasswordCallback(
            VodDetailFragment fragment,
            ResponseVodContents contents,
            String contentId
    ) {
        this.fragment = fragment;
        this.contents = contents;
        this.contentId = contentId;
    }

    @Override
    public void onClickOk() {
        AdultRestrictManager.getInstance().savePopUpTime();

        Utils.checkAdultAndPlay(
                fragment.requireActivity(), 
                true,
                new DownloadPermissionListener(this)
        );
    }

    @Override
    public void onClose() {
        fragment.requireActivity().finish();
    }
}
