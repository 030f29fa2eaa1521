/*
 * Starts the download path after an authorization check on a VOD item, using the fragment,
 * contents and contentId fixed in the constructor. The auth flow calls onAuthConfirmed to set the
 * fragment's pending content id and onFinish to clear it. onPlay prepares the quality list without
 * audio-only entries and stores the download details in the DownloadMgr singleton. It ends either
 * in a permission request through BaseActivity or in DownloadMgr.checkDownloadable, both given the
 * fragment's permission helper.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.vod;

import android.os.Build;

import com.priterix.utils.Resolution;
import com.quarania.wvbusiness.definition.ContentType;

import java.util.Iterator;

import kr.co.garmelix.pooqV2.data.model.ResponseListQualities;
import kr.co.garmelix.pooqV2.data.model.ResponseVodContents;
import kr.co.garmelix.pooqV2.data.repository.download.DownloadMgr;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.utils.PermissionHelper;
import kr.co.garmelix.pooqV2.utils.Utils;

class DownloadPlayListener implements Utils.PlaybackAuthListener {

    private final VodDetailFragment fragment;
    private final ResponseVodContents contents;
    private final String contentId;

    public DownloadPlayListener(
            VodDetailFragment fragment,
            ResponseVodContents contents,
            String contentId
    ) {
        this.fragment = fragment;
        this.contents = contents;
        this.contentId = contentId;
    }

    @Override
    public void onPlay() {
        ResponseListQualities qualities = contents.qualities;
        // The list is changed in place, so a later read of contents.qualities sees no audio entry.
        // A null qualities object or list throws NullPointerException here.
        for (Iterator<ResponseListQualities.Item> iterator = qualities.list.iterator(); iterator.hasNext(); ) {
            ResponseListQualities.Item tempData = iterator.next();
            if (tempData.id.equalsIgnoreCase(Resolution.AUDIO.getStr())) {
                iterator.remove();
            }
        }

        // setDownloadInfo runs before the permission check, so the info is registered even when
        // permission is missing and the method returns early.
        DownloadMgr.getInstance().setDownloadInfo(
                ContentType.VOD,
                contents.cpid,
                contents.channelid,
                contents.programid,
                contents.contentid,
                contents.seasontitle,
                contents.episodenumber,
                contents.image,
                contents.programimage,
                "n",
                qualities
        );

        // Permission check is only needed up to Android 9
        int permission = 0;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            permission = 100;
        }

        // With permission 0 the && short-circuits, so hasPermission is never called.
        if (permission != 0 && !PermissionHelper.Companion.hasPermission(fragment.getActivity(), permission)) {
            ((BaseActivity) fragment.getActivity()).checkPermission(VodDetailFragment.getPermissionHelper(fragment));
            return;
        }

        DownloadMgr.getInstance().checkDownloadable(
                fragment.getActivity(),
                contents.cpid,
                contents.channelid,
                contents.programid,
                VodDetailFragment.getPermissionHelper(fragment)
        );
    }

    @Override
    public void onFinish() {
        VodDetailFragment.setPendingContentId(fragment, null);
    }

    @Override
    public void onAuthConfirmed() {
        VodDetailFragment.setPendingContentId(fragment, contentId);
    }
}
