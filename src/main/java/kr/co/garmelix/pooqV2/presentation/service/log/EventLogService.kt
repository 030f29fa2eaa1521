package kr.co.garmelix.pooqV2.presentation.service.log

import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService
import kr.co.garmelix.pooqV2.domain.model.log.CommonLogData
import kr.co.garmelix.pooqV2.domain.model.log.EventLogProvider
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData
import kr.co.garmelix.pooqV2.utils.DebugLogger

/**
 * Bound by PooqApplication (bindEventLogService). Each event provider is built into a common log
 * record and posted to the log collector under its log type, as BookmarkSender does for notes.
 */
class EventLogService : LifecycleService() {

    private val binder by lazy { IEventLogServiceWrapper(lifecycleScope) }

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return binder
    }

    private class IEventLogServiceWrapper(val scope: LifecycleCoroutineScope) : IEventLogService.Stub() {

        private val TAG = EventLogService::class.simpleName!!

        // A bare UI event carries no log type, so no record is built from it.
        override fun logUIEvent(data: UIEventData?) {
            DebugLogger.logDebug(TAG, "logUIEvent : $data")
        }

        override fun logEventProvider(data: EventLogProvider?) {
            val record = data?.let { CommonLogData.Builder().buildFromProvider(it) } ?: return
            val typeName = data.logType?.getTypeName() ?: return
            scope.launch(Dispatchers.IO) {
                val body = GsonBuilder().setPrettyPrinting().create().toJson(LogContainer(record))
                try {
                    RestfulService.provideApiService(false, false).sendBookmarkPost("$END_POINT$typeName", body).execute()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private data class LogContainer(
        @SerializedName("data") val data: CommonLogData,
    )

    companion object {
        private const val END_POINT = "https://haystack.streaming.example/apis/v1/"
    }
}
