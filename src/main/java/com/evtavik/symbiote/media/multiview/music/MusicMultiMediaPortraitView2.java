/*
 * Drives a portrait multi-view music screen: one main video display sits above a horizontally
 * scrolling strip of up to twelve sub-tile views, backed by up to three sub displays that each
 * show a row of up to four tiles. getTileSettings builds mTileComposition once, and
 * getDisplayViewContainers, the double-tap handlers and recoverDefaultDisplay then read and edit
 * it, so getTileSettings must run before them. Scrolling the strip moves a single focus highlight
 * between the sub views. Double taps switch the main display between the main tile rotated 270
 * degrees and an enlarged single view of one tile, with a black cover masking the change.
 */
package com.evtavik.symbiote.media.multiview.music;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.lantalia.media.TileSettings;
import com.evtavik.symbiote.Log;
import com.evtavik.symbiote.R;
import com.evtavik.symbiote.databinding.LayoutMusicMultiMediaPortraitView2Binding;
import com.evtavik.symbiote.media.IMediaController;
import com.evtavik.symbiote.media.MediaParams;
import com.evtavik.symbiote.media.multiview.AbsMultiMediaView;
import com.evtavik.symbiote.media.multiview.FlexibleUIData;
import com.evtavik.symbiote.media.multiview.FocusableView;
import com.evtavik.symbiote.media.multiview.MyHorizontalScrollView;
import com.evtavik.symbiote.media.multiview.TileDescription;
import com.evtavik.symbiote.media.multiview.scale.ScaleEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Receives tap gestures from every sub view and scroll changes from the strip;
 * initializeVideoLayout registers both listeners.
 */
public final class MusicMultiMediaPortraitView2 extends AbsMultiMediaView implements FocusableView.GestureEventListener, MyHorizontalScrollView.OnScrollChangedListener {
    private static final String TAG = "MusicMultiMediaPortraitView2";
    private static final int DISPLAY_INDEX_MAIN = 0;
    private static final int TILE_INDEX_MAIN = 0;
    /**
     * Used both as the number of display slots and as the most tiles one sub display holds.
     */
    private static final int DISPLAY_CAPACITY = 4;
    /**
     * Exclusive upper bound on sub display indices when tiles are dealt, and the cap on how many
     * containers are used.
     */
    private static final int DISPLAY_INDEX_MAX = 4;

    private LayoutMusicMultiMediaPortraitView2Binding mBinding;
    private ScaleEvent mScaleEvent;
    /**
     * Built once by getDisplayViewContainers and holds only the containers that receive tiles,
     * main first.
     */
    private ViewGroup[] mDisplayViewContainers;
    /**
     * Tile indices per display. Entry 0 of list 0 is the tile the main display shows:
     * TILE_INDEX_MAIN by default, or a tapped sub tile in single display mode.
     */
    private List<Integer>[] mTileComposition;
    private FocusableView[] mFocusableViews;
    /**
     * Columns times rows minus the main tile; it bounds the last focusable index at the right end
     * of the strip.
     */
    private int mSubTileTotalCount = 0;
    /**
     * Arrow visibilities saved before the arrows are hidden, later restored by
     * recoverDefaultDisplay; the default 0 equals View.VISIBLE.
     */
    private int mArrowLeft;
    private int mArrowRight;
    /**
     * Latest scroll position of the strip, which the arrow clicks step from; mOveralScrollX is the
     * copy taken when leaving single mode and reapplied after a non-landscape configuration
     * change.
     */
    private int mCurrentScrollX;
    private int mOveralScrollX;
    /**
     * Width of one sub view, set in adjustVideoLayout; onScrollChanged divides by it, so it must
     * be non-zero by then.
     */
    private int mSubDisplayWidth;
    private MusicPortraitFocusableView mFocusedView;

    public MusicMultiMediaPortraitView2(Context context) {
        super(context);
    }

