package kr.co.garmelix.pooqV2.data.repository.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.SSLException;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.domain.download.DownloadItemModel;
import kr.co.garmelix.pooqV2.presentation.download.util.DownloadQueue;
import kr.co.garmelix.pooqV2.presentation.util.StoragePaths;
import kr.co.garmelix.pooqV2.utils.FileUtils;
import kr.co.garmelix.pooqV2.utils.Logger;

/**
 * Downloads one URL to one file on a worker thread and reports progress and results as Handler
 * messages. Listener callbacks run on the thread that built the instance. The fields are plain
 * members shared by both threads.
 */
public class WebDownloadMgr {
    public static final String LOG_TAG = "DownloadManager";
    public static final int BUFFER_SIZE = 16 * 1024;

    protected Context context = null;
    protected NetworkHandler handler = null;
    protected boolean cancelProcess = false;


    /**
     * 파일 저장 경로 정보
     */
    protected String saveFile = "";
    /**
     * 현재까지 다운로드 된 바이트 수 정보
     */
    protected long curRecvSize = 0;
    /**
     * 수신할 다운로드 데이터 전체 사이즈
     */
    protected long totalRecvSize = 0;
    /**
     * 다운로드 성공여부 코드
     */
    protected int retCode = ID_ERROR_CODE_NONE;
    /**
     * 다운로드 성공여부 메시지
     */
    protected String retMsg = "";

    /**
     * 다운로드 상태 메시지 발생 이벤트 리스너
     */
    protected IDownloadResultListener downloadResultListener = null;


    /**
     * 컨텐츠 고유 아이디
     */
    protected String contentId = null;
    /**
     * 컨텐츠 다운로드 퀄리티 정보
     */
    protected String downloadQuality = null;
    /**
     * 컨텐츠 이름
     */
    protected String contentName = null;
    /**
     * 다운로드 Url
     */
    protected String downloadUrl = null;
    /**
     * 컨텐츠 타입
     */
    protected String playType = null;
    /**
     * DRM 여부
     */
    protected String isDrm = null;


    // 다운로드 핸들러 메시지 코드값
    public static final int ID_DOWNLOAD_START = 77781;
    public static final int ID_DOWNLOAD_ING = 77783;
    public static final int ID_DOWNLOAD_END = 77784;
    public static final int ID_DOWNLOAD_RETRY = 77785;
    public static final int ID_DOWNLOAD_SSL_EXCEPTION = 77786;
    public static final int ID_DOWNLOAD_HTTP_EXCEPTION = 77787;

    // 전체 크기(Content-Length)를 알 수 없을 때
    // ID_DOWNLOAD_ING 대신 전달
    public static final int ID_DOWNLOAD_NO_PROGRESS_ING = 77782;

    public static final int ID_ERROR_CODE_NONE = 1;
    public static final int ID_ERROR_CODE_UNZIP_COMPLETE = 2;

    public static final int ID_ERROR_SSL_EXCEPTION = -8;
    public static final int ID_ERROR_HTTP_EXCEPTION = -9;

    public static final int ID_ERROR_CODE_NOT_STORAGE = -7; // 스토리지 유무
    public static final int ID_ERROR_CODE_DOWNLOAD_STORAGE_SIZE_NOT_ENOUGHT = -5; // 스토리지 공간 부족
    /** 다운로드 처리 에러
     **/
    public static final int ID_ERROR_CODE_DOWNLOAD_FILE_ACCEPT_FAIL = -4; // 다운로드 실패
    public static final int ID_ERROR_CODE_DOWNLOAD_INFO_ACCEPT_FAIL = -3;
    public static final int ID_ERROR_CODE_DOWNLOAD_INFO_NOT_ENOUGHT = -2;
    public static final int ID_ERROR_CODE_DOWNLOAD_INFO_NETWORK_NOT_AVAILABLE = -6;

    /** 다운로드 중 사용자에 의해 중단
     **/
    public static final int ID_ERROR_CODE_USER_CANCEL = -1;

    /** 정의되지 않은 오류
     **/
    public static final int ID_ERROR_CODE_UNKNOWN = -100;

    /** 다운로드 정상 완료
     **/
    public static final int ID_ERROR_CODE_DOWNLOAD_COMPLETE = 0;


    public static String DOWNLOAD_PATH;

    public WebDownloadMgr(Context context) {
        if (context != null) {
            this.context = context;
            // The no-argument Handler binds to the calling thread's Looper, so this constructor
            // must run on a thread that has one.
            handler = new NetworkHandler();
        } else {
            handler = null;
        }
    }


