/*
 * Holds one process-wide sender that turns the latest bookmark model into a Base64 request on a
 * background thread. init starts a single HandlerThread whose callback posts to the error log URL;
 * sendBookmark stores the model and, for error logs, queues one message that triggers that post.
 * Because the post reads the shared model field when the message is handled, rapid error sends
 * collapse into one request carrying the newest model. Results are only logged and nothing is
 * retried.
 */
package kr.co.garmelix.pooqV2.presentation.playback.bookmark;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import kr.co.garmelix.pooqV2.data.datasource.remote.PooqAPI;
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.utils.DebugLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Process-wide singleton. The model to send is held in one shared field, so the last sendBookmark
 * call with a model wins.
 */
public class BookmarkHTTPHandlerThread {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static BookmarkHTTPHandlerThread mInstance = new BookmarkHTTPHandlerThread();
    private final String TAG = "BookmarkHTTPHT";
    private final String BOOKMARK_URL = "https://bookmark.example/bookmark";
    private final String ERROR_URL = "https://applog.example/bookmark-applog";
    private final String BOOKMARK_QUARANIA_URL = "https://bookmark.example/bookmark";
    private final String ERROR_QUARANIA_URL = "https://applog.example/bookmark-applog";

    /**
     * The only message code the handler acts on; any other code is ignored.
     */
    protected final int ERROR_MESSAGE = 1;
    protected Handler mErrorHandler;
    protected BookmarkModel mBookmarkModel;

    private BookmarkHTTPHandlerThread() {
    }

    protected static BookmarkHTTPHandlerThread getInstance() {
        return mInstance;
    }

    /**
     * Serializes the current shared model to JSON, Base64-encodes it and enqueues the Retrofit
     * call, so this returns before the server answers. Base64.DEFAULT inserts line breaks into
     * long output.
     */
    private void post(final String url) {
        PooqAPI bookmarkService = RestfulService.provideApiService(false);

        Gson gson = new Gson();

        String requestBody = gson.toJson(mBookmarkModel);
        DebugLogger.INSTANCE.logDebug(TAG, "send Bookmark post | " + requestBody);
        DebugLogger.INSTANCE.logDebug(TAG, "== current ipAddress = " + mBookmarkModel.ipAddress);
        DebugLogger.INSTANCE.logDebug(TAG, "== current playId = " + mBookmarkModel.playId);

        // getBytes uses the platform default charset for the JSON text.
        bookmarkService.sendBookmarkGet(url, Base64.encodeToString(requestBody.getBytes(), Base64.DEFAULT)).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Only status 200 counts as success; any other code, other 2xx codes included, is
                // logged as a failure.
                if (response.code() == 200) {
                    DebugLogger.INSTANCE.logDebug(TAG, "send Bookmark success");
                } else {
                    DebugLogger.INSTANCE.logDebug(TAG, "send Bookmark failure");
                    DebugLogger.INSTANCE.logDebug(TAG, "send Bookmark error code = " + response.code());
                    DebugLogger.INSTANCE.logDebug(TAG, "send Bookmark error message = " + response.message());
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Network and parsing errors end here without a retry.
                DebugLogger.INSTANCE.logDebug(TAG, "send Bookmark failure");
            }
        });
    }

    /**
     * Repeat calls return at once, so every controller shares the first thread and handler.
     */
    protected void init() {
        Log.d(TAG, "init");
        if (mErrorHandler != null) {
            return;
        }

        HandlerThread mHandlerThread = new HandlerThread("ErrorHandlerThread", Process.THREAD_PRIORITY_BACKGROUND);
        mHandlerThread.start();
        Handler.Callback callback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case ERROR_MESSAGE:
                        post(ERROR_QUARANIA_URL);
                        break;

                    default: break;
                }

                // Returning false lets Handler also run its own handleMessage, which does nothing
                // for a plain Handler.
                return false;
            }
        };
        mErrorHandler = new Handler(mHandlerThread.getLooper(), callback);
    }


    protected void sendBookmark(BookmarkModel bookmarkModel, boolean isErrorLoging) {
        // A null call returns before the model is stored, so a pending message still posts the
        // last model given.
        if (bookmarkModel == null) {
            DebugLogger.INSTANCE.logDebug(TAG, "sendBookmark, bookmarkModel is null.");
            return;
        }
        mBookmarkModel = bookmarkModel;

        // Only error logs are posted from here
        if (isErrorLoging) {
            if (mErrorHandler != null) {
                // Dropping a still-pending message first keeps at most one queued post per burst.
                mErrorHandler.removeMessages(ERROR_MESSAGE);
                mErrorHandler.sendEmptyMessage(ERROR_MESSAGE);
                DebugLogger.INSTANCE.logDebug(TAG, "sendBookmark ERROR_MESSAGE");
            } else {
                // Reached only if sendBookmark runs before any init; the model is still stored.
                DebugLogger.INSTANCE.logDebug(TAG, "sendBookmark, mErrorHandler is null.");
            }
        }
    }
}
