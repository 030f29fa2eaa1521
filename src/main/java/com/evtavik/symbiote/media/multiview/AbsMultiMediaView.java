/*
 * Base view that plays one HTTP stream split across several display tiles. setMediaParams takes
 * the subclass-supplied TileSettings and containers, creates the player and adds one DisplayView
 * per display, then sets the data source. Each DisplayView reports its surface through
 * mSurfaceCallback into mSurfaceArray. Once every slot is filled, onTilesReady binds each surface
 * to the player by its display layout id and starts playback. stop releases the player; start and
 * seekForTimeShift rebuild it from the stored params. Player info events toggle a reconfiguring
 * flag and the owner fragment's loading indicator.
 */
package com.evtavik.symbiote.media.multiview;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.lantalia.media.TileSettings;
import com.evtavik.symbiote.Log;
import com.evtavik.symbiote.media.HttpMediaPlayer;
import com.evtavik.symbiote.media.HttpMediaView;
import com.evtavik.symbiote.media.IMediaController;
import com.evtavik.symbiote.media.MediaParams;
import com.evtavik.symbiote.media.SymMediaFragment;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class AbsMultiMediaView extends HttpMediaView implements HttpMediaPlayer.OnInfoListener, DisplayView.GestureEventListener {
    private static final String TAG = "AbsMultiMediaView";

    /**
     * Default false; this class only reads it.
     */
    protected boolean mIsSingleDisplayMode = false;
    /**
     * True between the two tile-reconfigure info events; start and stop also clear it.
     */
    protected boolean mNowTileReconfiguring;
    protected TileSettings mTileSettings;
    /**
     * One slot per display, sized from the display count and indexed by DisplayView index; a null
     * slot means that tile has no surface.
     */
    protected Surface[] mSurfaceArray;

    private MediaParams mMediaParams;
    /**
     * Start position for the next base start. It is set from the params' seek position or a
     * nonzero start(msec), and reset to 0 once used.
     */
    protected int mPositionWhenPlay;
    protected MultiMediaFragment mOwnerFragment;

    /**
     * Shared by every DisplayView, each identified by its index. A created surface fills its slot
     * and can trigger playback; a destroyed one empties it.
     */
    private DisplayView.SurfaceCallback mSurfaceCallback = new DisplayView.SurfaceCallback() {
        @Override
        public void onSurfaceCreated(int idx, Surface surface) {
            Log.d(TAG, "onSurfaceCreated() " + idx);

            if (mSurfaceArray == null) {
                Log.e(TAG, "onSurfaceCreated() mSurfaceArray is null.");
                return;
            }

            mSurfaceArray[idx] = surface;

            if (isTilesReady(mSurfaceArray)) {
                onTilesReady(mSurfaceArray);
            }
        }

        @Override
        public void onSurfaceDestroyed(int idx) {
            Log.d(TAG, "onSurfaceDestroyed() " + idx);

            if (mSurfaceArray == null) {
                Log.e(TAG, "onSurfaceCreated() mSurfaceArray is null.");
                return;
            }

            mSurfaceArray[idx] = null;
            boolean allDestroyed = true;

            for (int i = 0; i < mSurfaceArray.length; i++) {
                if (mSurfaceArray[i] != null) {
                    allDestroyed = false;
                    break;
                }
            }

            // Playback stops only when every tile has lost its surface; losing some tiles keeps
            // the player running.
            if (allDestroyed) {
                stop();
            }
        }
    };

    public AbsMultiMediaView(Context context) {
        super(context);
    }

    public AbsMultiMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsMultiMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Captures the view at its current size and crops out one strip; any exception, including from
     * the crop, gives null.
     */
    protected Bitmap captureView(TextureView textureView, boolean isVertical, int index, int number) {
        Bitmap b;

        try {
            int width = textureView.getWidth();
            int height = textureView.getHeight();

            b = textureView.getBitmap(width, height);

            return cropBitmap(b, isVertical, index, number);
        } catch (Exception e) {
            return null;
        }
    }

    protected abstract void adjustVideoLayout(int videoWidth, int videoHeight, int oldWidth, int oldHeight);

    /**
     * mTileSettings must be stored before createMediaPlayer, which reads it. With null settings
     * nothing is built and mSurfaceArray keeps its old value. With too few containers, the player
     * exists but no DisplayViews are added, so no surfaces arrive and playback is never triggered
     * from here.
     */
    private void buildTilesAndCreatePlayer(TileSettings tileSettings, ViewGroup[] displayViewContainers) {
        Log.d(TAG, "buildTilesAndCreatePlayer()");

        mTileSettings = tileSettings;

        if (mTileSettings != null) {
            int displayCount = mTileSettings.getDisplayCount();

            Log.d(TAG, "buildTilesAndCreatePlayer() displayCount : " + displayCount);

            mSurfaceArray = new Surface[displayCount];
            mMediaPlayer = createMediaPlayer();

            if (displayViewContainers != null && displayViewContainers.length >= displayCount) {
                Log.d(TAG, "buildTilesAndCreatePlayer() displayViewContainers.length : " + displayViewContainers.length);

                Context context = getContext();

                for (int i = 0; i < displayCount; i++) {
                    DisplayView displayView = new DisplayView(context, i);
                    displayView.setSurfaceCallback(mSurfaceCallback);
                    displayView.setGestureEventListener(this);
                    displayViewContainers[i].addView(displayView);
                }

                onDisplayViewsAdded(displayViewContainers);
            } else {
                Log.e(TAG, "buildTilesAndCreatePlayer() tile containers are not prepared or less than display count.");
            }
        }
    }

    /**
     * Shows the tutorial once per key, using a flag in private preferences named after TAG. commit
     * writes synchronously. mOwnerFragment must already be set, since its context is read first.
     */
    protected void checkTutorial(String key) {
        Context context = mOwnerFragment.getContext();
        if (context == null || key == null) {
            return;
        }

        SharedPreferences pref = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        boolean isDisplayedTutorial = pref.getBoolean(key, false);

        if (!isDisplayedTutorial) {
            displayTutorial();

            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(key, true);
            editor.commit();
        }
    }

    @Override
    protected HttpMediaPlayer createMediaPlayer() {
        Log.d(TAG, "createMediaPlayer()");

        HttpMediaPlayer mediaPlayer = null;

        if (mTileSettings != null) {
            mediaPlayer = new HttpMediaPlayer(getContext(), mTileSettings);
            mediaPlayer.addOnMediaEventListener(this);
            mediaPlayer.setOnInfoListener(this);
        }

        return mediaPlayer;
    }

    /**
     * Example, vertical with width 1080, number 3, index 2: x = 1080/3*2 = 720, giving a 360-wide,
     * full-height strip. The integer division leaves any remainder pixels at the far edge
     * uncovered. number must be at least 1; 0 throws a divide-by-zero, which captureView turns
     * into null. The source is recycled after a successful crop, so callers must not use it
     * afterwards.
     */
    protected Bitmap cropBitmap(Bitmap source, boolean isVertical, int index, int number) {
        Bitmap cropped = null;

        if (source != null) {
            int x = 0;
            int y = 0;

            x = (isVertical && index != 0) ? (source.getWidth() / number * index) : 0;
            y = (!isVertical && index != 0) ? (source.getHeight() / number * index) : 0;
            cropped = Bitmap.createBitmap(source, x, y, (isVertical) ? (source.getWidth() / number) : source.getWidth()
                    , isVertical ? source.getHeight() : (source.getHeight() / number));

            if (cropped != null) {
                source.recycle();
            }
        }

        return cropped;
    }

    protected void displayTutorial() {
        MultiMediaFragment fragment = mOwnerFragment;

        // mMediaParams must be non-null here. MULTIVIEW_TYPE_FIXED_UI_BASEBALL never gets the help
        // view.
        if (fragment != null && mMediaParams.getMultiViewType() != MediaParams.MULTIVIEW_TYPE_FIXED_UI_BASEBALL) {
            fragment.addHelpView();
        }
    }

    /**
     * Returns -1 when no params have been set.
     */
    protected int getMultiViewType() {
        int multiViewType = -1;

        if (mMediaParams != null) {
            multiViewType = mMediaParams.getMultiViewType();
        }

        return multiViewType;
    }

    protected abstract ViewGroup[] getDisplayViewContainers(MediaParams mediaParams);

    /**
     * Returns null when no params have been set; setMediaParams then skips
     * onUpdateTileDescription.
     */
    protected ArrayList<TileDescription> getTileDescriptions() {
        Log.d(TAG, "getTileDescriptions()");
        ArrayList<TileDescription> tileDescriptions = null;

        if (mMediaParams != null) {
            tileDescriptions = mMediaParams.getMultiViewTileDescriptions();
        }

        return tileDescriptions;
    }

    protected abstract TileSettings getTileSettings(MediaParams mediaParams);

    protected abstract HashMap<Integer, FlexibleUIData> getTileInformation();

    @Override
    protected abstract void initializeVideoLayout(Context context, ViewGroup layout);

    /**
     * 현재 단말이 갤럭시 폴드 계열인지 체크함
     *
     * @return 갤럭시 폴드 계열 단말이면 true
     */
    protected boolean isGalaxyFold() {
        // Exact string match on the device model; any other model string returns false.
        String model = Build.MODEL;
        boolean isFold = model.equals("SM-F916N") || model.equals("SM-F926N");

        return isFold;
    }

    /**
     * A null or empty array is never ready; otherwise every slot must hold a surface.
     */
    private boolean isTilesReady(Surface[] surfaceArray) {
        boolean ready = false;

        if (surfaceArray != null && surfaceArray.length > 0) {
            ready = true;

            for (int i = 0; i < surfaceArray.length; i++) {
                if (surfaceArray[i] == null) {
                    ready = false;
                    break;
                }
            }
        }

        Log.d(TAG, "isTilesReady() " + ready);
        return ready;
    }

    /**
     * Returns false when no owner fragment is set.
     */
    protected boolean isScreenLocked() {
        boolean ret = false;

        SymMediaFragment fragment = mOwnerFragment;
        if (fragment != null) {
            ret = fragment.isScreenLocked();
        }

        return ret;
    }

    public boolean isSingleDisplayMode() {
        return mIsSingleDisplayMode;
    }

    @Override
    public void onError(int errorCode) {
        Log.e(TAG, "onError() " + errorCode);
        // Stopping first releases the player before the base error handling runs.
        stop();

        super.onError(errorCode);
    }

    @Override
    public void onInfo(HttpMediaPlayer hmp, int what, int extra) {
        Log.d(TAG, "onInfo() " + what + ", " + extra);

        // The first info code marks the start of a tile reconfiguration, and the second marks its
        // end. The loading indicator is shown only if the player is currently playing, but it is
        // hidden unconditionally.
        if (what == 1000053) {
            mNowTileReconfiguring = true;
            onTileReconfigureStart();

            if (mOwnerFragment != null && hmp.isPlaying()) {
                mOwnerFragment.setLoadingVisibility(View.VISIBLE);
            }
        } else if (what == 1000054) {
            mNowTileReconfiguring = false;
            onTileReconfigureEnd();

            if (mOwnerFragment != null) {
                mOwnerFragment.setLoadingVisibility(View.GONE);
            }
        }
    }

    protected void onDisplayViewsAdded(ViewGroup[] displayViewContainers) {

    }

    @Override
    public void onPrepared() {
        super.onPrepared();
    }

    /**
     * 모든 tile의 surface가 준비되면 호출되며 재생을 시작한다.
     *
     * @param surfaceArray tile의 surface 배열
     */
    private void onTilesReady(Surface[] surfaceArray) {
        onTilesReady(surfaceArray, true);
    }

    protected abstract void onMultiViewTypeNotified(int multiViewType);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Zero sizes are ignored. The layout update is posted so it runs after the current layout
        // pass rather than inside it.
        if (w < 1 || h < 1) {
            return;
        }

        Log.d(TAG, "onSizeChanged() " + w + "x" + h + "  /  " + oldw + "x" + oldh);

        post(new Runnable() {
            @Override
            public void run() {
                adjustVideoLayout(w, h, oldw, oldh);
            }
        });
    }

    protected void onTileReconfigureEnd() {

    }

    protected void onTileReconfigureStart() {

    }

    protected abstract void onUpdateTileDescription(ArrayList<TileDescription> tileDescriptions);

    @Override
    public void onStopped() {
        super.onStopped();
        Log.d(TAG, "onStopped()");
    }

    /**
     * @param surfaceArray tile의 surface 배열
     * @param iStartPlayback true일 때 재생을 시작한다
     */
    private void onTilesReady(Surface[] surfaceArray, boolean iStartPlayback) {
        // Each display i is bound under its layout id from TileSettings, not its array index.
        // Playback goes through the owner fragment's start when one is set, otherwise through this
        // view's start().
        if (mTileSettings == null || surfaceArray == null) {
            Log.e(TAG, "onTilesReady() tile settings or surface array is null.");
            return;
        }

        Log.d(TAG, "onTilesReady()");

        int count = mTileSettings.getDisplayCount();

        if (surfaceArray.length < count) {
            Log.e(TAG, "onTilesReady() surfaceArray.length < displayCount.");
            return;
        }

        int displayLayoutId;

        for (int i = 0; i < count; i++) {
            displayLayoutId = mTileSettings.getDisplayLayoutId(i);
            setSurfaceToPlayer(displayLayoutId, surfaceArray[i]);
        }

        if (iStartPlayback) {
            if (mOwnerFragment != null) {
                mOwnerFragment.start();
            } else {
                start();
            }
        }
    }

    protected abstract void recoverDefaultDisplay();

    protected void setupAudioTrackOnOff(boolean recover) {

    }

    /**
     * Rebuilds the player from the stored params, then binds the surfaces without starting
     * playback before the base seek. If the surfaces are not all ready, the seek is skipped.
     */
    @Override
    public void seekForTimeShift(long positionMs) {
        Log.d(TAG, "seekForTimeShift() " + positionMs);

        stop();
        mTileSettings = getTileSettings(mMediaParams);
        mMediaPlayer = createMediaPlayer();

        if (mMediaParams != null) {
            setDataSource(mMediaParams.getSourceUri(), mMediaParams.getHeader());
        }

        if (isTilesReady(mSurfaceArray)) {
            onTilesReady(mSurfaceArray, false);
            super.seekForTimeShift(positionMs);
        }
    }

    private void setSurfaceToPlayer(int layoutId, Surface surface) {
        if (mMediaPlayer != null) {
            Log.d(TAG, "setSurfaceToPlayer() " + layoutId);
            mMediaPlayer.setSurface(layoutId, surface);
        }
    }

    /**
     * Order: build the tiles and the player, report the tile descriptions, store the start
     * position, then set the data source on the new player. Null params leave everything else
     * untouched.
     */
    public void setMediaParams(MediaParams mediaParams) {
        Log.d(TAG, "setMediaParams()");
        mMediaParams = mediaParams;

        if (mMediaParams != null) {
            buildTilesAndCreatePlayer(getTileSettings(mediaParams), getDisplayViewContainers(mediaParams));

            ArrayList<TileDescription> tileDescriptions = getTileDescriptions();
            if (tileDescriptions != null) {
                onUpdateTileDescription(tileDescriptions);
            }

            mPositionWhenPlay = mediaParams.getSeekPosition();
            setDataSource(mediaParams.getSourceUri(), mediaParams.getHeader());
        }
    }

    public void setFragment(MultiMediaFragment fragment) {
        mOwnerFragment = fragment;
    }

    /**
     * Without a player, this starts playback at msec, which start records as the start position;
     * msec 0 keeps the stored position.
     */
    @Override
    public void seekTo(int msec) {
        if (mMediaPlayer == null) {
            start(msec);
        } else {
            super.seekTo(msec);
        }
    }

    @Override
    public void start() {
        Log.d(TAG, "start()");
        start(0);
    }

    @Override
    public void start(int msec) {
        Log.d(TAG, "start() " + msec);

        // 0 means keep the stored position. Example: params with seek position 5000, then start()
        // calls start(0); with an existing player this runs super.start(5000) and resets the
        // position to 0.
        if (msec != 0) {
            mPositionWhenPlay = msec;
        }

        // Once playback has completed, the player is released and rebuilt from the params.
        if (getState() == IMediaController.STATE_COMPLETED) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        mNowTileReconfiguring = false;

        // Without a player, the player is rebuilt. Playback starts here only if all surfaces
        // exist; otherwise the surface callback starts it later. Both paths come back through
        // start(0) with a player, so mPositionWhenPlay is still used.
        if (mMediaPlayer == null) {
            mTileSettings = getTileSettings(mMediaParams);
            mMediaPlayer = createMediaPlayer();

            if (mMediaParams != null) {
                setDataSource(mMediaParams.getSourceUri(), mMediaParams.getHeader());
            }

            if (isTilesReady(mSurfaceArray)) {
                onTilesReady(mSurfaceArray);
            }
        } else {
            super.start(mPositionWhenPlay);

            mPositionWhenPlay = 0;
        }
    }

    @Override
    public void stop() {
        // The base stop runs before the player is released and dropped, so the next start rebuilds
        // it.
        Log.d(TAG, "stop()");
        mNowTileReconfiguring = false;

        super.stop();

        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Stores the descriptions in the params so later rebuilds use them. Subclasses are notified
     * even when no params are set.
     */
    public void updateTileDescription(ArrayList<TileDescription> tileDescriptions) {
        Log.d(TAG, "updateTileDescription()");

        if (mMediaParams != null) {
            mMediaParams.setMultiViewTileDescriptions(tileDescriptions);
        }

        onUpdateTileDescription(tileDescriptions);
    }
}
