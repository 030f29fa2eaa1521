/*
 * Collects UI event records and sends them as JSON to an event log endpoint, either in batches
 * through two alternating queues or one at a time. put() stamps each record with the current time
 * and appends it to the queue that is currently filling. When that queue reaches its limit, the
 * other queue takes over and a SendTask takes the full queue's events and posts them in the
 * background. empty() flushes both queues whatever their size. send() posts a single click or
 * display record at once, and request() issues a radio record as a POST or DELETE to a URL derived
 * from the record.
 */
package kr.co.garmelix.pooq.remote.service

import android.os.AsyncTask

import com.google.gson.JsonObject

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import lib.app.common.util.log.LogTagHelper

import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants
import kr.co.garmelix.pooq.remote.api.ApiCallback
import kr.co.garmelix.pooq.remote.api.ApiRepository
import kr.co.garmelix.pooq.remote.model.EventListDto

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class EventMgr {

    companion object {

        /**
         * Created once when the companion is initialized, so every instance() call returns this
         * same manager and its two queues.
         */
        private var MANAGER =
            EventMgr()

        const val TAG = "EventMgr"

        @JvmStatic
        fun instance(): EventMgr {
            return MANAGER
        }
    }

    /**
     * These are the type strings matched against EventListDto.type. DISPLAY and CLICK are handled
     * by send() and RADIO by request(), while put() queues a record without looking at its type.
     */
    enum class EVENT(val value: String) {
        DISPLAY("on-display"),
        CLICK("on-click"),
        RADIO("on-radio");

    }

    /**
     * These are compared with EventListDto.method. send() acts only on POST and request() only on
     * POST and DELETE, so a GET record falls through every branch and nothing is sent.
     */
    enum class METHOD(val value: String) {
        POST("post"),
        GET("get"),
        DELETE("delete")
    }

    /**
     * Buffer for queued events. isActive tells which buffer put() fills, and isSending is set
     * while a SendTask works on it.
     */
    class Queue {

        var isActive = false
        var isSending = false

        /**
         * isFull() is checked after each put, so adding the 30th event makes it true and triggers
         * the switch to the other queue.
         */
        private val MAX_CNT = 30

        val queue: MutableList<EventListDto> = ArrayList()

        fun clear() {
            queue.clear()
        }

        fun isEmpty(): Boolean {
            return queue.isEmpty()
        }

        fun isFull(): Boolean {
            if (queue.size >= MAX_CNT) return true
            return false
        }

        fun put(event: EventListDto) {
            queue.add(event)
        }
    }

    private var queueA = Queue()

    private var queueB = Queue()

    /**
     * queueA starts as the queue that put() fills.
     */
    init {
        queueA.isActive = true
        queueB.isActive = false
    }

    /**
     * Flushes whatever each queue holds, even a single event, as up to two separate batches; an
     * empty queue starts no task.
     */
    fun empty() {
        if (!queueA.isEmpty()) {
            SendTask(
                queueA
            ).execute()
        }

        if (!queueB.isEmpty()) {
            SendTask(
                queueB
            ).execute()
        }
    }

    /**
     * Null records are ignored. The time stored here is what the senders later write for a
     * "timestamp" body key.
     */
    fun put(dto: EventListDto?) {
        if (dto == null)
            return

        // set log time with action
        val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ssZZZ", Locale.KOREA)
        val calendar = Calendar.getInstance()
        val actionTime = timeFormat.format(calendar.time)

        dto.logTime = actionTime

        // Routing depends on queueA.isActive alone: when it is false, the event goes to queueB
        // whatever queueB's own flag says.
        if (queueA.isActive) {
            queueA.put(dto)

            // Example: with 29 events queued, this put makes 30, so queueA is retired and queueB
            // takes over. The 30 events go to a SendTask, whose constructor empties queueA at
            // once.
            if (queueA.isFull()) {
                queueA.isActive = false

                queueB.isActive = true

                SendTask(
                    queueA
                ).execute()
            }
        } else if (!queueA.isActive) {
            queueB.put(dto)

            if (queueB.isFull()) {
                queueB.isActive = false

                queueA.isActive = true

                SendTask(
                    queueB
                ).execute()
            }
        }
    }

    /**
     * Handles only RADIO records. Any other type, a null record, or a blank url or method returns
     * without calling the callback.
     */
    fun request(dto: EventListDto?, callback: ApiCallback<JsonObject>) {
        if (dto == null) return
        if (dto.url.isEmpty() || dto.method.isEmpty()) {
            LogTagHelper.d(TAG, "event url or method is null")
            return
        }

        if (dto.type == EVENT.RADIO.value) {
            // compareTo == 0 means the flag must be exactly lowercase "y"; any other text,
            // including "Y", turns the option off.
            val useCommonParams = dto.addCommonParams.compareTo("y") == 0
            val useCredential = dto.addCredential.compareTo("y") == 0

            var jsonObject = JsonObject()
            // A ready bodyJson wins. Otherwise each "key:value" bodyList entry becomes a string
            // property, so "id:42" adds id="42". Entries without a colon are skipped, and any text
            // after a second colon is dropped.
            if (dto.bodyJson != null) {
                jsonObject = dto.bodyJson!!
            } else {
                if (dto.bodyList != null) {
                    val size = dto.bodyList!!.size
                    for (i in 0 until size) {
                        val body = dto.bodyList!![i].split(":")
                        if (body.size > 1) jsonObject.addProperty(body[0], body[1])
                    }
                }
            }

            try {
                val method = dto.method

                // POST and DELETE both build the service from APIConstants.getHostUrl(dto.url) and
                // address the call with getApiUrl(dto.url), and the caller's callback receives the
                // result. Any other method sends nothing.
                if (method == METHOD.POST.value) {
                    val retrofitService = RestfulService.provideApiService(
                        APIConstants.getHostUrl(
                            dto.url
                        ), useCredential, useCommonParams
                    )

                    ApiRepository.requestEvent(
                        retrofitService, APIConstants.getApiUrl(
                            dto.url
                        ), jsonObject.toString(), callback
                    )
                } else if (method == METHOD.DELETE.value) {
                    val retrofitService = RestfulService.provideApiService(
                        APIConstants.getHostUrl(
                            dto.url
                        ), useCredential, useCommonParams
                    )

                    ApiRepository.requestDeleteEvent(
                        retrofitService, APIConstants.getApiUrl(
                            dto.url
                        ), jsonObject.toString(), callback
                    )
                }

            } catch (e: Exception) {
                // Exceptions thrown while building or issuing the call are only printed, and the
                // callback is not told.
                e.printStackTrace()
            }
        }

    }


    /**
     * Posts one CLICK or DISPLAY record immediately, without queueing. Records lacking a url, a
     * method or body entries are logged and dropped, and only POST is sent.
     */
    fun send(dto: EventListDto?) {
        if (dto == null) return
        if (dto.url.isEmpty() || dto.method.isEmpty()) {
            LogTagHelper.d(TAG, "event url or method is null")
            return
        }

        if (dto.bodyList == null || dto.bodyList!!.isEmpty()) {
            LogTagHelper.d(TAG, "body list is null or empty")
            return
        }

        if (dto.type == EVENT.CLICK.value || dto.type == EVENT.DISPLAY.value) {

            // As in request(), only an exact "y" enables each option. The two flags are passed
            // positionally to provideApiService as its authorization and query arguments.
            val useCommonParams = dto.addCommonParams.compareTo("y") == 0
            val useCredential = dto.addCredential.compareTo("y") == 0

            // body parameter
            val listArray = JSONArray()
            // All body entries go into one JSON object, which is sent as a one-element list.
            val list = JSONObject()
            if (dto.bodyList != null && !dto.bodyList!!.isEmpty()) {
                val size = dto.bodyList!!.size
                for (i in 0 until size) {
                    val item = dto.bodyList!![i].split(":")
                    if (item.isNotEmpty()) {
                        try {
                            // A "timestamp" key ignores any value after its colon. It uses the
                            // time put() stored, or the current time when logTime is blank.
                            if (item[0].compareTo("timestamp") == 0) {
                                var logTime = dto.logTime

                                if (logTime.isNullOrBlank()) {
                                    val timeFormat =
                                        SimpleDateFormat("yyyy-MM-dd HH:mm:ssZZZ", Locale.KOREA)
                                    val calendar = Calendar.getInstance()
                                    logTime = timeFormat.format(calendar.time)
                                }

                                list.put(item[0], logTime)
                            } else {
                                // An entry with no colon has no item[1], so the index exception is
                                // swallowed below and that entry is skipped.
                                list.put(item[0], item[1])
                            }
                        } catch (e: Exception) {

                        }
                    }
                }
                listArray.put(list)
            }

            val method = dto.method

            if (method == METHOD.POST.value) {
                try {
                    val json = JSONObject()
                    // Resulting body shape: {"type":"uievent","list":[{...one object...}]}.
                    json.put("type", "uievent")
                    json.put("list", listArray)

                    // Unlike request(), the endpoint here is fixed and does not come from dto.url.
                    val retrofitService =
                        RestfulService.provideApiService(
                            "https://uievent3.vodservice.example/", useCredential, useCommonParams
                        )

                    ApiRepository.sendEventLog(retrofitService,
                        "https://uievent3.vodservice.example/uievent",
                        json.toString(),
                        object : ApiCallback<JsonObject>() {
                            // The callback only logs. A null response counts as failure, and
                            // nothing is reported back to the code that called send().
                            override fun onSuccess(response: JsonObject?) {
                                if (response != null) {
                                    LogTagHelper.d(
                                        TAG, "https://uievent3.vodservice.example/uievent is success"
                                    )
                                } else {
                                    LogTagHelper.d(
                                        TAG, "https://uievent3.vodservice.example/uievent is failure"
                                    )
                                }
                            }

                            override fun onFailed(errorCode: Int, errorMessage: String) {
                                LogTagHelper.d(TAG, "https://uievent3.vodservice.example/uievent is failure")
                            }

                            override fun onFailed(throwable: Throwable) {
                                LogTagHelper.d(TAG, "https://uievent3.vodservice.example/uievent is failure")
                            }

                            override fun onNotModified() {
                                // ignore not changed
                            }
                        })

                } catch (e: JSONException) {
                    LogTagHelper.d(TAG, "https://uievent3.vodservice.example/uievent is failure")
                } catch (e: Exception) {
                    LogTagHelper.d(TAG, "https://uievent3.vodservice.example/uievent is failure")
                }
            }
        }

    }

    /**
     * Sends one queue as a batch: its events are taken and the queue cleared when the task is made,
     * so put() can fill it again while they are sent. onPreExecute and onPostExecute run on the
     * main thread, doInBackground on a worker.
     */
    private class SendTask(val queue: Queue) : AsyncTask<Void, Void, Boolean>() {
        /**
         * Private snapshot of the events, so later puts into the source queue are not part of this
         * task's send.
         */
        private val batch = Queue()

        init {
            batch.queue.addAll(queue.queue)
            queue.clear()
        }

        /**
         * Runs on the main thread when execute() is called, after the constructor has already
         * emptied the source queue.
         */
        override fun onPreExecute() {
            queue.isActive = false
            queue.isSending = true
            super.onPreExecute()
        }

        /**
         * Both branches return true, so onPostExecute always leaves isSending false and marks the
         * queue active again, even when sendEvents threw.
         */
        override fun doInBackground(vararg p0: Void?): Boolean {
            return try {
                sendEvents(batch)
                queue.isSending = false
                true
            } catch (e: Exception) {
                true
            }
        }

        override fun onPostExecute(result: Boolean) {
            // Marks the source queue active again after the send, but put() still routes by
            // queueA.isActive only.
            queue.isSending = !result
            queue.isActive = true
            super.onPostExecute(result)
        }

        /**
         * Builds one JSON object per event that has body entries, using the same key:value and
         * timestamp rules as send(), and posts them all as one list. Events without body entries
         * are left out. The parameter is the batch snapshot and shadows the queue field.
         */
        fun sendEvents(queue: Queue) {

            if (queue.queue.isNotEmpty()) {
                val jsonArray = JSONArray()
                val data = queue.queue
                var size = data.size

                for (i in 0 until size) {
                    val converter = JSONObject()
                    if (data[i].bodyList != null && !data[i].bodyList!!.isEmpty()) {
                        val size1 = data[i].bodyList!!.size
                        for (j in 0 until size1) {
                            val item = data[i].bodyList!![j].split(":")
                            if (item.isNotEmpty()) {
                                try {
                                    if (item[0].compareTo("timestamp") == 0) {
                                        var logTime = data[i].logTime

                                        if (logTime.isNullOrBlank()) {
                                            val timeFormat = SimpleDateFormat(
                                                "yyyy-MM-dd HH:mm:ssZZZ", Locale.KOREA
                                            )
                                            val calendar = Calendar.getInstance()
                                            logTime = timeFormat.format(calendar.time)
                                        }

                                        converter.put(item[0], logTime)
                                    } else {
                                        converter.put(item[0], item[1])
                                    }
                                } catch (e: Exception) {

                                }
                            }
                        }

                        jsonArray.put(converter)
                    }
                }

                try {
                    val json = JSONObject()
                    json.put("type", "uievent")
                    json.put("list", jsonArray)

                    // Both flags are passed as false for every batch, whatever each event's
                    // addCredential or addCommonParams says.
                    val retrofitService =
                        RestfulService.provideApiService(
                            "https://uievent3.vodservice.example/", isAuthorization = false,
                            isQuery = false
                        )

                    ApiRepository.sendEventLog(retrofitService,
                        "https://uievent3.vodservice.example/uievent",
                        json.toString(),
                        object : ApiCallback<JsonObject>() {
                            // The callback only logs the outcome; events from a failed batch are
                            // not queued again.
                            override fun onSuccess(response: JsonObject?) {
                                if (response != null) {
                                    LogTagHelper.d(TAG, "https://uievent3.vodservice.example/uievent is success")
                                } else {
                                    LogTagHelper.d(TAG, "https://uievent3.vodservice.example/uievent is failure")
                                }
                            }

                            override fun onFailed(errorCode: Int, errorMessage: String) {
                                LogTagHelper.d(TAG, "https://uievent3.vodservice.example/uievent is failure")
                            }

                            override fun onFailed(throwable: Throwable) {
                                LogTagHelper.d(TAG, "https://uievent3.vodservice.example/uievent is failure")
                            }

                            override fun onNotModified() {
                                // ignore not changed
                            }
                        })

                } catch (e: JSONException) {
                    LogTagHelper.d(TAG, "https://uievent3.vodservice.example/uievent is failure")
                } catch (e: Exception) {
                    LogTagHelper.d(TAG, "https://uievent3.vodservice.example/uievent is failure")
                }
            }
        }
    }
}
