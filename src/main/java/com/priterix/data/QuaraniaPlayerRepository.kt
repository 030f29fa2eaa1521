/*
 * Builds cold flows that each fetch streaming or ad data through a Retrofit call and emit a single
 * ResponseData. loadStreaming picks a request builder by playback type. Baseball content goes to
 * the metadata API's basic call, and live and VOD types go to the delivery API with a path. Any
 * other type falls back to the metadata API's full call. Each builder copies the ReqStreaming
 * required and optional params into the call, adds a fresh timestamp, and hands the Call to
 * parseResponse. parseResponse executes it synchronously and maps success, HTTP error and
 * exceptions to ResponseData variants. Because the work sits inside flow builders, nothing is sent
 * until collection, and the blocking execute runs on the collector's dispatcher unless the caller
 * applies flowOn.
 */
package com.priterix.data

import com.priterix.data.model.PlayerStreamingApiPath
import com.priterix.data.model.request.ReqStreaming
import com.priterix.data.model.response.ResponseData
import com.priterix.data.model.response.ad.ResAdInfo
import com.priterix.data.network.NetworkClient2
import com.priterix.data.utils.QuaraniaLog
import com.priterix.offline.data.toolkit.Logger
import com.priterix.utils.PlaybackType
import com.priterix.utils.PlayerHelper
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Call
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal class QuaraniaPlayerRepository {
    /**
     * Used as the log tag for both QuaraniaLog and Logger messages from this class.
     */
    private var tag = QuaraniaPlayerRepository::class.java.simpleName

    /**
     * Switches the repository logger and the network client's verbose logging together.
     */
    fun setLoggingEnabled(enabled: Boolean) {
        QuaraniaLog.setEnabled(enabled)
        NetworkClient2.getInstance().setVerboseLogging(enabled)
    }

    fun loadStreaming(contentType: PlaybackType, item: ReqStreaming): Flow<ResponseData<*>> {
        QuaraniaLog.log(tag, "called QuaraniaPlayerRepository loadStreaming contentType: $contentType")

        // When the helper reports baseball content, the when below is never evaluated, whatever
        // the enum value is.
        if (PlayerHelper.isBaseballContent(contentType)) {
            return this.streamBasic(item)
        } else {
            // TIME_MACHINE shares the LIVE path and QUICK_VOD and MOVIE share the VOD path; every
            // other type maps to null.
            val path = when (contentType) {
                PlaybackType.LIVE, PlaybackType.TIME_MACHINE -> PlayerStreamingApiPath.LIVE
                PlaybackType.VOD, PlaybackType.QUICK_VOD, PlaybackType.MOVIE -> PlayerStreamingApiPath.VOD
                else -> null
            }
            // A non-null path returns from loadStreaming here; a null path drops through to the
            // fallback below.
            path?.let {
                return streamByPath(it, item)
            }
        }
        // Reached only for types that are neither baseball nor mapped above; it logs through
        // Logger, which setLoggingEnabled does not touch.
        Logger.log(tag, "스트리밍 도메인 변경작업으로 인해 접근되어서는 안되는 state지만 예상치 못한 ContentType으로 인해 접근하게 됨.")
        return this.streamFull(item)
    }

    /**
     * Sends a smaller parameter set than the other builders, with no action, subtitle, HDR,
     * surround or codec fields.
     */
    private fun streamBasic(streaming: ReqStreaming): Flow<ResponseData<*>> {
        return flow {
            // The API is looked up inside the flow, so it happens at collection time rather than
            // when the flow is created.
            val api = NetworkClient2.getInstance().getMetadataApi()

            // The safe calls mean a null mRequiredParams or mOptionalParams passes null for every
            // field of that group instead of throwing.
            val response = api.fetchOtherStreaming(
                streaming.mRequiredParams?.mContentType,
                streaming.mRequiredParams?.mContentId,
                streaming.mRequiredParams?.mProtocol,
                streaming.mRequiredParams?.mQuality,
                streaming.mRequiredParams?.mAuthType,
                streaming.mRequiredParams?.mLastPlayId,
                streaming.mRequiredParams?.mIsAbr,
                streaming.mRequiredParams?.mIsHevc,
                streaming.mOptionalParams?.mIsMNO,
                streaming.mOptionalParams?.mCarrier,
                streaming.mOptionalParams?.mMCC,
                streaming.mOptionalParams?.mMNC,
                getTimestamp(),
                streaming.mRequiredParams?.mPermit,
                streaming.mRequiredParams?.mApikey,
                streaming.mRequiredParams?.mDevice,
                streaming.mOptionalParams?.mModelId,
                streaming.mRequiredParams?.mPartner,
                streaming.mRequiredParams?.mRegion,
                streaming.mRequiredParams?.mDrm,
                streaming.mOptionalParams?.mVr,
                streaming.mRequiredParams?.mTargetAge,
                streaming.mRequiredParams?.mGuid,
                streaming.mRequiredParams?.mPooqZone,
                streaming.mRequiredParams?.mCredential,
            )

            // parseResponse never throws for call failures, so the flow emits exactly one value
            // per collection.
            val data = parseResponse(response)
            emit(data)
        }
    }

    /**
     * Metadata API call that adds subtitle, HDR, surround and codec fields; within this class it
     * is used only as the loadStreaming fallback.
     */
    private fun streamFull(streaming: ReqStreaming): Flow<ResponseData<*>> {
        return flow {
            val api = NetworkClient2.getInstance().getMetadataApi()

            val response = api.fetchFzStreaming(
                streaming.mRequiredParams?.mContentType,
                streaming.mRequiredParams?.mContentId,
                streaming.mRequiredParams?.mProtocol,
                streaming.mRequiredParams?.mQuality,
                streaming.mRequiredParams?.mAuthType,
                streaming.mRequiredParams?.mLastPlayId,
                streaming.mRequiredParams?.mIsAbr,
                streaming.mRequiredParams?.mIsHevc,
                streaming.mOptionalParams?.mIsMNO,
                streaming.mOptionalParams?.mCarrier,
                streaming.mOptionalParams?.mMCC,
                streaming.mOptionalParams?.mMNC,
                getTimestamp(),
                streaming.mRequiredParams?.mPermit,
                streaming.mOptionalParams?.mWithInSubtitle,
                streaming.mOptionalParams?.mHDR,
                streaming.mOptionalParams?.mIsSurround,
                streaming.mOptionalParams?.mVideoCodec,
                streaming.mOptionalParams?.mAudioCodec,
                streaming.mRequiredParams?.mApikey,
                streaming.mRequiredParams?.mDevice,
                streaming.mOptionalParams?.mModelId,
                streaming.mRequiredParams?.mPartner,
                streaming.mRequiredParams?.mRegion,
                streaming.mRequiredParams?.mDrm,
                streaming.mOptionalParams?.mVr,
                streaming.mRequiredParams?.mTargetAge,
                streaming.mRequiredParams?.mGuid,
                streaming.mRequiredParams?.mPooqZone,
                streaming.mRequiredParams?.mCredential,
            )

            val data = parseResponse(response)
            emit(data)
        }
    }

    /**
     * The only builder that uses the delivery API and sends action; path.value goes first and
     * selects the live or VOD endpoint.
     */
    private fun streamByPath(path: PlayerStreamingApiPath, streaming: ReqStreaming): Flow<ResponseData<*>> {
        return flow {
            val api = NetworkClient2.getInstance().getDeliveryApi()

            val response = api.fetchStreaming(
                path.value,
                streaming.mRequiredParams?.mContentType,
                streaming.mRequiredParams?.mContentId,
                streaming.mRequiredParams?.action,
                streaming.mRequiredParams?.mProtocol,
                streaming.mRequiredParams?.mQuality,
                streaming.mRequiredParams?.mAuthType,
                streaming.mRequiredParams?.mLastPlayId,
                streaming.mRequiredParams?.mIsAbr,
                streaming.mRequiredParams?.mIsHevc,
                streaming.mOptionalParams?.mIsMNO,
                streaming.mOptionalParams?.mCarrier,
                streaming.mOptionalParams?.mMCC,
                streaming.mOptionalParams?.mMNC,
                getTimestamp(),
                streaming.mRequiredParams?.mPermit,
                streaming.mOptionalParams?.mWithInSubtitle,
                streaming.mOptionalParams?.mHDR,
                streaming.mOptionalParams?.mIsSurround,
                streaming.mOptionalParams?.mVideoCodec,
                streaming.mOptionalParams?.mAudioCodec,
                streaming.mRequiredParams?.mApikey,
                streaming.mRequiredParams?.mDevice,
                streaming.mOptionalParams?.mModelId,
                streaming.mRequiredParams?.mPartner,
                streaming.mRequiredParams?.mRegion,
                streaming.mRequiredParams?.mDrm,
                streaming.mOptionalParams?.mVr,
                streaming.mRequiredParams?.mTargetAge,
                streaming.mRequiredParams?.mGuid,
                streaming.mRequiredParams?.mPooqZone,
                streaming.mRequiredParams?.mCredential,
            )

            val data = parseResponse(response)
            emit(data)
        }
    }

    fun loadAdInfo(
        adId: String,
        adType: String,
        index: Int,
        vendor: String,
        sectionType: String
    ): Flow<ResponseData<ResAdInfo>> {
        return flow {
            val api = NetworkClient2.getInstance().getQuaraniaApi()
            // The request is built from adId and adType.
            val response: Call<ResAdInfo> = api.requestAd(adId, adType)

            val data = parseResponse(response)
            emit(data)
        }
    }

    /**
     * Runs the call on the current thread and turns every outcome into a ResponseData, so callers
     * never see an exception from here.
     */
    private fun <T> parseResponse(call: Call<T>): ResponseData<T> {
        return try {
            val response = call.execute()
            if (response.isSuccessful) {
                val body = response.body()
                // A successful status with a null body, such as one without content, becomes Error
                // with the HTTP code and "empty".
                return if (body != null) {
                    ResponseData.Success(body)
                } else {
                    ResponseData.Error(response.code(), "empty")
                }
            } else {
                // On a non-2xx status the error body is read as JSON so that server result fields
                // can replace the HTTP status.
                val errorBody = response.errorBody()?.string()
                if (errorBody != null) {
                    // An error body that is not a JSON object makes this parse or the gets below
                    // throw, which ends in Fail.
                    val jsonObject = GsonBuilder().create().fromJson(errorBody, JsonObject::class.java)

                    // For example, a 401 with body {"resultcode":550,"resultmessage":"x"} gives
                    // Error(550, "x", null). Without resultcode the code stays 401, and without
                    // resultmessage the message is "".
                    val resultCode = jsonObject.get("resultcode")?.asInt ?: response.code()
                    val resultMessage = jsonObject.get("resultmessage")?.asString ?: ""
                    val resultOptional = jsonObject.get("resultoptional")?.asString

                    return ResponseData.Error(resultCode, resultMessage, resultOptional)
                }
                // Reached when there is no error body, so the HTTP code is returned.
                return ResponseData.Error(response.code(), response.errorBody()?.string() ?: "empty")
            }
        } catch (e: Exception) {
            ResponseData.Fail(e)
        }
    }
    /**
     * Produces fourteen digits, year through seconds, in the device's default time zone; the fixed
     * locale keeps the output independent of device language. Any formatting exception yields an
     * empty string.
     */
    private fun getTimestamp(): String {
        return try {
            val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA)
            sdf.format(Calendar.getInstance().time)
        } catch (ex: Exception) {
            ""
        }
    }
}
