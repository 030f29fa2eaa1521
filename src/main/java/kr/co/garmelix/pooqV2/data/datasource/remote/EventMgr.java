/*
 * Collects UI events into two alternating queues of up to thirty and posts each full queue as one
 * JSON batch to the event endpoint. It also sends single requests that an event describes. put
 * stamps each event with the current time and appends it to whichever queue is active. When that
 * queue fills, the other queue becomes active, and a SendTask copies and clears the full one, then
 * serializes and enqueues it off the calling thread. empty flushes whatever both queues hold.
 * request does not use the queues: it builds a JSON body from the event and issues a POST or
 * DELETE to the event's own URL with the caller's callback.
 */
package kr.co.garmelix.pooqV2.data.datasource.remote;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.data.model.ResponseError;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.util.UrlHelper;
import kr.co.garmelix.pooqV2.remote.model.EventListDto;
import kr.co.garmelix.pooqV2.utils.DebugLogger;
import kr.co.garmelix.pooqV2.utils.ThreadCallbackTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventMgr {

    private final static String TAG = DebugLogger.INSTANCE.tagFor(EventMgr.class);

    private final static String BASE_EVENT_URL = "events.example/uievent";
    private final static String BASE_EVENT_QUARANIA_URL = "events.example/uievent";

    /**
     * Created lazily by getInstance; the field is public, so callers can also read or replace it
     * directly.
     */
    public static EventMgr instance;
    /**
     * The two queues take turns: put adds to the one whose active flag is set, while the other may
     * be holding events that are waiting to be sent.
     */
    private Queue queueA;
    private Queue queueB;

    /**
     * General Event Manager
     * - "Dual queueing" method
     */
    public EventMgr() {
        // queueA starts as the receiving queue, so the first thirty events land there.
        queueA = new Queue();
        queueA.setActive(true);

        queueB = new Queue();
        queueB.setActive(false);
    }


    /**
     * Get TAG.
     *
     * @return TAG
     */
    static String getTag() {
        return TAG;
    }

    private void toast(String s) {
        Toast.makeText(PooqApplication.getInstance(), s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Puts the JSON text on the system clipboard under the label "UI Event", using the application
     * context from PooqApplication.
     */
    private void clipboard(final JSONObject jsonValue) {
        ClipboardManager clipboard = (ClipboardManager) PooqApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("UI Event", jsonValue.toString());
        clipboard.setPrimaryClip(clip);
    }

    public static EventMgr getInstance() {
        // Creates the instance on the first call; later calls return that same object.
        if (instance == null) {
            instance = new EventMgr();
        }

        return instance;
    }

    /**
     * 남은 큐 모두 전송
     */
    public void empty() {
        // Each non-empty queue is sent by its own task. The task's constructor copies and clears
        // the queue at once, so events put after this call start a fresh list.
        if (!queueA.isEmpty()) {
            SendTask task = new SendTask(queueA);
            task.execute();
        }

        if (!queueB.isEmpty()) {
            SendTask task = new SendTask(queueB);
            task.execute();
        }
    }

    /**
     * Put event to Queue.
     *
     * @param event EventDto
     */
    public void put(EventListDto event) {
        if (event != null) {
            // The time recorded is when the event was queued, not when it is sent. The pattern
            // puts a numeric zone offset, such as +0900, directly after the seconds.
            String logTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZZZ", Locale.KOREA).format(Calendar.getInstance().getTime());
            event.setLogTime(logTime);

            // Worked example: with queueA active, the thirtieth put brings its size to 30, so
            // isFull is true (30 >= 30). queueB takes over, and queueA's 30 events go to a
            // SendTask, which leaves queueA empty.
            if (queueA.isActive()) {
                queueA.put(event);

                if (queueA.isFull()) {
                    queueA.setActive(false);
                    queueB.setActive(true);

                    SendTask task = new SendTask(queueA);
                    task.execute();
                }
            } else {
                // Mirrors the branch above: a full queueB hands the receiving role back to queueA.
                queueB.put(event);

                if (queueB.isFull()) {
                    queueA.setActive(true);
                    queueB.setActive(false);

                    SendTask task = new SendTask(queueB);
                    task.execute();
                }
            }
        }
    }

    public void request(EventListDto event, Callback<JsonObject> callBack) {
        if (event != null) {
            // Both url and method must be non-empty; otherwise nothing is sent and the callback is
            // never called.
            if (!TextUtils.isEmpty(event.getUrl()) && !TextUtils.isEmpty(event.getMethod())) {
                try {
                    String url = event.getUrl();
                    String method = event.getMethod();

                    boolean isAddCommonHeader = ("y").equalsIgnoreCase(event.getAddCommonParams()) ? true : false;
                    boolean isAddAccept = ("y").equalsIgnoreCase(event.getAddCommonParams()) ? true : false;

                    JsonObject jsonObject = new JsonObject();

                    // A ready JSON body takes priority. Otherwise each bodyList entry "key:value"
                    // becomes one string property, so "id:7" gives {"id":"7"}. An entry with no
                    // colon throws inside the loop and is caught below, so no request is made.
                    if (event.getBodyJson() != null) {
                        jsonObject = event.getBodyJson();
                    } else if (event.getBodyList() != null) {
                        for (String item : event.getBodyList()) {
                            String[] keyValue = item.split(":");
                            jsonObject.addProperty(keyValue[0], keyValue[1]);
                        }
                    }

                    // The host part of url selects the service. The remainder after the first path
                    // segment becomes the request path.
                    PooqAPI service = RestfulService.provideApiService(UrlHelper.toHttpsHost(url), isAddCommonHeader, isAddAccept);
                    // The method is matched case-insensitively against METHOD's lowercase names.
                    // Any other method, including get, sends nothing.
                    if (METHOD.POST.toString().equalsIgnoreCase(method)) {
                        Call<JsonObject> call = service.requestEvent(UrlHelper.stripFirstSegment(url), jsonObject.toString());
                        call.enqueue(callBack);
                    } else if (METHOD.DELETE.toString().equalsIgnoreCase(method)) {
                        Call<JsonObject> call = service.requestDeleteEvent(UrlHelper.stripFirstSegment(url), jsonObject.toString());
                        call.enqueue(callBack);
                    }
                } catch (Exception e) {
                    DebugLogger.INSTANCE.logError(TAG, e.toString());
                }
            } else {
                DebugLogger.INSTANCE.logError(TAG, "event url or method is null!");
            }
        } else {
            DebugLogger.INSTANCE.logError(TAG, "event instance is null!");
        }
    }

    /**
     * Send event to server.
     */
    public void sendEventLists(Queue queue) {
        // Reads the queue's live list; an empty queue sends nothing.
        ArrayList list = queue.getQueue();
        if (list.size() > 0) {
            JSONArray jsonArray = new JSONArray();

            // Each event becomes one JSON object built from its "key:value" body entries in list
            // order, so a repeated key keeps its last value.
            for (Object item : queue.getQueue()) {
                EventListDto eventListDto = (EventListDto) item;
                List<String> data = eventListDto.getBodyList();

                JSONObject object = new JSONObject();
                for (String value : data) {
                    String[] arrayValue = value.split(":");
                    if (arrayValue.length > 1) {
                        try {
                            // A timestamp entry ignores its own value and uses the time stamped by
                            // put. It falls back to the current time when the event never went
                            // through put.
                            if (arrayValue[0].equalsIgnoreCase("timestamp")) {
                                String timeStamp = eventListDto.getLogTime();
                                if (timeStamp == null || TextUtils.isEmpty(timeStamp)) {
                                    timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZZZ", Locale.KOREA).format(Calendar.getInstance().getTime());
                                }

                                object.put(arrayValue[0], timeStamp);
                                DebugLogger.INSTANCE.logDebug(TAG, "add body [" + arrayValue[0] + ", " + timeStamp + "]");
                            } else {
                                object.put(arrayValue[0], arrayValue[1]);
                                DebugLogger.INSTANCE.logDebug(TAG, "add body [" + arrayValue[0] + ", " + arrayValue[1] + "]");
                            }
                        } catch (JSONException e) {
                            DebugLogger.INSTANCE.logError(TAG, e.toString());
                            // A JSON error abandons the whole batch, so nothing is sent for any
                            // event in it.
                            return;
                        }
                    } else {
                        // Entries without a colon are logged and skipped; the event is still sent
                        // with its other fields.
                        DebugLogger.INSTANCE.logError(TAG, "body data is wrong!!");
                    }
                }

                jsonArray.put(object);
            }

            try {
                // Wraps the batch as {"type":"uievent","list":[...]} for the event endpoint.
                JSONObject jObjectType = new JSONObject();
                jObjectType.put("type", "uievent");
                jObjectType.put("list", jsonArray);

                // The host comes from BASE_EVENT_URL and the path from BASE_EVENT_QUARANIA_URL; the
                // two are equal here.
                String url = UrlHelper.toHttpsHost(BASE_EVENT_URL);
                // Both flags are true, so the service is built with the common header and accept
                // options turned on.
                PooqAPI service = RestfulService.provideApiService(url, true, true);
                Call<ResponseError> call = service.sendEvent(UrlHelper.stripFirstSegment(BASE_EVENT_QUARANIA_URL), jObjectType.toString());
                // The reply only produces a log line. A failed batch is neither retried nor put
                // back into a queue.
                call.enqueue(new Callback<ResponseError>() {
                    @Override
                    public void onResponse(Call<ResponseError> call, Response<ResponseError> response) {
                        if (response.isSuccessful()) {
                            DebugLogger.INSTANCE.logDebug(TAG, BASE_EVENT_QUARANIA_URL + " is success");
                        } else {
                            DebugLogger.INSTANCE.logDebug(TAG, BASE_EVENT_QUARANIA_URL + " is failure");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseError> call, Throwable t) {
                        DebugLogger.INSTANCE.logDebug(TAG, BASE_EVENT_QUARANIA_URL + " is failure");
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private enum EVENT {
        DISPLAY {
            public String toString() {
                return "on-display";
            }
        },
        CLICK {
            public String toString() {
                return "on-click";
            }
        },
        RADIO {
            public String toString() {
                return "on-radio";
            }
        }
    }

    /**
     * Holds the lowercase names that request compares with the event's method; only POST and
     * DELETE have a branch there.
     */
    private enum METHOD {
        POST {
            public String toString() {
                return "post";
            }
        },
        GET {
            public String toString() {
                return "get";
            }
        },
        DELETE {
            public String toString() {
                return "delete";
            }
        }
    }

    /**
     * Event queue
     */
    private class Queue {
        // Max size of queue
        private final static int MAX_CNT = 30;
        /**
         * Holds events in arrival order. SendTask reads this list through getQueue and empties it
         * with clear.
         */
        private ArrayList<EventListDto> queue;
        /**
         * Set by SendTask while a send is starting or running.
         */
        private boolean isSending;
        /**
         * True for the queue that put is currently filling.
         */
        private boolean isActive;

        public Queue() {
            queue = new ArrayList<>();

            this.isSending = false;
            this.isActive = false;
        }

        /**
         * Is queue empty ?
         *
         * @return boolean
         */
        public boolean isEmpty() {
            return (queue.size() == 0);

        }

        /**
         * Is queue full ?
         *
         * @return boolean
         */
        public boolean isFull() {
            // The queue counts as full once it holds MAX_CNT events, that is, thirty.
            return (queue.size() >= MAX_CNT);
        }

        /**
         * Remove all items in queue.
         */
        public void clear() {
            queue.clear();
        }

        /**
         * Get queue.
         *
         * @return queue
         */
        public ArrayList<EventListDto> getQueue() {
            // Returns the live list rather than a copy, which SendTask depends on when it copies
            // the list and then clears it.
            return queue;
        }

        public boolean isSending() {
            return isSending;
        }

        public void setSending(boolean sending) {
            isSending = sending;
        }

        /**
         * any event is coming now?
         *
         * @return boolean
         */
        public boolean isActive() {
            return isActive;
        }

        public void setActive(boolean active) {
            isActive = active;
        }

        /**
         * Put event info in queue.
         *
         * @param event MetaData
         */
        public void put(EventListDto event) {
            queue.add(event);
        }
    }

    /**
     * Takes one queue's events and clears that queue, sends the events off the calling thread, then
     * makes the queue active again.
     */
    private class SendTask extends ThreadCallbackTask<Void, Void, Boolean> {

        /**
         * The shared queue the events came from; after construction only its flags are changed.
         */
        private Queue queue;
        /**
         * A private snapshot of the events, so the shared queue can take new events while this
         * batch is being sent.
         */
        private Queue batch;

        public SendTask(Queue queue) {
            this.queue = queue;
            this.batch = new Queue();
            // The copy and clear happen in the constructor, on the caller's thread, before
            // execute, so put never sees the old events again.
            this.batch.getQueue().addAll(queue.getQueue());
            queue.clear();
        }

        @Override
        protected void onPreExecute() {
            // Stops put from filling this queue while the send starts; for a queue that put has
            // already switched away from, this changes nothing.
            queue.setActive(false);
            queue.setSending(true);
        }

        @Override
        protected Boolean doInBackground(Void arg) {
            try {
                sendEventLists(batch);

                // The batch is already serialized into the request body, so clearing here does not
                // change what is sent. The batch is also cleared when sendEventLists returned
                // early.
                batch.clear();
                // Reached only when sendEventLists did not throw; onPostExecute sets the flag
                // again in any case.
                queue.setSending(false);
            } catch (Exception e) {
                DebugLogger.INSTANCE.logError(TAG, e.toString());
            }

            // Returns true even after an exception, so onPostExecute always clears the sending
            // flag.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean isComplete) {
            queue.setSending(!isComplete);
            queue.setActive(true);
        }
    }
}
