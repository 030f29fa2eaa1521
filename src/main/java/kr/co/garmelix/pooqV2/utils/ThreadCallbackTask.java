package kr.co.garmelix.pooqV2.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class ThreadCallbackTask implements Runnable {


    public final int WORK_DONE = 0;

    Object mArgument;
    Object mResult;
    Handler mResultHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            onPostExecute(mResult);
        }
    };

    public final void execute(Object arg) {
        mArgument = arg;
        onPreExecute();
        Thread endlessThread = new Thread(this);
        endlessThread.start();

    }

    public final void execute() {
        onPreExecute();
        Thread endlessThread = new Thread(this);
        endlessThread.start();
    }


    protected abstract void onPreExecute();

    protected abstract Object doInBackground(Object arg);

    protected abstract void onPostExecute(Object result);

    @Override
    public void run() {
        mResult = doInBackground(mArgument);
        mResultHandler.sendEmptyMessage(WORK_DONE);
    }

}
