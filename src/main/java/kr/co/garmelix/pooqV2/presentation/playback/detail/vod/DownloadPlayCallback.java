/*
 * Carries out a VOD download request once playback authorization succeeds, for the fragment,
 * contents and contentId given at construction. onAuthConfirmed records contentId as the
 * fragment's pending id, and onFinish resets it to null. onPlay filters the audio quality out of
 * the contents and registers the item with DownloadMgr as VOD with the flag "n". Depending on SDK
 * level and a permission check, it then either requests permission through the BaseActivity or
 * asks DownloadMgr whether the item is downloadable.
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

class DownloadPlayCallback implements Utils.PlaybackAuthListener {

    final private VodDetailFragment fragment;
    final private ResponseVodContents contents;
    final private String contentId;

    public DownloadPlayCallback(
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
        // Iterator.remove lets matching items be dropped during traversal without a
        // ConcurrentModificationException. An id differing only in letter case from
        // Resolution.AUDIO's string is removed as well.
        for (Iterator<ResponseListQualities.Item> iterator = qualities.list.iterator(); iterator.hasNext(); ) {
            ResponseListQualities.Item tempData = iterator.next();
            if (tempData.id.equalsIgnoreCase(Resolution.AUDIO.getStr()))
                iterator.remove();
        }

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
        // Only SDK 28 and below set a nonzero code; on newer releases the permission check below
        // is skipped entirely.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            permission = 100;
        }

        // The cast requires the hosting activity to be a BaseActivity, otherwise a
        // ClassCastException is thrown.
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
