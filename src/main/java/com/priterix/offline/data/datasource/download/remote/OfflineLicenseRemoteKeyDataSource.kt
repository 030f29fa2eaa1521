/*
 * Downloads offline Widevine licenses for DASH content and reports how long a stored one stays
 * valid. A download first reads the manifest through an HTTP data source that carries the header
 * map. It then derives a video Format with DRM init data for the requested height and hands it to
 * an OfflineLicenseHelper, whose session manager sends key requests to the license URL with the
 * extra request properties. The data source factory and the helper are built lazily on first use
 * and reused by every later call, so downloads and duration queries share one session manager.
 */
package com.priterix.offline.data.datasource.download.remote

import android.content.Context
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.dash.DashUtil
import androidx.media3.exoplayer.dash.manifest.Period
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.DummyExoMediaDrm
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.drm.MediaDrmCallbackException
import androidx.media3.exoplayer.drm.OfflineLicenseHelper
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import com.priterix.offline.data.toolkit.Logger
import com.priterix.offline.data.toolkit.createHttpDataSourceFactory
import com.priterix.offline.definition.Resolution
import java.util.UUID
import java.util.concurrent.TimeUnit

internal class OfflineLicenseRemoteKeyDataSource(
    context: Context,
    drmLicenseUrl: String?,
    requestProperties: Map<String, String>?,
    header: Map<String, String>,
) {
    /**
     * The nested listener reads this through its back-reference, so its DRM event logs use the
     * same tag.
     */
    private val TAG = OfflineLicenseRemoteKeyDataSource::class.java.simpleName

    /**
     * Built from the header map only, and shared by manifest and init-segment loads and, through
     * the DRM callback, by license requests.
     */
    private val dataSourceFactory by lazy {
        createDataSourceFactory(context = context, requestProperties = header)
    }

    /**
     * First access builds the DRM callback and session manager, and the data source factory if it
     * is not built yet; the first download, or the first duration query with non-null key bytes,
     * pays this cost.
     */
    private val offlineLicenseHelper by lazy {
        createOfflineLicenseHelper(
            offlineLicenseRemoteKeyDataSource = this,
            drmLicenseUrl = drmLicenseUrl,
            requestProperties = requestProperties,
        )
    }

    /**
     * Returns a video Format for period 0 at the requested height, merging the init segment's
     * sample format with the manifest's, or null when the manifest has no periods.
     */
    private fun loadFormatFromManifest(
        contentUri: Uri,
        dataSourceFactory: DataSource.Factory,
        requestedResolution: Resolution,
    ): Format? {
        val dataSource = dataSourceFactory.createDataSource()
        val dashManifest = DashUtil.loadManifest(dataSource, contentUri)

        Logger.log(TAG, "buildDrmInitData - dashManifest: $dashManifest")
        Logger.log(TAG, "buildDrmInitData - dashManifest.periodCount: ${dashManifest.periodCount}")

        return if (dashManifest.periodCount > 0) {
            val period = dashManifest.getPeriod(0)
            // Example: 720-pixel video at 2 and 3 Mbps with 720 requested picks the 3 Mbps one; a
            // height absent from the manifest gives null.
            val representation = selectRepresentation(
                period = period, adaptationType = C.TRACK_TYPE_VIDEO,
                requestedResolution = requestedResolution
            )

            Logger.log(TAG, "video representation: $representation")

            // With no match, the library picks a format with DRM init data from period 0 itself,
            // so an unlisted resolution still gets a license attempt.
            if (representation == null) {
                DashUtil.loadFormatWithDrmInitData(dataSource, dashManifest.getPeriod(0))
            } else {
                val manifestFormat = representation.format
                Logger.debug(TAG, "manifestFormat: $manifestFormat")
                // Reads the representation's initialization segment, whose sample format can carry
                // DRM init data from the media's own protection headers.
                val sampleFormat = DashUtil.loadSampleFormat(
                    dataSource, C.TRACK_TYPE_VIDEO, representation
                )
                Logger.debug(TAG, "sampleFormat: $sampleFormat")
                Logger.debug(
                    TAG,
                    "withManifestFormatInfo: ${sampleFormat?.withManifestFormatInfo(manifestFormat)}"
                )

                // Manifest fields are layered onto the sample format; if the init segment yields
                // no format, the bare manifest format is used.
                sampleFormat?.withManifestFormatInfo(manifestFormat) ?: manifestFormat
            }
        } else {
            null
        }
    }

    /**
     * Session manager for one DRM scheme; multi-session mode lets it keep more than one session
     * open at once.
     */
    private fun createDrmSessionManager(
        dataSourceFactory: DataSource.Factory,
        uuid: UUID,
        drmLicenseUrl: String?,
        requestProperties: Map<String, String>?,
    ): DefaultDrmSessionManager {
        val drmCallback = createDrmCallback(
            drmLicenseUrl = drmLicenseUrl,
            requestProperties = requestProperties,
            dataSourceFactory = dataSourceFactory
        )
        return DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(uuid) { schemeUuid ->
                createExoMediaDrm(uuid = schemeUuid)
            }
            .setMultiSession(true)
            .build(drmCallback)
    }

    /**
     * Falls back to DummyExoMediaDrm when the device lacks the scheme or creation throws, so
     * building the helper does not fail; the error surfaces later when a session is opened, and
     * downloadLicense2 turns it into null.
     */
    private fun createExoMediaDrm(uuid: UUID): ExoMediaDrm {
        return try {
            FrameworkMediaDrm.newInstance(uuid)
        } catch (e: UnsupportedDrmException) {
            DummyExoMediaDrm()
        } catch (e: Exception) {
            DummyExoMediaDrm()
        }
    }

    /**
     * Key requests go through the given data source factory; a null license URL leaves the URL
     * inside the key request to be used, and a null property map adds no headers.
     */
    private fun createDrmCallback(
        drmLicenseUrl: String?,
        requestProperties: Map<String, String>?,
        dataSourceFactory: DataSource.Factory,
    ): HttpMediaDrmCallback {
        val httpMediaDrmCallback = HttpMediaDrmCallback(
            drmLicenseUrl, dataSourceFactory
        )
        requestProperties?.forEach { entry ->
            httpMediaDrmCallback.setKeyRequestProperty(entry.key, entry.value)
        }
        return httpMediaDrmCallback
    }

    private fun createDataSourceFactory(
        context: Context,
        requestProperties: Map<String, String>
    ): DataSource.Factory {
        return context.createHttpDataSourceFactory(requestProperties)
    }

    // Highest-bitrate representation of the given track type at the requested height
    private fun selectRepresentation(
        period: Period, adaptationType: Int, requestedResolution: Resolution
    ) = period.adaptationSets.asSequence()
        .filter { it.type == adaptationType }
        .flatMap { it.representations }
        .filter { it.format.height == requestedResolution.height }
        .maxByOrNull { it.format.bitrate }

    /**
     * Binds the session manager to Widevine and installs the logging listener as the helper's
     * event dispatcher; with() makes dataSourceFactory resolve on the passed instance.
     */
    private fun createOfflineLicenseHelper(
        offlineLicenseRemoteKeyDataSource: OfflineLicenseRemoteKeyDataSource,
        drmLicenseUrl: String?,
        requestProperties: Map<String, String>?,
    ): OfflineLicenseHelper = with(offlineLicenseRemoteKeyDataSource) {

        val drmSessionManager = createDrmSessionManager(
            dataSourceFactory = dataSourceFactory,
            uuid = C.WIDEVINE_UUID,
            drmLicenseUrl = drmLicenseUrl,
            requestProperties = requestProperties,
        )

        OfflineLicenseHelper(
            drmSessionManager, OfflineLicenseHelperListener(
                offlineLicenseRemoteKeyDataSource = offlineLicenseRemoteKeyDataSource
            )
        )
    }

    /**
     * Calling super before logging keeps events reaching listeners added to this dispatcher,
     * including the one OfflineLicenseHelper registers to end its blocking waits; without it the
     * helper's calls could stay waiting.
     */
    private class OfflineLicenseHelperListener(
        private val offlineLicenseRemoteKeyDataSource: OfflineLicenseRemoteKeyDataSource
    ) : DrmSessionEventListener.EventDispatcher() {

        override fun drmKeysLoaded() {
            super.drmKeysLoaded()

            Logger.log(offlineLicenseRemoteKeyDataSource.TAG, "drmKeysLoaded")
        }

        override fun drmKeysRemoved() {
            super.drmKeysRemoved()

            Logger.log(offlineLicenseRemoteKeyDataSource.TAG, "drmKeysRemoved")
        }

        override fun drmKeysRestored() {
            super.drmKeysRestored()

            Logger.log(offlineLicenseRemoteKeyDataSource.TAG, "drmKeysRestored")
        }

        override fun drmSessionAcquired(state: Int) {
            super.drmSessionAcquired(state)

            Logger.log(offlineLicenseRemoteKeyDataSource.TAG, "drmSessionAcquired | state : $state")
        }

        /**
         * Logs the error and, for license HTTP failures, the request, response and redirect
         * details; nothing is rethrown, so the outcome reaches the caller only through the helper.
         */
        override fun drmSessionManagerError(error: Exception) {
            super.drmSessionManagerError(error)

            Logger.log(offlineLicenseRemoteKeyDataSource.TAG, "drmSessionManagerError | error : $error")

            Logger.log(offlineLicenseRemoteKeyDataSource.TAG, "drmSessionManagerError | error : ${error.message}")

            if (error is MediaDrmCallbackException) {
                Logger.log(offlineLicenseRemoteKeyDataSource.TAG, "drmSessionManagerError | localizedMessage : ${error.localizedMessage}")
                Logger.log(offlineLicenseRemoteKeyDataSource.TAG, "drmSessionManagerError | cause : ${error.cause}")
                Logger.log(offlineLicenseRemoteKeyDataSource.TAG, "drmSessionManagerError | cause - cause : ${error.cause?.cause}")
                Logger.log(offlineLicenseRemoteKeyDataSource.TAG, "drmSessionManagerError | cause - message : ${error.cause?.message}")
                Logger.log(offlineLicenseRemoteKeyDataSource.TAG, "drmSessionManagerError | dataSpec : ${error.dataSpec}")
                Logger.log(offlineLicenseRemoteKeyDataSource.TAG, "drmSessionManagerError | responseHeaders : ${error.responseHeaders}")
                Logger.log(offlineLicenseRemoteKeyDataSource.TAG, "drmSessionManagerError | bytesLoaded : ${error.bytesLoaded}")
                Logger.log(offlineLicenseRemoteKeyDataSource.TAG, "drmSessionManagerError | uriAfterRedirects : ${error.uriAfterRedirects}")

                // A non-success status from the license server arrives here; a 403 reply, for
                // example, logs responseCode 403 with its message.
                if (error.cause is HttpDataSource.InvalidResponseCodeException) {
                    with(error.cause as HttpDataSource.InvalidResponseCodeException) {
                        Logger.log(offlineLicenseRemoteKeyDataSource.TAG, "drmSessionManagerError | exception -  responseCode : $responseCode")
                        Logger.log(offlineLicenseRemoteKeyDataSource.TAG, "drmSessionManagerError | exception - responseBody : $responseBody")
                        Logger.log(offlineLicenseRemoteKeyDataSource.TAG, "drmSessionManagerError | exception - responseMessage : $responseMessage")
                    }
                }
            }
            error.printStackTrace()
        }

        override fun drmSessionReleased() {
            super.drmSessionReleased()

            Logger.log(offlineLicenseRemoteKeyDataSource.TAG, "drmSessionReleased")
        }
    }

    /**
     * Returns the offline key set ID for the video at the given quality, or null when no format is
     * found or any step throws; manifest, segment and license loads all block, so callers need a
     * background thread.
     */
    fun downloadLicense2(
        url: String,
        quality: Resolution
    ): ByteArray? {
        Logger.log(TAG, "called downloadLicense quality: ${quality.title}")

        return try {
            val manifestUri = Uri.parse(url)

            val format = loadFormatFromManifest(
                manifestUri, dataSourceFactory, quality
            )

            if (format != null) {
                Logger.log(TAG, "drm init: $format")

                Logger.debug(TAG, "drm init bitrate: ${format.bitrate}")

                val drmInitData = format.drmInitData
                Logger.log(
                        TAG, "drm init data: ${drmInitData?.schemeType}" +
                            " ${drmInitData?.schemeDataCount}"
                )

                // The helper rejects a format without DRM init data by throwing, and the catch
                // below turns that into null; the returned ID is what getLicenseDurationMillis
                // expects.
                offlineLicenseHelper.downloadLicense(format)
            } else {
                null
            }
        } catch (e: Exception) {
            Logger.log(TAG, "called downloadLicense exception: ${e.cause} ${e.message}")
            e.printStackTrace()
            null
        }
    }

    /**
     * Converts the helper's remaining license and playback durations from seconds to milliseconds,
     * e.g. (3600, 86400) becomes (3600000, 86400000); null key bytes give (0, 0) without touching
     * DRM, while helper exceptions reach the caller.
     */
    fun getLicenseDurationMillis(keyByteArray: ByteArray?): Pair<Long, Long> {
        return keyByteArray?.let {
            with (
                offlineLicenseHelper.getLicenseDurationRemainingSec(
                    keyByteArray
                )
            ) {
                Pair(TimeUnit.SECONDS.toMillis(first), TimeUnit.SECONDS.toMillis(second))
            }
        } ?: Pair(0L, 0L)
    }
}
