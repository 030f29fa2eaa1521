/*
 * Runs queued downloads one item at a time for clients that bind to it. A public downloadStart
 * call creates a worker HandlerThread and posts a streaming-URL request for the head of the
 * DownloadManager queue. When the API answers, the URL is stored on currentItem. The item then
 * passes through a network check and scheduling step before a Downloader starts writing a temp
 * file. Downloader callbacks drive notifications and local broadcasts; a successful end renames
 * the file, media-scans it, marks it complete and posts DOWNLOAD_START for the next item, or stops
 * the service when none remain. The steps share firstItem, currentItem, workerHandler,
 * requestReady and retryCount.
 */
package kr.co.garmelix.pooqV2.service.download;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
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
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.dialog.ServiceDialogActivity;
import kr.co.garmelix.pooqV2.elysium.downlaod.DownloadManager;
import kr.co.garmelix.pooqV2.elysium.downlaod.setting.DownloadSettings;
import kr.co.garmelix.pooqV2.manager.DownloadNotifier;
import kr.co.garmelix.pooqV2.manager.DownloadViewManager;
import kr.co.garmelix.pooqV2.manager.Downloader;
import kr.co.garmelix.pooqV2.network.ApiClient;
import kr.co.garmelix.pooqV2.network.ApiResponse;
import kr.co.garmelix.pooqV2.remote.model.ResponseBase;
import kr.co.garmelix.pooqV2.remote.model.ResponseStreaming;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.FileUtils;
import kr.co.garmelix.pooqV2.utils.Logger;
import lib.app.common.util.log.LogTagHelper;

/**
 * Bound service: clients reach it through DownloadBinder and call downloadStart, downloadCancel or
 * serviceStop directly, since onStartCommand does no work.
 */
public class WebDownloadService extends Service {

    /**
     * Last integer percent reported, so a notification or broadcast is sent only when the
     * whole-number percent changes; 512/1024 and 513/1024 both give 50, so the second causes no
     * update.
     */
    private int progressPercent;
    private DownloadSettings downloadSettings = new DownloadSettings();

    public static final String KEY_DOWNLOAD_DATA = "KEY_DOWNLOAD_DATA";

    /**
     * Extras put on every intent sent by broadcastDownloadState; receivers read the percent as an
     * int and the message as a String that may be empty.
     */
    public static final String KEY_DOWNLOAD_PERCENT = "KEY_DOWNLOAD_PERCENT";
    public static final String KEY_DOWNLOAD_MSG = "KEY_DOWNLOAD_MSG";
    /**
     * Local broadcast actions; receivers must register for these exact strings through
     * LocalBroadcastManager to see download events.
     */
    public static final String ACTION_DOWNLOAD_UI_UPDATE = "kr.co.pooq.garmelix.pooqV2.download.ui.update";
    public static final String ACTION_DOWNLOAD_ADDED = "kr.co.pooq.garmelix.pooqV2.download.added";
    //다운로드 완료
    public static final String ACTION_DOWNLOAD_COMPLETE = "kr.co.pooq.garmelix.pooqV2.download.complete";
    //다운로드 실패: 공통
    public static final String ACTION_DOWNLOAD_FAIL = "kr.co.pooq.garmelix.pooqV2.download.fail";
    //다운로드 실패: 네트워크 에러로 인한 실패
    public static final String ACTION_DOWNLOAD_FAIL_NETWORK = "kr.co.pooq.garmelix.pooqV2.download.fail.network";
    //다운로드 실패: 저장공간 에러로 인한 실패
    public static final String ACTION_DOWNLOAD_FAIL_CAPACITY = "kr.co.pooq.garmelix.pooqV2.download.fail.capacity";
    /**
     * Sent when a download starts and on each whole-percent change of progress.
     */
    public static final String ACTION_DOWNLOADING = "kr.co.pooq.garmelix.pooqV2.download.downloading";

    /**
     * Sent when the Downloader ends a download with ret -1.
     */
    public static final String ACTION_DOWNLOAD_SUSPENDED_USER_CANCEL = "kr.co.pooq.garmelix.pooqV2.download.suspended.usercancel";

    public static final String INTENT_DOWNLOAD_SERVICE = "kr.co.garmelix.pooqV2.service.download.WebDownloadService";

    static {
        // Runs once when the class loads, before any instance exists.
        LogTagHelper.INSTANCE.makeLogTag(WebDownloadService.class);
    }

