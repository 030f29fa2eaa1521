/*
 * Loads streaming information for offline downloads, and keeps download records in step between
 * the server and the local database. startDownload chooses codecs from device support and sends
 * the request to one of two APIs depending on the content type. It runs the call on the IO
 * dispatcher and maps the reply to Success, Failure or Error. The other methods wrap a server-side
 * delete that reports through a listener, a paged remote list fetch, DAO calls run on IO, and a
 * flow of completed entities. getInstance lazily builds one shared instance.
 */
package kr.co.garmelix.pooqV2.presentation.download.repository

import com.priterix.offline.definition.Resolution
import com.priterix.utils.AudioCodec
import com.priterix.utils.StreamingProtocol
import com.priterix.utils.VideoCodec
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.storage.DeviceCodecStorage
import kr.co.garmelix.pooqV2.data.datasource.local.database.AppDatabase
import kr.co.garmelix.pooqV2.data.datasource.local.database.data.DownloadEntity
import kr.co.garmelix.pooqV2.data.datasource.local.database.data.DownloadEntityDao
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager
import kr.co.garmelix.pooqV2.data.datasource.remote.PooqAPI
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService
import kr.co.garmelix.pooqV2.data.datasource.remote.api.PlayerStreamingAPI
import kr.co.garmelix.pooqV2.data.datasource.remote.model.PlayerStreamingApiPath
import kr.co.garmelix.pooqV2.data.model.ResponseBase
import kr.co.garmelix.pooqV2.data.model.ResponseDownload
import kr.co.garmelix.pooqV2.data.model.ResponseStreamingVideo
import kr.co.garmelix.pooqV2.presentation.download.model.StreamingResult
import kr.co.garmelix.pooqV2.presentation.download.model.network.NetworkRequestType
import kr.co.garmelix.pooqV2.data.model.ApiCallback
import kr.co.garmelix.pooqV2.utils.DebugLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * 네트워크 API 와 로컬 DB 를 함께 사용하는 Facade
 */
