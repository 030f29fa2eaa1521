/*
 * Drives a portrait multi-view player with a main display, three sub displays and a full display
 * at index 4 that shows one chosen tile. Double-tapping a tile copies its index into the full
 * display's composition, resizes that display and reconfigures it on the player, requesting
 * portrait orientation for tiles other than 0. Double-tapping the full display shows the sub
 * displays again and requests landscape orientation. Single taps only toggle the control overlay.
 */
package com.evtavik.symbiote.media.multiview.music;

import android.content.Context;
import android.content.pm.ActivityInfo;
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
import com.evtavik.symbiote.databinding.LayoutMusicMultiMediaPortraitViewBinding;
import com.evtavik.symbiote.media.MediaParams;
import com.evtavik.symbiote.media.multiview.AbsMultiMediaView;
import com.evtavik.symbiote.media.multiview.FlexibleUIData;
import com.evtavik.symbiote.media.multiview.FocusableView;
import com.evtavik.symbiote.media.multiview.TileDescription;

import java.util.ArrayList;
import java.util.HashMap;

public final class MusicMultiMediaPortraitView extends AbsMultiMediaView implements FocusableView.GestureEventListener {
    private static final String TAG = "MusicMultiMediaPortraitView";
    private static final int TILE_INDEX_MAIN = 0;
    private static final int DISPLAY_INDEX_MAIN = 0;
    /**
     * Index of the full display; the double-tap handler writes its chosen tile into this row.
     */
    private static final int DISPLAY_INDEX_FULL = 4;

    /**
     * Read only by getTileSettings, when initializeVideoLayout has not yet built mTileComposition.
     */
    private static final int[][] DEFAULT_TILE_COMPOSITION = new int[][] {
            {0},
            {1, 2, 3, 4},
            {5, 6, 7, 8},
            {9, 10, 11},
            {0},
    };

    private LayoutMusicMultiMediaPortraitViewBinding mBinding;

    private ViewGroup[] mDisplayViewContainers;
    /**
     * A per-instance copy of the default layout, so writes to row 4 never change the static array.
     */
    private int[][] mTileComposition;

    public MusicMultiMediaPortraitView(Context context) {
        super(context);
    }

    @Override
    public void onFocusableViewSingleTapConfirmed(FocusableView focusableView, MotionEvent event) {
        Log.d(TAG, "onFocusableViewSingleTapConfirmed() " + focusableView.getMappedTileIndex());
        mOwnerFragment.toggleControlDisplayVisibility();
    }

