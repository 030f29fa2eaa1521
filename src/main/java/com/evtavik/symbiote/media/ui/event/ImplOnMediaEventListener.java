/*
 * Reacts to playback events by showing or hiding the given MediaControlUi and its loading
 * indicator. Preparing shows both, while a start or an error hides both. Every other callback only
 * logs its arguments, so the UI stays as the last of these three events left it.
 */
package com.evtavik.symbiote.media.ui.event;

import android.util.Log;
import android.view.View;

import com.evtavik.symbiote.media.IMediaController;
import com.evtavik.symbiote.media.ui.MediaControlUi;

public class ImplOnMediaEventListener implements IMediaController.IMediaEventListener {
    private static final String TAG = "ImplOnMediaEventListener";
    /**
     * Set once by the constructor and used by onError, onPreparing and onStarted.
     */
    private MediaControlUi mControlUi;

    public ImplOnMediaEventListener(MediaControlUi controlUi) {
        mControlUi = controlUi;
    }

    @Override
    public void onBufferingBegin() {
        Log.d(TAG, "onBufferingBegin()");
    }

    @Override
    public void onBufferingEnd() {
        Log.d(TAG, "onBufferingEnd()");
    }

    @Override
    public void onCompletion() {
        Log.d(TAG, "onCompletion()");
    }

    @Override
    public void onError(int errorCode) {
        Log.d(TAG, "onError()");

        // An error hides the controls and the loading indicator just as a start does, so neither
        // stays on screen after a failed prepare.
        mControlUi.setVisibility(View.GONE);
        mControlUi.setLoadingVisibility(View.GONE);
    }

    @Override
    public void onPaused() {
        Log.d(TAG, "onPaused()");
    }

    @Override
    public void onPrepared() {
        Log.d(TAG, "onPrepared()");
    }

    @Override
    public void onPreparing() {
        Log.d(TAG, "onPreparing()");

        // Showing the loading indicator here pairs with hiding it in onStarted or onError,
        // whichever arrives first.
        mControlUi.setVisibility(View.VISIBLE);
        mControlUi.setLoadingVisibility(View.VISIBLE);
    }

    @Override
    public void onProgress(int currentTime, int duration) {
        Log.d(TAG, "onProgress() " + currentTime + ", " + duration);
    }

    @Override
    public void onSeekComplete() {
        Log.d(TAG, "onSeekComplete()");
    }

    @Override
    public void onSeekStart() {
        Log.d(TAG, "onSeekStart()");
    }

    @Override
    public void onStarted() {
        Log.d(TAG, "onStarted()");

        mControlUi.setVisibility(View.GONE);
        mControlUi.setLoadingVisibility(View.GONE);
    }

    @Override
    public void onStopped() {
        Log.d(TAG, "onStopped()");
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        Log.d(TAG, "onVideoSizeChanged() " + width + ", " + height);
    }

}
