/*
 * Renews a downloaded item. It looks up the stored download by an id built from content id and
 * quality title, then requests streaming info as a DOWNLOAD_REFRESH at SD resolution. If the
 * response is playable and lists an item for the stored quality, it updates the stored record with
 * DRM license data, cookie and rental period. Otherwise it asks the view model to show a download
 * request preview. A missing record or a 550 failure shows a notice instead. Every path ends in
 * viewModel.clearDialog().
 */
package kr.co.garmelix.pooqV2.presentation.download

import com.priterix.offline.definition.Resolution
import com.priterix.offline.domain.usecase.download.GetDownloadUseCase
import com.priterix.offline.domain.usecase.download.UpdateDownloadProgressUseCase
import kr.co.garmelix.pooqV2.data.model.ResponseStreamingVideo
import kr.co.garmelix.pooqV2.presentation.download.model.DownloadUiModel
import kr.co.garmelix.pooqV2.presentation.download.model.StreamingResult
import kr.co.garmelix.pooqV2.presentation.download.model.network.NetworkRequestType
import kr.co.garmelix.pooqV2.presentation.download.util.DownloadUtils
import kr.co.garmelix.pooqV2.presentation.download.util.toContentType
import kr.co.garmelix.pooqV2.presentation.playback.utils.drm.DrmLicenseUtils
import kr.co.garmelix.pooqV2.utils.DebugLogger

internal class RenewDownloadContentCoroutine(
    private val content: DownloadUiModel,
    private val viewModel: DownloadContentsV2ViewModel,
) {
    suspend operator fun invoke() {

        // The record is keyed by content id plus quality title, so the lookup targets this
        // quality's copy of the content.
        val downloadId = DownloadUtils.makeDownloadId(
            contentId = content.contentId,
            quality = content.quality.title,
        )

        val downloadContent = GetDownloadUseCase().get(downloadId)

        // With no stored record, show a notice, clear the dialog and return before any server
        // request is made.
        if (downloadContent == null) {
            val message = "해당 콘텐츠의 정보를 찾을 수 없습니다."
            DebugLogger.logDebug(
                "DownloadContentsV2ViewModel",
                "renewExpirationDateForDownloadedContent not found downloadContent",
            )
            viewModel.emitUiEvents(
                DownloadUiEvent.ShowNoticePopupDialog(
                    message = message,
                ),
            )
            viewModel.clearDialog()
            return
        }

        // The resolution is fixed at SD whatever the stored quality is; the stored quality is
        // matched later against result.items.
        val result = viewModel.downloadContentsV2Repository.startDownload(
            contentType = downloadContent.contentType.toContentType(),
            contentId = downloadContent.contentId,
            resolution = Resolution.SD,
            networkRequestType = NetworkRequestType.DOWNLOAD_REFRESH,
        )

        when (result) {
            is StreamingResult.Success -> {
                val responseStreamingVideo = result.responseStreamingVideo

                // isPlayable chooses between renewing in place and showing the server's preview in
                // a download request.
                if (viewModel.isPlayable(
                        play = responseStreamingVideo.play,
                    )
                ) {
                    // 컨펌페이지인 경우
                    val fhdDownloadItem = result.items.find {
                        it.id == content.quality.title
                    }
                    // Null means the response lists no item whose id equals this download's
                    // quality title, so a fixed preview is sent instead of renewing.
                    if (fhdDownloadItem != null) {
                        val drm = responseStreamingVideo.drm
                            // 다운로드 갱신
                            val licenseUrl = drm?.licenseUrl ?: ""
                            // When drm is null, both the license URL and the headers fall back to
                            // empty values.
                            val licenseHeader = if (drm != null) {
                                DrmLicenseUtils.buildLicenseHeaders(drm)
                            } else {
                                emptyMap()
                            }
                            // A failed progress update is logged and shown to the user, and the
                            // flow still reaches clearDialog.
                            try {
                                // Progress is keyed by the stored record's own id, and the record
                                // receives the fresh cookie and rental period from this response.
                                UpdateDownloadProgressUseCase().updateProgress(
                                    downloadId = downloadContent.id,
                                    licenseUrl = licenseUrl,
                                    licenseHeader = licenseHeader,
                                    cookie = responseStreamingVideo.awscookie,
                                    rentalPeriodSec =
                                    responseStreamingVideo.rentalPeriodSec,
                                )
                            } catch (e: Exception) {
                                DebugLogger.logError(
                                    "DownloadContentsV2ViewModel",
                                    "RenewDownloadContentUseCase catch: $e",
                                )
                                viewModel.emitUiEvents(
                                    DownloadUiEvent.ShowNoticePopupDialog(
                                        message = "다운로드 파일 갱신에 실패했습니다.",
                                    ),
                                )
                            }
                        } else {
                            // Builds a local preview with a fixed title, a fixed message and the
                            // comma-separated value "delete,cancel", and routes it through the
                            // same emitDownloadRequest call as a server preview.
                            viewModel.emitDownloadRequest(
                                preview = ResponseStreamingVideo.Preview(
                                    "",
                                    "",
                                    "FHD 파일 갱신 불가",
                                    "현재 이용권으로 FHD 다운로드 파일을 \n갱신할 수 없습니다. \n파일을 삭제하시거나, \n스탠다드나 프리미엄 이용권을 이용해주세요.",
                                    "delete,cancel",
                                ),
                                cpId = downloadContent.cpId,
                                channelId = downloadContent.channelId,
                                programId = downloadContent.programId,
                                model = content,
                            )
                        }

                } else {
                    // 다운로드 요청창이 뜨는 경우
                    viewModel.emitDownloadRequest(
                        preview = responseStreamingVideo.preview,
                        cpId = downloadContent.cpId,
                        channelId = downloadContent.channelId,
                        programId = downloadContent.programId,
                        model = content,
                    )
                }
            }

            is StreamingResult.Failure -> {
                // Only code 550 surfaces the server's message; other Failure codes and every Error
                // result end silently at clearDialog.
                if (result.code == 550) {
                    viewModel.emitUiEvents(
                        DownloadUiEvent.ShowNoticePopupDialog(
                            message = result.message,
                        ),
                    )
                }
            }
            is StreamingResult.Error -> {

            }
        }

        // Every path reaches this line except the early return for a missing record, which clears
        // the dialog itself.
        viewModel.clearDialog()
    }
}
