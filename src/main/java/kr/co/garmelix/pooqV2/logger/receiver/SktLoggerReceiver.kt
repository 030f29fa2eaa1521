/*
 * Listens for command broadcasts and answers them by sending log events, building a playback URL
 * for a listener, or broadcasting a quit. On resume the receiver registers itself on the
 * application context and permanently observes a MediatorLiveData if PlayerLogger reports network
 * tracking enabled; otherwise it undoes both. A videolist command starts two repository loads.
 * Each result is reposted through the mediator, and once both source values are non-null their
 * cells are merged into JSON, logged and cleared. Every log event goes through dispatchLog to both
 * a broadcast sender and a logcat sender.
 */
package kr.co.garmelix.pooqV2.logger.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent

import kr.co.garmelix.pooqV2.logger.AppInfo
import kr.co.garmelix.pooqV2.logger.PlayerLogger
import kr.co.garmelix.pooqV2.logger.Logger
import kr.co.garmelix.pooqV2.logger.data.LogEventType
import kr.co.garmelix.pooqV2.logger.data.SktLog
import kr.co.garmelix.pooqV2.logger.repository.ContentsRepository
import kr.co.garmelix.pooqV2.logger.sender.BroadcastSender
import kr.co.garmelix.pooqV2.logger.sender.LogcatSender
import kr.co.garmelix.pooqV2.remote.model.BandJsonDto
import kr.co.garmelix.pooqV2.remote.model.CellListDto
import kr.co.garmelix.pooqV2.remote.model.ListJsonDto
import kr.co.garmelix.pooqV2.remote.model.TitleListDto
import kr.co.garmelix.pooqV2.remote.model.response.CommonResponse

import org.json.JSONObject

class SktLoggerReceiver : BroadcastReceiver(), LifecycleObserver {

    /**
     * Guards registration: registerReceiver2 and unregisterReceiver2 act only on a state change,
     * so repeated resumes never register twice or unregister a receiver that is not registered.
     */
    private var registered: Boolean = false
    private var listener: ReceiverListener? = null
    private val repository = ContentsRepository()
    /**
     * Both type values also serve as the key into each cell's eventList in buildCellJson: VOD
     * cells read entry 0 and live cells read entry 2.
     */
    private val vodContentType = 0
    private val liveContentType = 2
    /**
     * Lazily created on the first dispatchLog, not when the receiver is constructed.
     */
    private val primarySender by lazy { createPrimarySender() }
    private val secondarySender by lazy { createSecondarySender() }
    private val bandResponse = MutableLiveData<CommonResponse>()
    private val listResponse = MutableLiveData<CommonResponse>()
    /**
     * Each source's value is reposted into the mediator with postValue, so responseObserver runs
     * later on the main thread when either response arrives.
     */
    private val mediator = MediatorLiveData<CommonResponse>().apply {
        addSource(bandResponse) { response ->
            postBandResponse(this, response)
        }
        addSource(listResponse) { response ->
            postListResponse(this, response)
        }
    }

    /**
     * The emitted value itself is ignored; onBothResponses reads both source LiveData values.
     */
    private val responseObserver = Observer<CommonResponse> {
        onBothResponses(it)
    }

    interface ReceiverListener {
        fun onPlayUrl(url: String)
        fun onQuit()
    }

    fun setListener(listener: ReceiverListener) {
        this.listener = listener
    }

