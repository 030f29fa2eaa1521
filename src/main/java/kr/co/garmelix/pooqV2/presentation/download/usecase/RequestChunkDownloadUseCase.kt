/*
 * Looks up a stored download by id and asks the repository for its streaming info with the
 * DOWNLOAD request type. It stops quietly unless the result is a Success whose play flag is "y".
 * It then gathers the api key, DRM license URL and headers, play URL, cookie, rental period,
 * subtitles and credential, and passes them all to downloadSubtitles in one call.
 */
package kr.co.garmelix.pooqV2.presentation.download.usecase

import com.priterix.offline.domain.model.download.DownloadSubtitleModel
import com.priterix.offline.domain.usecase.download.DownloadSubtitlesUseCase
import com.priterix.offline.domain.usecase.download.GetDownloadUseCase
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiQuery
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.garmelix.pooqV2.presentation.download.model.StreamingResult
import kr.co.garmelix.pooqV2.presentation.download.model.network.NetworkRequestType
import kr.co.garmelix.pooqV2.presentation.download.repository.DownloadRepository
import kr.co.garmelix.pooqV2.presentation.download.repository.DownloadRepositoryImpl
import kr.co.garmelix.pooqV2.presentation.download.util.toContentType
import kr.co.garmelix.pooqV2.presentation.playback.utils.drm.DrmLicenseUtils
import kr.co.garmelix.pooqV2.utils.DebugLogger

/**
 * 대기열의 다음 항목 받기 (OfflineDownloadQueueController, downloadStatusHandler)
 * 저장된 항목의 다운로드용 스트리밍 정보를 받아, 받을 수 있으면 라이선스, 주소, 자막, 인증 정보와 함께
 * 조각(chunk) 다운로드를 시작한다. 항목이 없거나 받을 수 없으면 아무것도 하지 않는다.
 */
class RequestChunkDownloadUseCase internal constructor(
    downloadContentsV2Repository: DownloadRepository = DownloadRepositoryImpl.getInstance(),
    getDownloadContentUseCase: GetDownloadUseCase = GetDownloadUseCase(),
    downloadSubtitlesUseCase: DownloadSubtitlesUseCase = DownloadSubtitlesUseCase(),
) {
    /**
     * The defaults use the repository singleton and new use case objects, and other instances can
     * be passed in through the constructor.
     */
    private val downloadContentsRepository: DownloadRepository = downloadContentsV2Repository
    private val downloadContentUseCase: GetDownloadUseCase = getDownloadContentUseCase
    private val startChunkDownloadUseCase: DownloadSubtitlesUseCase = downloadSubtitlesUseCase

    suspend fun execute(id: String) {
        // All the work runs on the Default dispatcher, and execute returns only after
        // downloadSubtitles has returned.
        withContext(Dispatchers.Default) {
            // An unknown id ends the call without logging.
            val content = downloadContentUseCase.get(id) ?: return@withContext

            val result = downloadContentsRepository.startDownload(
                content.contentType.toContentType(),
                content.contentId,
                content.quality,
                NetworkRequestType.DOWNLOAD,
            )
            // Any non-Success result is logged with the id and ends the call.
            if (result !is StreamingResult.Success) {
                DebugLogger.logDebug("RequestChunkDownloadUseCase", "streaming not available: $id")
                return@withContext
            }
            val streaming = result.responseStreamingVideo
            // Any play value other than "y" or "Y" ends the call.
            if (!streaming.play.equals("y", ignoreCase = true)) return@withContext

            // Stays empty when the query has no "apikey" entry; if there are several, the last one
            // seen wins.
            var apiKey = ""
            QuaraniaApiQuery().out { key, value -> if (key == "apikey") apiKey = value }

            // 라이선스 주소가 있으면 라이선스를 받은 뒤, 없으면 바로 받는다.
            startChunkDownloadUseCase.downloadSubtitles(
                content.id,
                DrmLicenseUtils.getLicenseUrlHttps(streaming.drm) ?: "",
                streaming.drm?.let { DrmLicenseUtils.buildLicenseHeaders(it) } ?: emptyMap(),
                streaming.playurl ?: "",
                streaming.awscookie ?: "",
                streaming.rentalPeriodSec,
                streaming.subtitles.map { DownloadSubtitleModel(it.languagecode ?: "", it.url ?: "") },
                AuthInfoStorage.getCredential() ?: "",
                apiKey,
            )
        }
    }
}
