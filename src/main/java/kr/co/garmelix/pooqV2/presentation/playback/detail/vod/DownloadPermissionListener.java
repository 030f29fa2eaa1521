/*
 * Reacts to the playback-auth outcome after the adult password is accepted, working on the owner
 * AdultPasswordCallback's fragment and contents. onAuthConfirmed stores the owner's contentId as
 * the fragment's pending id, and onFinish clears it. onPlay strips audio-only qualities and hands
 * the item to DownloadMgr. It then either asks the activity for permission, when that is needed
 * and not yet granted, or asks DownloadMgr to check whether the item can be downloaded.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.vod;

import android.os.Build;

import com.priterix.utils.Resolution;
import com.quarania.wvbusiness.definition.ContentType;

import java.util.Iterator;

import kr.co.garmelix.pooqV2.data.model.ResponseListQualities;
import kr.co.garmelix.pooqV2.data.repository.download.DownloadMgr;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.utils.PermissionHelper;
import kr.co.garmelix.pooqV2.utils.Utils;

class DownloadPermissionListener implements Utils.PlaybackAuthListener {

    final private AdultPasswordCallback owner;

    public DownloadPermissionListener(AdultPasswordCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPlay() {
            ResponseListQualities qualities = owner.contents.qualities;
            // Removes every quality whose id equals the audio resolution string, ignoring case.
            // Removal goes through the iterator so the list is not changed under a running loop.
            // Because the removal is in place on owner.contents.qualities, those entries are gone
            // from the contents object too.
            for (Iterator<ResponseListQualities.Item> iterator = qualities.list.iterator(); iterator.hasNext(); ) {
                ResponseListQualities.Item tempData = iterator.next();
                if (tempData.id.equalsIgnoreCase(Resolution.AUDIO.getStr())) {
                    iterator.remove();
                }
            }

            DownloadMgr.getInstance().setDownloadInfo(
                    ContentType.VOD,
                    owner.contents.cpid,
                    owner.contents.channelid,
                    owner.contents.programid,
                    owner.contents.contentid,
                    owner.contents.seasontitle,
                    owner.contents.episodenumber,
                    owner.contents.image,
                    owner.contents.programimage,
                    "n",
                    qualities
            );

            // Permission check is only needed up to Android 9
            int permission = 0;
            // On SDK 28 (P) or lower a nonzero code is checked. On SDK 29 and up, permission stays
            // 0, the short-circuit below skips the check, and flow goes straight to
            // checkDownloadable.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
                permission = 100;

            // requireActivity throws IllegalStateException if the fragment is not attached.
            // Returning early leaves checkDownloadable unrun, while the download info set above
            // stays in DownloadMgr.
            if (permission != 0 && !PermissionHelper.Companion.hasPermission(owner.fragment.requireActivity(), permission)) {
                ((BaseActivity) owner.fragment.requireActivity()).checkPermission(VodDetailFragment.getPermissionHelper(owner.fragment));
                return;
            }

            DownloadMgr.getInstance().checkDownloadable(
                    owner.fragment.requireActivity(),
                    owner.contents.cpid,
                    owner.contents.channelid,
                    owner.contents.programid,
                    VodDetailFragment.getPermissionHelper(owner.fragment)
            );
    }

    @Override
    public void onFinish() {
        VodDetailFragment.setPendingContentId(owner.fragment, null);
    }

    @Override
    public void onAuthConfirmed() {
        VodDetailFragment.setPendingContentId(owner.fragment, owner.contentId);
    }
}