    @Override
    protected void initializeVideoLayout(Context context, ViewGroup parent) {
        Log.d(TAG, "initializeVideoLayout()");

        LayoutInflater inflater = LayoutInflater.from(context);

        mBinding = DataBindingUtil.inflate(inflater, R.layout.layout_music_multi_media_portrait_view2, parent, true);

        // Array slot n maps to tile n + 1 because tile 0 belongs to the main display, so other
        // methods can index these views by strip position.
        FocusableView focusableViews[] = new FocusableView[12];
        focusableViews[0] = mBinding.focusableView1.setMappedTileIndex(1);
        focusableViews[1] = mBinding.focusableView2.setMappedTileIndex(2);
        focusableViews[2] = mBinding.focusableView3.setMappedTileIndex(3);
        focusableViews[3] = mBinding.focusableView4.setMappedTileIndex(4);
        focusableViews[4] = mBinding.focusableView5.setMappedTileIndex(5);
        focusableViews[5] = mBinding.focusableView6.setMappedTileIndex(6);
        focusableViews[6] = mBinding.focusableView7.setMappedTileIndex(7);
        focusableViews[7] = mBinding.focusableView8.setMappedTileIndex(8);
        focusableViews[8] = mBinding.focusableView9.setMappedTileIndex(9);
        focusableViews[9] = mBinding.focusableView10.setMappedTileIndex(10);
        focusableViews[10] = mBinding.focusableView11.setMappedTileIndex(11);
        focusableViews[11] = mBinding.focusableView12.setMappedTileIndex(12);

        mFocusableViews = focusableViews;

        for (FocusableView view : focusableViews) {
            view.setGestureEventListener(this);
        }

        mBinding.horizontalScrollView.setOnScrollChangedListener(this);

        // The arrows move the strip one sub view width left or right of mCurrentScrollX, the
        // position from the last onScrollChanged.
        mBinding.ivLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.horizontalScrollView.scrollTo(mCurrentScrollX - mBinding.focusableView1.getWidth(), 0);
            }
        });

        mBinding.ivRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.horizontalScrollView.scrollTo(mCurrentScrollX + mBinding.focusableView1.getWidth(), 0);
            }
        });
    }

    /**
     * Gives display 0 tile 0 and deals tiles 1 to n-1 to displays 1 to 3 in runs of four. With 3
     * columns and 3 rows, display 1 gets 1-4, display 2 gets 5-8 and display 3 stays empty. With
     * one tile or none every list stays empty, and at most twelve sub tiles are placed.
     */
    private List<Integer>[] initializeTileComposition(int columns, int rows) {
        final List[] tileComposition = new List[DISPLAY_CAPACITY];

        for (int is = 0; is < DISPLAY_CAPACITY; is++)
            tileComposition[is] = new ArrayList<Integer>();

        int tileCount = columns * rows;

        int index = 1;

        if (tileCount > 1) {
            tileComposition[DISPLAY_INDEX_MAIN].add(TILE_INDEX_MAIN);

            // The outer condition stops once all tiles are dealt or display 3 is passed; the inner
            // break stops mid-row so no index reaches tileCount.
            for (int is = 1; index < tileCount && is < DISPLAY_INDEX_MAX; is++) {
                for (int js = 0; js < DISPLAY_CAPACITY; js++) {
                    tileComposition[is].add(index++);

                    if (index >= tileCount)
                        break;
                }
            }
        }
        return tileComposition;
    }

    @Override
    protected TileSettings getTileSettings(MediaParams mediaParams) {
        Log.d(TAG, "getTileSettings()");
        int columns = mediaParams.getMultiViewColumns();
        int rows = mediaParams.getMultiViewRows();

        // The composition is built only on the first call. Later calls reuse it, including any
        // main-tile swap made by the double-tap handlers, even if the params have changed.
        if (mTileComposition == null)
            mTileComposition = initializeTileComposition(columns, rows);

        TileSettings.Builder builder = new TileSettings.Builder(
                columns,
                rows,
                mediaParams.getMultiViewInputBitrate(),
                mediaParams.getMultiViewOutputBitrate()
        );

        // Empty displays yield null and are left out, so the settings list only displays that
        // carry tiles.
        for (int is = 0; is < mTileComposition.length; is++) {
            TileSettings.DisplaySettings displaySettings = getTileDisplaySettings(mTileComposition, is);

            if (displaySettings != null)
                builder.addDisplaySettings(displaySettings);
        }
        return builder.build();
    }

    /**
     * Describes one display as a single row of its tiles, as wide as the list, and returns null
     * for a missing array or an empty list. For display 1 holding 1,2,3,4 this gives 4 columns by
     * 1 row with indices {1,2,3,4}.
     */
    protected TileSettings.DisplaySettings getTileDisplaySettings(List<Integer>[] compositions, int displayIndex) {
        if (compositions == null)
            return null;

        final List<Integer> composition = compositions[displayIndex];

        if (composition == null || composition.isEmpty())
            return null;

        int[] selectedTileIndices;

        final int tileCount = composition.size();
        final int rows = 1;

        selectedTileIndices = new int[tileCount];

        for (int js = 0; js < tileCount; js++)
            selectedTileIndices[js] = composition.get(js);

        TileSettings.DisplaySettings displaySettings = new TileSettings.DisplaySettings(
                displayIndex,
                tileCount,
                rows,
                selectedTileIndices,
                true
        );

        return displaySettings;
    }

    @Override
    protected ViewGroup[] getDisplayViewContainers(MediaParams params) {
        Log.d(TAG, "getDisplayViewContainers()");
        // Runs once and reads mTileComposition, so getTileSettings must have run first;
        // displayCount is 4, matching the four containers assigned below.
        if (mDisplayViewContainers == null && params != null) {
            final int displayCount = mTileComposition.length;
            final ViewGroup displayContainers[] = new ViewGroup[displayCount];

            displayContainers[0] = mBinding.tileVideoMain;
            displayContainers[1] = mBinding.tileVideoSub1;
            displayContainers[2] = mBinding.tileVideoSub2;
            displayContainers[3] = mBinding.tileVideoSub3;

            // The used displays are the main one plus ceil(subTiles / 4), capped at four. With 2 x
            // 3 tiles, 5 sub tiles give one full display plus a remainder of 1, so 3 containers
            // are used and the fourth is hidden. With 4 x 4, 15 sub tiles would need 5, which is
            // capped to 4 with the remainder dropped.
            int subTileCount = params.getMultiViewColumns() * params.getMultiViewRows() - 1;
            mSubTileTotalCount = subTileCount;
            int filledDisplayCount = subTileCount / DISPLAY_CAPACITY;
            int remainderTileCount = subTileCount % DISPLAY_CAPACITY;

            if (remainderTileCount > 0)
                filledDisplayCount++;

            filledDisplayCount++;

            if (filledDisplayCount > DISPLAY_INDEX_MAX) {
                filledDisplayCount = DISPLAY_INDEX_MAX;
                remainderTileCount = 0;
            }

            mDisplayViewContainers = new ViewGroup[filledDisplayCount];

            for (int is = 0; is < displayCount; is++) {
                if (is < filledDisplayCount)
                    mDisplayViewContainers[is] = displayContainers[is];
                else
                    displayContainers[is].setVisibility(View.GONE);
            }

            // A partly filled last display is narrowed to remainder x 9 : 16, the width of that
            // many 9:16 tiles side by side. The W prefix makes ConstraintLayout derive the width
            // from the height, so a remainder of 1 gives "W, 9:16".
            if (remainderTileCount > 0) {
                final ViewGroup contianer = mDisplayViewContainers[filledDisplayCount - 1];
                int size = remainderTileCount * 9;

                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) contianer.getLayoutParams();

                if (layoutParams != null)
                    layoutParams.dimensionRatio = "W, " + size + ":16";

                contianer.requestLayout();
            }

            // Views past the last sub tile are hidden so the strip spans only real tiles.
            int maxTileCount = mFocusableViews.length;

            if (maxTileCount > subTileCount) {
                for (int is = maxTileCount - 1; is >= subTileCount; is--) {
                    mFocusableViews[is].setVisibility(View.GONE);
                }
            }

            // With a single sub tile the strip is centred and the right arrow hidden; the cast
            // requires subContainer to sit in a FrameLayout.
            if (subTileCount == 1) {
                FrameLayout.LayoutParams params1 =
                        (FrameLayout.LayoutParams) mBinding.subContainer.getLayoutParams();

                params1.gravity = Gravity.CENTER_HORIZONTAL;
                mBinding.subContainer.setLayoutParams(params1);

                mBinding.ivRightArrow.setVisibility(View.GONE);
            }
        }
        return mDisplayViewContainers;
    }

    @Override
    protected HashMap<Integer, FlexibleUIData> getTileInformation() {
        return null;
    }

    @Override
    protected void adjustVideoLayout(int previousType, int currentType, int previousRequestedOrientationType, int currentRequestedOrientationType) {
        Log.d(TAG, "adjustVideoLayout()" + " " + previousType + ", " + currentType);

        // Stores one sub view's measured width for the focus arithmetic in onScrollChanged.
        mSubDisplayWidth = mBinding.focusableView1.getMeasuredWidth();

        boolean isRotation = true;

        // On a Galaxy Fold in single display mode, rotation is skipped when an orientation was
        // previously requested and it differs from the previous type; every other case turns the
        // main tile 270 degrees.
        if (isGalaxyFold() && mIsSingleDisplayMode) {
            if (previousRequestedOrientationType != 0) {
                if (previousType != previousRequestedOrientationType) {
                    isRotation = false;
                }
            }
        }

        if (isRotation) {
            rotateMainDisplayView(270);
        }

        // Focus starts on the first sub view, matching scroll position zero.
        mFocusedView = mBinding.focusableView1;
        mFocusedView.setFocus(true);
    }

    @Override
    protected void onUpdateTileDescription(ArrayList<TileDescription> descriptions) {
        Log.d(TAG, "onUpdateTileDescription()");

        // Descriptions map by position to the sub views. An entry beyond the twelfth view or a
        // failed cast is caught and printed for that entry alone, so the remaining ones are still
        // set.
        if (descriptions != null) {
            for (int is = 0; is < descriptions.size(); is++) {
                try {
                    String description = descriptions.get(is).getDescription();

                    MusicPortraitFocusableView focusableView = (MusicPortraitFocusableView) mFocusableViews[is];
                    focusableView.setDescription(description);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onTileReconfigureEnd() {
        Log.d(TAG, "onTileReconfigureEnd()");

        // Hides the black cover half a second after reconfiguration ends; the null checks guard
        // the delayed run.
        mBinding.mainBlackCover.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mBinding != null && mBinding.mainBlackCover != null)
                    mBinding.mainBlackCover.setVisibility(View.GONE);
            }
        }, 500);
    }

    @Override
    protected void onMultiViewTypeNotified(int requestedTypeType) {
        Log.d(TAG, "onMultiViewTypeNotified()" + " " + requestedTypeType);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Reapplies the scroll position saved by recoverDefaultDisplay when the new orientation is
        // not landscape; posting defers it until after the current configuration handling.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mBinding.horizontalScrollView.post(new Runnable() {
                @Override
                public void run() {
                    mBinding.horizontalScrollView.setScrollX(mOveralScrollX);
                }
            });
        }
    }

    @Override
    public void onDisplayViewSingleTapConfirmed(int displayIndex, MotionEvent e) {
        Log.d(TAG, "onDisplayViewSingleTapConfirmed()" + displayIndex);
        if (mOwnerFragment != null)
            mOwnerFragment.toggleControlDisplayVisibility();
    }

    @Override
    public void onDisplayViewDoubleTap(int displayIndex, MotionEvent e) {
        Log.d(TAG, "onDisplayViewDoubleTap()" + " " + displayIndex);

        if (isScreenLocked())
            return;

        // Only the main display reacts. If the strip is showing, this enters single display mode
        // on the current main tile without reconfiguring: strip and arrows are hidden with their
        // visibility saved, the main view is pinned to the parent bottom and sensor landscape is
        // requested. Otherwise the default layout is restored.
        if (displayIndex == DISPLAY_INDEX_MAIN) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.tileVideoMain.getLayoutParams();
            if (mBinding.horizontalScrollView.getVisibility() == View.VISIBLE) {
                if (mOwnerFragment != null) {
                    mIsSingleDisplayMode = true;
                    mOwnerFragment.setMultiViewButtonVisibility(View.VISIBLE);
                    mBinding.horizontalScrollView.setVisibility(View.GONE);

                    mArrowLeft = mBinding.ivLeftArrow.getVisibility();
                    mArrowRight = mBinding.ivRightArrow.getVisibility();
                    mBinding.ivLeftArrow.setVisibility(View.GONE);
                    mBinding.ivRightArrow.setVisibility(View.GONE);

                    layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    mOwnerFragment.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    reStart();
                }

                // Zoom is reset on entry even when there is no owner fragment.
                if (mScaleEvent != null)
                    mScaleEvent.initializeScale();
            } else {
                recoverDefaultDisplay();
            }
        }
    }

    @Override
    public void onStarted() {
        super.onStarted();
        Log.d(TAG, "onStarted()");
    }

    @Override
    public void onFocusableViewSingleTapConfirmed(FocusableView focusableView, MotionEvent e) {
        Log.d(TAG, "onFocusableViewSingleTapConfirmed()" + " " + focusableView.getMappedTileIndex());
        if (mOwnerFragment != null)
            mOwnerFragment.toggleControlDisplayVisibility();
    }

    @Override
    public void onFocusableViewDoubleTap(FocusableView focusableView, MotionEvent e) {
        Log.d(TAG, "onFocusableViewDoubleTap()" + " " + focusableView.getMappedTileIndex());

        // Ignored without a player, while the screen is locked or during a reconfiguration, so a
        // second swap cannot start midway.
        if (mMediaPlayer != null &&
                !isScreenLocked() &&
                !mNowTileReconfiguring) {

            // The flag toggles, but the strip is hidden in either case; recoverDefaultDisplay is
            // the path back to the strip.
            mIsSingleDisplayMode = !mIsSingleDisplayMode;

            if (mOwnerFragment != null)
                mOwnerFragment.setMultiViewButtonVisibility(mIsSingleDisplayMode ? View.VISIBLE : View.GONE);

            // The cover masks the main display while it switches tile; onTileReconfigureEnd or
            // reStart hides it later.
            mBinding.mainBlackCover.setVisibility(View.VISIBLE);

            mBinding.horizontalScrollView.setVisibility(View.GONE);

            mArrowLeft = mBinding.ivLeftArrow.getVisibility();
            mArrowRight = mBinding.ivRightArrow.getVisibility();
            mBinding.ivLeftArrow.setVisibility(View.GONE);
            mBinding.ivRightArrow.setVisibility(View.GONE);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.tileVideoMain.getLayoutParams();

            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.dimensionRatio = "9:16";

            // Puts the tapped view's tile into the main display, so the third view sends tile 3.
            // The display is then reconfigured and shown unrotated at 9:16.
            mTileComposition[0].set(0, focusableView.getMappedTileIndex());

            TileSettings.DisplaySettings displaySettings =
                    getTileDisplaySettings(mTileComposition, 0);

            mMediaPlayer.reConfigureDisplay(0, displaySettings);
            rotateMainDisplayView(0);

            reStart();

            if (mScaleEvent != null)
                mScaleEvent.initializeScale();
        }
    }

    /**
     * Resumes playback whenever it is not already playing.
     */
    private void reStart() {
        // The cover is hidden after one second only when getState() returns STATE_COMPLETED.
        if (getState() == IMediaController.STATE_COMPLETED){
            mBinding.mainBlackCover.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mBinding != null && mBinding.mainBlackCover != null)
                        mBinding.mainBlackCover.setVisibility(View.GONE);
                }
            }, 1000);
        }

        if (!isPlaying())
            start();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Picks the sub view nearest the left edge, since adding half a width rounds to the
        // nearest view: with width 300 and scroll 160, (160 + 150) / 300 = 1, the second view. On
        // a Galaxy Fold a full width is added, so scroll 0 gives view 1, which the left-edge case
        // below resets to 0.
        int leaning = mSubDisplayWidth / 2;
        int displayIndex;

        if (isGalaxyFold())
            leaning = mSubDisplayWidth;

        displayIndex = (l + leaning) / mSubDisplayWidth;

        // Both arrows show while the strip can move either way. Otherwise the left arrow shows
        // only if the strip can still move left and the right arrow only if it cannot, which
        // leaves the right arrow shown when nothing scrolls.
        if (mBinding.horizontalScrollView.canScrollHorizontally(-1)
                && mBinding.horizontalScrollView.canScrollHorizontally(1)){
            mBinding.ivLeftArrow.setVisibility(View.VISIBLE);
            mBinding.ivRightArrow.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivLeftArrow.setVisibility(mBinding.horizontalScrollView.canScrollHorizontally(-1) ? View.VISIBLE : View.GONE);
            mBinding.ivRightArrow.setVisibility(mBinding.horizontalScrollView.canScrollHorizontally(-1) ? View.GONE : View.VISIBLE);

            // At the right end, focus jumps to the last real sub view, min(subTiles, 12) - 1; with
            // 8 sub tiles that is index 7.
            if (mBinding.ivRightArrow.getVisibility() == View.GONE)
                displayIndex = Math.min(mSubTileTotalCount, mFocusableViews.length) - 1;
            else if (isGalaxyFold() && mBinding.ivLeftArrow.getVisibility() == View.GONE)
                displayIndex = 0;
        }
        
        MusicPortraitFocusableView currentFocusableView = (MusicPortraitFocusableView) mFocusableViews[displayIndex];

        mCurrentScrollX = l;

        // Focus moves only when the chosen view changes, and the old view is unfocused first, so
        // one highlight shows at a time.
        if (currentFocusableView != mFocusedView) {
            if (mFocusedView != null)
                mFocusedView.setFocus(false);

            currentFocusableView.setFocus(true);
            mFocusedView = currentFocusableView;
        }
    }

    /**
     * Turns the main tile's first child and rescales it. At 270 degrees, the 9/16 and 16/9 scales
     * swap its aspect, so a 16:9 box that is rotated still shows as 16:9; at 0 both scales return
     * to 1.
     */
    private void rotateMainDisplayView(int rotationDegree) {
        Log.d(TAG, "rotateMainDisplayView()" + " " + rotationDegree);
        final View displayView = mBinding.tileVideoMain.getChildAt(DISPLAY_INDEX_MAIN);

        if (displayView != null) {
            float scaleX = rotationDegree == 0 ? 1.0f : 9.0f / 16.0f;
            float scaleY = rotationDegree == 0 ? 1.0f : 16.0f / 9.0f;

            displayView.setRotation(rotationDegree);
            displayView.setScaleX(scaleX);
            displayView.setScaleY(scaleY);
        }
    }

    @Override
    public void recoverDefaultDisplay() {
        // The scroll position is saved even when the rest is skipped, for onConfigurationChanged
        // to restore.
        mOveralScrollX = mCurrentScrollX;
        // Skipped during a reconfiguration. Otherwise it restores the strip, the saved arrow
        // states and the unpinned bottom edge of the main view.
        if (mOwnerFragment != null && !mNowTileReconfiguring) {
            mIsSingleDisplayMode = false;
            mOwnerFragment.setMultiViewButtonVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.tileVideoMain.getLayoutParams();
            mBinding.horizontalScrollView.setVisibility(View.VISIBLE);
            mBinding.ivLeftArrow.setVisibility(mArrowLeft);
            mBinding.ivRightArrow.setVisibility(mArrowRight);
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            // The display is only reconfigured when the main display shows a tile other than the
            // main tile.
            if (mMediaPlayer != null && mTileComposition[DISPLAY_INDEX_MAIN].get(0) != TILE_INDEX_MAIN ){
                mBinding.mainBlackCover.setVisibility(View.VISIBLE);
                mTileComposition[DISPLAY_INDEX_MAIN].set(0, TILE_INDEX_MAIN);
                TileSettings.DisplaySettings displaySettings =
                        getTileDisplaySettings(mTileComposition, DISPLAY_INDEX_MAIN);
                mMediaPlayer.reConfigureDisplay(DISPLAY_INDEX_MAIN, displaySettings);
                layoutParams.dimensionRatio = "16:9";
                rotateMainDisplayView(270);
            }
            // Portrait is requested whether or not the tile was swapped, then playback resumes and
            // the zoom is reset.
            mOwnerFragment.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            reStart();

            if (mScaleEvent != null)
                mScaleEvent.initializeScale();
        }
    }

    @Override
    public void onTouch(MotionEvent e, TextureView view) {
        // Pinch zoom is only handled for the single (enlarged) main display
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && mIsSingleDisplayMode && !isScreenLocked()) {
            // The scale handler is created on the first qualifying touch, bound to the main
            // container, and reused afterwards.
            if (mScaleEvent == null)
                mScaleEvent = new ScaleEvent(getContext(), mBinding.tileVideoMain);

            mScaleEvent.touchEvent(e);
            mScaleEvent.setScaleDisplay(mBinding.scaleDisplay);

            // An open control display is toggled off while the zoom indicator is visible.
            if (mBinding.scaleDisplay.getVisibility() == View.VISIBLE && mOwnerFragment.isControlDisplayShown())
                mOwnerFragment.toggleControlDisplayVisibility();
        }
    }
}
