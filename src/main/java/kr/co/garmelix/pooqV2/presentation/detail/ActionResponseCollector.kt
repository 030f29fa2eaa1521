/*
 * Starts a download or opens the movie's content screen each time a DataResponse is emitted into
 * it. The action string fixed at construction decides which of the two happens. The movie data
 * comes from the fragment through DetailMovieBottomSheetFragment helpers, not from the emitted
 * response.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.appcompat.app.AppCompatActivity
import com.quarania.domain.model.toDownloadModel
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.ContentType
import kotlinx.coroutines.flow.FlowCollector
import kr.co.garmelix.pooqV2.presentation.detail.ui.startDownload
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils

class ActionResponseCollector(
    private val action: String,
    private val fragment: DetailMovieBottomSheetFragment
) : FlowCollector<DataResponse<*>> {
    override suspend fun emit(value: DataResponse<*>) {
        handleResponse(value)
    }

    private suspend fun handleResponse(response: DataResponse<*>) {
        // Only the exact string ACTION_DOWNLOAD takes the download path; any other action,
        // including an empty one, opens the content and dismisses the sheet.
        if (action == "ACTION_DOWNLOAD") {
            val activity = fragment.activity
            // A detached fragment has no activity, so the download is skipped without an error.
            if (activity != null) {
                val movieDetail = DetailMovieBottomSheetFragment.getMovieDetail(fragment)
                val toDownload = movieDetail?.toDownloadModel()
                if (toDownload != null) {
                    // The host activity must be an AppCompatActivity here, or the cast throws
                    // ClassCastException.
                    startDownload(activity as AppCompatActivity, toDownload)
                }
            }
        } else {
            MoveActivityUtils.openContent(
                fragment.activity,
                ContentType.MOVIE.type,
                DetailMovieBottomSheetFragment.getMovieDetailViewModel(fragment).contentId
            )
            // Only this branch dismisses the sheet, after openContent has been called; the
            // download branch leaves it open.
            fragment.dismiss()
        }
    }
}
