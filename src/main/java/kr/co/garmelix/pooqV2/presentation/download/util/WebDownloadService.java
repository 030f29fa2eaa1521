/*
 * Runs one download at a time from the shared DownloadQueue on a private "download" HandlerThread,
 * which chains the steps through message codes. 1000 picks the next pending item and 1001 requests
 * its streaming URL from the server. 1002 checks the network, 1003 leads to 1004, which starts a
 * WebDownloadMgr transfer into a temporary file. 1006 moves the finished file into place and then
 * schedules 1000 again. The manager reports back through resultListener, which updates the
 * notification, the queue and local broadcasts, then either advances the queue or stops the
 * service. Clients bind through LocalBinder and call enqueue or processQueue to begin.
 */
package kr.co.garmelix.pooqV2.presentation.download.util;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import java.io.File;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager;
import kr.co.garmelix.pooqV2.data.model.ResponseBase;
import kr.co.garmelix.pooqV2.data.model.ResponseStreaming;
import kr.co.garmelix.pooqV2.data.repository.download.DownloadContentsRepository;
import kr.co.garmelix.pooqV2.data.repository.download.WebDownloadMgr;
import kr.co.garmelix.pooqV2.domain.download.DownloadItemModel;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.dialog.ServiceDialogActivity;
import kr.co.garmelix.pooqV2.presentation.util.SelectionManager;
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;
import kr.co.garmelix.pooqV2.utils.DebugLogger;
import kr.co.garmelix.pooqV2.utils.DownloadNotificationManager;
import kr.co.garmelix.pooqV2.utils.FileUtils;
import kr.co.garmelix.pooqV2.utils.Logger;
import kr.co.garmelix.pooqV2.utils.Utils;

/**
 * The service is started non-sticky and is driven through its binder, so its state lives only as
 * long as this instance.
 */
public class WebDownloadService extends Service {

    private final static String TAG = DebugLogger.INSTANCE.tagFor(WebDownloadService.class);

    /**
     * Set in onCreate and cleared in release, so onDestroy runs release only if nothing has
     * released the service already.
     */
    private boolean serviceActive = false;
    private PooqApplication app;
    private WebDownloadMgr downloadMgr;
    private IBinder binder = new LocalBinder();

    /**
     * Counts consecutive retry callbacks. Only one retry is allowed before the item is treated as
     * failed, and any progress or end callback resets it to 0.
     */
    private int retryCount = 0;
    /**
     * Last whole percentage reported. Progress callbacks compare against it so that notifications
     * and broadcasts go out only when the integer value changes.
     */
    private int lastPercent;

    private DownloadContentsRepository repository = new DownloadContentsRepository();

    /**
     * Item picked by processQueue or enqueue; message 1001 requests the streaming URL for it.
     */
    DownloadItemModel currentModel;
    /**
     * Item whose streaming URL has been obtained. Messages 1002, 1003 and 1004 all act on it, so
     * it must be set before they are sent.
     */
    DownloadItemModel pendingModel;
    /**
     * Most recent successful streaming response, kept for the play URL copied into pendingModel.
     */
    private ResponseStreaming streaming;
    /**
     * Created lazily on a new HandlerThread by processQueue or enqueue, and nulled by release.
     * Every send site checks it for null.
     */
    private Handler handler;

    /**
     * Dispatches each step of the pipeline on the download thread. Returning false lets any
     * message-handling fallback of the Handler also run.
     */
    private Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1000: // processQueue
                    processQueue();
                    break;

                case 1001: // request
                    requestStreaming(currentModel);
                    break;

                // Runs after a successful streaming response and decides whether the download may
                // start on the current connection.
                case 1002:
                    checkNetworkAndStart(pendingModel);
                    break;

                case 1003: // start
                    requestStart(pendingModel);
                    break;

                case 1004: // start
                    startDownload(pendingModel);
                    break;