    /**
     * Re-evaluated on every resume, so turning tracking off takes effect the next time the owner
     * resumes.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onResume() {
        val trackingEnabled = PlayerLogger.isNetworkTrackingEnabled()
        if (trackingEnabled) {
            registerReceiver2()
            startObserving()
            return
        }
        unregisterReceiver2()
        stopObserving()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        unregisterReceiver2()
        stopObserving()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The playstop and videoinfo actions, and any unrecognised action, are accepted but do
        // nothing.
        when (intent?.action) {
            "com.quarania.cmd.versioninfo" -> {
                val bcReceiver = SktLog().apply {
                    event = LogEventType.ResponseVersionInfo
                    optionalStr = getVersionInfo()
                }
                dispatchLog(bcReceiver)
            }

            "com.quarania.cmd.quit" -> {
                onQuitCommand()
            }

            "com.quarania.cmd.playstart" -> {
                val extras = intent.extras
                val type = extras?.getString("video_type")
                val id = extras?.getString("video_id")
                // Nothing happens without a video_id; with an id but a missing or unknown
                // video_type, playContent ignores the request.
                id?.let {
                    playContent(type, id)
                }
            }

            "com.quarania.cmd.playstop" -> {
            }

            "com.quarania.cmd.videolist" -> {
                // Both loads must complete before anything is logged; the results land in
                // bandResponse and listResponse.
                observeBandResponse()
                observeListResponse()
            }

            "com.quarania.cmd.videoinfo" -> {
            }
            else -> {
            }
        }
    }

    private fun observeBandResponse() {
        repository.loadPopularVod(bandResponse)
    }

    private fun observeListResponse() {
        repository.loadPopularLive(listResponse)
    }

    private fun postBandResponse(data: MediatorLiveData<CommonResponse>, response: CommonResponse?) {
        data.postValue(response)
    }

    private fun postListResponse(data: MediatorLiveData<CommonResponse>, response: CommonResponse?) {
        data.postValue(response)
    }

    // Logs the video list once both the VOD and the live responses have arrived
    private fun onBothResponses(response: CommonResponse?) {
        // Whichever response arrives second triggers the merge.
        if (bandResponse.value != null && listResponse.value != null) {
            logVideoList(mergeResponses())
        }
    }

    private fun mergeResponses(): List<JSONObject> {
        val vods = extractCells(bandResponse.value!!)
        val lives = extractCells(listResponse.value!!)

        val mergedList = ArrayList<JSONObject>().apply {
            addAll(vods)
            addAll(lives)
        }

        // Clearing makes the next videolist wait for two fresh responses. The resulting null
        // emissions also reach this observer, but it skips them because the check fails.
        bandResponse.value = null
        listResponse.value = null

        return mergedList
    }

    private fun extractCells(response: CommonResponse): List<JSONObject> {
        return when (val result = response.result) {
            is BandJsonDto -> {
                // Band results become VOD cells and list results become live cells; a missing cell
                // list yields an empty list instead of failing.
                result.band.cellList.takeIf { it != null }?.let {
                    buildCellJson(it, vodContentType)
                } ?: emptyList<JSONObject>()
            }
            is ListJsonDto -> {
                result.cellTopList.takeIf { it != null }?.cellList?.let {
                    buildCellJson(it, liveContentType)
                } ?: emptyList<JSONObject>()
            }
            else -> {
                emptyList<JSONObject>()
            }
        }
    }

    /**
     * Each cell becomes an object with an optional "title" plus either "vod_id" or "live_id";
     * objects left with no keys are dropped.
     */
    private fun buildCellJson(cellList: List<CellListDto>, contentType: Int): List<JSONObject> {
        val cells = mutableListOf<JSONObject>()

        cellList.forEach { cell ->
            val cellJsonObj = JSONObject().apply {
                cell.titleList.takeIf { it != null }?.let {
                    put("title", joinTitles(it))
                }
                cell.eventList.takeIf { it != null }?.let {
                    val bodyList = it[contentType]?.bodyList
                    bodyList?.let { list ->
                        when (contentType) {
                            vodContentType -> put("vod_id", extractUicode(list))
                            liveContentType -> put("live_id", extractUicode(list))
                        }
                    }
                }
            }

            if (cellJsonObj.length() > 0) {
                cells.add(cellJsonObj)
            }
        }
        return cells
    }

    /**
     * Later matching entries overwrite earlier ones, so the last entry containing "uicode" wins,
     * and its text between the first and second colon is returned. For example, "uicode:AB12"
     * gives "AB12". If no entry matches, the result is "".
     */
    private fun extractUicode(bodyList: List<String>): String {
        var uiCode = ""

        bodyList.forEach {
            if (it.contains("uicode")) {
                val uicodeArray = it.split(":")
                uiCode = uicodeArray[1]
            }
        }

        return uiCode
    }

