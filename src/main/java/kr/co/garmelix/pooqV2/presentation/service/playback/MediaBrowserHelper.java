/*
 * connect2 runs ConnectTask, which posts to the activity's UI thread to build a MediaBrowserCompat
 * for serviceClass once and connect it. The connection callback then builds a
 * MediaControllerCompat from the session token, registers controllerCallback and subscribes to the
 * root, and the subscription callback calls prepare. disconnect2 runs DisconnectTask, which undoes
 * these steps on the UI thread.
 */
package kr.co.garmelix.pooqV2.presentation.service.playback;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.utils.ThreadCallbackTask;
import kr.co.garmelix.pooqV2.utils.DebugLogger;

/**
 * Connects to a media browser service and prepares playback once its children are loaded.
 */
public class MediaBrowserHelper {
    private static final String TAG = "MediaBrowserHelper";

    private final Activity activity;
    private final Context context;
    private final Class serviceClass;

    /**
     * mediaController is null until onConnected builds it and again after a disconnect.
     */
    private MediaBrowserCompat mediaBrowser;
    private MediaControllerCompat mediaController;

    private final MediaControllerCallback controllerCallback;
    private final MediaBrowserConnectionCallback connectionCallback;
    private final MediaBrowserSubscriptionCallback subscriptionCallback;
    private final List items = new ArrayList();

    private ConnectTask connectTask = null;
    private DisconnectTask disconnectTask = null;

    /**
     * c builds the browser and controller, a only runs work on its UI thread, and s names the
     * service component to bind.
     */
    public MediaBrowserHelper(Context c, Activity a, Class s) {
        context = c;
        activity = a;
        serviceClass = s;

        connectionCallback = new MediaBrowserConnectionCallback();
        controllerCallback = new MediaControllerCallback();
        subscriptionCallback = new MediaBrowserSubscriptionCallback();
        connectTask = new ConnectTask();
        disconnectTask = new DisconnectTask();
    }


    private class MediaBrowserConnectionCallback extends MediaBrowserCompat.ConnectionCallback {
        /**
         * Invoked after {@link MediaBrowserCompat#connect()} when the request has successfully
         * completed.
         */
        @Override
        public void onConnected() {

            try {
                // A failure to build the controller is logged and rethrown unchecked, so the
                // subscription below is never made.
                mediaController = new MediaControllerCompat(context, mediaBrowser.getSessionToken());
                mediaController.registerCallback(controllerCallback);
            } catch (Exception e) {
                DebugLogger.INSTANCE.logDebug(TAG, String.format("onConnected: Problem: %s", e.toString()));
                throw new RuntimeException(e);
            }

            // Subscribing to the root is what leads to onChildrenLoaded, the step that prepares
            // playback.
            mediaBrowser.subscribe(mediaBrowser.getRoot(), subscriptionCallback);
        }

        /**
         * Invoked when the connection to the media browser service fails.
         */
        @Override
        public void onConnectionFailed() {
            DebugLogger.INSTANCE.logError(TAG, "[MediaBrowserConnectionCallback] onConnectionFailed");
            super.onConnectionFailed();
        }
    }

    public class MediaBrowserSubscriptionCallback extends MediaBrowserCompat.SubscriptionCallback {
        @Override
        public void onChildrenLoaded(String parentId, List children) {
            // Each load, including a reload of the same parent, calls prepare again; the children
            // list itself is not kept.
            super.onChildrenLoaded(parentId, children);

            // Subscribed data is ready to play
            requireMediaController().getTransportControls().prepare();
        }
    }

    /**
     * Throws rather than returning null, so a load arriving when no controller exists fails at
     * once.
     */
    protected final MediaControllerCompat requireMediaController() {
        if (mediaController == null)
            throw new IllegalStateException("MediaController is null!");
        return mediaController;
    }

    /**
     * Implementation of the {@link MediaControllerCompat.Callback} methods.
     */
    private class MediaControllerCallback extends MediaControllerCompat.Callback {
        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
        }

        @Override
        public void onSessionDestroyed() {
        }
    }

    /**
     * connection
     */
    public void connect2() {
        connectTask.execute();
    }

    /**
     * disconnect
     */
    public void disconnect2() {
        disconnectTask.execute();
        if (connectTask != null) {
            connectTask = null;
        }
        if (disconnectTask != null) {
            disconnectTask = null;
        }
    }

    /**
     *  스레드화
     */
    private class ConnectTask extends ThreadCallbackTask {

        @Override
        protected void onPreExecute() {
        }

        /**
         * 스레드 콜백 핸들러
         * @param startProcess 스레드 시작
         */
        protected Void connectInBackground(Boolean startProcess) {
            // Posted to the UI thread so the browser is built and driven on the main looper, where
            // MediaBrowserCompat delivers its connection callbacks; the task returns null without
            // waiting for it.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An existing browser is reused, so repeated connects bind the same component
                    // with the same callbacks.
                    if (mediaBrowser == null) {
                        mediaBrowser = new MediaBrowserCompat(
                                context,
                                new ComponentName(context, serviceClass),
                                connectionCallback,
                                null);  // optional Bundle
                    }
                    try {
                        // isConnected is still false while a connect is pending, and connect then
                        // throws IllegalStateException; the catch only prints it, so the repeat
                        // call has no further effect.
                        if (!mediaBrowser.isConnected()) {
                            mediaBrowser.connect();
                        }
                    } catch (IllegalStateException ex) {
                        ex.printStackTrace();
                    }
                }
            });
            return null;
        }

        /**
         * 스레드 콜백 핸들러
         * @param unused null
         */
        protected void onConnectFinished(Void unused) {

        }

        @Override
        protected Object doInBackground(Object startProcess) {
            // The argument is cast to Boolean but otherwise unused; the work itself happens on the
            // UI thread.
            return connectInBackground((Boolean) startProcess);
        }

        @Override
        protected void onPostExecute(Object result) {
            onConnectFinished((Void) result);
        }
    }

    /**
     *  스레드화
     */
    private class DisconnectTask extends ThreadCallbackTask {

        @Override
        protected void onPreExecute() {
        }

        /**
         * 스레드 콜백 핸들러
         * @param onDisconnect
         */
        protected Void disconnectInBackground(Void onDisconnect) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The controller goes first; unsubscribing then calls getRoot, which is valid
                    // only while connected, so it must come before disconnect.
                    if (mediaController != null) {
                        mediaController.unregisterCallback(controllerCallback);
                        mediaController = null;
                    }
                    if (mediaBrowser != null && mediaBrowser.isConnected()) {
                        mediaBrowser.unsubscribe(mediaBrowser.getRoot(), subscriptionCallback);
                    }

                    if (mediaBrowser != null && mediaBrowser.isConnected()) {
                        mediaBrowser.disconnect();
                        // A browser that never connected is kept rather than nulled, so the next
                        // connect reuses it.
                        mediaBrowser = null;
                    }
                }
            });

            return null;
        }

        /**
         * 스레드 콜백 핸들러
         * @param unused
         */
        protected void onDisconnectFinished(Void unused) {
        }

        @Override
        protected Object doInBackground(Object onDisconnect) {
            return disconnectInBackground((Void) onDisconnect);
        }

        @Override
        protected void onPostExecute(Object result) {
            onDisconnectFinished((Void) result);
        }
    }
}