    /**
     * Assigned in onCreate; used for strings, the mobile-data setting and the notifier, so it is
     * null before onCreate runs.
     */
    private PooqApplication application;

    /**
     * 서비스 생성 시 이 값을 true로 설정한다.
     */
    private boolean serviceRunning = false;

    /**
     * Returned by onBind; bound clients call getService on it to reach this instance.
     */
    private IBinder binder = new DownloadBinder();

    /**
     * Created lazily by either downloadStart on a thread named "download", so every step message
     * runs serially on that one thread; serviceStop quits its looper and sets it to null, which
     * makes the next downloadStart build a fresh thread, and each post checks for null.
     */
    private Handler workerHandler;

    /**
     * Replaced with a new instance for every item started in startDownloadTask; cancelled by
     * downloadCancel and destroyed in serviceStop.
     */
    private Downloader downloader;

    /**
     * Step chain: START or a public call posts REQUEST_STREAMING_URL, the API callback posts
     * CHECK_NETWORK, which posts SCHEDULED, which posts START_TASK; a successful end posts
     * COMPLETED, which posts START for the next item.
     */
    private static final int DOWNLOAD_START = 1000;
    private static final int DOWNLOAD_REQUEST_STREAMING_URL = 1001;
    private static final int DOWNLOAD_CHECK_NETWORK = 1002;
    private static final int DOWNLOAD_SCHEDULED = 1003;
    private static final int DOWNLOAD_START_TASK = 1004;
    private static final int DOWNLOAD_COMPLETED = 1006;
    /**
     * firstItem is the queue head read by downloadStart; currentItem is set only when a streaming
     * URL arrives, and the network, schedule and start-task steps all act on it.
     */
    DownloadItemModel firstItem, currentItem;

    /**
     * Allows one retry per failure: the first retry callback refetches the URL, a second
     * consecutive one is handled as an end, and any progress or end callback resets it to 0.
     */
    private int retryCount = 0;

    /**
     * Unknown message codes are ignored; returning false lets the Handler's own handleMessage run
     * too, which does nothing for a plain Handler.
     */
    private Handler.Callback workerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_START:
                    downloadStart();
                    break;

                case DOWNLOAD_REQUEST_STREAMING_URL:
                    requestStreamingUrl(firstItem);
                    break;

                case DOWNLOAD_CHECK_NETWORK:
                    checkNetworkAndDownload(currentItem);
                    break;

                case DOWNLOAD_SCHEDULED:
                    scheduleDownloadStart(currentItem);
                    break;

                case DOWNLOAD_START_TASK:
                    startDownloadTask(currentItem);
                    break;

