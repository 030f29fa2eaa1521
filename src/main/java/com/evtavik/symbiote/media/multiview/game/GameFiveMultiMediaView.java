/*
 * Drives a five-tile game multiview with four displays: a main tile, a map tile, a right-hand
 * display that stacks three player tiles, and a hidden full-screen display that shows one chosen
 * tile. initializeVideoLayout inflates the binding and builds mTileComposition, mFocusableViews
 * and the tile-to-focus map. getTileSettings then turns the composition into one DisplaySettings
 * per display. A double tap in multi mode first copies the tapped tile into display 3 and
 * reconfigures the player, then the base class toggles mode so display 3 replaces the other three.
 * mTileComposition is shared state: switchTile and onGameSetChanged write it, and every rebuild
 * reads it again.
 */
package com.evtavik.symbiote.media.multiview.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lantalia.media.TileSettings;
import com.evtavik.symbiote.Log;
import com.evtavik.symbiote.R;
import com.evtavik.symbiote.databinding.LayoutGame5MultiMediaViewBinding;
import com.evtavik.symbiote.media.MediaParams;
import com.evtavik.symbiote.media.multiview.FlexibleUIData;
import com.evtavik.symbiote.media.multiview.FocusableView;
import com.evtavik.symbiote.media.multiview.TileDescription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class GameFiveMultiMediaView extends AbsGameMultiMediaView {

    /**
     * Display numbers. They index the outer level of mTileComposition, mFocusableViews and
     * mDisplayViewContainers alike.
     */
    private static final int DISPLAY_INDEX_MAIN = 0;
    private static final int DISPLAY_INDEX_MAP = 1;
    private static final int DISPLAY_INDEX_RIGHT_SIDE = 2;
    private static final int DISPLAY_INDEX_HIDDEN_FULLSCREEN = 3;
    /**
     * The right side display is split into this many equal horizontal bands, one per player tile.
     * switchTile uses them to turn a touch y into a tile position.
     */
    private static final int TILE_COUNT_IN_PLAYER_DISPLAY = 3;

    private static final String TAG = "GameFiveMultiMediaView";

    /**
     * display number별 기본 tile composition 2d array 값.
     * <p>
     * 여기서는 4개의 display 중에 display number 3(0에서 시작함)은 특수목적으로 소형 화면에서 더블클릭하여서 확대된
     * 상태로 보이는 full view를 위한 용도로 사용된다.
     */
    // @formatter:off
    private static final int[][] DEFAULT_TILE_COMPOSITION = new int[][]{{0}, {1},
                                                              {2, 3, 4},
                                                              {0}};

    // @formatter:on

    private LayoutGame5MultiMediaViewBinding mBinding;

    /**
     * Whether the last getTileSettings left ivLeagueLogo visible. toggleDisplayMode uses it to
     * show the logo again in multi mode and to keep it hidden for types that have no logo.
     */
    private boolean mShowLeagueLogo;

    public GameFiveMultiMediaView(Context context) {
        super(context);

        // The base class declares this map, and each subclass creates it. release clears it.
        mGamerInfoMap = new HashMap<>();
    }

    /**
     * sarNum 또는 sarDen이 0이면 full screen tile을 숨긴다.
     */
    @Override
    protected void adjustVideoLayout(int videoWidth, int videoHeight, int sarNum, int sarDen) {
        // Only the zero case is handled. Any other aspect ratio leaves the layout unchanged.
        if (sarNum == 0 || sarDen == 0) {
            mBinding.tileVideoFullScreen.setVisibility(View.GONE);
        }
    }

    /**
     * Maps each player tile on the right side to its focus view by position, then adds the map
     * tile. With the default composition the result is {2: R1, 3: R2, 4: R3, 1: map}. The main and
     * hidden full-screen displays have no focus views and get no entries. A later put for the same
     * tile index replaces the earlier one.
     */
    @Override
    Map<Integer, FocusableView> buildTileIndexAndFocusableView(final int[][] tileComposition,
                                                               final FocusableView[][] focusableViews) {
        Log.d(TAG, "buildTileIndexAndFocusableView()");

        Map<Integer, FocusableView> map = new HashMap<>();

        int[] tileIndexes = tileComposition[DISPLAY_INDEX_RIGHT_SIDE];
        FocusableView[] fViews = focusableViews[DISPLAY_INDEX_RIGHT_SIDE];
        if (tileIndexes != null && fViews != null && fViews.length > 0 &&
            tileIndexes.length >= fViews.length) {
            for (int i = 0; i < tileIndexes.length; i++) {
                map.put(tileIndexes[i], fViews[i]);
            }
        }

        // The map entry has no null or length check, so display 1 must hold at least one tile and
        // one view.
        map.put(tileComposition[DISPLAY_INDEX_MAP][0], focusableViews[DISPLAY_INDEX_MAP][0]);

        return map;
    }

    /**
     * display number 순서로 display view container 배열을 만들어 반환한다.
     */
    @Override
    protected ViewGroup[] getDisplayViewContainers(MediaParams mediaParams) {
        Log.d(TAG, "getDisplayViewContainers()");

        // Built once and then cached. The argument is never read, so callers here pass null. The
        // array length, 4, follows DEFAULT_TILE_COMPOSITION, so every display number has a slot.
        if (mDisplayViewContainers == null) {
            mDisplayViewContainers = new ViewGroup[DEFAULT_TILE_COMPOSITION.length];
            mDisplayViewContainers[DISPLAY_INDEX_RIGHT_SIDE] = mBinding.tileVideoRight;
            mDisplayViewContainers[DISPLAY_INDEX_MAIN] = mBinding.tileVideoMain;
            mDisplayViewContainers[DISPLAY_INDEX_MAP] = mBinding.tileVideoMap;
            mDisplayViewContainers[DISPLAY_INDEX_HIDDEN_FULLSCREEN] = mBinding.tileVideoFullScreen;
        }

        return mDisplayViewContainers;
    }

    /**
     * Passes the display number, 1, the tile count of that display and its tile indexes. For
     * display 2 holding {2, 3, 4} that is (2, 1, 3, {2, 3, 4}, true). Returns null only for a null
     * composition.
     */
    @Override
    TileSettings.DisplaySettings getTileDisplaySettings(final int[][] tileComposition,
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
     * to 3, so the builder's order matches the display numbers.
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

        // At most one of the two logo views is left visible. MULTIVIEW_TYPE_PGC uses the separate
        // PGC logo view.
        switch (mediaInfo.getMultiViewType()) {
            case MediaParams.MULTIVIEW_TYPE_OWL : {
                mBinding.ivLeagueLogo.setBackgroundResource(R.drawable.multi_overwatchleague_logo);
                mBinding.ivLeagueLogo.setVisibility(View.VISIBLE);
                mBinding.ivLeaguePgcLogo.setVisibility(View.GONE);
                break;
            }
            case MediaParams.MULTIVIEW_TYPE_PNC : {
                mBinding.ivLeagueLogo.setBackgroundResource(R.drawable.multi_pubg_pnc_logo);
                mBinding.ivLeagueLogo.setVisibility(View.VISIBLE);
                mBinding.ivLeaguePgcLogo.setVisibility(View.GONE);
                break;
            }
            case MediaParams.MULTIVIEW_TYPE_PGC : {
                mBinding.ivLeaguePgcLogo.setBackgroundResource(R.drawable.multi_pubg_pgc_logo);
                mBinding.ivLeaguePgcLogo.setVisibility(View.VISIBLE);
                mBinding.ivLeagueLogo.setVisibility(View.GONE);
                break;
            }
            default : {
                mBinding.ivLeagueLogo.setVisibility(View.GONE);
                mBinding.ivLeaguePgcLogo.setVisibility(View.GONE);
                break;
            }
        }
        // Read after the switch so it reflects the outcome for the type. PGC and unknown types
        // give false.
        mShowLeagueLogo = mBinding.ivLeagueLogo.getVisibility() == View.VISIBLE;
        return builder.build();
    }

    /**
     * layout을 inflate하고 tile composition과 focusable view 매핑을 초기화한다.
     */
    @Override
    protected void initializeVideoLayout(Context context, ViewGroup rootView) {
        Log.d(TAG, "initializeVideoLayout()");

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_game_5_multi_media_view,
                                              rootView, true);

        // A fresh array rather than DEFAULT_TILE_COMPOSITION, because switchTile and
        // onGameSetChanged write into it and must not alter the defaults.
        mTileComposition = new int[][]{{0}, {1}, {2, 3, 4}, {0}};
        // Parallel to mTileComposition: entry [d][i] is the focus view for tile
        // mTileComposition[d][i]. The main and full-screen displays have none.
        mFocusableViews = new FocusableView[][]{(new FocusableView[]{}),
                                                (new FocusableView[]{mBinding.mapFocusableView}),
                                                (new FocusableView[]{
                                                        mBinding.gamerFocusableViewR1,
                                                        mBinding.gamerFocusableViewR2,
                                                        mBinding.gamerFocusableViewR3}),
                                                new FocusableView[]{}};

        mTileIndexAndFocusableView = buildTileIndexAndFocusableView(mTileComposition,
                                                                    mFocusableViews);
    }

    /**
     * multi화면상태에서 hidden full screen 외의 display를 더블 클릭시, tile을 전환한 뒤 display mode를 토글 처리한다.
     */
    @Override
    public void onDisplayViewDoubleTap(int selectedDisplayNumber, MotionEvent e) {
        // A tile is loaded into display 3 first only when a tap enters single mode. A tap on
        // display 3 itself, or any tap in single mode, just toggles back through the base class.
        // The result of switchTile is not checked, so the mode toggles even when no tile was
        // switched.
        if (!mIsSingleDisplayMode) {
            if (selectedDisplayNumber != DISPLAY_INDEX_HIDDEN_FULLSCREEN) {
                switchTile(selectedDisplayNumber, e);
            }
        }

        // The base class stores the display number and toggles mode only after switchTile has run.
        // Inside switchTile, mSelectedDisplayNumber therefore still holds the previous selection.
        super.onDisplayViewDoubleTap(selectedDisplayNumber, e);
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

        // Reconfigures only for a gold change with a player: the right side is reset to player
        // tiles {2, 3, 4} and only that display is sent again. The focus map below is rebuilt in
        // every case.
        if (mMediaPlayer != null && gold) {
            mTileComposition[DISPLAY_INDEX_RIGHT_SIDE] = new int[] { 2, 3, 4 };

            TileSettings.DisplaySettings dsp = getTileDisplaySettings(mTileComposition, DISPLAY_INDEX_RIGHT_SIDE);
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

    /**
     * Returns false when nothing was sent to the player. Returns true when a reconfiguration was
     * sent or one is still in progress.
     */
    @Override
    boolean switchTile(int selectedDisplayNumber, MotionEvent e) {
        if (isScreenLocked()) {
            Log.w(TAG, "switchTile() screen is locked by control panel ui.");
            return false;
        }

        // prepared 이전 상태에서는 전환하지 않는다.
        if (getState() < 4) {
            Log.w(TAG, "switchTile() tileMediaPlayer is null or not prepared.");
            return false;
        }

        // While a previous reconfiguration is still running, the tap is dropped but reported as
        // handled.
        if (mNowTileReconfiguring) {
            Log.w(TAG, "switchTile() tileMediaPlayer is null or not prepared.");
            return true;
        }

        // After a main or map display was tapped last time, display 3 already holds its single
        // tile, so repeating that tap needs no reconfiguration. The right side always recomputes,
        // because a different player band may have been touched.
        if (mSelectedDisplayNumber == selectedDisplayNumber &&
            selectedDisplayNumber != DISPLAY_INDEX_RIGHT_SIDE) {
            return false;
        }

        int displayNumberBySelectedPlayer = DISPLAY_INDEX_MAIN;
        if (selectedDisplayNumber == DISPLAY_INDEX_RIGHT_SIDE) {
            // 선수 화면은 세로로 3등분되어 있어서 터치 위치로 선택된 선수 tile을 구한다.
            int displayHeight = getDisplayViewContainers(null)[selectedDisplayNumber].getHeight();
            displayHeight = displayHeight / TILE_COUNT_IN_PLAYER_DISPLAY;
            // Example: a 900 px display gives 300 px bands. y = 450 gives 1.5, which truncates to
            // position 1, so tile 3 with the default composition. A negative y falls back to
            // position 0.
            displayNumberBySelectedPlayer = (e.getY() / (float) displayHeight >= 0) ?
                    (int) (e.getY() / (float) displayHeight) :
                    DISPLAY_INDEX_MAIN;
            // A touch at or past the bottom edge is clamped to the last band. For example, y = 950
            // gives 3, which becomes 2.
            displayNumberBySelectedPlayer = Math.min(displayNumberBySelectedPlayer,
                                                     TILE_COUNT_IN_PLAYER_DISPLAY - 1);
        }
        // Position 0 of display 3 receives the chosen tile. For the main and map displays the
        // position stays 0, their only tile.
        mTileComposition[DISPLAY_INDEX_HIDDEN_FULLSCREEN][DISPLAY_INDEX_MAIN] = mTileComposition[selectedDisplayNumber][displayNumberBySelectedPlayer];

        FocusableView fv;
        if (mTileIndexAndFocusableView != null) {
            fv = mTileIndexAndFocusableView.get(mTileComposition[selectedDisplayNumber][displayNumberBySelectedPlayer]);
        }

        // Only display 3 is rebuilt and sent to the player; the other displays keep their tiles.
        TileSettings.DisplaySettings displaySettings = getTileDisplaySettings(mTileComposition,
                                                                              DISPLAY_INDEX_HIDDEN_FULLSCREEN);

        mMediaPlayer.reConfigureDisplay(DISPLAY_INDEX_HIDDEN_FULLSCREEN, displaySettings);
        return true;
    }

    @Override
    void toggleDisplayMode(int selectedDisplayNumber) {
        Log.d(TAG, "toggleDisplayMode()" + selectedDisplayNumber);

        // The mode is flipped first, so nextVisibility describes the state being entered: GONE for
        // single mode.
        mIsSingleDisplayMode = !mIsSingleDisplayMode;
        int nextVisibility = (mIsSingleDisplayMode) ? View.GONE : View.VISIBLE;

        ViewGroup[] views = getDisplayViewContainers(null);
        for (int i = 0; i < views.length; i++) {
            // Display 3 always gets the opposite of the others. For example, entering single mode
            // hides displays 0 to 2 and shows display 3.
            if (i != DISPLAY_INDEX_HIDDEN_FULLSCREEN) {
                views[i].setVisibility(nextVisibility);
            }
            else {
                views[i].setVisibility((nextVisibility == View.GONE) ? View.VISIBLE : View.GONE);
            }
        }

        // Only ivLeagueLogo follows the mode, and only for types that show it. ivLeaguePgcLogo is
        // not changed here.
        mBinding.ivLeagueLogo.setVisibility(mShowLeagueLogo ? nextVisibility : View.GONE);

        if (null != mOwnerFragment) {
            // The owner fragment's multiview button is visible only in single mode.
            mOwnerFragment.setMultiViewButtonVisibility(mIsSingleDisplayMode ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onTouch(MotionEvent ev, TextureView textureView) {
    }

    /**
     * Returns null; this view supplies no per-tile flexible UI data.
     */
    @Override
    protected HashMap<Integer, FlexibleUIData> getTileInformation() {
        return null;
    }


}
