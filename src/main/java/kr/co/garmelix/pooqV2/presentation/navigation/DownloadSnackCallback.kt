/*
 * Handles taps on the download snack bar of the home activity. Closing removes the bar and stores
 * a temporary hide flag in preferences. Tapping the contents opens the download list with autoplay
 * off.
 */
package kr.co.garmelix.pooqV2.presentation.navigation

import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.presentation.customview.DownloadSnackView
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils

class DownloadSnackCallback(
    private val downloadSnackView:DownloadSnackView,
    private val activity: NavigationHomeActivity
) : DownloadSnackView.DownloadSnackListener {

    /**
     * Image taps are ignored.
     */
    override fun onTypeImageClick() {}

    override fun onClose() {
        activity.removeDownloadSnackView()
        PrefMgr.put("download_bar_temp_hide", true)
    }

    override fun onContentsClick() {
        if (downloadSnackView.state == DownloadSnackView.DownloadState2.COMPLETE) {
            MoveActivityUtils.openDownloadContentsWithError(activity,100, autoPlay = false)
        } else {
            MoveActivityUtils.openDownloadContentsWithError(activity,100, autoPlay = false)
        }
    }
}
