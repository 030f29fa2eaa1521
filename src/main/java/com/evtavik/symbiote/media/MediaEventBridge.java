/*
 * Fans each media event out to a list of listeners. The bridge is itself an IMediaEventListener,
 * so it can be registered on one player and forward every callback, in registration order, to the
 * listeners in its own list. The static notify methods do the iteration and accept any list, so
 * code without a bridge instance can use them too. A null or empty list makes them do nothing.
 */
package com.evtavik.symbiote.media;

import java.util.ArrayList;
import java.util.List;

public class MediaEventBridge implements IMediaController.IMediaEventListener {

    /**
     * Listeners in the order they were added. Duplicates and nulls are accepted, but a null entry
     * throws when an event is delivered.
     */
    private List<IMediaController.IMediaEventListener> mMediaEventListener = new ArrayList<>();


    /**
     * Listeners run one after another on the caller's thread, and an exception from one stops
     * delivery to the rest. A listener must not add or remove entries of this list from inside its
     * callback, or the ArrayList iterator throws ConcurrentModificationException.
     */
    public static void notifyBufferingBegin(List<IMediaController.IMediaEventListener> list) {
        if (list != null && !list.isEmpty()) {
            for (IMediaController.IMediaEventListener listener : list) {
                listener.onBufferingBegin();
            }
        }
    }


    public static void notifyBufferingEnd(List<IMediaController.IMediaEventListener> list) {
        if (list != null && !list.isEmpty()) {
            for (IMediaController.IMediaEventListener listener : list) {
                listener.onBufferingEnd();
            }
        }
    }


    public static void notifyCompletion(List<IMediaController.IMediaEventListener> list) {
        if (list != null && !list.isEmpty()) {
            for (IMediaController.IMediaEventListener listener : list) {
                listener.onCompletion();
            }
        }
    }


    /**
     * Passes the same errorType unchanged to every listener.
     */
    public static void notifyError(List<IMediaController.IMediaEventListener> list, int errorType) {
        if (list != null && !list.isEmpty()) {
            for (IMediaController.IMediaEventListener listener : list) {
                listener.onError(errorType);
            }
        }
    }


    public static void notifyPaused(List<IMediaController.IMediaEventListener> list) {
        if (list != null && !list.isEmpty()) {
            for (IMediaController.IMediaEventListener listener : list) {
                listener.onPaused();
            }
        }
    }


    public static void notifyPrepared(List<IMediaController.IMediaEventListener> list) {
        if (list != null && !list.isEmpty()) {
            for (IMediaController.IMediaEventListener listener : list) {
                listener.onPrepared();
            }
        }
    }


    public static void notifyPreparing(List<IMediaController.IMediaEventListener> list) {
        if (list != null && !list.isEmpty()) {
            for (IMediaController.IMediaEventListener listener : list) {
                listener.onPreparing();
            }
        }
    }


    /**
     * Position and duration are forwarded without any range check. For example, (5000, 60000)
     * reaches each listener as is, and so would a position past the duration.
     */
    public static void notifyProgress(List<IMediaController.IMediaEventListener> list, int position, int duration) {
        if (list != null && !list.isEmpty()) {
            for (IMediaController.IMediaEventListener listener : list) {
                listener.onProgress(position, duration);
            }
        }
    }


    public static void notifySeekComplete(List<IMediaController.IMediaEventListener> list) {
        if (list != null && !list.isEmpty()) {
            for (IMediaController.IMediaEventListener listener : list) {
                listener.onSeekComplete();
            }
        }
    }


    public static void notifySeekStart(List<IMediaController.IMediaEventListener> list) {
        if (list != null && !list.isEmpty()) {
            for (IMediaController.IMediaEventListener listener : list) {
                listener.onSeekStart();
            }
        }
    }


    public static void notifyStarted(List<IMediaController.IMediaEventListener> list) {
        if (list != null && !list.isEmpty()) {
            for (IMediaController.IMediaEventListener listener : list) {
                listener.onStarted();
            }
        }
    }


    public static void notifyStopped(List<IMediaController.IMediaEventListener> list) {
        if (list != null && !list.isEmpty()) {
            for (IMediaController.IMediaEventListener listener : list) {
                listener.onStopped();
            }
        }
    }


    /**
     * Width and height go to each listener exactly as received, including zero values.
     */
    public static void notifyVideoSizeChanged(List<IMediaController.IMediaEventListener> list, int width, int height) {
        if (list != null && !list.isEmpty()) {
            for (IMediaController.IMediaEventListener listener : list) {
                listener.onVideoSizeChanged(width, height);
            }
        }
    }


    /**
     * Has no duplicate check, so a listener added twice receives each event twice.
     */
    public void addOnMediaEventListener(IMediaController.IMediaEventListener listener) {
        mMediaEventListener.add(listener);
    }


    /**
     * Drops all listeners. Later events reach nobody until new ones are added.
     */
    public void clear() {
        mMediaEventListener.clear();
    }


    /**
     * Each override delegates to the matching static notify method with this bridge's own list, so
     * events received here are forwarded in list order.
     */
    @Override
    public void onBufferingBegin() {
        notifyBufferingBegin(mMediaEventListener);
    }


    @Override
    public void onBufferingEnd() {
        notifyBufferingEnd(mMediaEventListener);
    }


    @Override
    public void onCompletion() {
        notifyCompletion(mMediaEventListener);
    }


    @Override
    public void onError(int errorType) {
        notifyError(mMediaEventListener, errorType);
    }


    @Override
    public void onPaused() {
        notifyPaused(mMediaEventListener);
    }


    @Override
    public void onPrepared() {
        notifyPrepared(mMediaEventListener);
    }


    @Override
    public void onPreparing() {
        notifyPreparing(mMediaEventListener);
    }


    @Override
    public void onProgress(int position, int duration) {
        notifyProgress(mMediaEventListener, position, duration);
    }


    @Override
    public void onSeekComplete() {
        notifySeekComplete(mMediaEventListener);
    }


    @Override
    public void onSeekStart() {
        notifySeekStart(mMediaEventListener);
    }


    @Override
    public void onStarted() {
        notifyStarted(mMediaEventListener);
    }


    @Override
    public void onStopped() {
        notifyStopped(mMediaEventListener);
    }


    @Override
    public void onVideoSizeChanged(int width, int height) {
        notifyVideoSizeChanged(mMediaEventListener, width, height);
    }


    /**
     * Removes only the first entry equal to the argument, so a listener added twice stays
     * registered once. Removing an absent listener changes nothing.
     */
    public void removeOnMediaEventListener(IMediaController.IMediaEventListener listener) {
        mMediaEventListener.remove(listener);
    }
}
