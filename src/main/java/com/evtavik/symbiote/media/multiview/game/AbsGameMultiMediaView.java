package com.evtavik.symbiote.media.multiview.game;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.lantalia.media.TileSettings;
import com.evtavik.symbiote.Log;
import com.evtavik.symbiote.media.multiview.AbsMultiMediaView;
import com.evtavik.symbiote.media.multiview.FocusableView;
import com.evtavik.symbiote.media.multiview.TileDescription;

import java.util.Map;

/**
 * Base class for game multi-view layouts. Subclasses fill mTileComposition, mFocusableViews and
 * mDisplayViewContainers with the display number as the first index, so the same index refers to
 * the same display in all three.
 */
public abstract class AbsGameMultiMediaView extends AbsMultiMediaView {

    private static final String TAG = "AbsGameMultiMediaView";

    /**
     * display number 순서로 정렬된 display view container 배열.
     */
    protected ViewGroup[] mDisplayViewContainers;

    /**
     * tile index별 gamer 정보 map.
     */
    protected Map<Integer, TileDescription> mGamerInfoMap;

    /**
     * 선택된 display 번호. 싱글화면에서 선택된 화면이 무엇인지를 식별하는 용도임.
     */
    protected int mSelectedDisplayNumber = 0;

    /**
     * 디스플레이별(display number) tile index list 처리를 위한 2차원 array. [display number][순서] 형태이며,
     * 각 값은 해당 display에 표시되는 tile index를 나타낸다.
     */
    protected int[][] mTileComposition;
    /**
     * Player나 Map을 active focusing 시키기 위한 view class list
     */
    protected FocusableView[][] mFocusableViews;

    /**
     * Tile index와 FocusableView 매핑 map. tile index를 기준으로 주로 사용된다.
     */
    protected Map<Integer, FocusableView> mTileIndexAndFocusableView;

    public AbsGameMultiMediaView(Context context) {
        super(context);
    }

    /**
     * 빌드된 {@link #mFocusableViews} 정보와 tile index 정보를 이용해서 tile index가 key가 되는
     * mTileIndexAndFocusableView {@link Map}을 생성하는 구현한다.
     */
    abstract Map<Integer, FocusableView> buildTileIndexAndFocusableView(int[][] tileComposition,
                                                                        FocusableView[][] focusableViews);

    /**
     * {@link TileSettings.DisplaySettings}을 생성하는 구현 처리
     */
    abstract TileSettings.DisplaySettings getTileDisplaySettings(int[][] tileComposition, int displayNumber);

    public abstract void onGameSetChanged(boolean gold);

    /**
     * onDisplayViewDoubleTap에서 호출되어서 tile index layout를 switching하는 구현 처리.
     */
    abstract boolean switchTile(int mSelectedDisplayNumber, MotionEvent event);

    /**
     * Display(화면)의 full화면과 multi화면간에 토글처리할 구현.
     */
    abstract void toggleDisplayMode(int selectedDisplayNumber);

    /**
     * 재생 시작 시 첫 번째 track을 선택한다.
     */
    @Override
    public void onStarted() {
        super.onStarted();

        Log.d(TAG, "onStarted()");

        // The player can be null here. In that case no track is selected.
        if (mMediaPlayer != null) {
            mMediaPlayer.selectTrack(0);
        }
    }

    /**
     * 선택된 display 기준으로 display mode를 토글하여 기본 화면으로 복귀한다.
     */
    @Override
    public void recoverDefaultDisplay() {
        // This is a toggle, so it returns to multi view only when called in single mode. Called in
        // multi mode, it switches to single mode on the last selected display.
        toggleDisplayMode(mSelectedDisplayNumber);
    }

    @Override
    public void release() {
        Log.d(TAG, "release()");

        // Either map can be null if the layout was never initialized. Both are cleared before
        // super.release().
        if (mGamerInfoMap != null) {
            mGamerInfoMap.clear();
        }
        if (mTileIndexAndFocusableView != null) {
            mTileIndexAndFocusableView.clear();
        }

        super.release();
    }

    /**
     * display view를 더블 클릭시, 화면이 잠겨 있지 않으면 선택된 display를 저장하고 display mode를 토글 처리.
     */
    @Override
    public void onDisplayViewDoubleTap(int selectedDisplayNumber, MotionEvent e) {
        Log.d(TAG, "onDisplayViewDoubleTap() " + selectedDisplayNumber + ", " + !mIsSingleDisplayMode);

        // While the screen is locked, neither the selected display nor the mode changes.
        if (isScreenLocked()) {
            return;
        }

        // This is stored before toggling so that recoverDefaultDisplay() toggles the same display
        // later.
        mSelectedDisplayNumber = selectedDisplayNumber;
        toggleDisplayMode(selectedDisplayNumber);
    }
}
