/*
 * Extends MediaPlayer so that several prepared and completion listeners can be registered. The
 * player installs itself as the single underlying listener and fans each callback out to its own
 * lists, ignoring duplicate registrations. While playback runs, a Runnable posted on the container
 * view reschedules itself about once per second of playback and marks the 15- and 30-second and
 * quartile milestones. onPrepared starts playback when autoPlay and a surface are both set, and
 * setDisplay does so when the player is already prepared. reset tears this state down, but only
 * for a prepared player.
 */
package com.lordevik.adproxyima;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.lordevik.adproxyima.Utils.AdLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdPlayer extends MediaPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private ViewGroup container;
    private VastSource mediaInfo;
    private List preparedListeners;
    /**
     * Receives onCompletion in registration order, unless the error limit has been passed.
     */
    private List completionListeners;
    private List extraListeners;

    private boolean prepared ;
    private boolean autoPlay ;
    /**
     * Counts onError calls. Once more than ten errors have occurred, errors are no longer marked
     * as handled and completion listeners are no longer notified.
     */
    private int errorCount = 0 ;

    private boolean surfaceSet ;
    private boolean started;

    private boolean quartile25Sent;
    private boolean quartile50Sent;
    private boolean quartile75Sent;
    private boolean fifteenSecondsSent;
    private boolean thirtySecondsSent;

    private Runnable progressTask ;

    public AdPlayer(ViewGroup container) {
        this.container = container ;
        this.completionListeners = new ArrayList();
        this.preparedListeners = new ArrayList();
        this.extraListeners = new ArrayList();


        super.setOnPreparedListener(this);
        super.setOnCompletionListener(this);
        super.setOnErrorListener(this);

        // Each run marks at most one milestone, and the 15- and 30-second marks are checked before
        // the quartiles. Two milestones crossed in the same second are therefore marked on
        // successive runs. The finally block reschedules even if a position call throws, so the
        // loop continues until scheduleProgress(false) runs or the container is null.
        this.progressTask = new Runnable() {
            @Override
            public void run() {
                try {
                    if (prepared && isPlaying()) {
                        // Integer division happens before widening, so 15999 ms gives 15 whole
                        // seconds.
                        double position = getCurrentPosition() / 1000;
                        // For example, 45000 of 60000 ms gives exactly 0.75, which does not pass
                        // the strict 0.75 test, so 75% is marked on a later run.
                        double ratio = getCurrentPosition() / (double) getDuration();
                        if (position >= 15 && !fifteenSecondsSent) {
                            fifteenSecondsSent = true;
                        } else if (position >= 30 && !thirtySecondsSent) {
                            thirtySecondsSent = true;
                        } else if (ratio > .75 && !quartile75Sent) {
                            quartile75Sent = true;
                        } else if (ratio > .5 && !quartile50Sent) {
                            quartile50Sent = true;
                        } else if (ratio > .25 && !quartile25Sent) {
                            quartile25Sent = true;
                        }
                    }
                } finally {
                    scheduleProgress(true);
                }
            }
        };
    }

    /**
     * Stops the progress loop before clearing container, because scheduleProgress needs the
     * container to remove the callback. Detaching this object from the underlying callbacks means
     * no prepared, completion or error events reach the lists after reset. errorCount is not
     * cleared here.
     */
    private void resetState() {
        scheduleProgress(false);

        prepared = false;
        autoPlay = false;

        started = false;
        quartile25Sent = false;
        quartile50Sent = false;
        quartile75Sent = false;

        fifteenSecondsSent = false;
        thirtySecondsSent = false;

        mediaInfo = null;

        container = null;

        super.setOnPreparedListener(null);
        super.setOnCompletionListener(null);
        super.setOnErrorListener(null);

        setDisplay(null);
    }


    private void scheduleProgress(boolean schedule) {
        if (container == null) return;
        if (schedule) {
            // Delays until the next whole second of playback. At 2300 ms the task runs after 700
            // ms; at exactly 3000 ms it waits a full 1000 ms.
            container.postDelayed(progressTask, 1000 - getCurrentPosition() % 1000);
        } else {
            container.removeCallbacks(progressTask);
        }
    }


    public boolean isPrepared() {
        return prepared;
    }



    @Override
    public int getCurrentPosition() {
        return super.getCurrentPosition();
    }


    @Override
    public int getDuration() {
        return super.getDuration();
    }


    public VastSource getMediaInfo() {
        return mediaInfo;
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        if (errorCount <= 10) {
            for (Iterator iterator = completionListeners.iterator(); iterator.hasNext(); ) {
                MediaPlayer.OnCompletionListener listener = (MediaPlayer.OnCompletionListener) iterator.next();
                listener.onCompletion(this) ;
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The first ten errors return true, so MediaPlayer does not follow them with onCompletion.
        // The eleventh returns false and leaves errorCount at 11, which then fails onCompletion's
        // check of at most 10.
        boolean retry = errorCount++ < 10 ;
        if (!retry) {
            getMediaInfo() ;
        }

        AdLog.debug("AdPlayer error : count is " + errorCount);
        return retry;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        synchronized (this) {
            prepared = true;
        }
        // Playback starts before listeners are notified, so when autoplay applies they see a
        // playing player.
        if (autoPlay && surfaceSet) {
            start();
        }

        for (Iterator iterator = preparedListeners.iterator(); iterator.hasNext(); ) {
            OnPreparedListener listener = (OnPreparedListener) iterator.next();
            listener.onPrepared(this) ;
        }
    }

    @Override
    public void pause() {
        super.pause();
    }

    public void setMediaInfo(VastSource mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    @Override
    public void reset() {
        // An unprepared player is not reset at all, so its state and listeners stay in place.
        if (!isPrepared()) return;
        super.reset();
        AdLog.debug("AdPlayer reset");
        resetState();
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        super.setDisplay(sh);
        AdLog.debug("AdPlayer setDisplay: " + (sh != null));
        synchronized (this) {
            surfaceSet = sh != null;
        }

        // Covers the case where preparation finished before a surface was set. The
        // setDisplay(null) call in resetState cannot start playback, because prepared is already
        // false by then.
        if (prepared && autoPlay && !isPlaying()) {
            start();
        }
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        // Adds to the fan-out list instead of replacing the listener, so every distinct listener
        // is kept. An instance registered twice is kept once.
        if (!completionListeners.contains(listener))
        completionListeners.add(listener);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        if (!preparedListeners.contains(listener))
        preparedListeners.add(listener);
    }

    @Override
    public void start() {
        super.start();

        // Starts the once-a-second milestone loop. In this class, only resetState stops it.
        scheduleProgress(true);

        started = true;
    }

    @Override
    public void stop() {
        super.stop();
    }

    // -- listener interface
    public interface AdPlayerListener {
    }
}
