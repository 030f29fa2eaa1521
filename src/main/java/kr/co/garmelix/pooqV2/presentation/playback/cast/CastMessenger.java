/*
 * Handles custom-channel messages between the sender and the cast receiver on one fixed namespace.
 * Incoming messages go to listeners held in a map by key. A plain stop string calls stopCasting on
 * each listener, while a JSON message whose command is the range command is converted to
 * milliseconds and passed to setQvodRangeAndDuration. Outgoing messages go through sendMessage,
 * which logs failures rather than throwing. Adding a listener under an existing key replaces the
 * earlier listener.
 */
package kr.co.garmelix.pooqV2.presentation.playback.cast;

import androidx.annotation.NonNull;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastSession;

import java.io.IOException;
import java.util.HashMap;
import java.util.function.Consumer;

import kr.co.garmelix.pooqV2.utils.DebugLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CastMessenger
 * Receiver 와 주고받는 메시지를 처리한다.
 *
 * MessageBus의 namespace
 * urn:x-cast:com.garmelix.pooq.chromecast
 * 는 Receiver에서도 동일하게 네임스페이스에 등록되어야 한다.
 */

public class CastMessenger implements Cast.MessageReceivedCallback {
    private static final String TAG = DebugLogger.INSTANCE.tagFor(CastMessenger.class);
    // MessageBus namespace
    private static final String CHROMECAST_NAMESPACE = "urn:x-cast:com.garmelix.pooq.chromecast";

    // Sender 에서 요청한 정보
    private static final String REQUEST_QVOD_RANGE = "requestQVodRange";

    // Receiver 에서 전달 정보
    private static final String SEND_QVOD_RANGE        = "sendQVodRange";
    /**
     * Compared against the whole raw message, not against a JSON field.
     */
    private static final String STOP_CASTING           = "stopCasting";
    /**
     * Fixed text sent by the one-argument sendMessage.
     */
    private static final String TALK_TO_ME             = "Talk to me";

    /**
     * Holds one listener per key. HashMap keeps no order, so listeners are notified in no set
     * order.
     */
    private final HashMap<String, CastMessengerListener> listenerMap;

    protected CastMessenger() {
        listenerMap = new HashMap<>();
    }

    public interface CastMessengerListener {
        void setQvodRangeAndDuration(long startTime, long endTime);
        void stopCasting();
    }

    /**
     * Calls the consumer once for each registered listener, skipping null values. Listeners must
     * not add or remove entries from inside the callback, because the loop walks the map's live
     * key set, and HashMap then throws ConcurrentModificationException.
     */
    private void fireListener(Consumer<CastMessengerListener> consumer) {
        for (String key : listenerMap.keySet()) {
            CastMessengerListener listener = listenerMap.get(key);
            if (listener != null) {
                consumer.accept(listener);
            }
        }
    }

    public void addListener(@NonNull String key, @NonNull CastMessengerListener listener) {
        DebugLogger.INSTANCE.logDebug(TAG, "addListener : " + key);
        listenerMap.put(key, listener);
        DebugLogger.INSTANCE.logDebug(TAG, "addListener remain listener size : " + listenerMap.size());
    }

    @Override
    public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
        DebugLogger.INSTANCE.logDebug(TAG, "onMessageReceived");
        // The stop signal is matched as plain text before any JSON parsing. message must not be
        // null, since equals is called on it.
        if (message.equals(STOP_CASTING)) {
            fireListener(listener -> listener.stopCasting());

        } else {
            try {
                // Any other message must be a JSON object with a command string. Text that isn't
                // JSON, or JSON that lacks command, ends in the JSONException catch and reaches no
                // listener; unknown commands are ignored.
                JSONObject obj = new JSONObject(message);
                String command = obj.getString("command");

                if (command.equals(SEND_QVOD_RANGE)) {
                    // 초 단위 값을 밀리초로 변환해 전달한다.
                    final long mQVodStartTime = 1000 * Long.parseLong(obj.getString("qvodRange"));
                    // Example: a qvodRange of "30" and a qvodDuration of "600" become 30000 and
                    // 600000. A non-numeric value throws NumberFormatException, which the
                    // JSONException catch does not handle.
                    final long mQVodDuration = 1000 * Long.parseLong(obj.getString("qvodDuration"));
                    fireListener(listener -> listener.setQvodRangeAndDuration(mQVodStartTime, mQVodDuration));
                }

            } catch (JSONException e) {
                DebugLogger.INSTANCE.logErrorWithThrowable(TAG, e);
            }
        }
    }

    public void removeListener(@NonNull String key) {
        DebugLogger.INSTANCE.logDebug(TAG, "remove : " + key);
        listenerMap.remove(key);
        DebugLogger.INSTANCE.logDebug(TAG, "remove remain listener size : " + listenerMap.size());
    }

    /**
     * Unregisters the callbacks on this namespace. IOException and IllegalArgumentException are
     * logged and swallowed.
     */
    protected void removeMessageReceivedCallback(@NonNull CastSession session) {
        try {
            DebugLogger.INSTANCE.logDebug(TAG, "removeMessageReceivedCallback");
            session.removeMessageReceivedCallbacks(CHROMECAST_NAMESPACE);

        } catch (IOException e) {
            DebugLogger.INSTANCE.logErrorWithThrowable(TAG, e);
        } catch (IllegalArgumentException e) {
            DebugLogger.INSTANCE.logErrorWithThrowable(TAG, e);
        }
    }

    /**
     * Failures are only logged, both exceptions thrown while sending and an unsuccessful status
     * delivered later to the result callback.
     */
    protected void sendMessage(@NonNull CastSession session, String message) {
        try {
            DebugLogger.INSTANCE.logDebug(TAG, "sendMessage");
            session.sendMessage(CHROMECAST_NAMESPACE, message)
                    .setResultCallback(status -> {
                        if (!status.isSuccess()) {
                            DebugLogger.INSTANCE.logError(TAG, "Sending message failed");
                        }
                    });

        } catch (Exception e) {
            DebugLogger.INSTANCE.logErrorWithThrowable(TAG, e);
        }
    }

    /**
     * Sends the fixed text, then registers a callback on the namespace that only logs the
     * namespace of each message it receives. An IOException or NullPointerException from either
     * step is logged and swallowed.
     */
    protected void sendMessage(@NonNull CastSession session) {
        try {
            DebugLogger.INSTANCE.logDebug(TAG, "sendMessage");
            session.sendMessage(CHROMECAST_NAMESPACE, TALK_TO_ME);
            session.setMessageReceivedCallbacks(CHROMECAST_NAMESPACE, new Cast.MessageReceivedCallback() {
                @Override
                public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
                    DebugLogger.INSTANCE.logDebug(TAG, namespace);
                }
            });

        } catch (IOException e) {
            DebugLogger.INSTANCE.logErrorWithThrowable(TAG, e);
        } catch (NullPointerException npe) {
            DebugLogger.INSTANCE.logErrorWithThrowable(TAG, npe);
        }
    }
}
