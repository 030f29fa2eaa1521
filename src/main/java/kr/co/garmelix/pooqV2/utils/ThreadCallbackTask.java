package kr.co.garmelix.pooqV2.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs doInBackground on a new thread and hands its result to onPostExecute on the main thread.
 * Params is the execute argument; Progress is not reported.
 */
public abstract class ThreadCallbackTask<Params, Progress, Result> implements Runnable {


    public final int WORK_DONE = 0;

    Params mArgument;
    Result mResult;
    Handler mResultHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            onPostExecute(mResult);
        }
    };

    public final void execute(Params arg) {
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

    protected abstract Result doInBackground(Params arg);

    protected abstract void onPostExecute(Result result);

    @Override
    public void run() {
        mResult = doInBackground(mArgument);
        mResultHandler.sendEmptyMessage(WORK_DONE);
    }

}