    /**
     * Removes any queued message with the same code, and those in removeExtraCodes, before
     * sending. Repeated progress events therefore collapse into one pending message. The handler
     * reads the fields when it handles the message, not when it is sent, so it always reports the
     * latest sizes and codes. With no handler (null context, or after onDestroy) every event is
     * dropped.
     */
    private void sendDownloadMessage(int sendCode, int delayTimeMills, int... removeExtraCodes) {
        if (handler != null) {
            try {
                Message msg = handler.obtainMessage(sendCode);
                for (int removeCode : removeExtraCodes) {
                    handler.removeMessages(removeCode);
                }
                handler.removeMessages(sendCode);
                handler.sendMessageDelayed(msg, delayTimeMills);
            } catch (Exception e) {
            }
        }
    }

    private void retryDownloadInfoAPICall() {
        // DownloadInfo 다시 불러 오라고 전달.
        sendDownloadMessage(ID_DOWNLOAD_RETRY, 50);
    }

    public void ThreadFileDownload() {
        HttpURLConnection conn = null;
        InputStream ins = null;
        RandomAccessFile fos = null;
        try {
            downloadStartEvent();
            long startCount = 0;

            File file = new File(saveFile);
            startCount = calcStartingPosition(file);

            URL url = new URL(downloadUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setDefaultUseCaches(false);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // Asks for everything from startCount on. Both a full 200 and a partial 206 reply are
            // accepted.
            conn.setRequestProperty("Range", "bytes=" + String.valueOf(startCount) + "-");
            // Any other status ends this run with a retry message only; no end event is sent.
            if (conn.getResponseCode() != 200 && conn.getResponseCode() != 206) {
                /**
                 * HTTP 200, 206 외의 상태코드는 재시도 요청
                 */
                conn.disconnect();
                retCode = ID_ERROR_HTTP_EXCEPTION;
                retMsg = getRetMsge(retCode);
                retryDownloadInfoAPICall();
                return;
            } else {
                String acceptRanges = conn.getHeaderField("Range");
                if (conn.getResponseCode() == 200) {
                    startCount = 0;
                }
            }

            ins = conn.getInputStream();
            // With a Range request this is the length of the remaining part, not of the whole
            // file. A value of -1 means the length is unknown.
            long totalSize = conn.getContentLength();

            // getContentLength()가 -1이면 Content-Length 헤더에서 직접 읽는다
            if (totalSize < 0) {
                String headerContentLengthValue = conn.getHeaderField("Content-Length");
                if (headerContentLengthValue != null) {
                    long headerContentLength = Long.valueOf(headerContentLengthValue);
                    if (headerContentLength != -1 && headerContentLength > 0) {
                        totalSize = headerContentLength;
                    }
                }
            }

            this.totalRecvSize = totalSize;

            if (!FileUtils.isExternalStorageMounted()) {
                retCode = ID_ERROR_CODE_NOT_STORAGE;
                retMsg = getRetMsge(retCode);
                downloadEndEvent();
                return;
            }

            // Only the remaining bytes are compared with free space. With an unknown length (-1)
            // this check always passes.
            if (totalSize > FileUtils.getAvailableStorageSize()) {
                retCode = ID_ERROR_CODE_DOWNLOAD_STORAGE_SIZE_NOT_ENOUGHT;
                retMsg = getRetMsge(retCode);
                downloadEndEvent();
                return;
            }


            byte[] temp = new byte[BUFFER_SIZE];
            int len = 0;

            long lastProgressTime = SystemClock.elapsedRealtime();
            // open save file
            fos = new RandomAccessFile(file, "rw");
            // Writing starts at the resume point and overwrites the tail that was fetched again.
            // Bytes beyond the new end are not truncated here.
            fos.seek(startCount);
            // Converts the expected size into an absolute end position. For example, 50,000,000
            // remaining bytes resumed at 83,616 gives 50,083,616. With an unknown length it
            // becomes startCount - 1, and the progress path does not use it.
            totalRecvSize = (totalRecvSize + startCount);

            // 다운로드 항목의 전체 크기 갱신
            if (totalSize != -1) {
                // response totalLength
                DownloadQueue queue = DownloadQueue.INSTANCE;
                DownloadItemModel item = queue.findPending();

                if (item != null) {
                    item.setTotalSize(totalRecvSize);
                    queue.updateItem(item);
                }
            }
            // download array
            while ((len = ins.read(temp)) > 0) {
                // write stream
                fos.write(temp, 0, len);
                startCount += len;
                // Cancel is checked only after a chunk has been written, so up to one buffer more
                // is saved. The end event has already been sent at that point, and the code after
                // the loop sends nothing more for a cancel.
                if (cancelProcess == true) {
                    retCode = ID_ERROR_CODE_USER_CANCEL;
                    retMsg = getRetMsge(retCode);
                    downloadEndEvent();
                    break;
                }

                // response totalLength 존재 하지 않는 경우 downloadNoProgressIngEvent();
                if (totalSize != -1 && startCount >= totalRecvSize) {
                    break;
                }

                if (len > 0) {
                    // Progress is sent as the sized or unsized variant. Each variant removes the
                    // other's pending message, so only one kind is queued at a time.
                    synchronized (this) {
                        this.curRecvSize = startCount; // curRecvSize setting.
                        if (totalSize == -1) {
                            /**
                             * totalSize(Content Length) 존재 하지 않을 경우
                             * Download Progress를 제대로 표현하지 못하기 때문에
                             * No Progress ing.
                             * 항상 HTTP "Content-Length" response header 응답 제공 여부 확인 필요
                             */
                            downloadNoProgressIngEvent();
                        } else {
                            downloadIngEvent();
                        }

                    }
                }
            }

            fos.close();


            /**
             * File Size Checking.
             */
            if ((ID_ERROR_CODE_NONE == retCode || ID_ERROR_CODE_DOWNLOAD_COMPLETE == retCode) && startCount < totalRecvSize) {
                retCode = ID_ERROR_CODE_DOWNLOAD_FILE_ACCEPT_FAIL;
                retMsg = getRetMsge(retCode);
                downloadEndEvent();
                return;
            }


            // Success is reported when retCode is still NONE or COMPLETE. startDownload sets it to
            // COMPLETE (0) before the thread starts.
            if ((ID_ERROR_CODE_NONE == retCode) || (ID_ERROR_CODE_DOWNLOAD_COMPLETE == retCode)) {
                retCode = ID_ERROR_CODE_DOWNLOAD_COMPLETE;    /** 다운로드 정상 완료 처리. */
                retMsg = getRetMsge(retCode);
                downloadEndEvent();
                return;
            }
            return;
        } catch (javax.net.ssl.SSLException e) {
            Logger.debug("[TEST]", "ThreadFileDownload() / try Exception ====== " + e.getMessage());
            retCode = ID_ERROR_SSL_EXCEPTION;
            retMsg = getRetMsge(retCode);
            downloadSSLErrorEvent();
        } catch (Exception e) {
            Logger.debug("[TEST]", "ThreadFileDownload() / try Exception ====== " + e.getMessage());
            retCode = ID_ERROR_CODE_DOWNLOAD_FILE_ACCEPT_FAIL;
            retMsg = getRetMsge(retCode);
            downloadEndEvent();
        } finally {
            try {
                if (fos != null) fos.close();
            } catch (Exception e) {
            }
            try {
                if (ins != null) ins.close();
            } catch (Exception e) {
            }
            if (conn != null) conn.disconnect();
        }
    }

    /**
     * Resume point for an existing partial file. It backs off one buffer so the last chunk is
     * downloaded again. For example, a 100,000 byte file resumes at 100,000 - 16,384 = 83,616. A
     * file shorter than 16,384 bytes, an empty file or a missing file all start at 0.
     */
    public long calcStartingPosition(File file) {
        long startCount;
        if (file.exists() == true) {
            startCount = file.length();
            if (startCount == 0)
                return startCount;

            startCount -= WebDownloadMgr.BUFFER_SIZE;
            if (startCount < 0)
                startCount = 0;
        } else {
            startCount = 0;
        }

        return startCount;
    }

    /**
     * After this, events are dropped. The worker thread keeps running unless cancel() is called.
     */
    public void onDestroy() {
        handler = null;
        downloadResultListener = null;
    }

    public void cancel() {
        this.cancelProcess = true;
    }

    /**
     * Maps message codes to listener callbacks. A missing listener makes every case a no-op.
     */
    class NetworkHandler extends Handler {

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case ID_DOWNLOAD_START:
                    if (downloadResultListener != null)
                        downloadResultListener.onDownloadResultStart(contentId, contentName, saveFile);
                    break;
                case ID_DOWNLOAD_NO_PROGRESS_ING:
                    if (downloadResultListener != null)
                        downloadResultListener.onDownloadResultNoProgressIng(contentId, contentName, saveFile, curRecvSize);
                    break;
                case ID_DOWNLOAD_ING:

                    if (downloadResultListener != null)
                        downloadResultListener.onDownloadResultIng(contentId, contentName, saveFile, curRecvSize, totalRecvSize);

                    break;
                case ID_DOWNLOAD_END:
                    if (downloadResultListener != null)
                        downloadResultListener.onDownloadResultEnd(contentId, playType, downloadQuality, contentName, saveFile, curRecvSize, totalRecvSize, retCode, retMsg);
                    break;
                case ID_DOWNLOAD_RETRY:
                    if (downloadResultListener != null)
                        downloadResultListener.onDownloadResultRetry(contentId, playType, downloadQuality, contentName, saveFile, curRecvSize, totalRecvSize, retCode, retMsg);
                    break;
                case ID_DOWNLOAD_SSL_EXCEPTION:
                case ID_DOWNLOAD_HTTP_EXCEPTION:
                    if (downloadResultListener != null)
                        downloadResultListener.onDownloadFail(contentId, playType, downloadQuality, contentName, saveFile, curRecvSize, totalRecvSize, retCode, retMsg);
                    break;

            }
        }
    }

    /**
     * 다운로드 스레드 시작
     *
     * @param downloadResultListener 콜백리스너 등록
     * @param saveFile               파일 저장 경로
     */
    public void startDownload(IDownloadResultListener downloadResultListener, String saveFile) {
        // Resets the result so the checks at the end of ThreadFileDownload start from COMPLETE.
        // Each call starts a new thread.
        this.retCode = ID_ERROR_CODE_DOWNLOAD_COMPLETE;
        this.retMsg = "";
        this.saveFile = saveFile;

        this.downloadResultListener = downloadResultListener;


        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    ThreadFileDownload();
                } catch (Exception e) {
                    // The -1000 code is not handled by getRetMsge, so the exception message is
                    // passed through as it is.
                    retCode = -1000;
                    retMsg = e.getMessage();
                    downloadEndEvent();
                }

            }
        }).start();
    }

    public void downloadEndEvent() {
        sendDownloadMessage(ID_DOWNLOAD_END, 50);
    }

    public void downloadIngEvent() {
        sendDownloadMessage(ID_DOWNLOAD_ING, 0, ID_DOWNLOAD_NO_PROGRESS_ING);
    }

    public void downloadNoProgressIngEvent() {
        sendDownloadMessage(ID_DOWNLOAD_NO_PROGRESS_ING, 0, ID_DOWNLOAD_ING);
    }

    public void downloadSSLErrorEvent() {
        sendDownloadMessage(ID_DOWNLOAD_SSL_EXCEPTION, 50);
    }

    public void downloadStartEvent() {
        sendDownloadMessage(ID_DOWNLOAD_START, 50);
    }

    /**
     * 다운로드 상태 메시지를 처리하기 위한 인터페이스 객체
     *
     */
    public interface IDownloadResultListener {
        /**
         * 다운로드 시작
         *
         * @param contentId   컨텐츠 고유 아이디
         * @param contentName 컨텐츠 이름
         * @param saveFile    다운로드 파일 저장경로
         */
        void onDownloadResultStart(String contentId, String contentName, String saveFile);

        /**
         * 다운로드 완료(성공 / 실패)
         *
         * @param contentId         컨텐츠 고유 아이디
         * @param playType          컨텐츠 재생 타입(new vod / movie)
         * @param downloadQuality   컨텐츠 퀄리티 정보
         * @param contentName       컨텐츠 이름
         * @param saveFile          다운로드 파일 저장경로
         * @param curRecvSize       현재 다운로드된 파일사이즈
         * @param totalRecvSize     전체 파일사이즈
         * @param retDownloadResult 결과 코드값
         * @param retMsg            결과 메시지
         */
        void onDownloadResultEnd(String contentId, String playType, String downloadQuality, String contentName, String saveFile, long curRecvSize, long totalRecvSize, int retDownloadResult, String retMsg);

        /**
         * 다운로드 진행중 정보 처리
         *
         * @param contentId     컨텐츠 고유 아이디
         * @param contentName   컨텐츠 이름
         * @param saveFile      다운로드 파일 저장경로
         * @param curRecvSize   현재 다운로드된 파일사이즈
         * @param totalRecvSize 전체 파일사이즈
         */
        void onDownloadResultIng(String contentId, String contentName, String saveFile, long curRecvSize, long totalRecvSize);

        /**
         * 전체 크기를 알 수 없는 다운로드의 진행 정보 처리
         *
         * @param contentId      컨텐츠 고유 아이디
         * @param contentName    컨텐츠 이름
         * @param saveFile       다운로드 파일 저장경로
         * @param startTotalSize 현재 다운로드된 파일사이즈
         */
        void onDownloadResultNoProgressIng(String contentId, String contentName, String saveFile, long startTotalSize);

        /**
         * 다운로드 재시도(HTTP 응답 오류 시)
         *
         * @param contentId         컨텐츠 고유 아이디
         * @param playType          컨텐츠 재생 타입(new vod / movie)
         * @param downloadQuality   컨텐츠 퀄리티 정보
         * @param contentName       컨텐츠 이름
         * @param saveFile          다운로드 파일 저장경로
         * @param curRecvSize       현재 다운로드된 파일사이즈
         * @param totalRecvSize     전체 파일사이즈
         * @param retDownloadResult 결과 코드값
         * @param retMsg            결과 메시지
         */
        void onDownloadResultRetry(String contentId, String playType, String downloadQuality, String contentName, String saveFile, long curRecvSize, long totalRecvSize, int retDownloadResult, String retMsg);


        /**
         * 파일 다운로드 실패(Http  / SSL)
         *
         * @param contentId         컨텐츠 고유 아이디
         * @param playType          컨텐츠 재생 타입(new vod / movie)
         * @param downloadQuality   컨텐츠 퀄리티 정보
         * @param contentName       컨텐츠 이름
         * @param saveFile          다운로드 파일 저장경로
         * @param curRecvSize       현재 다운로드된 파일사이즈
         * @param totalRecvSize     전체 파일사이즈
         * @param retDownloadResult 결과 코드값
         * @param retMsg            결과 메시지
         */
        void onDownloadFail(String contentId, String playType, String downloadQuality, String contentName, String saveFile, long curRecvSize, long totalRecvSize, int retDownloadResult, String retMsg);


    }


    ///////////////////////////////////////////////////////////////////////////////////////////////////
    public String getRetMsge(int msgIndex) {
        // Codes not listed here, such as NONE, NETWORK_NOT_AVAILABLE or -1000, yield an empty
        // string. The context must be set, which is only true when the constructor received a
        // non-null one.
        String retMsg = "";
        switch (msgIndex) {
            case ID_ERROR_CODE_DOWNLOAD_COMPLETE:
                retMsg = context.getString(R.string.download_complete);
                break;
            case ID_ERROR_CODE_USER_CANCEL:
                retMsg = context.getString(R.string.download_user_cancel);
                break;
            case ID_ERROR_CODE_DOWNLOAD_INFO_NOT_ENOUGHT:
                retMsg = context.getString(R.string.download_info_not_enought);
                break;
            case ID_ERROR_CODE_DOWNLOAD_INFO_ACCEPT_FAIL:
                retMsg = context.getString(R.string.download_info_accept_fail);
                break;
            case ID_ERROR_CODE_DOWNLOAD_FILE_ACCEPT_FAIL:
                retMsg = context.getString(R.string.download_file_accept_fail);
                break;
            case ID_ERROR_CODE_DOWNLOAD_STORAGE_SIZE_NOT_ENOUGHT:
            case ID_ERROR_CODE_NOT_STORAGE:
                retMsg = context.getString(R.string.download_not_enough_capacity);
                break;
            case ID_ERROR_SSL_EXCEPTION:
            case ID_ERROR_HTTP_EXCEPTION:
            case ID_ERROR_CODE_UNKNOWN:
                retMsg = context.getString(R.string.download_code_unknown);
                break;
            case ID_ERROR_CODE_UNZIP_COMPLETE:
                retMsg = context.getString(R.string.unzip_complete);
                break;
            default:
                break;
        }
        return retMsg;

    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * new vod & movie 클래스 처리시 호출하는 용도의 생성자
     *
     * @param context
     * @param contentId
     * @param downloadQuality
     * @param contentName
     */
    public WebDownloadMgr(Context context, String playType, String contentId, String downloadQuality, String contentName, String downloadUrl, String isDrm) {
        if (context != null) {
            this.context = context;
            handler = new NetworkHandler();

            this.playType = playType;
            this.contentId = contentId;
            this.downloadQuality = downloadQuality;
            this.contentName = contentName;
            this.downloadUrl = downloadUrl;
            this.isDrm = isDrm;


            // DOWNLOAD_PATH is static, so the last instance constructed sets it for all instances.
            // A non-null context requires a non-null playType here.
            if (playType.trim().equalsIgnoreCase("movie")) {
                DOWNLOAD_PATH = StoragePaths.getMovieDownloadPath(context) + File.separator;
            } else {
                DOWNLOAD_PATH = StoragePaths.getVodDownloadPath(context) + File.separator;
            }

        } else {
            handler = null;
        }
    }


}
