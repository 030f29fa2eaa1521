/*
 * Drives a three-tile game multiview: a main display sized by the upper container, and left and
 * right displays sized by the lower container, each showing one tile. initializeVideoLayout builds
 * the binding, the composition {0},{1},{2}, the focus views and their tile map. getTileSettings
 * turns the composition into one DisplaySettings per display. Tiles are never switched: a double
 * tap goes to the base class, which records the display and calls toggleDisplayMode to enlarge it
 * and hide the other two. A root click or a confirmed single tap toggles the owner fragment's
 * controls.
 */
package com.evtavik.symbiote.media.multiview.game;

import android.content.Context;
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
import com.evtavik.symbiote.databinding.LayoutGame3MultiMediaViewBinding;
import com.evtavik.symbiote.media.MediaParams;
import com.evtavik.symbiote.media.multiview.FlexibleUIData;
import com.evtavik.symbiote.media.multiview.FocusableView;
import com.evtavik.symbiote.media.multiview.TileDescription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class GameThreeMultiMediaView extends AbsGameMultiMediaView {

    /**
     * Display numbers. In the default composition each one equals the tile index that display
     * shows.
     */
    private static final int DISPLAY_INDEX_MAIN = 0;
    private static final int DISPLAY_INDEX_LEFT_SIDE = 1;
    private static final int DISPLAY_INDEX_RIGHT_SIDE = 2;

    private static final String TAG = "GameMultiMediaView";

    /**
     * display number별 기본 tile composition 2d array 값. main, 왼쪽, 오른쪽 display 순서이다.
     */
    // @formatter:off
    private static final int[][] DEFAULT_TILE_COMPOSITION = new int[][]{  {0},
                                                                  {1},
                                                                  {2}  };
    // @formatter:on

    private LayoutGame3MultiMediaViewBinding mBinding;

    /**
     * Whether the last getTileSettings left ivLeagueLogo visible. toggleDisplayMode uses it to
     * show the logo again in multi mode and to keep it hidden for types that have no logo.
     */
    private boolean mShowLeagueLogo;

    public GameThreeMultiMediaView(Context context) {
        super(context);

        // The base class declares this map, and each subclass creates it. release clears it.
        mGamerInfoMap = new HashMap<>();
    }

    /**
     * 비디오 가로세로 비율에 따라 constraint layout의 dimension ratio를 조정한다.
     */
    @Override
    protected void adjustVideoLayout(int videoWidth, int videoHeight, int sarNum, int sarDen) {
        Log.d(TAG, "adjustVideoLayout() " + videoWidth + "x" + videoHeight);

        // Uses float division. A zero height with a nonzero width gives infinity, which counts as
        // wide. 0x0 gives NaN, which fails both checks below and clears the ratio.
        double getRatio = ((float) videoWidth / (float) videoHeight);

        ConstraintLayout.LayoutParams constraintSet = (ConstraintLayout.LayoutParams) mBinding.constraintLayout.getLayoutParams();
        // A ratio wider than 2.22 (e.g. 2400x1080 = 2.222) locks the frame to 19.5:9, and one
        // narrower than 1.77 (e.g. 1440x1080 = 1.33) to 16:9. In between (e.g. 1920x1080 = 1.778),
        // the empty string sets no ratio.
        if (getRatio > 2.22f) {
            constraintSet.dimensionRatio = "19.5:9";
        } else {
            if (getRatio < 1.77f) {
                constraintSet.dimensionRatio = "16:9";
            } else {
                constraintSet.dimensionRatio = "";
            }
        }
        // Setting the params again makes the layout apply the new ratio.
        mBinding.constraintLayout.setLayoutParams(constraintSet);
    }

    /**
     * Maps the tiles of the left and right displays only, by position; with the defaults the
     * result is {1: L1, 2: R1}. The main display has no focus view and is skipped. A later put for
     * the same tile index replaces the earlier one.
     */
    @Override
    Map<Integer, FocusableView> buildTileIndexAndFocusableView(final int[][] tileComposition,
                                                               final FocusableView[][] focusableViews) {
        Map<Integer, FocusableView> map = new HashMap<>();

        for (int j = DISPLAY_INDEX_LEFT_SIDE; j <= DISPLAY_INDEX_RIGHT_SIDE; j++) {
            int[] tileIndexes = tileComposition[j];
            FocusableView[] fViews = focusableViews[j];
            if (tileIndexes != null && fViews != null && fViews.length > 0 &&
                tileIndexes.length >= fViews.length) {
                for (int k = 0; k < tileIndexes.length; k++) {
                    map.put(tileIndexes[k], fViews[k]);
                }
            }
        }

        return map;
    }

    /**
     * display number 순서로 display view container 배열을 만들어 반환한다.
     */
    @Override
    protected ViewGroup[] getDisplayViewContainers(MediaParams mediaParams) {
        Log.d(TAG, "getDisplayViewContainers()");

        // Built once and then cached. The argument is never read, so callers here pass null. The
        // array length, 3, follows DEFAULT_TILE_COMPOSITION.
        if (mDisplayViewContainers == null) {
            mDisplayViewContainers = new ViewGroup[DEFAULT_TILE_COMPOSITION.length];
            mDisplayViewContainers[DISPLAY_INDEX_RIGHT_SIDE] = mBinding.tileVideoRight;
            mDisplayViewContainers[DISPLAY_INDEX_MAIN] = mBinding.tileVideoMain;
            mDisplayViewContainers[DISPLAY_INDEX_LEFT_SIDE] = mBinding.tileVideoLeft;
        }

        return mDisplayViewContainers;
    }

    /**
     * Passes the display number, 1, the tile count of that display and its tile indexes. For
     * display 1 holding {1} that is (1, 1, 1, {1}, true). Returns null only for a null
     * composition.
     */
    @Override
    protected TileSettings.DisplaySettings getTileDisplaySettings(final int[][] tileComposition,
                                                        int displayNumber) {
        if (tileComposition == null) {
            return null;
        }

        TileSettings.DisplaySettings displaySettings = new TileSettings.DisplaySettings(
                displayNumber, 1, tileComposition[displayNumber].length,
                tileComposition[displayNumber], true);

        return displaySettings;
    }

    /**
     * Reads mBinding, so initializeVideoLayout must have run first. Displays are added in order 0
     * to 2, so the builder's order matches the display numbers.
     */
    @Override
    protected TileSettings getTileSettings(MediaParams mediaInfo) {
        Log.d(TAG, "getTileSettings()");

        TileSettings.Builder builder = new TileSettings.Builder(mediaInfo.getMultiViewColumns(),
                                                    mediaInfo.getMultiViewRows(),
                                                    mediaInfo.getMultiViewInputBitrate(),
                                                    mediaInfo.getMultiViewOutputBitrate());

        // The defaults are used only while initializeVideoLayout has not yet built a composition.
        int[][] tileCompos = (mTileComposition != null) ? mTileComposition : DEFAULT_TILE_COMPOSITION;
        for (int i = 0; i < tileCompos.length; i++) {
            TileSettings.DisplaySettings dsp = getTileDisplaySettings(tileCompos, i);
            builder.addDisplaySettings(dsp);
        }

        // The logo is shown only for the ASL and GSL types and hidden otherwise.
        switch (mediaInfo.getMultiViewType()) {
            case MediaParams.MULTIVIEW_TYPE_ASL : {
                mBinding.ivLeagueLogo.setBackgroundResource(R.drawable.multi_starcraft_asl_logo);
                mBinding.ivLeagueLogo.setVisibility(View.VISIBLE);
                break;
            }
            case MediaParams.MULTIVIEW_TYPE_GSL : {
                mBinding.ivLeagueLogo.setBackgroundResource(R.drawable.multi_starcraft_gsl_logo);
                mBinding.ivLeagueLogo.setVisibility(View.VISIBLE);
                break;
            }
            default : {
                mBinding.ivLeagueLogo.setVisibility(View.GONE);
                break;
            }
        }
        // Read after the switch so it reflects the outcome for the type. Types other than ASL and
        // GSL give false.
        mShowLeagueLogo = mBinding.ivLeagueLogo.getVisibility() == View.VISIBLE;
        return builder.build();
    }

    /**
     * layout을 inflate하고 tile composition과 focusable view 매핑을 초기화한다.
     */
    @Override
    protected void initializeVideoLayout(Context context, ViewGroup rootView) {
        Log.d(TAG, "initializeVideoLayout()");

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_game_3_multi_media_view,
                                              rootView, true);
        // A click on the root toggles the controls, as a confirmed single tap on a display does.
        mBinding.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOwnerFragment != null) {
                    mOwnerFragment.toggleControlDisplayVisibility();
                }
            }
        });

        // A fresh array rather than DEFAULT_TILE_COMPOSITION, because onGameSetChanged writes into
        // it and must not alter the defaults.
        mTileComposition = new int[][]{{0}, {1}, {2}};
        // Parallel to mTileComposition: entry [d][i] is the focus view for tile
        // mTileComposition[d][i]. The main display has none.
        mFocusableViews = new FocusableView[][]{
                (new FocusableView[]{}),
                (new FocusableView[]{mBinding.gamerFocusableViewL1}),
                (new FocusableView[]{mBinding.gamerFocusableViewR1})
        };

        mTileIndexAndFocusableView = buildTileIndexAndFocusableView(mTileComposition,
                                                                    mFocusableViews);
    }

    /**
     * tile 전환을 지원하지 않는다.
     */
    @Override
    boolean switchTile(int selectedDisplayNumber, MotionEvent e) {
        return false;
    }

    /**
     * multi화면상태에서 단일 클릭시, display view상에 overlay controler를 hide or display를 하기 위한 처리
     */
    @Override
    public void onDisplayViewSingleTapConfirmed(int selectedDisplayNumber, MotionEvent e) {
        Log.d(TAG, "onDisplayViewSingleTapConfirmed()" + selectedDisplayNumber);

        // Without an owner fragment the tap is ignored.
        if (mOwnerFragment == null) {
            return;
        }

        mOwnerFragment.toggleControlDisplayVisibility();
    }

    @Override
    public void onGameSetChanged(boolean gold) {

        // Writes the display numbers as tile indexes, which gives tiles 1 and 2 as in the
        // defaults, and sends each side display to the player. The main display is left alone. The
        // focus map below is rebuilt even when gold is false.
        if (mMediaPlayer != null && gold) {
            mTileComposition[DISPLAY_INDEX_LEFT_SIDE] = new int[] { DISPLAY_INDEX_LEFT_SIDE };
            mTileComposition[DISPLAY_INDEX_RIGHT_SIDE] = new int[] { DISPLAY_INDEX_RIGHT_SIDE };

            TileSettings.DisplaySettings dsp = getTileDisplaySettings(mTileComposition, DISPLAY_INDEX_LEFT_SIDE);
            mMediaPlayer.reConfigureDisplay(DISPLAY_INDEX_LEFT_SIDE, dsp);

            dsp = getTileDisplaySettings(mTileComposition, DISPLAY_INDEX_RIGHT_SIDE);
            mMediaPlayer.reConfigureDisplay(DISPLAY_INDEX_RIGHT_SIDE, dsp);
        }

        mTileIndexAndFocusableView = buildTileIndexAndFocusableView(mTileComposition,
                                                                    mFocusableViews);
    }

    /**
     * multi view type 통지 callback. 로그만 남긴다.
     */
    @Override
    protected void onMultiViewTypeNotified(int multiviewType) {
        Log.d(TAG, "onMultiViewTypeNotified() " + multiviewType);
    }

    @Override
    protected void onUpdateTileDescription(ArrayList<TileDescription> descriptions) {
        Log.d(TAG, "onUpdateTileDescription()");
    }

    @Override
    void toggleDisplayMode(int selectedDisplayNumber) {
        // The mode is flipped first, so the branches below read the state being entered.
        mIsSingleDisplayMode = !mIsSingleDisplayMode;

        int nextVisibility;
        if (mIsSingleDisplayMode) {
            nextVisibility = View.GONE;
        } else {
            nextVisibility = View.VISIBLE;
        }
        ViewGroup[] views = getDisplayViewContainers(null);
        for (int i = 0; i < views.length; i++) {
            // The selected display keeps its visibility. The other two are hidden on entering
            // single mode and shown again on leaving.
            if (i != selectedDisplayNumber) {
                views[i].setVisibility(nextVisibility);
            }
        }

        // Only for types that show the logo.
        mBinding.ivLeagueLogo.setVisibility(mShowLeagueLogo ? nextVisibility : View.GONE);

        ConstraintLayout.LayoutParams constraintSetUpper = (ConstraintLayout.LayoutParams) mBinding.clUpperContainer.getLayoutParams();
        ConstraintLayout.LayoutParams constraintSetLower = (ConstraintLayout.LayoutParams) mBinding.clLowerContainer.getLayoutParams();
        // Entering single mode on the main display gives the upper container all the height. On a
        // side display, the lower container gets all the height and that tile is pinned to the far
        // parent edge. Leaving single mode restores the 0.6/0.4 split and clears the pin. Any
        // other display number leaves the heights as they were and changes only visibility.
        switch (selectedDisplayNumber) {
            case DISPLAY_INDEX_MAIN: {
                constraintSetUpper.matchConstraintPercentHeight = mIsSingleDisplayMode ? 1.0f : 0.6f;
                constraintSetLower.matchConstraintPercentHeight = mIsSingleDisplayMode ? 0f : 0.4f;
                break;
            }
            case DISPLAY_INDEX_LEFT_SIDE: {
                ConstraintLayout.LayoutParams constraintSet = (ConstraintLayout.LayoutParams) mBinding.tileVideoLeft.getLayoutParams();
                // Pinning the left tile's right edge to the parent spans it across the width while
                // the right tile is hidden. UNSET clears that constraint again.
                constraintSet.rightToRight = mIsSingleDisplayMode ? ConstraintLayout.LayoutParams.PARENT_ID : ConstraintLayout.LayoutParams.UNSET;
                mBinding.tileVideoLeft.setLayoutParams(constraintSet);
                constraintSetUpper.matchConstraintPercentHeight = mIsSingleDisplayMode ? 0f : 0.6f;
                constraintSetLower.matchConstraintPercentHeight = mIsSingleDisplayMode ? 1.0f : 0.4f;
                break;
            }
            case DISPLAY_INDEX_RIGHT_SIDE: {
                ConstraintLayout.LayoutParams constraintSet = (ConstraintLayout.LayoutParams) mBinding.tileVideoRight.getLayoutParams();
                // Mirror of the left case: the right tile's left edge is pinned to the parent in
                // single mode and cleared when leaving.
                constraintSet.leftToLeft = mIsSingleDisplayMode ? ConstraintLayout.LayoutParams.PARENT_ID : ConstraintLayout.LayoutParams.UNSET;
                mBinding.tileVideoRight.setLayoutParams(constraintSet);
                constraintSetUpper.matchConstraintPercentHeight = mIsSingleDisplayMode ? 0f : 0.6f;
                constraintSetLower.matchConstraintPercentHeight = mIsSingleDisplayMode ? 1.0f : 0.4f;
                break;
            }
        }
        // Both containers are set again on every toggle, because the heights were changed through
        // their params objects.
        mBinding.clUpperContainer.setLayoutParams(constraintSetUpper);
        mBinding.clLowerContainer.setLayoutParams(constraintSetLower);

        if (null != mOwnerFragment) {
            // The owner fragment's multiview button is visible only in single mode.
            mOwnerFragment.setMultiViewButtonVisibility(mIsSingleDisplayMode ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onTouch(MotionEvent ev, TextureView textureView) {
    }

    @Override
    protected HashMap<Integer, FlexibleUIData> getTileInformation() {
        // Returns null; this view supplies no per-tile flexible UI data.
        return null;
    }
}