                // Sent only after a result code of 0, once the transfer has completed.
                case 1006: // finish
                    finishCurrentDownload();
                    break;
            }
            return false;
        }
    };

    /**
     * These strings are passed unchanged as request parameters to requestDownloadStreaming.
     */
    private String threadName = "download";
    private String mode = "none";
    private String responseType = "url";
    private String option = "none";
    private String firstFlag = "n";
    private String secondFlag = "n";

    /**
     * Allows only one streaming request in flight. It is cleared when a request is sent and set
     * again when its response has been handled.
     */
    private boolean readyToRequest = true;

    /**
     * Receives the transfer events from WebDownloadMgr and turns them into notification updates,
     * queue changes, local broadcasts and the next handler step.
     */
    private WebDownloadMgr.IDownloadResultListener resultListener = new WebDownloadMgr.IDownloadResultListener() {

        @Override
        public void onDownloadResultStart(String contentType, String contentId, String downloadQuality) {
            // The notification and broadcast start at 0% for a newly started transfer.
            DownloadNotificationManager.getInstance(app).updateNotification(DownloadNotificationManager.NotificationState.DOWNLOADING, 0, null);
            sendProgressBroadcast("kr.co.pooq.garmelix.pooqV2.download.downloading", 0, "");
            SelectionManager.getInstance().updateType3();
        }

        // Progress is throttled by whole percent. For example, 1,000 callbacks between 10% and 11%
        // produce only the one update made when the value reaches 11.
        @Override
        public void onDownloadResultIng(String contentType, String contentId, String downloadQuality, long downloadedSize, long totalSize) {
            retryCount = 0;

            int percent = calculatePercent(downloadedSize, totalSize);
            if (lastPercent != percent) {
                lastPercent = percent;
                DownloadNotificationManager.getInstance(app).updateNotification(DownloadNotificationManager.NotificationState.DOWNLOADING, lastPercent, null);

                // The byte counts are stored on the active queue item so that the list shown to
                // the user reflects the sizes.
                DownloadQueue queue = DownloadQueue.INSTANCE;
                DownloadItemModel model = queue.findActive();
                if (model != null) {
                    model.setTotalSize(totalSize);
                    model.setDownloadSize(downloadedSize);
                    queue.updateItem(model);
                }

                sendProgressBroadcast("kr.co.pooq.garmelix.pooqV2.download.downloading", lastPercent, "");
            }
        }

        // Dispatches on resultCode. Success, user cancel, network error and capacity error each
        // return from their own branch. Codes -100, -3, -2 and 1 fall to the generic failure
        // handling after the switch, and any other code is ignored.
        @Override
        public void onDownloadResultEnd(String contentType, String contentId, String downloadQuality, String downloadPath, String fileReadPath, long downloadedSize, long totalSize, int resultCode, String resultMessage) {
            retryCount = 0;

            int percent = calculatePercent(downloadedSize, totalSize);
            if (lastPercent != percent) {
                lastPercent = percent;
            }

            switch (resultCode) {
                // On success the server is told to count the download, and the file move is handed
                // to the download thread through message 1006.
                case 0: {
                    requestAddCount(contentType, contentId, downloadQuality);
                    sendProgressBroadcast("kr.co.pooq.garmelix.pooqV2.download.complete", percent, resultMessage);
                    if (handler != null) {
                        handler.removeMessages(1006);
                        handler.sendEmptyMessage(1006);
                    }
                    return;
                }

                // these codes are handled as a generic failure below
                case -100:
                case -3:
                case -2:
                case 1:
                    break;

                // User cancel. The notification is shown with progress -1, the item is paused, and
                // the service is stopped only when queue.hasItems() returns true.
                case -1: {
                    DownloadNotificationManager.getInstance(app).updateNotification(DownloadNotificationManager.NotificationState.DOWNLOADING, -1, null);

                    DownloadQueue queue = DownloadQueue.INSTANCE;
                    queue.pauseCurrent();
                    sendProgressBroadcast("kr.co.pooq.garmelix.pooqV2.download.suspended.usercancel", percent, resultMessage);
                    if (queue.hasItems()) {
                        stopDownloadService();
                    }
                    return;
                }

                // Network errors pause the current item, show the network-error notification, send
                // the fail.network broadcast and open a notice dialog. showDialog itself also
                // calls stopDownloadService.
                case -6:
                case -4: {
                    DownloadQueue queue = DownloadQueue.INSTANCE;
                    queue.pauseCurrent();

                    DownloadNotificationManager.getInstance(app).updateNotification(DownloadNotificationManager.NotificationState.NETWORK_ERR, -1, null);
                    sendProgressBroadcast("kr.co.pooq.garmelix.pooqV2.download.fail.network", percent, getString(R.string.download_fail_network_error));
                    showDialog(0, app.getString(R.string.str_popup_notice), getString(R.string.download_fail_network_error));
                    stopDownloadService();
                    return;
                }

                // Capacity errors are handled the same way as network errors, with the capacity
                // notification, the fail.capacity broadcast and the capacity message.
                case -7:
                case -5: {
                    DownloadQueue queue = DownloadQueue.INSTANCE;
                    queue.pauseCurrent();
                    DownloadNotificationManager.getInstance(app).updateNotification(DownloadNotificationManager.NotificationState.CAPACITY_ERR, -1, null);
                    sendProgressBroadcast("kr.co.pooq.garmelix.pooqV2.download.fail.capacity", percent, getString(R.string.download_not_enough_capacity));
                    showDialog(0, app.getString(R.string.str_popup_notice), getString(R.string.download_not_enough_capacity));
                    stopDownloadService();
                    return;
                }

                // Any result code not listed above returns without notification, broadcast or
                // queue change.
                default:
                    return;
            }

            // Generic failure. The current item is paused only if a streaming URL was ever
            // obtained, so pendingModel is non-null.
            if (pendingModel != null) {
                DownloadQueue queue = DownloadQueue.INSTANCE;
                queue.pauseCurrent();
            }

            DownloadNotificationManager.getInstance(app).updateNotification(DownloadNotificationManager.NotificationState.UNKNOWN_ERR, 0, resultMessage);
            sendProgressBroadcast("kr.co.pooq.garmelix.pooqV2.download.fail", percent, resultMessage);
            // The service keeps running while the queue still has entries, but no next step is
            // scheduled from here.
            if (DownloadQueue.INSTANCE.isQueueEmpty()) {
                stopDownloadService();
            }
        }

        // The first retry asks again for a fresh streaming URL for the active item, which still
        // respects the readyToRequest guard. A second retry in a row becomes onDownloadFail with
        // the same arguments.
        @Override
        public void onDownloadResultRetry(String contentType, String contentId, String downloadQuality, String downloadPath, String fileReadPath, long downloadedSize, long totalSize, int resultCode, String resultMessage) {
            if (retryCount == 0) {
                retryCount++;
                DownloadItemModel model = DownloadQueue.INSTANCE.findActive();
                if (model != null) {
                    requestStreaming(model);
                }
            } else {
                // Reset before failing, so the next item starts with a fresh retry allowance.
                retryCount = 0;
                onDownloadFail(contentType, contentId, downloadQuality, downloadPath, fileReadPath, downloadedSize, totalSize, resultCode, resultMessage);
            }
        }

        // Marks the current item failed, with a separate state for SSL errors, and then moves on.
        // The next pending item is scheduled, or the service finishes when nothing is pending.
        @Override
        public void onDownloadFail(String contentType, String contentId, String downloadQuality, String downloadPath, String fileReadPath,
                                   long downloadedSize, long totalSize, int resultCode, String resultMessage) {
            retryCount = 0;

            int percent = calculatePercent(downloadedSize, totalSize);
            if (lastPercent != percent) {
                lastPercent = percent;
            }

            // ID_ERROR_SSL_EXCEPTION gets its own SSL broadcast and SSL-failed queue state. Every
            // other code counts as an HTTP failure.
            if (resultCode == WebDownloadMgr.ID_ERROR_SSL_EXCEPTION) {
                sendProgressBroadcast("kr.co.pooq.garmelix.pooqV2.download.fail.ssl", 0, resultMessage);

                DownloadQueue queue = DownloadQueue.INSTANCE;
                queue.sslFailCurrent();
            } else {
                sendProgressBroadcast("kr.co.pooq.garmelix.pooqV2.download.fail.http", 0, resultMessage);

                DownloadQueue queue = DownloadQueue.INSTANCE;
                queue.failCurrent();
            }

            // When nothing is pending the run counts as finished. The COMPLETE notification is
            // shown and completed entries are removed before stopping.
            DownloadQueue queue = DownloadQueue.INSTANCE;
            if (queue.hasNoPending()) {
                DownloadNotificationManager.getInstance(app).updateNotification(DownloadNotificationManager.NotificationState.COMPLETE, 100, null);
                queue.removeCompleted();
                stopDownloadService();
            } else {
                // Message 1000 is replaced rather than added, so several failures in a row leave
                // at most one queued processQueue call.
                if (handler != null) {
                    handler.removeMessages(1000);
                    handler.sendEmptyMessage(1000);
                }
            }
        }

        // Used when the total size is unknown, so the notification stays at 0% while bytes arrive.
        @Override
        public void onDownloadResultNoProgressIng(String contentType, String contentId, String downloadQuality, long downloadedSize) {
            retryCount = 0;
            DownloadNotificationManager.getInstance(app).updateNotification(DownloadNotificationManager.NotificationState.DOWNLOADING, 0, null);
            sendProgressBroadcast("kr.co.pooq.garmelix.pooqV2.download.downloading", 0, "");
        }
    };

    /**
     * 다운로드 타입에 따른 파라미터 처리
     */
    private void requestStreaming(DownloadItemModel model) {

        // A second call made while a request is outstanding is dropped, not queued, so callers
        // cannot rely on every call producing a request.
        if (!readyToRequest) {
            return;
        }

        readyToRequest = false;

        // The play type, content id and quality come from the item, and the rest are the fixed
        // field values.
        NetworkManager.getInstance().requestDownloadStreaming(model.getPlayType(), model.getContentId(), model.getDownloadQuality(),
                threadName, responseType, option, firstFlag, secondFlag, new NetworkManager.OnNetworkListener() {
                    @Override
                    public void OnNetworkResult(APIConstants.URL url, Object object) {
                        handleStreaming(url, (ResponseStreaming) object);
                    }

                    public void handleStreaming(APIConstants.URL url, ResponseStreaming object) {

                        // Only play "y" continues the chain. The URL is stored on the item and
                        // persisted to the queue, then message 1002 checks the network.
                        if (object.isSuccess()) {
                            if ("y".equalsIgnoreCase(object.getPlay())) {
                                streaming = object;
                                pendingModel = model;
                                pendingModel.setDownloadUrl(streaming.getPlayurl());
                                DownloadQueue.INSTANCE.updateItem(pendingModel);

                                if (handler != null) {
                                    handler.removeMessages(1002);
                                    handler.sendEmptyMessage(1002);
                                }
                            } else if ("n".equalsIgnoreCase(object.getPlay())) {
                                // Play "n" shows the exit message only when all three preview
                                // fields are non-empty. Otherwise the item silently gets no
                                // further step.
                                if (object.getPreview() != null
                                        && !TextUtils.isEmpty(object.getPreview().getExittitle())
                                        && !TextUtils.isEmpty(object.getPreview().getExitmsg())
                                        && !TextUtils.isEmpty(object.getPreview().getExitbtn())) {

                                    showDialog(0, app.getString(R.string.str_popup_notice), object.getPreview().getExitmsg());
                                }
                            }
                        } else {
                            // Only result code 550 shows the server message. Other failures end
                            // the chain here without a dialog.
                            if (object.getResultCode() == 550) {
                                showDialog(0, app.getString(R.string.str_popup_notice), object.getResultMessage());
                            }
                        }
                        // Reset whatever the outcome, so a later processQueue or retry can send a
                        // new request.
                        readyToRequest = true;
                    }
                });
    }
    /**
     * Always returns true. The model argument is not used, and the actual start happens when
     * message 1004 runs startDownload with pendingModel.
     */
    private boolean requestStart(DownloadItemModel model) {
        if (handler != null) {
            handler.removeMessages(1004);
            handler.sendEmptyMessage(1004);
        }
        return true;
    }


    /**
     * The state is set to DOWNLOADING and saved before the transfer begins. processQueue and
     * enqueue therefore skip re-requesting an item in that state.
     */
    private void startDownload(DownloadItemModel model) {
        // 다운로드 시작
        model.setState(DownloadItemModel.DownloadProgressState.DOWNLOADING);
        DownloadQueue.INSTANCE.updateItem(model);

        String playType = model.getPlayType();
        String contentId = model.getContentId();
        String contentName = model.getFileName();
        String fileUrl = model.getDownloadUrl();
        String quality = model.getDownloadQuality();
        String drmType = getDrmType(model);
        // The foreground notification is shown before the manager is created, so the service is in
        // the foreground while the transfer runs.
        DownloadNotificationManager.getInstance(app).showForegroundNotification(contentName, this);
        downloadMgr = new WebDownloadMgr(this, playType, contentId, quality, contentName, fileUrl, drmType);
        // Writes to a temporary path built from the file name. finishCurrentDownload rebuilds the
        // same path from the same name, so the name must not change mid-download.
        downloadMgr.startDownload(resultListener, FileUtils.getTmpDownloadPath(contentName));
        DownloadNotificationManager.getInstance(app).loadArtwork();
        DownloadNotificationManager.getInstance(app).updateNotification(DownloadNotificationManager.NotificationState.DOWNLOADING, 0, null);
        SelectionManager.getInstance().removeType3();
    }

    /**
     * Tells the server that a download completed. The only caller passes the download quality from
     * the end callback as the third argument, and the response is only logged.
     */
    private void requestAddCount(String contentType, String contentId, String drmType) {
        Logger.debug("[requestDownloadComplete] : " + contentType + " / " + contentId + " / " + drmType);

        NetworkManager.getInstance().requestStreamingAddCount(contentId, contentType, drmType, new NetworkManager.OnNetworkListener() {
            @Override
            public void OnNetworkResult(APIConstants.URL url, Object object) {
                handleAddCount(url, (ResponseBase) object);
            }

            public void handleAddCount(APIConstants.URL url, ResponseBase object) {
                Logger.debug("requestDownloadComplete === " + object.getResultCode());
                object.isSuccess();
            }
        });
    }

    /**
     * Returns a whole percentage in the range 0 to 100. For example, 512 of 2048 bytes gives (512
     * / 2048) × 100 = 25. The float division avoids long overflow when the product is formed.
     */
    private int calculatePercent(long byteIndex, long totalSize) {
        // Also covers byte counts that overshoot the reported total, which caps the value at 100.
        if (byteIndex >= totalSize) {
            return 100;
        }

        // Guards the division. A zero total with zero bytes is already caught above and also
        // returns 100.
        if (totalSize == 0) {
            return 100;
        }

        float fTotalSize = (float) totalSize;
        float fByteIndex = (float) byteIndex;

        return (int) ((fByteIndex / (fTotalSize + 0.0f)) * 100);
    }


    /**
     * Pauses the active item first so that it is not left in the downloading state after the
     * service ends.
     */
    private void stopDownloadService() {
        DownloadQueue.INSTANCE.pauseCurrent();
        stopForeground(true);
        stopSelf();
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers in this process see it. Each broadcast
     * carries the percentage and a message under fixed extra keys.
     */
    private void sendProgressBroadcast(String action, int progress, String message) {
        Intent intent = new Intent(action);
        intent.putExtra("KEY_DOWNLOAD_PERCENT", progress);
        intent.putExtra("KEY_DOWNLOAD_MSG", message);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * 서비스 다이얼로그 표출하고 서비스 종료
     *
     * @param dialogType
     * @param title
     * @param message
     */
    private void showDialog(int dialogType, String title, String message) {
        // The dialog type, title and message travel to ServiceDialogActivity as extras. Type 101
        // is used for the network prompts and 0 for plain notices.
        Bundle bundle = new Bundle();
        bundle.putInt("DIALOG_TYPE", dialogType);
        bundle.putString("DIALOG_TITLE", title);
        bundle.putString("DIALOG_MESSAGE", message);

        Intent dialogActivityIntent = new Intent(getApplicationContext(), ServiceDialogActivity.class);
        dialogActivityIntent.setAction(DeepLinkHandler.INTENT_ACTION_START);
        dialogActivityIntent.putExtras(bundle);
        // Sending through a PendingIntent lets the background service open the activity. A
        // CanceledException is only printed, and the service stops anyway.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, dialogActivityIntent, PendingIntent.FLAG_IMMUTABLE);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }

        stopDownloadService();
    }

    /**
     * Wi-Fi or Ethernet starts at once. With no connection a dialog opens. On any other connection
     * the download starts only if the app setting allows downloads over mobile data, and otherwise
     * a dialog asks the user to enable it.
     */
    private void checkNetworkAndStart(DownloadItemModel model) {
        if (Utils.isEthernetOrWifi(app)) {
            if (handler != null) {
                handler.removeMessages(1003);
                handler.sendEmptyMessage(1003);
            }
        } else if (!Utils.isNetworkConnected(app)) {
            showDialog(101, app.getString(R.string.download_network_error_title), app.getString(R.string.download_network_error_move_downloadmanager));
            return;
        } else {
            // The setting is read from the application object on each check, so a change takes
            // effect for the next item.
            boolean bLteConfirm = app.isDownloadOverLte();
            if (!bLteConfirm) {
                showDialog(101, app.getString(R.string.download_network_lte_title), app.getString(R.string.lte_download_off_and_set_on));
                return;
            } else {
                if (handler != null) {
                    handler.removeMessages(1003);
                    handler.sendEmptyMessage(1003);
                }
            }
        }
    }

    /**
     * Runs after a successful transfer. The temporary file is moved into the content directory, a
     * JSON info file describing the item is written, and the media scanner is notified. The queue
     * then advances or the service stops.
     */
    private void finishCurrentDownload() {
        DownloadQueue queue = DownloadQueue.INSTANCE;
        DownloadItemModel model = queue.findActive();

        if (model != null) {
            Logger.debug("complete data : " + model.toString());

            // getDrmType gives "N" when the item has no DRM type. The value picks the destination
            // passed to moveToContentPath.
            String drmType = getDrmType(model);
            String downloadFilePath = FileUtils.getTmpDownloadPath(model.getFileName());
            String moveFilePath = FileUtils.moveToContentPath(app, downloadFilePath, model.getFileName(), drmType, model.getPlayType());
            Gson gson = new Gson();
            String infoContent = gson.toJson(model);

            // The flag passed is true only when the item carries a non-empty DRM type, and the
            // info file contains the whole model serialised by Gson.
            FileUtils.writeInfoFile((model.getDrmType() != null && !TextUtils.isEmpty(model.getDrmType())), infoContent, model.getFileName());

            Uri uri = Uri.fromFile(new File(moveFilePath));
            try {
                // Scan failures are only logged, so the item is still marked complete below.
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(uri);
                sendBroadcast(intent);
            } catch (Exception e) {
                Logger.debug("finishCurrentDownload Exception === " + e.toString());
            }

            // The item is marked complete before checking for more work, so hasNoPending does not
            // count it.
            queue.completeCurrent();
            if (queue.hasNoPending()) {
                DownloadNotificationManager.getInstance(app).updateNotification(DownloadNotificationManager.NotificationState.COMPLETE, 100, null);
                queue.removeCompleted();
                stopDownloadService();
            } else {
                if (handler != null) {
                    handler.removeMessages(1000);
                    handler.sendEmptyMessage(1000);
                }
            }
        }
    }

    /**
     * Falls back to "N" for a null model or an empty DRM type, so callers always get a non-null
     * string.
     */
    public String getDrmType(DownloadItemModel model) {
        String drmType = "N";
        if (model != null && !TextUtils.isEmpty(model.getDrmType())) {
            drmType = model.getDrmType();
        }
        return drmType;
    }

    /**
     * Cancels and destroys any active transfer and reloads the queue from the database, so the
     * in-memory queue matches storage. The download thread is then ended.
     */
    public void release() {
        serviceActive = false;
        cancelDownload();

        if (downloadMgr != null) {
            downloadMgr.onDestroy();
            downloadMgr = null;
        }

        DownloadQueue.INSTANCE.reloadFromDatabase();

        if (handler != null) {
            // quitSafely lets messages already due run but drops later ones. Nulling the handler
            // makes the next enqueue start a new thread.
            handler.getLooper().quitSafely();
        }
        handler = null;
        stopForeground(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Content directories are created up front so that the move in finishCurrentDownload has a
        // destination.
        serviceActive = true;
        app = (PooqApplication) getApplication();
        FileUtils.createContentDirectories(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Skipped when release has already run, which avoids a second cancel and a second queue
        // reload.
        if (serviceActive) {
            release();
        }
    }

    /**
     * Both timeout overloads stop the service once the system reports that its foreground time
     * limit has been reached.
     */
    @Override
    public void onTimeout(int startId) {
        super.onTimeout(startId);
        stopSelf();
    }

    @Override
    public void onTimeout(int startId, int fgsType) {
        super.onTimeout(startId, fgsType);
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Non-sticky, so the system does not recreate the service after killing it. Downloads
        // resume only when a client binds and calls enqueue or processQueue again.
        return START_NOT_STICKY;
    }

    /**
     * Cancels only the transfer. The service and its thread keep running.
     */
    public void cancelDownload() {
        if (downloadMgr != null) {
            downloadMgr.cancel();
        }
    }

    /**
     * Unlike release, this leaves the queue and the download thread untouched and relies on the
     * system destroying the service, whose onDestroy then calls release.
     */
    public void cancelAndStop() {
        if (downloadMgr != null) {
            downloadMgr.cancel();
        }
        stopForeground(true);
        stopSelf();

    }

    /**
     * Entry point for advancing the queue, also reached through message 1000. It stops the service
     * when no pending item remains.
     */
    public void processQueue() {

        // The handler is created here as well as in enqueue, so either one may be the first call
        // after binding.
        if (handler == null) {
            HandlerThread thread = new HandlerThread("download");
            thread.start();
            handler = new Handler(thread.getLooper(), handlerCallback);
        }

        DownloadItemModel model = DownloadQueue.INSTANCE.findPending();
        currentModel = model;

        if (model == null) {
            stopDownloadService();
        } else {
            DownloadItemModel.DownloadProgressState os = model.getState();
            // Only an item not already DOWNLOADING is requested. Paused and other states both go
            // through message 1001.
            if (!DownloadItemModel.DownloadProgressState.DOWNLOADING.equals(os)) {
                if (DownloadItemModel.DownloadProgressState.PAUSE.equals(os)) {
                    if (handler != null) {
                        handler.removeMessages(1001);
                        handler.sendEmptyMessage(1001);
                    }
                } else {
                    if (handler != null) {
                        handler.removeMessages(1001);
                        handler.sendEmptyMessage(1001);
                    }
                }
            }
        }
    }

    /**
     * Adds the model only when the queue is empty. Otherwise the queue already has work, and the
     * next pending item is started instead of the one passed in.
     */
    public void enqueue(DownloadItemModel model) {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("download");
            thread.start();
            handler = new Handler(thread.getLooper(), handlerCallback);
        }

        DownloadQueue queue = DownloadQueue.INSTANCE;
        if (queue.isQueueEmpty()) {
            queue.addItem(model);
        }

        // The passed model is replaced by whatever the queue reports as pending, which may be a
        // different item.
        model = queue.findPending();
        currentModel = model;

        if (model != null) {
            DownloadItemModel.DownloadProgressState os = model.getState();
            if (!DownloadItemModel.DownloadProgressState.DOWNLOADING.equals(os)) {
                if (DownloadItemModel.DownloadProgressState.PAUSE.equals(os)) {
                    if (handler != null) {
                        handler.removeMessages(1001);
                        handler.sendEmptyMessage(1001);
                    }
                } else {
                    if (handler != null) {
                        handler.removeMessages(1001);
                        handler.sendEmptyMessage(1001);
                    }
                }
            }
        }
    }

    /**
     * Gives bound clients in the same process a direct reference to the service.
     */
    public class LocalBinder extends Binder {
        public WebDownloadService getService() {
            return WebDownloadService.this;
        }
    }
}