    /**
     * Joins the title texts with spaces, then collapses the literal " $O$ " separator. Texts "A",
     * "$O$", "B" give "A $O$ B ", then "A B " and, after trimming, "A B".
     */
    private fun joinTitles(list: List<TitleListDto>): String {
        var title = ""

        list.forEach {
            title += it.text + " "
        }
        return title.replace(" \$O\$ ", " ").trim()
    }

    private fun playContent(type: String?, contentId: String) {
        if (type == "vod") {
            val url = String.format("captvpooq://player/%s?contentid=%s&autoplay=y", type, Uri.encode(contentId))
            Logger.logDebug("[SKT_LOGGER]", "SktLoggerReceiver / ACTION_REQUEST_PLAY_START $type / url : $url")
            listener?.onPlayUrl(url)
        } else if (type == "live") {
            val url = String.format("captvpooq://player/%s?channelid=%s&autoplay=y", type, Uri.encode(contentId))
            Logger.logDebug("[SKT_LOGGER]", "SktLoggerReceiver / ACTION_REQUEST_PLAY_START $type / url : $url")
            listener?.onPlayUrl(url)
        }
    }

    private fun getVersionInfo(): String {
        return AppInfo.versionName
    }

    /**
     * The quit event is logged before the app-wide quit broadcast and before the listener is told,
     * so the log is sent while the app is still running.
     */
    private fun onQuitCommand() {
        val bcReceiver = SktLog().apply {
            event = LogEventType.Quarania_Quit
        }
        dispatchLog(bcReceiver)
        val quitIntent = Intent().apply {
            action = "com.quarania.app.quit"
        }
        AppInfo.application.sendBroadcast(quitIntent)
        listener?.onQuit()
    }

    private fun registerReceiver2() {
        if (registered.not()) {
            // From API 33 the export flag can be passed, and RECEIVER_EXPORTED lets broadcasts
            // from other apps reach these command actions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                AppInfo.application.registerReceiver(this, createCommandFilter(), Context.RECEIVER_EXPORTED)
            } else {
                AppInfo.application.registerReceiver(this, createCommandFilter())
            }

            registered = true

            // A Ready event is sent on each actual registration, not on every resume.
            val logData = SktLog().apply {
                event = LogEventType.Quarania_Ready
            }

            dispatchLog(logData)
        }
    }

    private fun unregisterReceiver2() {
        if (registered) {
            AppInfo.application.unregisterReceiver(this)
            registered = false
        }
    }

    private fun startObserving() {
        // Keeps at most one forever-observer; stopObserving removes it on a disabled resume or on
        // destroy.
        if (mediator.hasObservers().not()) {
            mediator.observeForever(responseObserver)
        }
    }

    private fun stopObserving() {
        if (mediator.hasObservers()) {
            mediator.removeObserver(responseObserver)
        }
    }

    /**
     * optionalStr is the list's toString, e.g. [{"title":"A B","vod_id":"X"}].
     */
    private fun logVideoList(jsonList: List<JSONObject>) {
        val logData = SktLog().apply {
            event = LogEventType.ResponseVideoList
            optionalStr = jsonList.toString()
        }
        dispatchLog(logData)
    }

    /**
     * Both senders receive the same SktLog instance, the broadcast sender first.
     */
    private fun dispatchLog(logData: SktLog) {
        primarySender.send(logData)
        secondarySender.logEvent(logData)
    }

    companion object {

        /**
         * Public, so the same action set can be built outside this receiver; it must match the
         * actions handled in onReceive.
         */
        fun createCommandFilter(): IntentFilter = IntentFilter().apply {
            addAction("com.quarania.cmd.versioninfo")         // VersionInfo
            addAction("com.quarania.cmd.quit")                // QUIT
            addAction("com.quarania.cmd.videolist")           // Video List
            addAction("com.quarania.cmd.videoinfo")           // Video Info
            addAction("com.quarania.cmd.playstart")           // Play Start
            addAction("com.quarania.cmd.playstop")            // Play Stop
        }

        private fun createPrimarySender() = BroadcastSender()

        private fun createSecondarySender() = LogcatSender()

    }
}
