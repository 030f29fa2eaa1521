/*
 * Acts on each adult-restriction response collected for the detail sheet. Only the action string
 * picks the branch: a download of the sheet's VOD detail, or opening the content and closing the
 * sheet. State is read from the fragment at emit time.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.appcompat.app.AppCompatActivity
import com.quarania.domain.model.toDownloadModel
import com.quarania.wvbusiness.data.datasource.DataResponse
import kotlinx.coroutines.flow.FlowCollector
import kr.co.garmelix.pooqV2.presentation.detail.ui.startDownload
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils

internal class DownloadOrMoveCollector(
    private val action: String,
    private val fragment: DetailVodBottomSheetFragment
) : FlowCollector<DataResponse<*>> {

    override suspend fun emit(value: DataResponse<*>) {
        this.handleResponse(value)
    }

    private fun handleResponse(dataResponse: DataResponse<*>) {
        // Any action other than this exact string takes the open-content branch.
        if (action == "ACTION_DOWNLOAD") {
            val activityVal = fragment.activity
            if (activityVal != null) {
                // If the fragment is detached or the VOD detail is null, nothing is downloaded.
                // The host activity must be an AppCompatActivity for the cast to succeed.
                DetailVodBottomSheetFragment.getVodDetailOf(fragment)?.toDownloadModel()?.let {
                    startDownload(activityVal as AppCompatActivity, it)
                }
            }
        } else {
            val viewModel = DetailVodBottomSheetFragment.getDetailViewModelOf(fragment)
            // Opens the content from the view model's content and program ids, then closes the sheet.
            MoveActivityUtils.openContentWithLanding(
                fragment.activity,
                viewModel.contentId,
                viewModel.landingFlow.value.programId,
                null
            )
            // Dismissal happens only in the open branch, so the sheet stays visible after a
            // download starts.
            fragment.dismiss()
        }
    }
}
