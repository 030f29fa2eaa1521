/*
 * Lays out a multi-tile video player: it places the tiles of a composition list into up to four
 * display containers and tells the media player which tiles each display shows.
 * setupTileComposition needs the binding that initializeVideoLayout inflates.
 * getDisplayViewContainers then builds one of two layouts: a grid of up to four single-tile views,
 * or a main display above a strip of displays holding up to four tiles each. Taps move a focus
 * highlight and select the matching audio track; with more than four tiles they also re-send the
 * main display settings. Double taps toggle a single-display mode, in which pinch scaling is
 * enabled. focusIndex, mCurrentFocusedView and mMainTilePosition are shared by the focus, audio
 * and settings paths.
 */
package com.evtavik.symbiote.media.multiview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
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
import com.evtavik.symbiote.databinding.LayoutFlexibleMultiViewBinding;
import com.evtavik.symbiote.media.MediaParams;
import com.evtavik.symbiote.media.multiview.scale.ScaleEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FlexibleMultiView extends AbsMultiMediaView implements FocusableView.GestureEventListener {
    private static final String TAG = "FlexibleMultiView";

    private static final int DISPLAY_INDEX_MAIN = 0;
    /**
     * Tiles per strip display, and also the largest composition shown as a plain grid. Above it
     * there is one main display plus ceil(size / 4) strip displays, e.g. 6 tiles need 3 displays.
     */
    private static final int DISPLAY_CAPACITY = 4;
    private static final int DISPLAY_INDEX_MAX = DISPLAY_CAPACITY;
    private static final int TILE_INDEX_MAIN = 0;
    private LayoutFlexibleMultiViewBinding mBinding;
    /**
     * Position of the container kept visible in single-display mode; it stays -1 until the first
     * accepted double tap.
     */
    private int mCurrentSingleModeIndex = -1;
    private View mSingleView;
    private int mMultiviewType;
    private ScaleEvent mScaleEvent;
    private ArrayList<TileDescription> mTileDescription;
    /**
     * Tile numbers in display order, set by setupTileComposition; most methods read it without a
     * null check, so it must be set first.
     */
    private List<Integer> tileComposition;
    private ViewGroup[] mDisplayViewContainers;
    private ViewGroup[] mVideoViews;
    private FocusableView mCurrentFocusedView;
    private FocusableView[] mFocusableViews;

    /**
     * Tile number last passed to setupSoundFocus; setupAudioTrackOnOff reuses it as a position in
     * the audio list.
     */
    private int focusIndex = 0;
    /**
     * Composition position of the tile on the main display; single-display mode with more than
     * four tiles focuses this position.
     */
    private int mMainTilePosition = TILE_INDEX_MAIN;

    public FlexibleMultiView(Context context, int type) {
        super(context);
        mMultiviewType = type;
    }

    public FlexibleMultiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFocusableViewDoubleTap(FocusableView focusableView, MotionEvent event) {
        //doNothing
    }

    /**
     * Controls are toggled before the state check, so a tap on an unready player still shows or
     * hides them.
     */
    @Override
    public void onFocusableViewSingleTapConfirmed(FocusableView focusableView, MotionEvent event) {
        int index = focusableView.getMappedTileIndex();
        if (mOwnerFragment != null) {
            mOwnerFragment.toggleControlDisplayVisibility();
        }
        // The player state must be at least 4 before focus, audio or display settings change;
        // below that only the control toggle happens.
        if (getState() < 4) {
            Log.w(TAG, "tileMediaPlayer is null or not prepared.");
            return;
        }

        if (mCurrentFocusedView != null) {
            setFocused(mCurrentFocusedView, false);
        }

        setFocused(focusableView, true);

        setupSoundFocus(tileComposition.get(index));
        mMainTilePosition = index;

        // Rebuilds the display lists with the tapped tile as main and pushes only display 0's
        // settings, e.g. composition [3, 5, 7, 9, 11] tapped at position 2 gives display 0 the
        // single tile [7].
        List<Integer>[] tempTileIndexes = settingTileCompositionSet(index);
        TileSettings.DisplaySettings selectSettings = getTileDisplaySettings(tempTileIndexes, DISPLAY_INDEX_MAIN);
        mMediaPlayer.reConfigureDisplay(DISPLAY_INDEX_MAIN, selectSettings);
    }

    @Override
    protected void onMultiViewTypeNotified(int multiviewType) {
        // doNothing
    }

    @Override
    protected void initializeVideoLayout(Context context, final ViewGroup rootLayout) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.layout_flexible_multi_view, rootLayout, true);
        mBinding.uiClickLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOwnerFragment != null) {
                    mOwnerFragment.toggleControlDisplayVisibility();
                }
            }
        });
        // Type 1 gets a drawable background; every other type gets a plain color resource.
        int colorId = (1 == mMultiviewType) ? R.drawable.multi_lol_bg : R.color.c_000000;
        mBinding.flexibleContainer.setBackgroundResource(colorId);
    }

    @Override
    protected void onUpdateTileDescription(ArrayList<TileDescription> piUdoDescription) {
        // Stored before the null check, so a null argument clears the previous descriptions but
        // leaves the shown labels untouched.
        mTileDescription = piUdoDescription;

        if (null == piUdoDescription) {
            return;
        }

        FlexibleFocusableView focusableView;
        for (int i = 0; i < tileComposition.size(); i++) {
            int tileIndex = tileComposition.get(i);

            // Tile numbers 0 and 1 get no label.
            if (tileIndex <= 1) {
                continue;
            }

            // With three tiles the grid skips the second view, so positions 1 and 2 map to views 2
            // and 3; changeFocusWithSound and initializeBelowFourView use the same shift.
            if (tileComposition.size() == 3 && i >= 1) {
                focusableView = (FlexibleFocusableView) mFocusableViews[i + 1];
            } else {
                focusableView = (FlexibleFocusableView) mFocusableViews[i];
            }

            // Turns the tile number into the position of the description with the same index; if
            // none matches, the tile number itself is used as the list position.
            for (int j = 0; j < mTileDescription.size(); j++) {
                if (mTileDescription.get(j).getIndex() == tileIndex) {
                    tileIndex = j;
                    break;
                }
            }

            String indexStr = mTileDescription.get(tileIndex).getDescription();
            // Type 8 fills the normal label; type 1 fills the left label for description indexes
            // below 7 and the right label otherwise; other types get no label.
            if (8 == mMultiviewType) {
                focusableView.setNormalPlayerText(indexStr);
                focusableView.setNormalPlayerVisibility(View.VISIBLE);
            } else if (1 == mMultiviewType) {
                if (mTileDescription.get(tileIndex).getIndex() < 7) {
                    focusableView.setLeftPlayerText(indexStr);
                    focusableView.setLeftPlayerVisibility(View.VISIBLE);
                } else {
                    focusableView.setRightPlayerText(indexStr);
                    focusableView.setRightPlayerVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected TileSettings getTileSettings(MediaParams param) {

        TileSettings.Builder builder = new TileSettings.Builder(param.getMultiViewColumns(),
                param.getMultiViewRows(),
                param.getMultiViewInputBitrate(),
                param.getMultiViewOutputBitrate());

        // For type 10 one audio track is declared per grid cell, e.g. 3 columns by 2 rows gives 6.
        if (10 == mMultiviewType) {
            builder.setAudioTrackCount(param.getMultiViewColumns() * param.getMultiViewRows());
        }

        // Adds one display entry per list, with the first composition tile as main; an empty list
        // yields null from getTileDisplaySettings, and that null is passed to the builder as is.
        List<Integer>[] tempTileIndexes = settingTileCompositionSet(TILE_INDEX_MAIN);

        for (int index = 0; index < tempTileIndexes.length; index++) {
            int tileIndex = index;
            TileSettings.DisplaySettings settings = getTileDisplaySettings(tempTileIndexes, tileIndex);
            builder.addDisplaySettings(settings);
        }
        return builder.build();
    }

    @Override
    protected void adjustVideoLayout(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        //do nothing...
    }

    @Override
    protected void recoverDefaultDisplay() {
        // Toggles between single-display and multi-display mode, starting playback first if it is
        // stopped.
        if (!isPlaying()) {
            start();
        }

        mIsSingleDisplayMode = !mIsSingleDisplayMode;

        int visibility = mIsSingleDisplayMode ? View.GONE : View.VISIBLE;
        // With up to four tiles, every container except the chosen one is hidden or shown, along
        // with the other grid row; with more tiles the whole strip is hidden instead and the main
        // display stays.
        if (tileComposition.size() <= 4) {
            // visibility control
            for (int i = 0; i < tileComposition.size(); i++) {
                if (mCurrentSingleModeIndex != i) {
                    mDisplayViewContainers[i].setVisibility(visibility);
                }
            }
            setBelowVideoVisibility(visibility);
        } else {
            mBinding.horizontalScrollView.setVisibility(visibility);
        }

        if (null != mOwnerFragment) {
            // The multi-view button appears only in single-display mode.
            mOwnerFragment.setMultiViewButtonVisibility((mIsSingleDisplayMode) ? View.VISIBLE : View.GONE);
        }

        // Any pinch zoom is reset on each toggle.
        if (null != mScaleEvent) {
            mScaleEvent.initializeScale();
        }
    }

    @Override
    public void onDisplayViewDoubleTap(int index, MotionEvent event) {
        Log.d(TAG, "onDisplayViewDoubleTap() " + index + ", " + !mIsSingleDisplayMode);

        if (isScreenLocked()) {
            return;
        }

        // With no composition or a single tile there is nothing to switch between.
        if (null == tileComposition || tileComposition.size() <= 1) {
            return;
        }

        // With more than four tiles only the main display can enter single mode, since each strip
        // display holds several tiles.
        if (tileComposition.size() > DISPLAY_CAPACITY && index != DISPLAY_INDEX_MAIN) {
            return;
        }

        mCurrentSingleModeIndex = index;
        mSingleView = mDisplayViewContainers[index].getChildAt(0);
        recoverDefaultDisplay();

        // The scaler is bound to one TextureView, so it is dropped here and onTouch creates a new
        // one on the next touch.
        if (mScaleEvent != null) {
            mScaleEvent.destroy();
            mScaleEvent = null;
        }

        if (mIsSingleDisplayMode) {
            // With a strip, the tile shown on the main display takes focus; in the grid, the
            // tapped container's position does.
            changeFocusWithSound(tileComposition.size() > DISPLAY_CAPACITY ? mMainTilePosition : index);
        }

    }

    /**
     * Returns true when focus is left as is: the screen is locked, there is no composition, or the
     * tapped view is already focused while multi-audio is on. Otherwise it moves the highlight and
     * the audio track and returns false.
     */
    private boolean changeFocusWithSound(int tileIndex) {
        if (isScreenLocked() || null == tileComposition) {
            return true;
        }

        FlexibleFocusableView focusableView;

        if (tileComposition.size() == 3 && tileIndex >= 1) {
            focusableView = (FlexibleFocusableView) mFocusableViews[tileIndex + 1];
        } else {
            focusableView = (FlexibleFocusableView) mFocusableViews[tileIndex];

        }

        if (mCurrentFocusedView == focusableView) {
            if (null != mOwnerFragment) {
                if (mOwnerFragment.getMultiAudioState()) {
                    return true;
                }
            }
        }

        if (mCurrentFocusedView != null) {
            setFocused(mCurrentFocusedView, false);
        }
        setFocused(focusableView, true);
        setupSoundFocus(tileComposition.get(tileIndex));

        return false;
    }

    @Override
    public void onDisplayViewSingleTapConfirmed(int index, MotionEvent event) {
        Log.d(TAG, "onDisplayViewSingleTapConfirmed()" + index);
        if (null == mOwnerFragment) {
            return;
        }
        // Controls toggle only when focus did not change, so the first tap on another tile just
        // moves focus.
        if (changeFocusWithSound(index)) {
            mOwnerFragment.toggleControlDisplayVisibility();
        }
    }

    @Override
    public void onTouch(MotionEvent event, TextureView view) {
        // Scaling works only from API level 24 (Nougat) upward.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }

        if (mIsSingleDisplayMode && !isScreenLocked()) {
            // Created on the first touch in single mode and bound to that TextureView until a
            // double tap destroys it.
            if (mScaleEvent == null) {
                mScaleEvent = new ScaleEvent(getContext(), view);
            }

            mScaleEvent.touchEvent(event);
            mScaleEvent.setScaleDisplay(mBinding.scaleDisplay);

            // Hides the controls whenever the scale indicator is showing.
            if (mBinding.scaleDisplay.getVisibility() == VISIBLE && mOwnerFragment.isControlDisplayShown()) {
                mOwnerFragment.toggleControlDisplayVisibility();
            }
        }
    }

    @Override
    public void onPrepared() {
        // Once playback is prepared, audio starts on the first tile of the composition.
        if (null != tileComposition) {
            setupSoundFocus(tileComposition.get(TILE_INDEX_MAIN));
        }
    }

    private void setupSoundFocus(int index) {
        focusIndex = index;

        // Only types 10 and 12 switch audio tracks, and only when the audio list has more than one
        // entry. The tile number is used as a position in that list, e.g. tile 2 selects the third
        // entry; with multi-audio off, track 0 is selected directly.
        if (10 == mMultiviewType || 12 == mMultiviewType) {
            ArrayList<Integer> audioIndexes = mMediaPlayer.getAudioList();

            if (null != audioIndexes && audioIndexes.size() > 1) {
                int defaultIndex = 0;
                if (null != mOwnerFragment) {
                    defaultIndex = (mOwnerFragment.getMultiAudioState()) ? audioIndexes.get(index) : 0;
                }
                mMediaPlayer.selectAudioTrack(getContext(), defaultIndex);
            }
        }
    }

    @Override
    protected void setupAudioTrackOnOff(boolean isOn) {
        // Off selects the first entry of the audio list and on selects the entry at focusIndex;
        // this path runs for every type.
        int index = isOn ? focusIndex : 0;
        ArrayList<Integer> audioIndexes = mMediaPlayer.getAudioList();

        if (null != audioIndexes && audioIndexes.size() > 1) {
            int defaultIndex = audioIndexes.get(index);
            mMediaPlayer.selectAudioTrack(getContext(), defaultIndex);
        }
    }

    /**
     * Splits the composition into one list per display. With up to four tiles, each display holds
     * one tile in order. Above four, display 0 holds the tile at position index and later displays
     * take four tiles each from the start, e.g. six tiles give [t[index]], [t0..t3], [t4, t5].
     */
    private List<Integer>[] settingTileCompositionSet(int index) {
        int size = (tileComposition.size() <= DISPLAY_CAPACITY) ? tileComposition.size() :
                (int) Math.ceil((double) tileComposition.size() / DISPLAY_CAPACITY) + 1;

        List<Integer>[] tempTileIndexes = new List[size];
        for (int j = 0; j < tempTileIndexes.length; j++) {
            tempTileIndexes[j] = new ArrayList<>();
        }

        if (tileComposition.size() <= DISPLAY_CAPACITY) {
            for (int i = 0; i < tempTileIndexes.length; i++) {
                tempTileIndexes[i].add(tileComposition.get(i));
            }
        } else {
            // 상단 메인 설정
            tempTileIndexes[DISPLAY_INDEX_MAIN].add(tileComposition.get(index));

            // 하단 나머지 4개 설정
            for (int i = 1, count = 0; i < tempTileIndexes.length; i++) {
                for (int j = 0; j < DISPLAY_INDEX_MAX && count < tileComposition.size(); j++, count++) {
                    tempTileIndexes[i].add(tileComposition.get(count));
                }
            }
        }
        return tempTileIndexes;
    }

    public ArrayList<Integer> getTileComposition() {
        // The cast holds because setupTileComposition is the only writer and it takes an
        // ArrayList.
        return (ArrayList) tileComposition;
    }

    public void setupTileComposition(ArrayList<Integer> tileComposition) {
        this.tileComposition = tileComposition;

        // Hides both layouts; getDisplayViewContainers shows the matching one when it builds the
        // containers.
        initializeView();
    }

    private void setBelowVideoVisibility(int visible) {
        // With four tiles, positions 0 and 1 form one row, so keeping either of them hides the
        // other row; with three tiles, position 0 sits alone in the top row.
        if (tileComposition.size() == 4) {
            if (mCurrentSingleModeIndex < 2) {
                mBinding.videoViewBottom.setVisibility(visible);
            } else {
                mBinding.videoViewTop.setVisibility(visible);
            }
        } else if (tileComposition.size() == 3) {
            if (mCurrentSingleModeIndex == 0) {
                mBinding.videoViewBottom.setVisibility(visible);
            } else {
                mBinding.videoViewTop.setVisibility(visible);
            }
        }
    }

    private void initializeView() {
        mBinding.belowFourContainer.setVisibility(View.GONE);
        mBinding.moreThenFourContainer.setVisibility(View.GONE);
    }

    @Override
    protected ViewGroup[] getDisplayViewContainers(MediaParams param) {
        // Built once and cached; returns null while no composition has been set.
        if (null == mDisplayViewContainers && null != tileComposition) {
            int size = (tileComposition.size() <= DISPLAY_CAPACITY) ? tileComposition.size() :
                    (int) Math.ceil((double) tileComposition.size() / DISPLAY_CAPACITY) + 1;
            mDisplayViewContainers = new ViewGroup[size];

            if (tileComposition.size() <= 4) {
                initializeBelowFourView();
            } else {
                initializeMoreThenFourView();
            }
        }

        return mDisplayViewContainers;
    }

    private void initializeBelowFourView() {
        mFocusableViews = new FocusableView[]{
                mBinding.videoFocusbleView1.setMappedTileIndex(0),
                mBinding.videoFocusbleView2.setMappedTileIndex(1),
                mBinding.videoFocusbleView3.setMappedTileIndex(2),
                mBinding.videoFocusbleView4.setMappedTileIndex(3),
        };

        // The second row is needed only from three tiles up.
        if (tileComposition.size() > 2) {
            mBinding.videoViewBottom.setVisibility(View.VISIBLE);
        }
        mBinding.belowFourContainer.setVisibility(View.VISIBLE);

        // Highlights the first grid view, matching onPrepared, which starts audio on position 0.
        setFocused(mFocusableViews[0], true);
        mVideoViews = new ViewGroup[]{
                mBinding.videoView1, mBinding.videoView2, mBinding.videoView3, mBinding.videoView4
        };

        for (int i = 0; i < tileComposition.size(); i++) {
            if (tileComposition.size() == 3 && i >= 1) {
                mDisplayViewContainers[i] = mVideoViews[i + 1];
            } else {
                mDisplayViewContainers[i] = mVideoViews[i];
            }
            mDisplayViewContainers[i].setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only here does the view register as the focusable views' gesture listener, so the
     * onFocusableView callbacks arrive only with more than four tiles.
     */
    private void initializeMoreThenFourView() {
        mFocusableViews = new FocusableView[]{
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
                mBinding.focusableView11.setMappedTileIndex(11),
        };

        for (FocusableView focusableView : mFocusableViews) {
            focusableView.setGestureEventListener(this);
        }

        setFocused(mBinding.focusableView0, true);

        // E.g. 6 tiles give 1 + ceil(1.5) = 3 visible displays.
        int availableDisplayCount = (int) (1 + Math.ceil(tileComposition.size() / (double) DISPLAY_CAPACITY));

        mBinding.moreThenFourContainer.setVisibility(View.VISIBLE);

        mVideoViews = new ViewGroup[]{
                mBinding.tileVideoMain,
                mBinding.tileVideoSub1,
                mBinding.tileVideoSub2,
                mBinding.tileVideoSub3
        };

        for (int i = 0; i < availableDisplayCount; i++) {
            mVideoViews[i].setVisibility(View.VISIBLE);
            mDisplayViewContainers[i] = mVideoViews[i];
        }

        // Detects a partly filled last strip display. E.g. 6 tiles give normalCount 1, remainder 2
        // and displayCount 3, so display 2, holding two tiles, gets ratio 32:9; 8 tiles leave no
        // remainder and keep every ratio.
        int normalCount = tileComposition.size() / DISPLAY_CAPACITY;
        int remainderCount = tileComposition.size() % DISPLAY_CAPACITY;

        int displayCount = (remainderCount > 0) ? (normalCount + 1 + 1) : (normalCount + 1);
        if (displayCount <= DISPLAY_CAPACITY) {
            normalCount = displayCount;
        } else {
            normalCount = DISPLAY_CAPACITY;
            remainderCount = 0;
        }

        // the last display holding fewer tiles gets a narrower aspect ratio
        if (remainderCount > 0) {
            View remnantView = mDisplayViewContainers[normalCount - 1];
            // The width grows by 16 units per tile against a height of 9.
            int ratio = remainderCount * 16;

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) remnantView.getLayoutParams();
            if (null != params) {
                params.dimensionRatio = "W, " + ratio + ":9";
            }
            remnantView.requestLayout();
        }

        // Hides strip views that have no tile, e.g. views 6 to 11 when there are 6 tiles.
        if (mFocusableViews.length > tileComposition.size()) {
            for (int i = mFocusableViews.length - 1; i >= tileComposition.size(); i--) {
                mFocusableViews[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only a focused view is recorded; unfocusing does not clear mCurrentFocusedView, so callers
     * unfocus the old view before focusing another.
     */
    private void setFocused(FocusableView focusableView, boolean focused) {
        if (null != focusableView) {
            int visibility = (focused) ? View.VISIBLE : View.GONE;
            focusableView.setFocusedBackgroundVisibility(visibility);
            focusableView.setFocusedRectVisibility(visibility);

            if (focused) {
                mCurrentFocusedView = focusableView;
            }
        }
    }

    /**
     * Copies one display's tile numbers into an int array; returns null for a null array or for a
     * null or empty list.
     */
    private TileSettings.DisplaySettings getTileDisplaySettings(List<Integer>[] tileComposition, int index) {
        TileSettings.DisplaySettings settings = null;

        if (tileComposition == null) {
            return null;
        }

        List<Integer> tileIndexes = tileComposition[index];
        if (tileIndexes != null && !tileIndexes.isEmpty()) {
            int count = tileIndexes.size();
            int[] tileIndexList = new int[count];

            for (int i = 0; i < count; i++) {
                tileIndexList[i] = tileIndexes.get(i);
            }
            settings = new TileSettings.DisplaySettings(index, count, 1, tileIndexList, true);
        }
        return settings;
    }

    @Override
    protected HashMap<Integer, FlexibleUIData> getTileInformation() {
        // Returns null; this view provides no per-tile UI data.
        return null;
    }
}