                case DOWNLOAD_COMPLETED:
                    finishCurrentDownload();
                    break;
            }
            return false;
        }
    };

    /**
     * The item is marked DOWNLOADING and saved before the Downloader starts, so a later
     * downloadStart sees that state and posts no second streaming request for it.
     */
    private void startDownloadTask(DownloadItemModel downloadItemModel) {

        downloadItemModel.setState(DownloadItemModel.DownloadState.DOWNLOADING);
        DownloadManager.INSTANCE.updateItem(downloadItemModel);

        String playType = downloadItemModel.getPlayType();
        String contentId = downloadItemModel.getContentId();
        String fileName = downloadItemModel.getFileName();
        String url = downloadItemModel.getDownloadUrl();
        String downQuality = downloadItemModel.getDownloadQuality();
        String drmType = isDrm(downloadItemModel);
        DownloadNotifier.getInstance(application).makeNotification(fileName, WebDownloadService.this);
        downloader = new Downloader(this, playType, contentId, downQuality, fileName, url, drmType);
        // Data goes to a temporary name from getDownloadFileNameTemp; finishCurrentDownload
        // renames that same temp name, so both places must derive it from the same fileName.
        downloader.startDownload(downloadListener, FileUtils.getDownloadFileNameTemp(fileName));
        DownloadNotifier.getInstance(application).updateNotificationArtwork();
        DownloadNotifier.getInstance(application).updateNotification(DownloadNotifier.NotificationType.DOWNLOADING, 0, null);

        DownloadViewManager.getInstance().removeDownloadView();

    }

    /**
     * Marks the queue paused through DownloadManager, removes the foreground notification and asks
     * the system to stop the service; onDestroy, when it runs, then calls serviceStop.
     */
    private void stopDownloadService() {
        DownloadManager.INSTANCE.setDownloadPause();
        stopForeground(true);
        stopSelf();
    }

    /**
     * Clears any pending START_TASK before posting one, so repeated scheduling starts a single
     * task; the result is always true and the dispatcher ignores it.
     */
    private boolean scheduleDownloadStart(DownloadItemModel model) {
        boolean result = true;
        if (workerHandler != null) {
            workerHandler.removeMessages(DOWNLOAD_START_TASK);
            workerHandler.sendEmptyMessage(DOWNLOAD_START_TASK);
        }
        return result;
    }

    /**
     * Wi-Fi always proceeds to scheduling; mobile data proceeds only when the app's
     * mobile-download setting is on, otherwise dialog type 100 is shown; with neither connection,
     * dialog type 101 is shown. Both dialogs stop the service, so nothing further is posted.
     */
    private void checkNetworkAndDownload(DownloadItemModel data) {

        if (Utils.isWifiConnected(application)) {
            if (workerHandler != null) {
                workerHandler.removeMessages(DOWNLOAD_SCHEDULED);
                workerHandler.sendEmptyMessage(DOWNLOAD_SCHEDULED);
            }
        } else if (Utils.isMobileConnected(application)) {
            boolean canDownLTE = application.getDownloadLte();
            if (canDownLTE) {
                if (workerHandler != null) {
                    workerHandler.removeMessages(DOWNLOAD_SCHEDULED);
                    workerHandler.sendEmptyMessage(DOWNLOAD_SCHEDULED);
                }
            } else {
                String content;
                // On API levels above 28 the scoped-storage variant of the warning text is used.
                if (Build.VERSION.SDK_INT > 28) {
                    content = application.getString(R.string.download_popup_warning_content_scoped_storage);
                } else {
                    content = application.getString(R.string.download_popup_warning_content);
                }
                // Title is the network title, a newline, the content name and the popup title; the
                // body prefixes the content name to the chosen warning text.
                String msg = application.getString(R.string.download_network_lte_title) + "\n" +
                        (data.getContentName()) + application.getString(R.string.download_popup_title);
                String contentMsg = data.getContentName() + content;
                showDialogAndStop(100, msg, contentMsg);
            }
        } else {
            String title = application.getString(R.string.download_network_error_title);
            String msg = application.getString(R.string.download_network_error_move_downloadmanager);
            showDialogAndStop(101, title, msg);
        }
    }

    private void finishCurrentDownload() {

        // Treats the queue head as the item that just finished, since COMPLETED is posted only
        // after a ret 0 end of the download that started from that head.
        DownloadItemModel completeData = DownloadManager.INSTANCE.getFirstItemOrNull();
        Logger.error("complete data : " + completeData.toString());

        // isDrm yields "N" when the item has no DRM type, and renameFile receives that value
        // together with the play type.
        String drmType = isDrm(completeData);
        String newPath = FileUtils.renameFile(FileUtils.getDownloadFileNameTemp(completeData.getFileName()), completeData.getFileName(), drmType, completeData.getPlayType());

        Gson gson = new Gson();
        String strContentData = gson.toJson(completeData);
        // Same test as isDrm in boolean form: true only for a non-null, non-empty DRM type; the
        // flag and the item's JSON are written as content info beside the file.
        boolean isdrm = false;
        if (completeData.getDrmType() != null && !TextUtils.isEmpty(completeData.getDrmType())) {
            isdrm = true;
        }
        FileUtils.fileWriteDownloadContentInfo(isdrm, strContentData, completeData.getFileName());
        Uri fileUri = Uri.fromFile(new File(newPath));

        try {
            // Both branches send the media-scanner action with the file URI; an exception is only
            // logged, so the completion bookkeeping below still runs.
            if (Build.VERSION.SDK_INT >= 19) {
                Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                mediaScanIntent.setData(fileUri);
                sendBroadcast(mediaScanIntent);
            } else {
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileUri));
            }
        } catch (Exception e) {
            Logger.error("finishCurrentDownload Exception === " + e.toString());
        }

        DownloadManager manager = DownloadManager.INSTANCE;
        // The item is marked complete before the queue is checked, so the check counts only the
        // items that remain.
        manager.setCompleteDownloadingItem();

        // With nothing left, a final 100 percent COMPLETE notification is shown and the service
        // stops; otherwise DOWNLOAD_START re-reads the head and starts the next item.
        if (manager.getDownloadableItems().isEmpty()) {
            DownloadNotifier.getInstance(application).updateNotification(DownloadNotifier.NotificationType.COMPLETE, 100, null);
            stopDownloadService();
        } else {

            if (workerHandler != null) {
                workerHandler.removeMessages(DOWNLOAD_START);
                workerHandler.sendEmptyMessage(DOWNLOAD_START);
            }
        }
    }

    /**
     * 스트리밍 URL 요청이 진행 중이 아닐 때 true
     */
    private boolean requestReady = true;

    /**
     * Fixed request parameters sent with every streaming request; nothing in this class changes
     * them.
     */
    private String requestMode = "download";
    private String requestFilter = "none";

    private String streamType = "url";
    private String streamFilter = "none";
    private String subtitleFlag = "n";
    private String thumbnailFlag = "n";

    /**
     * Last response that allowed playback; only its play URL is read here.
     */
    private ResponseStreaming streamingResponse;

    private void requestStreamingUrl(final DownloadItemModel item) {
        // Only one request is in flight at a time: a call made while one is pending is dropped,
        // not queued, and the flag is cleared at the end of the callback whatever the outcome.
        if (!requestReady) {
            return;
        }
        requestReady = false;
        ApiClient.getInstance(this).requestDownloadStreaming(item.getPlayType(), item.getContentId(), item.getDownloadQuality(), requestMode, requestFilter, streamType, streamFilter, subtitleFlag, thumbnailFlag, new ApiClient.ApiCallback<ResponseStreaming>() {
            @Override
            public void OnNetworkResult(ApiResponse.NetworkError status, ResponseStreaming result) {

                // A successful response with play "y" stores the URL on the item, saves it and
                // posts the network check; play "n" shows a dialog and stops only when the preview
                // has title, message and button all filled; any other case posts no next step.
                if (result.isSuccess()) {
                    if ("y".equalsIgnoreCase(result.getPlay())) { //재생가능
                        streamingResponse = result;

                        currentItem = item;
                        currentItem.setDownloadUrl(streamingResponse.getPlayurl());
                        DownloadManager.INSTANCE.updateItem(currentItem);

                        if (workerHandler != null) {
                            workerHandler.removeMessages(DOWNLOAD_CHECK_NETWORK);
                            workerHandler.sendEmptyMessage(DOWNLOAD_CHECK_NETWORK);
                        }
                    } else if ("n".equalsIgnoreCase(result.getPlay())) { //재생불가

                        if (result.getPreview() != null && !TextUtils.isEmpty(result.getPreview().getExittitle()) && !TextUtils.isEmpty(result.getPreview().getExitmsg()) && !TextUtils.isEmpty(result.getPreview().getExitbtn())) {
                            showDialogAndStop(0, application.getString(R.string.str_popup_notice), result.getPreview().getExitmsg());
                        }
                    }
                } else {
                    // A failed response stops the service with the server message only for result
                    // code 550; other codes only clear requestReady.
                    if (550 == result.getResultCode()) {
                        showDialogAndStop(0, application.getString(R.string.str_popup_notice), result.getResultMessage());
                    }
                }
                requestReady = true;
            }
        });
    }

    /**
     * 다운로드 완료 시 streaming/addcount api 요청
     */
    private void requestDownloadComplete(String playType, String contentId, String downloadQuality) {
        Logger.error("[requestDownloadComplete] : " + playType + " / " + contentId + " / " + downloadQuality);
        // Reports the finished download to the add-count API; the callback only logs the result
        // code, so a failure here does not change local completion.
        ApiClient.getInstance(this).requestStreamingAddCount(contentId, playType, downloadQuality, new ApiClient.ApiCallback<ResponseBase>() {
            @Override
            public void OnNetworkResult(ApiResponse.NetworkError status, ResponseBase result) {
                Logger.error("requestDownloadComplete === " + result.getResultCode());
                result.isSuccess();
            }
        });
    }

    /**
     * Callbacks from the Downloader; the progress, end and no-progress callbacks reset retryCount,
     * so a retry is only escalated when no progress came in between.
     */
    private Downloader.DownloadListener downloadListener = new Downloader.DownloadListener() {

        @Override
        public void onDownloadResultStart(String playType, String contentId, String downloadQuality) {

            DownloadNotifier.getInstance(application).updateNotification(DownloadNotifier.NotificationType.DOWNLOADING, 0, null);
            broadcastDownloadState(WebDownloadService.ACTION_DOWNLOADING, 0, "");

            DownloadViewManager.getInstance().setDownloadInfoView();
        }

        @Override
        public void onDownloadResultIng(String playType, String contentId, String downloadQuality, long current, long total) {
            retryCount = 0;

            // Computed in float: current 300 of total 1200 gives 0.25 × 100 = 25.
            int percent = (int) (current / (total + 0.0F) * 100.0F);

            // Only on a percent change: updates the notification, stores both sizes on the first
            // DOWNLOADING item and broadcasts progress.
            if (progressPercent != percent) {
                progressPercent = percent;
                DownloadNotifier.getInstance(application).updateNotification(DownloadNotifier.NotificationType.DOWNLOADING, percent, null);
                DownloadManager manager= DownloadManager.INSTANCE;
                DownloadItemModel item = manager.getFirstDownloadingItemOrNull();
                if(item != null){
                    item.setTotalSize(total);
                    item.setDownloadSize(current);
                    manager.updateItem(item);
                }
                broadcastDownloadState(WebDownloadService.ACTION_DOWNLOADING, percent, "");

            }


        }

        @Override
        public void onDownloadResultNoProgressIng(String playType, String contentId, String downloadQuality, long total) {
            // Used when the total gives no usable progress; notification and broadcast always show
            // 0 percent.
            retryCount = 0;

            DownloadNotifier.getInstance(application).updateNotification(DownloadNotifier.NotificationType.DOWNLOADING, 0, null);
            broadcastDownloadState(WebDownloadService.ACTION_DOWNLOADING, 0, "");
        }

        @Override
        public void onDownloadResultEnd(String playType, String contentId, String downloadQuality, String filePath, String cid, long current, long total, int ret, String msg) {
            retryCount = 0;

            // The percent is also sent with failure broadcasts, so receivers see where the
            // download stopped.
            int percent = (int) (current / (total + 0.0F) * 100.0F);

            if (progressPercent != percent) {
                progressPercent = percent;
            }
            // ret selects the handling: -100, -3, -2 and 1 are general failures; -7 and -5
            // capacity; -6 and -4 network; -1 the user-cancel broadcast; 0 success. Any other
            // value only updates progressPercent.
            switch (ret) {
                case -100:
                case -3:
                case -2:
                case 1:
                    // The queue is paused only when a URL was ever fetched; the service stops only
                    // if no downloadable items remain.
                    if (currentItem != null) {
                        DownloadManager.INSTANCE.setDownloadPause();
                    }
                    DownloadNotifier.getInstance(application).updateNotification(DownloadNotifier.NotificationType.UNKNOWN_ERR, 0, msg);
                    broadcastDownloadState(ACTION_DOWNLOAD_FAIL, percent, msg);

                    if (DownloadManager.INSTANCE.getDownloadableItems().isEmpty()) {
                        stopDownloadService();
                    }
                    break;
                case -7:
                case -5:
                    // Capacity and network failures always pause, notify with -1, broadcast the
                    // matching fail action, show a notice dialog and stop the service.
                    DownloadManager.INSTANCE.setDownloadPause();

                    DownloadNotifier.getInstance(application).updateNotification(DownloadNotifier.NotificationType.CAPACITY_ERR, -1, null);
                    broadcastDownloadState(ACTION_DOWNLOAD_FAIL_CAPACITY, percent, getString(R.string.download_not_enough_capacity));

                    showDialogAndStop(0, application.getString(R.string.str_popup_notice), getString(R.string.download_not_enough_capacity));
                    stopDownloadService();

                    break;

                case -6:
                case -4:
                    DownloadManager.INSTANCE.setDownloadPause();
                    DownloadNotifier.getInstance(application).updateNotification(DownloadNotifier.NotificationType.NETWORK_ERR, -1, null);
                    broadcastDownloadState(ACTION_DOWNLOAD_FAIL_NETWORK, percent, getString(R.string.download_fail_network_error));
                    showDialogAndStop(0, application.getString(R.string.str_popup_notice), getString(R.string.download_fail_network_error));
                    stopDownloadService();
                    break;

                // The notification keeps the DOWNLOADING type with -1; the service stops only when
                // nothing downloadable remains.
                case -1:
                    DownloadNotifier.getInstance(application).updateNotification(DownloadNotifier.NotificationType.DOWNLOADING, -1, null);
                    DownloadManager.INSTANCE.setDownloadPause();
                    broadcastDownloadState(ACTION_DOWNLOAD_SUSPENDED_USER_CANCEL, percent, msg);
                    if (DownloadManager.INSTANCE.getDownloadableItems().isEmpty()) {
                        stopDownloadService();
                    }
                    break;

                case 0:
                    // Success reports the count to the server, raises the displayed complete count
                    // by one, and posts COMPLETED so the rename and queue advance run on the
                    // worker thread.
                    requestDownloadComplete(playType, contentId, downloadQuality);

                    DownloadManager manager = DownloadManager.INSTANCE;
                    manager.setCompleteCountForDisplay(manager.getCompleteCountForDisplay()+1);
                    broadcastDownloadState(ACTION_DOWNLOAD_COMPLETE, percent, msg);
                    DownloadNotifier.getInstance(application).updateNotification(DownloadNotifier.NotificationType.COMPLETE, 100, null);

                    if (workerHandler != null) {
                        workerHandler.removeMessages(DOWNLOAD_COMPLETED);
                        workerHandler.sendEmptyMessage(DOWNLOAD_COMPLETED);
                    }


                    break;

            }
        }

        @Override
        public void onDownloadResultRetry(String playType, String contentId, String downloadQuality, String filePath, String cid, long current, long total, int ret, String msg) {
            // First retry: refetches a URL for the first downloading item, which then goes through
            // the network check again and gets a new Downloader. A second retry with no progress
            // in between is handled as an end with the same ret.
            if (retryCount == 0) {
                retryCount++;

                DownloadItemModel downloadData = DownloadManager.INSTANCE.getFirstDownloadingItemOrNull();

                if (downloadData != null) {
                    requestStreamingUrl(downloadData);
                }
            } else {
                retryCount = 0;
                onDownloadResultEnd(playType, contentId, downloadQuality, filePath, cid, current, total, ret, msg);
            }

        }
    };


    /**
     * Sent with LocalBroadcastManager, so only receivers in this app process get it; both extras
     * are always present.
     */
    private void broadcastDownloadState(String action, int percent, String msg) {

        Intent intent = new Intent(action);
        intent.putExtra(WebDownloadService.KEY_DOWNLOAD_PERCENT, percent);
        intent.putExtra(WebDownloadService.KEY_DOWNLOAD_MSG, msg);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    /**
     * 다운로드가 진행 중 일 때, 에러정보 알림창을 표시하고 다운로드 서비스를 중단시킨다.
     */
    private void showDialogAndStop(int type, String title, String message) {
        // The type, title and message go to ServiceDialogActivity as extras; the activity is
        // launched through a one-shot PendingIntent with request code 0.
        Bundle args = new Bundle();
        args.putInt("DIALOG_TYPE", type);
        args.putString("DIALOG_TITLE", title);
        args.putString("DIALOG_MESSAGE", message);

        Intent i = new Intent(getApplicationContext(), ServiceDialogActivity.class);
        i.putExtras(args);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, i, PendingIntent.FLAG_ONE_SHOT);

        try {
            // A cancelled PendingIntent is only printed, and the service is stopped either way.
            pendingIntent.send();
        } catch (PendingIntent.CanceledException cpe) {
            cpe.printStackTrace();
        }

        stopDownloadService();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: the system does not recreate the service after it is killed, and the
        // start intent is ignored; work begins only through binder calls.
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        // The cast requires the app's Application class to be that subclass; the default folder is
        // created before any download can run.
        super.onCreate();
        serviceRunning = true;
        this.application = (PooqApplication) getApplication();
        FileUtils.makeDefaultFolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // serviceStop clears serviceRunning, so onDestroy skips it when a client already called
        // it.
        if(serviceRunning) {
            serviceStop();
        }
    }

    /**
     * Returns the service instance itself, so it works only for clients in the same process.
     */
    public class DownloadBinder extends Binder {
        public WebDownloadService getService() {
            return WebDownloadService.this;
        }
    }

    /**
     * WebDownloadService 서비스를 중지 한다.
     */
    public void serviceStop() {
        // Cancels and destroys the current Downloader, then resets DownloadManager with
        // initialize. quitSafely lets messages already due run before the thread ends, and nulling
        // the handler makes later posts skip while the next downloadStart builds a new thread.
        serviceRunning = false;
        downloadCancel();

        if (downloader != null) {
            downloader.onDestroy();
            downloader = null;
        }

        DownloadManager manager = DownloadManager.INSTANCE;
        manager.initialize();
        if (workerHandler != null) {
            workerHandler.getLooper().quitSafely();
        }
        workerHandler = null;

        stopForeground(true);
    }

    /**
     * 첫 다운로드 항목이 없으면 전달된 항목을 추가한 뒤 다운로드를 시작한다.
     */
    public void downloadStart(DownloadItemModel data) {
        // data is added only when the queue is empty; otherwise it is ignored here and the
        // existing head is used. A streaming request is posted only if the head is not already
        // DOWNLOADING.
        if (workerHandler == null) {
            HandlerThread thread = new HandlerThread("download");
            thread.start();
            workerHandler = new Handler(thread.getLooper(), workerCallback);
        }

        DownloadManager manager = DownloadManager.INSTANCE;
        firstItem = manager.getFirstItemOrNull();
        if (firstItem == null) {
            manager.addDownloadItem(data);
            firstItem = manager.getFirstItemOrNull();
        }

        DownloadItemModel.DownloadState downState = firstItem.getState();
        // Whether the head is PAUSE or in any other non-DOWNLOADING state, the same pending
        // request is cleared and one streaming request is posted.
        if (!DownloadItemModel.DownloadState.DOWNLOADING.equals(downState)) {
            if (DownloadItemModel.DownloadState.PAUSE.equals(downState)) {
                if (workerHandler != null) {
                    workerHandler.removeMessages(DOWNLOAD_REQUEST_STREAMING_URL);
                    workerHandler.sendEmptyMessage(DOWNLOAD_REQUEST_STREAMING_URL);
                }
            } else {
                if (workerHandler != null) {
                    workerHandler.removeMessages(DOWNLOAD_REQUEST_STREAMING_URL);
                    workerHandler.sendEmptyMessage(DOWNLOAD_REQUEST_STREAMING_URL);
                }
            }
        }

    }

    /**
     * 다운로드 항목을 최초 시작하거나 하나씩 다운로드 시킨 후 마지막까지 명령어를 던진다.
     */
    public void downloadStart() {
        // Also reached through the DOWNLOAD_START message, where it runs on the worker thread and
        // the handler already exists; an empty queue stops the service.
        if (workerHandler == null) {
            HandlerThread thread = new HandlerThread("download");
            thread.start();
            workerHandler = new Handler(thread.getLooper(), workerCallback);
        }

        firstItem = DownloadManager.INSTANCE.getFirstItemOrNull();
        if (firstItem == null) {
            stopDownloadService();
            return;
        }

        DownloadItemModel.DownloadState downState = firstItem.getState();
        if (!DownloadItemModel.DownloadState.DOWNLOADING.equals(downState)) {
            if (DownloadItemModel.DownloadState.PAUSE.equals(downState)) {
                if (workerHandler != null) {
                    workerHandler.removeMessages(DOWNLOAD_REQUEST_STREAMING_URL);
                    workerHandler.sendEmptyMessage(DOWNLOAD_REQUEST_STREAMING_URL);
                }
            } else {
                if (workerHandler != null) {
                    workerHandler.removeMessages(DOWNLOAD_REQUEST_STREAMING_URL);
                    workerHandler.sendEmptyMessage(DOWNLOAD_REQUEST_STREAMING_URL);
                }
            }
        }
    }

    /**
     * 현재 downloader 를 취소 처리한다.
     */
    public void downloadCancel() {
        // Cancels only the current Downloader; the service and worker thread keep running, and
        // with no Downloader it does nothing.
        if (downloader != null) {
            downloader.cancel();
        }
    }

    /**
     * 다운로더를 취소 처리하고 서비스 자체를 중지 처리한다.
     */
    public void downloadCancelAndRemove() {
        // Unlike stopDownloadService, this neither pauses the queue nor resets DownloadManager
        // before stopping the service.
        if (downloader != null) {
            downloader.cancel();
        }
        stopForeground(true);
        stopSelf();
    }



    /**
     * Returns the item's DRM type, or "N" for a null item or a null or empty type; for example a
     * type of "" gives "N".
     */
    public String isDrm(DownloadItemModel downloadData) {
        String drmType = "N";

        if (downloadData != null && downloadData.getDrmType() != null && !TextUtils.isEmpty(downloadData.getDrmType())) {
            drmType = downloadData.getDrmType();
        }

        return drmType;
    }

}