class DownloadRepositoryImpl constructor(
    private val downloadEntityDao: DownloadEntityDao,
    private val pooqApi: PooqAPI,
    private val playerStreamingApi: PlayerStreamingAPI,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : DownloadRepository {

    /**
     * 스트리밍 정보 로드
     */
    override suspend fun startDownload(
        type: ContentType,
        contentId: String,
        resolution: Resolution,
        requestType: NetworkRequestType
    ): StreamingResult {
        return withContext(defaultDispatcher) {
            // HEVC is requested only when the device storage reports HEVC support; otherwise AVC
            // is used.
            val videoCodec =
                if (DeviceCodecStorage.isHEVCSupport) {
                    VideoCodec.HEVC
                } else {
                    VideoCodec.AVC
                }

            // EAC3 is chosen if either check passes; the codec name is lowercased when it is sent.
            val audioCodec =
                if (DeviceCodecStorage.isEac3Support || DeviceCodecStorage.checkSupportDolbyVisionDecoder()) {
                    AudioCodec.EAC3
                } else {
                    AudioCodec.AAC
                }

            // Five content types map to a streaming path. Any other type yields null, which sends
            // the request to the pooqApi branch below.
            val mapToPath = {
                when (type) {
                    ContentType.VOD,
                    ContentType.QVOD,
                    ContentType.MOVIE,
                    -> PlayerStreamingApiPath.VOD
                    ContentType.LIVE,
                    ContentType.TIMEMACHINE,
                    -> PlayerStreamingApiPath.LIVE
                    else -> null
                }
            }

            // 경로가 정해지지 않은 ContentType 은 PooqAPI 로 요청
            val streamingResponse = mapToPath()?.let { path ->
                playerStreamingApi.requestStreamingPlayForDownload(
                    path.value,
                    type.type,
                    contentId,
                    requestType.value,
                    StreamingProtocol.DASH.str,
                    resolution.title,
                    "cookie",
                    "y",
                    "n",
                    videoCodec.str,
                    audioCodec.str.lowercase(),
                )
            } ?: run {
                DebugLogger.logError("스트리밍 도메인 변경작업으로 인해 접근되어서는 안되는 state지만 예상치 못한 ContentType으로 인해 접근하게 됨.")
                // This fallback request takes no path argument and gives the protocol as a literal
                // string.
                pooqApi.requestStreamingPlayForDownload(
                    type.type,
                    contentId,
                    requestType.value,
                    "dash",
                    resolution.title,
                    "cookie",
                    "y",
                    "n",
                    videoCodec.str,
                    audioCodec.str.lowercase(),
                )
            }

            // The call is only built on the default dispatcher; execute() blocks, so it is
            // switched to IO. Any exception thrown inside this try becomes Error, including a
            // failed cast of a null success body.
            try {
                val response = withContext(ioDispatcher) {
                    streamingResponse.execute()
                }

                if (response.isSuccessful) {
                    StreamingResult.Success(
                        response.body() as ResponseStreamingVideo
                    )
                } else {
                    // A JSON error body supplies resultcode and resultmessage. If the body is not
                    // JSON or a key is missing, the HTTP code and message are used instead; with
                    // no error body at all, they are used as well.
                    response.errorBody()?.let {
                        try {
                            val jObject = JSONObject(it.string())
                            StreamingResult.Failure(
                                jObject.getInt("resultcode"),
                                jObject.getString("resultmessage")
                            )
                        } catch (e: Exception) {
                            StreamingResult.Failure(
                                response.code(),
                                response.message()
                            )
                        }
                    } ?: StreamingResult.Failure(response.code(), response.message())
                }
            } catch (e: Exception) {
                // An exception with a null message falls back to the fixed Korean text.
                StreamingResult.Error(
                    e.message ?: "다운로드 정보를 불러오던 중 오류가 발생했습니다."
                )
            }
        }
    }

    /**
     * enqueue is asynchronous, so this function returns once the request is queued. The listener
     * is called later from the callback, always with APIConstants.URL.DOWNLOAD as the key.
     */
    override suspend fun requestNetworkUpdates(
        ids: kotlin.collections.List<kotlin.String>,
        listener: NetworkManager.OnNetworkListener<ResponseBase>,
    ) = withContext(Dispatchers.IO) {
        // The IDs are sent as one JSON object; for example, ids ["a","b"] give {"id":["a","b"]}.
        val jArray = JSONArray().apply {
            ids.forEach { put(it) }
        }
        val jObject = JSONObject().apply {
            put("id", jArray)
        }
        RestfulService.getInstance().requestDownloadDelete(jObject.toString()).enqueue(object : ApiCallback<ResponseBase>() {
            // A transport failure is reported as code 550 with an empty message.
            override fun onFailed(e: Throwable?) {
                listener.OnNetworkResult(APIConstants.URL.DOWNLOAD, ResponseBase(550, ""))
            }

            // A not-modified reply is treated like a transport failure: code 550, empty message.
            override fun onNotModified() {
                listener.OnNetworkResult(APIConstants.URL.DOWNLOAD, ResponseBase(550, ""))
            }

            // A server-side failure keeps the code and message from the server.
            override fun onFailed(code: Int, message: String) {
                listener.OnNetworkResult(APIConstants.URL.DOWNLOAD, ResponseBase(code, message))
            }

            override fun onSuccess(result: ResponseBase?) {
                // The result is passed through as it is and may be null.
                listener.OnNetworkResult(APIConstants.URL.DOWNLOAD, result)
            }
        })
    }

    /**
     * The DAO's refreshRemoteEntities decides how the stored rows are replaced; this method only
     * moves the call onto IO.
     */
    override suspend fun insertEntities(entities: kotlin.collections.List<DownloadEntity>) =
        withContext(Dispatchers.IO) {
            downloadEntityDao.refreshRemoteEntities(entities)
        }

    override suspend fun getEntitiesPage(
        page: kotlin.Int,
        size: kotlin.Int,
    ): ResponseDownload = withContext(Dispatchers.IO) {
        // The query arguments "all" and "new" are fixed; only page and size vary. An exception
        // from execute() becomes null and ends as ResponseDownload(550, ""), the same as a
        // successful reply with a null body. An HTTP error keeps its code and message.
        try {
            pooqApi.requestDownload(
                "all",
                page,
                size,
                "new"
            ).execute()
        } catch (e: Exception) {
            null
        }?.let { response ->
            if (response.isSuccessful) {
                response.body() ?: ResponseDownload(550, "")
            } else {
                ResponseDownload(response.code(), response.message())
            }
        } ?: ResponseDownload(550, "")
    }

    /**
     * Rows are matched by file name, not by id.
     */
    override suspend fun deleteEntities(fileNames: kotlin.collections.List<kotlin.String>) =
        withContext(Dispatchers.IO) {
            downloadEntityDao.deleteItemByFileName(fileNames)
        }

    /**
     * Both id and fileId are passed to the DAO lookup.
     */
    override suspend fun findEntity(
        id: kotlin.String,
        fileId: kotlin.String,
    ) = withContext(Dispatchers.IO) {
        downloadEntityDao.findEntity(id, fileId)
    }

    /**
     * The getter asks the DAO on each access, and no dispatcher is applied here.
     */
    override val downloadCompletedEntitiesFlow
        get() = downloadEntityDao.getDownloadCompletedEntitiesFlow()

    companion object {
        // @Volatile makes an instance published by one thread visible to others without taking the
        // lock.
        @Volatile
        private var instance: DownloadRepository? = null

        // Double-checked locking: the first read skips the lock once an instance exists. The
        // second read inside synchronized stops two threads from both building one. The instance
        // is built with the default dispatchers.
        fun getInstance(): DownloadRepository = this.instance ?: synchronized(this) {
            this.instance ?: run {
                val downloadEntityDao = AppDatabase.getDatabase().downloadItemDao()
                val pooqApi = RestfulService.getInstance()

                val playerStreamingApi = RestfulService.getPlayerStreamingApiInstance()

                DownloadRepositoryImpl(downloadEntityDao, pooqApi, playerStreamingApi).also { instance = it }
            }
        }
    }
}
