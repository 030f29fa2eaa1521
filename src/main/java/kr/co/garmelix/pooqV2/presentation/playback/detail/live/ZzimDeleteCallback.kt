/*
 * Handles the network result of a zzim delete request on the live detail screen. The raw response
 * is cast to ResponseZzimDelete. If the fragment still exists, the progress indicator is hidden. A
 * non-null response sets the channel detail's zzim to "n", deactivates the button and shows a
 * toast. A null response shows an error dialog instead.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.live

import android.widget.Toast
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager
import kr.co.garmelix.pooqV2.data.model.ResponseZzimDelete
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailButton
import kr.co.garmelix.pooqV2.utils.Errors

/**
 * 찜 삭제 callback
 */
class ZzimDeleteCallback(private val fragment: LiveDetailFragment, private val button: DetailButton) : NetworkManager.OnNetworkListener<Any?> {
    override fun OnNetworkResult(url: APIConstants.URL?, response: Any?) {
        // A non-null response of any other type makes this cast throw ClassCastException.
        onZzimDeleteResult(url, response as ResponseZzimDelete?)
    }

    fun onZzimDeleteResult(url: APIConstants.URL?, response: ResponseZzimDelete?) {
        // Returning early keeps the callback from touching the views and resources of a fragment
        // that is already destroyed.
        if (fragment.isDestroyed) {
            return
        }
        fragment.hideProgress()
        if (response != null) {
            fragment.channelDetail?.zzim = "n"
            button.setInactive()
            Toast.makeText(
                PooqApplication.getInstance(), fragment.getString(R.string.live_zzim_delete_completion), Toast.LENGTH_SHORT
            ).show()
        } else {
            Errors.showErrorDialog(fragment.activity, response, false)
        }
    }
}
