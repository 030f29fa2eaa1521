/*
 * Drives a landscape multi-view player with one main display and up to three sub displays, each
 * sub display showing up to four tiles of a columns-by-rows tile grid. getTileSettings must run
 * first: it builds mTileComposition, the per-display tile lists that getDisplayViewContainers
 * sizes its array from and that switchTile later edits. Gestures from the twelve FocusableViews
 * and from the display views move a tile onto the main display, toggle the control overlay, or
 * switch between single-display and multi-display modes. Each tile switch and each playback start
 * also selects the audio track that belongs to the focused tile.
 */
package com.evtavik.symbiote.media.multiview.music;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.lantalia.media.TileSettings;
import com.evtavik.symbiote.Log;
import com.evtavik.symbiote.R;
import com.evtavik.symbiote.databinding.LayoutMusicMultiMediaLandscapeViewBinding;
import com.evtavik.symbiote.media.MediaParams;
import com.evtavik.symbiote.media.multiview.AbsMultiMediaView;
import com.evtavik.symbiote.media.multiview.FlexibleUIData;
import com.evtavik.symbiote.media.multiview.FocusableView;
import com.evtavik.symbiote.media.multiview.MultiMediaFragment;
import com.evtavik.symbiote.media.multiview.TileDescription;
import com.evtavik.symbiote.media.multiview.scale.ScaleEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MusicMultiMediaLandscapeView extends AbsMultiMediaView implements FocusableView.GestureEventListener {
    private static final String TAG = "MusicMultiMediaLandscapeView";
    /**
     * Serves as both the number of display containers (main plus three subs) and the most tiles
     * one sub display holds.
     */
    private static final int DISPLAY_CAPACITY = 4;
    private static final int TILE_INDEX_MAIN = 0;
    private static final int DISPLAY_INDEX_MAIN = 0;
    private static final int DISPLAY_INDEX_MAX = DISPLAY_CAPACITY;

    /**
     * Only its length (4) is read, to cap how many displays initializeTileComposition fills.
     */
    private static final int[][] DEFAULT_TILE_COMPOSITION = new int[][] {
            {0},
            {0, 1, 2, 3},
            {4, 5, 6, 7},
            {8, 9, 10, 11},
    };

    private LayoutMusicMultiMediaLandscapeViewBinding mBinding;

    private ViewGroup[] mDisplayViewContainers;
    /**
     * One list per display holding global tile indices; list 0 holds the single tile shown on the
     * main display, and switchTile overwrites it.
     */
    private List<Integer>[] mTileComposition;

    /**
     * Set by getDisplayViewContainers from columns times rows and read by getTileInformation, so
     * that method must run first.
     */
    private int mTileTotalCount;
    /**
     * Only assigned when a view gains focus; unfocusing never clears it, and initializeVideoLayout
     * sets it to tile 0.
     */
    private FocusableView mCurrentFocusedView;
    private FocusableView[] mFocusableViews;

    private ScaleEvent mScaleEvent;

    public MusicMultiMediaLandscapeView(Context context) {
        super(context);
    }

    @Override
    public void onFocusableViewSingleTapConfirmed(FocusableView focusableView, MotionEvent event) {
        Log.d(TAG, "onFocusableViewSingleTapConfirmed() " + focusableView.getMappedTileIndex());
        if (!mOwnerFragment.isControlDisplayShown() && !mIsSingleDisplayMode) {
            // switchTile returns true while tiles are reconfiguring, so the overlay is left alone
            // in that case.
            if (!switchTile(focusableView)) {
                mOwnerFragment.toggleControlDisplayVisibility();
            }
        } else {
            mOwnerFragment.toggleControlDisplayVisibility();
        }
    }

    @Override
    public void onFocusableViewDoubleTap(FocusableView focusableView, MotionEvent event) {
        Log.d(TAG, "onFocusableViewDoubleTap() " + focusableView.getMappedTileIndex());
    }

    @Override
    public void onDisplayViewSingleTapConfirmed(int displayIndex, MotionEvent event) {
        Log.d(TAG, "onDisplayViewSingleTapConfirmed()" + displayIndex);
        if (displayIndex == DISPLAY_INDEX_MAIN) {
            MultiMediaFragment fragment = mOwnerFragment;
            if (fragment != null) {
                fragment.toggleControlDisplayVisibility();
            }
        }
    }

    @Override
    public void onDisplayViewDoubleTap(int displayIndex, MotionEvent event) {
        Log.d(TAG, "onDisplayViewDoubleTap() " + displayIndex + ", " + !mIsSingleDisplayMode);
        // Double-tapping the main display flips between single-display and multi-display mode
        // unless the control panel has locked the screen.
        if (displayIndex == DISPLAY_INDEX_MAIN && !isScreenLocked()) {
            recoverDefaultDisplay();
        }
    }

    @Override
    public void onTouch(MotionEvent event, TextureView textureView) {
        // Pinch scaling is handled only on API level 24 and above, and only in single-display mode
        // with the screen unlocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (mIsSingleDisplayMode && !isScreenLocked()) {
                // Created once and bound to the texture view of the first touch; later touches
                // reuse that instance.
                if (mScaleEvent == null) {
                    mScaleEvent = new ScaleEvent(this.getContext(), textureView);
                }

                mScaleEvent.touchEvent(event);
                mScaleEvent.setScaleDisplay(mBinding.scaleDisplay);

                // While the scale display is visible, the control overlay is hidden so it does not
                // cover the zoomed view.
                if (mBinding.scaleDisplay.getVisibility() == View.VISIBLE) {
                    if (mOwnerFragment.isControlDisplayShown()) {
                        mOwnerFragment.toggleControlDisplayVisibility();
                    }
                }
            }
        }
    }

    @Override
    protected void initializeVideoLayout(Context context, ViewGroup container) {
        Log.d(TAG, "initializeVideoLayout()");

        LayoutInflater inflater = LayoutInflater.from(context);
        mBinding = DataBindingUtil.inflate(inflater,
                R.layout.layout_music_multi_media_landscape_view,
                container, true);

        // A tap on the root outside the tiles toggles the control overlay.
        mBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOwnerFragment != null) {
                    mOwnerFragment.toggleControlDisplayVisibility();
                }
            }
        });

        // Each view is mapped to the global tile index it stands for; switchTile and the audio
        // selection use that index.
        FocusableView[] focusableViews = new FocusableView[] {
                mBinding.focusableView0.setMappedTileIndex(0),
                mBinding.focusableView1.setMappedTileIndex(1),
                mBinding.focusableView2.setMappedTileIndex(2),
                mBinding.focusableView3.setMappedTileIndex(3),
                mBinding.focusableView4.setMappedTileIndex(4),
                mBinding.focusableView5.setMappedTileIndex(5),
                mBinding.focusableView6.setMappedTileIndex(6),
                mBinding.focusableView7.setMappedTileIndex(7),
                mBinding.focusableView8.setMappedTileIndex(8),
                mBinding.focusableView9.setMappedTileIndex(9),
                mBinding.focusableView10.setMappedTileIndex(10),
                mBinding.focusableView11.setMappedTileIndex(11)
        };

        mFocusableViews = focusableViews;

        for (FocusableView focusableView : focusableViews) {
            focusableView.setGestureEventListener(this);
        }

        // Focusing tile 0 here leaves mCurrentFocusedView non-null, which onStarted and
        // setupAudioTrackOnOff dereference.
        setFocused(mBinding.focusableView0, true);
    }

    @Override
    protected ViewGroup[] getDisplayViewContainers(MediaParams mediaParams) {
        Log.d(TAG, "getDisplayViewContainers()");

        if (mDisplayViewContainers == null && mediaParams != null) {
            ViewGroup[] containers = new ViewGroup[mTileComposition.length];

            containers[0] = mBinding.tileVideoMain;
            containers[1] = mBinding.tileVideoSub1;
            containers[2] = mBinding.tileVideoSub2;
            containers[3] = mBinding.tileVideoSub3;

            final int COLUMNS = mediaParams.getMultiViewColumns();
            final int ROWS = mediaParams.getMultiViewRows();
            final int TILE_COUNT = COLUMNS * ROWS;

            mTileTotalCount = TILE_COUNT;
            // Equals ceil(TILE_COUNT / 4) plus one for the main display; for example, 6 tiles give
            // 2 + 1 = 3 displays and 12 tiles give 3 + 1 = 4.
            int tilePerDisplay = TILE_COUNT / DISPLAY_CAPACITY + (TILE_COUNT % DISPLAY_CAPACITY > 0 ? 1 : 0) + 1;
            int quotient = (TILE_COUNT / DISPLAY_CAPACITY);
            int display_count;
            int remainder;

            // More than four needed displays (over 12 tiles) are capped at four and no partial-row
            // resize is applied.
            if (tilePerDisplay > DISPLAY_CAPACITY) {
                display_count = DISPLAY_CAPACITY;
                remainder  = 0;
            } else {
                remainder = TILE_COUNT % DISPLAY_CAPACITY;
                // This yields the same count as tilePerDisplay; for 6 tiles, quotient 1 plus 1
                // plus 1 for remainder 2 gives 3.
                display_count = quotient + 1 + (remainder > 0 ? 1 : 0);
            }

            mDisplayViewContainers = new ViewGroup[display_count];
            // Containers beyond the needed count are set to GONE and left out of the returned
            // array.
            for (int i = 0; i < containers.length; i++) {
                if (i < display_count) {
                    mDisplayViewContainers[i] = containers[i];
                } else {
                    containers[i].setVisibility(View.GONE);
                }
            }

            // A last sub display with fewer than four tiles is narrowed: the "W," ratio keeps a
            // height of 9 and uses 16 width units per tile, so 6 tiles (remainder 2) give "W,
            // 32:9".
            if (remainder > 0) {
                View lastDisplayView = mDisplayViewContainers[display_count - 1];
                int aspectRatio = 48/3;
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) lastDisplayView.getLayoutParams();
                if (params != null) {
                    String dimensionRatio = "W, " + (aspectRatio * remainder) + ":9";
                    params.dimensionRatio = dimensionRatio;
                }
                lastDisplayView.requestLayout();
            }

            // Tile views whose index is at or beyond the tile count are hidden, for example views
            // 6 to 11 when there are 6 tiles.
            if (mFocusableViews.length > mTileTotalCount) {
                for (int i = mFocusableViews.length - 1; i >= mTileTotalCount; i--) {
                    mFocusableViews[i].setVisibility(View.GONE);
                }
            }
        }

        return mDisplayViewContainers;
    }

    @Override
    protected HashMap<Integer, FlexibleUIData> getTileInformation() {

        HashMap<Integer, FlexibleUIData> tileMap;
        try {
            tileMap = new HashMap<>();

            int baseTileIndex = 0;
            int tileTotalCount = mTileTotalCount;
            for (int i = 1; i < mDisplayViewContainers.length; i++) {
                // Each sub display takes four tiles or whatever remains; for 6 tiles display 1
                // takes 4 (keys 0 to 3) and display 2 takes 2 (keys 4 and 5).
                int tilePerDisplay = (baseTileIndex + DISPLAY_CAPACITY < tileTotalCount) ? DISPLAY_CAPACITY : tileTotalCount - baseTileIndex;
                baseTileIndex += tilePerDisplay;

                for (int j = 0; j < tilePerDisplay; j++) {
                    Bitmap captured = captureView(
                            (TextureView) mDisplayViewContainers[i].getChildAt(0),
                            true,
                            j,
                            tilePerDisplay);
                    // baseTileIndex has already been advanced, so subtracting tilePerDisplay
                    // recovers this display's first tile index.
                    tileMap.put(baseTileIndex - tilePerDisplay + j, new FlexibleUIData("", captured));
                }
            }
            return tileMap;
        } catch (Exception e) {
            return null;
        }

    }

    @Override
    protected void adjustVideoLayout(int width, int height, int windowHeight, int windowWidth) { }

    @Override
    protected TileSettings getTileSettings(MediaParams mediaParams) {
        Log.d(TAG, "getTileSettings()");

        final int COLUMNS = mediaParams.getMultiViewColumns();
        final int ROWS = mediaParams.getMultiViewRows();

        // Built only once so later edits by switchTile survive repeated calls.
        if (mTileComposition == null) {
            mTileComposition = initializeTileComposition(COLUMNS, ROWS);
        }

        TileSettings.Builder builder = new TileSettings.Builder(
                COLUMNS, ROWS,
                mediaParams.getMultiViewInputBitrate(),
                mediaParams.getMultiViewOutputBitrate());
        builder.setAudioTrackCount(COLUMNS * ROWS);

        for (int displayIndex = 0; displayIndex < mTileComposition.length; displayIndex++) {
            TileSettings.DisplaySettings displaySettings = getTileDisplaySettings(mTileComposition, displayIndex);
            // Displays with an empty tile list yield null and are not added.
            if (displaySettings != null) {
                builder.addDisplaySettings(displaySettings);
            }
        }

        return builder.build();
    }

    /**
     * Puts tile 0 on the main display and spreads tiles 0 to totalTile-1 over sub displays 1 to 3
     * in groups of four; for 6 tiles the result is {0}, {0,1,2,3}, {4,5}, {}. With one tile or
     * none every list stays empty.
     */
    private List<Integer>[] initializeTileComposition(int column, int row) {
        List<Integer>[] tileComposition = new List[DISPLAY_CAPACITY];
        for (int i = 0; i < DISPLAY_CAPACITY; i++) {
            tileComposition[i] = new ArrayList<>();
        }

        int totalTile = column * row;
        if (totalTile > 1) {
            // the main display (index 0) holds tile 0, sub displays start at index 1
            int index = 1;
            tileComposition[TILE_INDEX_MAIN].add(TILE_INDEX_MAIN);
            // The outer loop also stops after display 3, so tiles past index 11 are never placed.
            for (int compositionIndex = 0; compositionIndex < totalTile && index < DEFAULT_TILE_COMPOSITION.length; index++) {
                for (int col = 0; col < DISPLAY_CAPACITY; col++, compositionIndex++) {
                    tileComposition[index].add(compositionIndex);
                    // On the last tile the break skips the inner loop's increment, so it is done
                    // here; otherwise compositionIndex would stay below totalTile and the outer
                    // loop would start another display.
                    if (compositionIndex >= totalTile - 1) {
                        compositionIndex += 1;
                        break;
                    }
                }
            }
        }

        return tileComposition;
    }

    /**
     * Turns one display's tile list into a single-row DisplaySettings, with width equal to the
     * tile count; returns null when the composition is null or the list is empty.
     */
    protected TileSettings.DisplaySettings getTileDisplaySettings(List<Integer>[] tileComposition, int displayIndex) {

        TileSettings.DisplaySettings displaySettings = null;
        if (tileComposition == null) {
            return displaySettings;
        }

        List<Integer> tileList = tileComposition[displayIndex];

        if (tileList == null || tileList.isEmpty()) {
            return displaySettings;
        }

        int tileNumber = tileList.size();
        int[] tilePosition = new int[tileNumber];
        for (int i = 0; i < tilePosition.length; i++) {
            // cast to int by auto-unboxing ...
            tilePosition[i] = tileList.get(i);
        }
        // Arguments are display index, tile count as columns, one row, the tile positions, and
        // true.
        displaySettings = new TileSettings.DisplaySettings(
                displayIndex,
                tileNumber,
                1,
                tilePosition,
                true);

        return displaySettings;
    }

    @Override
    protected void onMultiViewTypeNotified(int total) {
        Log.d(TAG, "onMultiViewTypeNotified() " + total);
    }

    @Override
    protected void onUpdateTileDescription(ArrayList<TileDescription> tileDescriptions) {
        Log.d(TAG, "onUpdateTileDescription()");
    }

    /**
     * Moves the tapped tile onto the main display and selects its audio track. Returns false when
     * the tap should toggle the overlay instead, and true once handled or while a reconfiguration
     * is in progress.
     */
    private boolean switchTile(FocusableView focusableView) {
        int tilePosition = focusableView.getMappedTileIndex();
        Log.d(TAG, "switchTile() " + tilePosition);
        // Guards run in order: screen lock, player state below 4, tapping the already focused
        // view, then an ongoing reconfiguration.
        if (isScreenLocked()) {
            Log.w(TAG, "switchTile() screen is locked by control panel ui.");
            // prevent switching tile ...
            return false;
        }

        if (getState() < 4) {
            Log.w(TAG, "switchTile() tileMediaPlayer is null or not prepared.");
            // prevent switching tile while preparing ...
            return false;
        }

        if (mCurrentFocusedView == focusableView) {
            Log.w(TAG, "switchTile() single tapped view is already focused.");
            // prevent from switching to the same tile ...
            return false;
        }

        if (mNowTileReconfiguring) {
            Log.w(TAG, "switchTile() now tile reconfiguring.");
            // prevent switching tile while tile configuring ...
            return true; // don't call toggle control display visibility.
        }

        // Only the main display's single entry changes; sub displays keep their tiles.
        mTileComposition[TILE_INDEX_MAIN].set(TILE_INDEX_MAIN, tilePosition);

        if (mCurrentFocusedView != null) {
            setFocused(mCurrentFocusedView, false);
        }
        setFocused(focusableView, true);

        TileSettings.DisplaySettings displaySettings = getTileDisplaySettings(mTileComposition, TILE_INDEX_MAIN);

        // With more than one track, the tile's list entry is chosen when multi-audio is on;
        // otherwise requestedIndex stays 0.
        ArrayList<Integer> multiAudioTrackList = mMediaPlayer.getAudioList();
        if (multiAudioTrackList != null && multiAudioTrackList.size() > 1) {
            int requestedIndex = 0;
            int setAudioTrackIndex = tilePosition;
            if (mOwnerFragment != null) {
                if (mOwnerFragment.getMultiAudioState()) {
                    requestedIndex = multiAudioTrackList.get(setAudioTrackIndex);
                }
            }
            mMediaPlayer.selectAudioTrack(this.getContext(), requestedIndex);
        }

        // configure main display as target focusable view tile index ...
        mMediaPlayer.reConfigureDisplay(0, displaySettings);

        return true;
    }

    /**
     * Shows or hides the focus highlight of one view, and records the view as current only when
     * focusing.
     */
    private void setFocused(FocusableView focusableView, boolean focused) {
        if (focusableView != null) {
            int visibility = (focused) ? View.VISIBLE : View.GONE;
            focusableView.setFocusedBackgroundVisibility(visibility);
            focusableView.setFocusedRectVisibility(visibility);
            if (focused) {
                mCurrentFocusedView = focusableView;
            }
        }
    }

    @Override
    public void recoverDefaultDisplay() {
        if (!isPlaying()) {
            start();
        }

        mIsSingleDisplayMode = !mIsSingleDisplayMode;
        int visibility = (mIsSingleDisplayMode) ? View.GONE : View.VISIBLE;
        // The scroll view holding the sub displays is hidden in single-display mode.
        mBinding.horizontalScrollView.setVisibility(visibility);

        if (mOwnerFragment != null) {
            mOwnerFragment.setMultiViewButtonVisibility(
                    mIsSingleDisplayMode ? View.VISIBLE : View.GONE);
        }

        if (mScaleEvent != null) {
            mScaleEvent.initializeScale();
        }
    }

    @Override
    public void onStarted() {
        super.onStarted();
        Log.d(TAG, "onStarted()");

        ArrayList<Integer> multiAudioTrackList = mMediaPlayer.getAudioList();
        // Relies on initializeVideoLayout having focused a view; a null here would throw.
        int focusViewTileIndex = mCurrentFocusedView.getMappedTileIndex();
        if (multiAudioTrackList != null && multiAudioTrackList.size() > 1) {
            int requestedIndex = 0;
            int setAudioTrackIndex = focusViewTileIndex;
            if (mOwnerFragment != null) {
                if (mOwnerFragment.getMultiAudioState()) {
                    requestedIndex = multiAudioTrackList.get(setAudioTrackIndex);
                }
                mOwnerFragment.setMultiAudioButtonVisibility(mIsSingleDisplayMode ? View.GONE : View.VISIBLE);
            }
            mMediaPlayer.selectAudioTrack(this.getContext(), requestedIndex);
        }
    }

    @Override
    protected void setupAudioTrackOnOff(final boolean isMultiAudioChecked) {
        int setAudioTrackIndex = (isMultiAudioChecked) ? mCurrentFocusedView.getMappedTileIndex() : 0;
        ArrayList<Integer> multiAudioTrackList = mMediaPlayer.getAudioList();
        if (multiAudioTrackList != null && multiAudioTrackList.size() > 1) {
            int requestedIndex = multiAudioTrackList.get(setAudioTrackIndex);
            mMediaPlayer.selectAudioTrack(getContext(), requestedIndex);
        }
    }
}