    @Override
    public void onFocusableViewDoubleTap(FocusableView focusableView, MotionEvent view) {
        Log.d(TAG, "onFocusableViewDoubleTap() " + focusableView.getMappedTileIndex());

        mBinding.horizontalScrollView.setVisibility(View.GONE);
            final int DISPLAY_FULL_INDEX = 4;
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.tileVideoFull.getLayoutParams();
        int mappedTileIndex = focusableView.getMappedTileIndex();
        if (mappedTileIndex == TILE_INDEX_MAIN) {
            layoutParams.dimensionRatio = "16:9";
        } else {
            layoutParams.dimensionRatio = "9:16";
            if (mOwnerFragment != null) {
                mOwnerFragment.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        }

        mBinding.tileVideoFull.requestLayout();

        // The player receives only the full display's settings; the other displays keep their
        // tiles.
        mTileComposition[DISPLAY_FULL_INDEX][0] = mappedTileIndex;
        TileSettings.DisplaySettings displaySettings = getTileDisplaySettings(mTileComposition, DISPLAY_FULL_INDEX);
        mMediaPlayer.reConfigureDisplay(DISPLAY_FULL_INDEX, displaySettings);
    }

    @Override
    public void onDisplayViewSingleTapConfirmed(int displayIndex, MotionEvent view) {
        Log.d(TAG, "onDisplayViewSingleTapConfirmed()" + displayIndex);
        mOwnerFragment.toggleControlDisplayVisibility();
    }

    @Override
    public void onDisplayViewDoubleTap(int displayIndex, MotionEvent view) {
        Log.d(TAG, "onDisplayViewDoubleTap() " + displayIndex);
        // Only the full display reacts: the sub displays come back and landscape orientation is
        // requested, without reconfiguring the full display's tile.
        if (displayIndex == DISPLAY_INDEX_FULL) {
            mBinding.horizontalScrollView.setVisibility(View.VISIBLE);

            if (mOwnerFragment != null) {
                mOwnerFragment.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        }
    }

    @Override
    public void onTouch(MotionEvent event, TextureView textureView) {
        // nothing to do in this view mode ...
    }

    @Override
    protected void initializeVideoLayout(Context context, ViewGroup container) {
        Log.d(TAG, "initializeVideoLayout()");

        LayoutInflater inflater = LayoutInflater.from(context);
        mBinding = DataBindingUtil.inflate(inflater,
                R.layout.layout_music_multi_media_portrait_view,
                container, true);

        // Must be set before getDisplayViewContainers, which sizes its array from this field's
        // five rows.
        mTileComposition = new int[][] {
                {0},
                {1, 2, 3, 4},
                {5, 6, 7, 8},
                {9, 10, 11},
                {0},
        };

        // Maps each view to the tile index it stands for; the array is only used to attach this
        // class as gesture listener.
        FocusableView[] focusableViews = new FocusableView[] {
                mBinding.focusableViewMain.setMappedTileIndex(0),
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

        for (FocusableView focusableView : focusableViews) {
            focusableView.setGestureEventListener(this);
        }
    }

    @Override
    protected ViewGroup[] getDisplayViewContainers(MediaParams mediaParams) {
        Log.d(TAG, "getDisplayViewContainers()");
        if (mDisplayViewContainers == null) {
            mDisplayViewContainers = new ViewGroup[mTileComposition.length];

            mDisplayViewContainers[0] = mBinding.tileVideoMain;
            mDisplayViewContainers[1] = mBinding.tileVideoSub1;
            mDisplayViewContainers[2] = mBinding.tileVideoSub2;
            mDisplayViewContainers[3] = mBinding.tileVideoSub3;
            mDisplayViewContainers[4] = mBinding.tileVideoFull;
        }

        return mDisplayViewContainers;
    }

    @Override
    protected HashMap<Integer, FlexibleUIData> getTileInformation() {
        return null;
    }

    @Override
    protected void adjustVideoLayout(int width, int height, int windowHeight, int windowWidth) { }

    @Override
    protected TileSettings getTileSettings(MediaParams mediaParams) {
        Log.d(TAG, "getTileSettings()");

        TileSettings.Builder builder = new TileSettings.Builder(
                mediaParams.getMultiViewColumns(),
                mediaParams.getMultiViewRows(),
                mediaParams.getMultiViewInputBitrate(),
                mediaParams.getMultiViewOutputBitrate());

        // Unlike the landscape view, every display is added, including the full display, with no
        // null check on the result.
        int[][] tileComposition = (mTileComposition != null) ?
                mTileComposition : DEFAULT_TILE_COMPOSITION;
        for (int displayIndex = 0; displayIndex < tileComposition.length; displayIndex++) {
            builder.addDisplaySettings(getTileDisplaySettings(tileComposition, displayIndex));
        }

        return builder.build();
    }

    /**
     * Builds a single-row DisplaySettings whose width is the row length, passing the row array
     * itself as tile positions; returns null only when the composition is null.
     */
    protected TileSettings.DisplaySettings getTileDisplaySettings(int[][] tileComposition, int compositionIndex) {

        if (tileComposition == null) {
            return null;
        }

        TileSettings.DisplaySettings displaySettings = new TileSettings.DisplaySettings(
                compositionIndex,
                tileComposition[compositionIndex].length,
                1,
                tileComposition[compositionIndex],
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

    @Override
    protected void recoverDefaultDisplay() {
        Log.d(TAG, "recoverDefaultDisplay()");
    }

    @Override
    public void onStarted() {
        super.onStarted();
        Log.d(TAG, "onStarted()");
    }
}
