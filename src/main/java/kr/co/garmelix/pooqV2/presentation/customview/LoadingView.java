/*
 * Shows an overlay with a progress area and an optional message. show sets the loading flag, makes
 * the view visible, stores the listener and starts a LoadingTask. That task optionally sleeps
 * StoragePaths.delayMillis in doInBackground and then calls onLoaded in onPostExecute. hide clears
 * the flag and hides the view but does not stop a task already started.
 */
package kr.co.garmelix.pooqV2.presentation.customview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.util.StoragePaths;
import kr.co.garmelix.pooqV2.utils.ThreadCallbackTask;

public class LoadingView extends FrameLayout {


    public interface LoadingListener {
        void onLoaded();
    }

    private LinearLayout rootLayout;
    private FrameLayout progressContainer;
    private TextView messageView;
    private LoadingListener listener;
    /**
     * Public flag that callers can read; set by show and hide through setNetworkLoading.
     */
    public boolean loading = false;
    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(getContext(), R.layout.view_loading, null);
        addView(view);

        rootLayout = view.findViewById(R.id.root);
        progressContainer = view.findViewById(R.id.progress_container);
        messageView = view.findViewById(R.id.msgTxt);

    }

    public void show(String message, boolean delay, LoadingListener listener) {
        setNetworkLoading(true);
        setVisibility(VISIBLE);
        // Stored in the field, and the task reads that field when it finishes. If show is called
        // twice quickly, both tasks call the newest listener.
        this.listener = listener;
        // A null message leaves the previously shown text in place.
        if (message != null) {
            messageView.setText(message);
        }
        new LoadingTask(delay).execute();
    }

    public void hide() {
        setNetworkLoading(false);
        setVisibility(GONE);
    }

    public void setNetworkLoading(boolean isLoading) {
        loading = isLoading;
    }


    // LoadingView 보여줄 시 필요로 되는 delay 조정
    private class LoadingTask extends ThreadCallbackTask<Void, Void, Boolean> {
        /**
         * Copied when the task is created, so a later change to StoragePaths.delayMillis affects
         * only later calls to show.
         */
        private int delayMillis = StoragePaths.delayMillis;
        private boolean hasDelay = false;

        public LoadingTask(boolean delay) {
            this.hasDelay = delay;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(Void aVoid) {

            if (hasDelay) {
                SystemClock.sleep(delayMillis);
            }

            // The result is always true, and onPostExecute does not use it.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            if (listener != null) {
                listener.onLoaded();
            }
        }
    }
}
