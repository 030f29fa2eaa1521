/*
 * Receives the outcome of the age check started by AdultPopupListener and acts on that listener's
 * fragment and contents. onPopUp stores the listener's text as the fragment's pendingAdultPopup,
 * and onFinish and onPopUpPlay clear it. onPlay removes AUDIO qualities, registers the content
 * with DownloadManager, and then either checks downloadability or asks the activity for
 * permission.
 */
package kr.co.garmelix.pooqV2.player.vod;

import android.os.Build;

import java.util.Iterator;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.manager.DownloadManager;
import kr.co.garmelix.pooqV2.manager.PermissionManager;
import kr.co.garmelix.pooqV2.remote.model.ResponseListQualities;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;

class AdultVerifyCallback implements CommonUtils2.AdultVerifyCallback {
    final AdultPopupListener popupListener;

    AdultVerifyCallback(AdultPopupListener listener) {
        this.popupListener = listener;
    }

    @Override
    public void onFinish() {
        this.popupListener.fragment.pendingAdultPopup = null;
    }

    @Override
    public void onPlay() {
        ResponseListQualities qualities = this.popupListener.contents.qualities;
        // An iterator is used so entries can be removed while walking; qualities is the contents'
        // own list, so AUDIO entries disappear from the contents too, not just from what
        // DownloadManager receives.
        Iterator<ResponseListQualities.Item> iterator = qualities.list.iterator();
        while (iterator.hasNext()) {
            ResponseListQualities.Item item = iterator.next();
            if (item.id.equalsIgnoreCase(VideoView.Quality.AUDIO.toString())) {
                iterator.remove();
            }
        }

        DownloadManager.getInstance(((BaseFragment) this.popupListener.fragment).application)
                .setDownloadInfo(VideoView.ContentType.VOD, this.popupListener.contents.contentid, this.popupListener.contents.seasontitle, this.popupListener.contents.episodenumber,
                        this.popupListener.contents.image, "n", qualities);

        // Request code is 101 on API levels above Android P (28) and 100 otherwise; on API 29 it
        // is 101.
        int requestCode = Build.VERSION.SDK_INT > Build.VERSION_CODES.P ? 101 : 100;
        // checkDownloadable runs only when checkSelfPermission returns true; otherwise the
        // activity is cast to BaseActivity, so the host activity must be one.
        if (PermissionManager.checkSelfPermission(this.popupListener.fragment.getActivity(), requestCode))
            DownloadManager.getInstance(((BaseFragment) this.popupListener.fragment).application).checkDownloadable(this.popupListener.fragment.getActivity(), this.popupListener.contents.cpid, this.popupListener.contents.channelid, this.popupListener.contents.programid);
        else
            ((BaseActivity) this.popupListener.fragment.getActivity()).checkPermission();
    }

    @Override
    public void onPopUp() {
        this.popupListener.fragment.pendingAdultPopup = this.popupListener.text;
    }

    @Override
    public void onPopUpPlay() {
        this.popupListener.fragment.pendingAdultPopup = null;
    }
}
