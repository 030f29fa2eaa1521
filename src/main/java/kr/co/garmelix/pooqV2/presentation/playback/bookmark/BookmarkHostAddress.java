/*
 * Resolves the host of a playback URL to an IP address off the main thread and reports it through
 * a callback, giving up after one second. A request cancels any earlier lookup and timer, starts
 * an AsyncTask for the DNS lookup and schedules a Timer task, and whichever finishes first cancels
 * the other. A lookup result is delivered on the main thread by onPostExecute, while a timeout
 * reports null from the Timer thread. The singleton keeps one callback, so a new request replaces
 * the previous caller's.
 */
package kr.co.garmelix.pooqV2.presentation.playback.bookmark;

import android.os.AsyncTask;

import java.net.InetAddress;
import java.util.Timer;
import java.util.TimerTask;

public class BookmarkHostAddress {

    private static BookmarkHostAddress instance = new BookmarkHostAddress();
    private BookmarkHostNameAsyncTask mAsyncTask;
    private BookmarkHostAddressCallBack mCallBack;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Milliseconds before the lookup is abandoned.
     */
    private final int TIME_OUT_DELAY = 1000;
    /**
     * Returned by a task that is already cancelled; onPostExecute drops it without calling back.
     */
    private final String STOP_ASYNCTASK = "stop";

    public interface BookmarkHostAddressCallBack {
        void onReceiveHostAddress(String ipAddress);
    }

    private BookmarkHostAddress() {
    }

    private String getHostFromUrl(String urlStr) {
        String hostStr = null;
        try {
            if (urlStr != null && !urlStr.isEmpty()) {
                String[] splitArr = urlStr.replace("http://", "").replace("https://", "").split("/");
                // split drops trailing empty strings, so an input of only slashes gives an empty
                // array.
                if (splitArr.length > 0) {
                    hostStr  = splitArr[0];
                }
            }

            if (hostStr != null && !hostStr.isEmpty()) {
                return hostStr;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected static BookmarkHostAddress getInstance() {
        return instance;
    }

    /**
     * cancel(true) may interrupt a running lookup, and onPostExecute is then not called for that
     * task.
     */
    private void initAsyncTask() {
        if (mAsyncTask != null) {
            mAsyncTask.cancel(true);
            mAsyncTask = null;
        }
    }

    private void initTimers() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        if(mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Cancelling the old timer and task first keeps them from answering the newly stored callback.
     */
    protected void getHostAddress(String playUrl, BookmarkHostAddressCallBack callBack) {
        mCallBack = callBack;

        initTimers();
        initAsyncTask();

        mAsyncTask = new BookmarkHostNameAsyncTask();
        mAsyncTask.execute(playUrl);

        // Gives up on the lookup after the timeout and reports no address
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                initAsyncTask();
                // Runs on the Timer thread, not the main thread.
                mCallBack.onReceiveHostAddress(null);
            }
        };

        mTimer = new Timer();
        mTimer.schedule(mTimerTask, TIME_OUT_DELAY);
    }

    /**
     * Blocking DNS lookup; any exception, such as an unknown host, yields null.
     */
    private String getHostAddress(final String playUrl) {
        String resultAddress = null;
        try {
            InetAddress inetAddress = InetAddress.getByName(getHostFromUrl(playUrl));
            resultAddress = inetAddress.getHostAddress();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return resultAddress;
    }


    private class BookmarkHostNameAsyncTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... hostName) {
            String ipAddress;
            if (isCancelled()) {
                ipAddress = STOP_ASYNCTASK;
            } else {
                ipAddress = getHostAddress(hostName[0]);
            }
            return ipAddress;
        }

        @Override
        protected void onPostExecute(String ipAddress) {
            super.onPostExecute(ipAddress);
            // Cancels the pending timeout so it does not also report.
            initTimers();

            // A failed lookup (null) and an empty result both reach the callback as null.
            if (ipAddress != null) {
                if(ipAddress.isEmpty()) {
                    mCallBack.onReceiveHostAddress(null);
                } else {

                    if(ipAddress.equalsIgnoreCase(STOP_ASYNCTASK)) {
                        return;
                    }
                    mCallBack.onReceiveHostAddress(ipAddress);
                }
            } else {
                mCallBack.onReceiveHostAddress(ipAddress);
            }
        }
    }
}
