/*
 * Implements every IMediaEventListener callback with an empty body, so a subclass can override
 * only the events it needs and ignore the rest.
 */
package com.evtavik.symbiote.media;

public class ImplSimpleMediaEventListener implements IMediaController.IMediaEventListener {

    @Override
    public void onBufferingBegin() {

    }

    @Override
    public void onBufferingEnd() {

    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void onError(int errorType) {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onPreparing() {

    }

    /**
     * Progress updates are discarded like every other event here; override this to receive
     * position and duration.
     */
    @Override
    public void onProgress(int position, int duration) {

    }

    @Override
    public void onSeekComplete() {

    }

    @Override
    public void onSeekStart() {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onStopped() {

    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

    }
}
