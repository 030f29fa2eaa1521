/*
 * Decides what to do when the adult-restriction check returns a result for the VOD detail screen.
 * If the fragment holds a pending content id, it requests that item's VOD contents and routes the
 * response to startDownload. startDownload strips audio-only qualities, registers the download
 * with DownloadMgr, and then requests permission or checks downloadability. Otherwise it opens the
 * player for the fragment's current contents. The pending id is the state shared with the auth
 * listeners that set it.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.vod;

import android.os.Build;
import android.text.TextUtils;

import com.priterix.utils.Resolution;
import com.quarania.wvbusiness.data.datasource.DataResponse;
import com.quarania.wvbusiness.definition.ContentType;

import java.util.Iterator;

import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager;
import kr.co.garmelix.pooqV2.data.model.ResponseListQualities;
import kr.co.garmelix.pooqV2.data.model.ResponseVodContents;
import kr.co.garmelix.pooqV2.data.repository.download.DownloadMgr;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.util.AdultRestrictManager;
import kr.co.garmelix.pooqV2.utils.PermissionHelper;

class VodContentResponseHandler implements AdultRestrictManager.ResultCallback2 {

    private final VodDetailFragment fragment;

    public VodContentResponseHandler(VodDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(DataResponse dataResult) {
        if (!TextUtils.isEmpty(VodDetailFragment.getPendingContentId(fragment))) {
            // The id is read before it is cleared, so the request still carries it. Clearing it
            // means a later result opens the player instead of repeating the download.
            NetworkManager.getInstance().requestVodContents(VodDetailFragment.getPendingContentId(fragment), this::startDownload);
            VodDetailFragment.setPendingContentId(fragment, null);
        } else {
            // dataResult is not inspected on either branch; only the pending id chooses the path.
            VodDetailFragment.openPlayerFrom(
                    fragment,
                    ContentType.VOD.getType(),
                    VodDetailFragment.getContents(fragment).contentid
            );
        }
    }

    private void startDownload(APIConstants.URL url, Object object) {
        ResponseVodContents vodOffer = (ResponseVodContents) object;
        // The cast relies on requestVodContents passing a ResponseVodContents. An unsuccessful
        // response ends here with nothing registered and no permission prompt.
        if (!vodOffer.isSuccess()) return;

        ResponseListQualities qualities = vodOffer.qualities;
        for (Iterator<ResponseListQualities.Item> iterator = qualities.list.iterator(); iterator.hasNext(); ) {
            ResponseListQualities.Item tempData = iterator.next();
            if (tempData.id.equalsIgnoreCase(Resolution.AUDIO.getStr())) {
                iterator.remove();
            }
        }

        DownloadMgr.getInstance().setDownloadInfo(
                ContentType.VOD,
                vodOffer.cpid,
                vodOffer.channelid,
                vodOffer.programid,
                vodOffer.contentid,
                vodOffer.seasontitle,
                vodOffer.episodenumber,
                vodOffer.image,
                vodOffer.programimage,
                "n",
                qualities
        );

        // Permission check is only needed up to Android 9
        int permission = 0;
        // This is the same SDK gate as in the auth listeners: a nonzero code is set only on SDK 28
        // or lower.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
            permission = 100;

        if (permission != 0 && !PermissionHelper.Companion.hasPermission(fragment.getActivity(), permission)) {
            ((BaseActivity) fragment.getActivity()).checkPermission(VodDetailFragment.getPermissionHelper(fragment));
            return;
        }

        DownloadMgr.getInstance().checkDownloadable(
                fragment.getActivity(),
                vodOffer.cpid,
                vodOffer.channelid,
                vodOffer.programid,
                VodDetailFragment.getPermissionHelper(fragment)
        );
    }
}
