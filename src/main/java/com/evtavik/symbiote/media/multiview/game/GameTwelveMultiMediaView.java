/*
 * Lays out a game broadcast of twelve tile ids (0 to 11) across five display containers, a column
 * of five player tiles on each side plus a main, a map and a second main view, and keeps the tile
 * media player in step with it. mTileComposition holds the tile ids per display and is the shared
 * state: switchTile writes the chosen id into main, onGameSetChanged swaps the two side columns,
 * and after either change the affected display is reconfigured on mMediaPlayer.
 * buildTileIndexAndFocusableView turns the composition into a tile-id-to-view map, which drives
 * player labels from onUpdateTileDescription and the focus highlight. initializeVideoLayout must
 * have set mBinding before containers, the focus map or tap handlers are used.
 */
package com.evtavik.symbiote.media.multiview.game;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.evtavik.symbiote.databinding.LayoutGame12MultiMediaViewBinding;
import com.evtavik.symbiote.media.MediaParams;
import com.evtavik.symbiote.media.multiview.FlexibleFocusableView;
import com.evtavik.symbiote.media.multiview.FlexibleUIData;
import com.evtavik.symbiote.media.multiview.FocusableView;
import com.evtavik.symbiote.media.multiview.TileDescription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class GameTwelveMultiMediaView extends AbsGameMultiMediaView {
	private static final String TAG = "GameMultiMediaView";

	/**
	 * One row per display, in DISPLAY_INDEX order: ids 2 to 6 on the left, 7 to 11 on the right, 0
	 * on main, 1 on the map and 0 again on the second main. getTileSettings falls back to it when
	 * mTileComposition is null, and getTileInformation reads its side rows for labels and
	 * captures.
	 */
	private static final int[][] DEFAULT_TILE_COMPOSITION = { {2, 3, 4, 5, 6}, {7, 8, 9, 10, 11}, {0}, {1}, {0} };
	private static final int DEFAULT_MAIN_TILE_ID = 0;

	private static final int DISPLAY_INDEX_LEFT_SIDE = 0;
	private static final int DISPLAY_INDEX_RIGHT_SIDE = 1;
	private static final int DISPLAY_INDEX_MAIN = 2;
	private static final int DISPLAY_INDEX_MAP = 3;
	private static final int DISPLAY_INDEX_SECOND_MAIN = 4;

	/**
	 * Number of player rows stacked in each side container; used to split a tap's y position into
	 * a row and passed as the tile count to captureView.
	 */
	private static final int TILE_COUNT_IN_PLAYER_DISPLAY = 5;

	private LayoutGame12MultiMediaViewBinding mBinding;
	private boolean isBaseballType = false;
	/**
	 * View showing the focus rect and icon for the tile routed to main; null when nothing is
	 * highlighted, including after the second main is tapped.
	 */
	private FocusableView mCurrentFocusedView;
	/**
	 * Expects mBinding to be set by the time super(context) returns, since it is dereferenced
	 * right after.
	 */
	public GameTwelveMultiMediaView(Context context) {
		super(context);
		mGamerInfoMap = new HashMap<Integer, TileDescription>();
		mBinding.rootContainer.setBackgroundResource(R.drawable.multi_lol_bg);
	}
	/**
	 * When isBaseball is true, updateGamersUi returns without touching labels and
	 * getTileInformation returns null.
	 */
	public GameTwelveMultiMediaView(Context context,boolean isBaseball) {
		super(context);
		mGamerInfoMap = new HashMap<Integer, TileDescription>();
		this.isBaseballType = isBaseball;
	}
	
	/**
	 * Each mapped view that is a FlexibleFocusableView has both player labels hidden first, so a
	 * tile missing from playersInfo ends up with no label; a view tagged "left" then shows the
	 * description on its left label, any other view on its right. Null views, views of other types
	 * and baseball mode are skipped.
	 */
	private void updateGamersUi(final Map<Integer, TileDescription> playersInfo, final Map<Integer, FocusableView> tileIndexAndGamerFocusableView) {
		if (tileIndexAndGamerFocusableView == null || isBaseballType) {
			return;
		}
		
		for (Map.Entry<Integer, FocusableView> entry : tileIndexAndGamerFocusableView.entrySet()) {
			final int tileIndex = entry.getKey();
			final FocusableView focusableView = entry.getValue();
			final TileDescription desc = playersInfo.get(tileIndex);
			
			if (focusableView == null || ((focusableView instanceof FlexibleFocusableView) == false)) {
				continue;
			}
			
			final FlexibleFocusableView hasTwoGamerFocusView = (FlexibleFocusableView)focusableView;
			hasTwoGamerFocusView.setLeftPlayerVisibility(View.GONE);
			hasTwoGamerFocusView.setRightPlayerVisibility(View.GONE);
			
			if (desc != null) {
				if ("left".equals(hasTwoGamerFocusView.getTag())) {
					hasTwoGamerFocusView.setLeftPlayerText(desc.getDescription());
					hasTwoGamerFocusView.setLeftPlayerVisibility(View.VISIBLE);
				} else {
					hasTwoGamerFocusView.setRightPlayerText(desc.getDescription());
					hasTwoGamerFocusView.setRightPlayerVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public void onTouch(MotionEvent event, TextureView surfaceView) {
		
	}

	@Override
	protected void adjustVideoLayout(int width, int height, int xOffset, int yOffset) {
		Log.d(TAG, "adjustVideoLayout() " + width + "x" + height);
		// Picks the container aspect ratio from the video's width-to-height ratio. Example:
		// 2400x1080 gives about 2.222, above 2.22, so 19.5:9; 1280x800 gives 1.6, so 16:9;
		// 1920x1080 gives about 1.778, between the bounds, so the ratio is cleared.
		float mapWidthFactor = (float)width / height;
		ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)mBinding.constraintLayout.getLayoutParams();
		if (mapWidthFactor > 2.22f) {
			// 19.5:9
			layoutParams.dimensionRatio = "19.5:9";
		} else if (mapWidthFactor < 1.77f) {
			layoutParams.dimensionRatio = "16:9";
		} else {
			// An empty dimensionRatio removes any ratio set by an earlier call, leaving the
			// constraints alone to size the layout.
			layoutParams.dimensionRatio = "";
		}
		mBinding.constraintLayout.setLayoutParams(layoutParams);
	}

	@Override
	Map<Integer, FocusableView> buildTileIndexAndFocusableView(int[][] tileComposition, FocusableView[][] focusableViews) {
		Log.d(TAG, "buildTileIndexAndFocusableView()");
		final Map<Integer, FocusableView> tileIndexAndFocusableView = new HashMap<Integer, FocusableView>();
		
		// Only displays 0 through DISPLAY_INDEX_MAP are walked, matching the four rows of
		// mFocusableViews; the second main display has no views, so its tile id 0 never gets an
		// entry.
		final int DISPLAY_SIZE = DISPLAY_INDEX_MAP;
		for (int displayIndex = 0; displayIndex <= DISPLAY_SIZE; displayIndex++) {
			int[] tileIds = tileComposition[displayIndex];
			FocusableView[] focusableViewsInDisplay = focusableViews[displayIndex];
			
			// With the initial composition this skips main, whose view array is empty.
			if ((tileIds == null) || (focusableViewsInDisplay == null)) {
				continue;
			} else if ((focusableViewsInDisplay.length <= 0) || (tileIds.length < focusableViewsInDisplay.length)) {
				/**
				 * FocusableView 가 없거나, View 개수보다 id 개수가 적으면
				 * + Tile Index 에서 사용되지 않는 View 는 SKIP. 
				 * 
				 */
				continue;
			}
			
			// 전체 tile id array 로부터 각 Display 에서 사용하고 있는 tile id 번호를 추출.
			for (int viewIndexInDisplay = 0; viewIndexInDisplay < tileIds.length; viewIndexInDisplay++) {
				final int tileIndexInDisplay = viewIndexInDisplay;
				final int tileId = tileIds[tileIndexInDisplay];
				// Example: the left row {2,3,4,5,6} maps tile 2 to L1 through tile 6 to L5; if a
				// later display reuses a tile id, its view replaces the earlier one.
				tileIndexAndFocusableView.put(tileId, focusableViewsInDisplay[viewIndexInDisplay]);
			}
		}
		
		// The map entry is written last so it wins over any earlier display that listed the same
		// tile id; with the initial composition tile 1 maps to mapFocusableView.
		tileIndexAndFocusableView.put(tileComposition[DISPLAY_INDEX_MAP][0], focusableViews[DISPLAY_INDEX_MAP][0]);
		
		return tileIndexAndFocusableView;
	}

	@Override
	protected ViewGroup[] getDisplayViewContainers(final MediaParams mediaParams) {
		Log.d(TAG, "getDisplayViewContainers()");
		// Built once from the binding and reused; mediaParams is not read, so callers in this
		// class pass null. Slots follow the DISPLAY_INDEX constants, five in all.
		if (mDisplayViewContainers == null) {
			final int DISPLAY_COUNT = DEFAULT_TILE_COMPOSITION.length;
			mDisplayViewContainers = new ViewGroup[DISPLAY_COUNT];
			mDisplayViewContainers[DISPLAY_INDEX_LEFT_SIDE] = mBinding.tileVideoLeft;
			mDisplayViewContainers[DISPLAY_INDEX_RIGHT_SIDE] = mBinding.tileVideoRight;
			mDisplayViewContainers[DISPLAY_INDEX_MAIN] = mBinding.tileVideoMain;
			mDisplayViewContainers[DISPLAY_INDEX_MAP] = mBinding.tileVideoMap;
			mDisplayViewContainers[DISPLAY_INDEX_SECOND_MAIN] = mBinding.tileVideoSecondMain;
		}
		
		return mDisplayViewContainers;
	}

	@Override
	protected TileSettings.DisplaySettings getTileDisplaySettings(int[][] tileComposition, int displayIndex) {
		if (tileComposition == null) {
			return null;
		}
		
		// Each display is described by its index, 1, its tile count and its tile ids, so the left
		// row {2,3,4,5,6} gives a count of 5 while main and the map give 1. A null composition
		// returns null.
		return new TileSettings.DisplaySettings(displayIndex, 1, tileComposition[displayIndex].length, tileComposition[displayIndex], true);
	}

	@Override
	protected HashMap<Integer, FlexibleUIData> getTileInformation() {
		// Any exception in the block below, such as containers not built yet or a first child that
		// is not a TextureView, turns the whole result into null.
		if (isBaseballType) {
			return null;
		}
		try {
			final int[] tileIdOfPlayersInLeftSide = DEFAULT_TILE_COMPOSITION[DISPLAY_INDEX_LEFT_SIDE];
			final int[] tileIdOfPlayersInRightSide = DEFAULT_TILE_COMPOSITION[DISPLAY_INDEX_RIGHT_SIDE];
			
			// add main info to flexible ui.
			int indexOfFlexibleUiData = 0;
			// Keys follow insertion order: 0 is the second-main capture, 1 the map, 2 to 6 the
			// left rows top to bottom and 7 to 11 the right rows.
			final HashMap<Integer, FlexibleUIData> flexibleUiDatas = new HashMap<Integer, FlexibleUIData>();
			final FlexibleUIData flexibleUiDataForMainTile = new FlexibleUIData("방송중계", captureView((TextureView) mDisplayViewContainers[DISPLAY_INDEX_SECOND_MAIN].getChildAt(0), false, 0, 1));
			flexibleUiDatas.put(indexOfFlexibleUiData++, flexibleUiDataForMainTile);
			
			// add map info to flexible ui.
			final FlexibleUIData flexibleUiDataForMapTile = new FlexibleUIData("MAP", captureView((TextureView) mDisplayViewContainers[DISPLAY_INDEX_MAP].getChildAt(0), false, 0, 1));
			flexibleUiDatas.put(indexOfFlexibleUiData++, flexibleUiDataForMapTile);
			
			// add left side info to flexible ui.
			for (int viewIndexInLeftDisplay = 0; viewIndexInLeftDisplay < tileIdOfPlayersInLeftSide.length; viewIndexInLeftDisplay++) {
				final int tileIndexInGame = tileIdOfPlayersInLeftSide[viewIndexInLeftDisplay];
				
				String descriptionForPlayer = "";
				try {
					// A tile with no description has no map entry, so get returns null and the
					// resulting exception leaves an empty label instead of failing the whole
					// result.
					descriptionForPlayer = mGamerInfoMap.get(tileIndexInGame).getDescription();
				} catch (final Exception e) {
					// ignore
					descriptionForPlayer = "";
				}
				// Each row is captured from the first child of the side container, passing the row
				// position and the five-row count; the single-tile displays above pass 0 of 1.
				Bitmap captureOfFirstView = captureView((TextureView) mDisplayViewContainers[DISPLAY_INDEX_LEFT_SIDE].getChildAt(0), false, viewIndexInLeftDisplay, TILE_COUNT_IN_PLAYER_DISPLAY);
				final FlexibleUIData flexibleUiDataForPlayerLeft = new FlexibleUIData(descriptionForPlayer, captureOfFirstView);
				flexibleUiDatas.put(indexOfFlexibleUiData++, flexibleUiDataForPlayerLeft);
			}
			
			// add right side info to flexible ui.
			for (int viewIndexInRightDisplay = 0; viewIndexInRightDisplay < tileIdOfPlayersInRightSide.length; viewIndexInRightDisplay++) {
				final int tileIndexInGame = tileIdOfPlayersInRightSide[viewIndexInRightDisplay];
				
				String descriptionForPlayer = "";
				try {
					descriptionForPlayer = mGamerInfoMap.get(tileIndexInGame).getDescription();
				} catch (final Exception e) {
					// ignore
					descriptionForPlayer = "";
				}
				// Right rows repeat the left pattern, continuing the key count where the left side
				// stopped.
				Bitmap captureOfFirstView = captureView((TextureView) mDisplayViewContainers[DISPLAY_INDEX_RIGHT_SIDE].getChildAt(0), false, viewIndexInRightDisplay, TILE_COUNT_IN_PLAYER_DISPLAY);
				final FlexibleUIData flexibleUiDataForPlayerRight = new FlexibleUIData(descriptionForPlayer, captureOfFirstView);
				flexibleUiDatas.put(indexOfFlexibleUiData++, flexibleUiDataForPlayerRight);
			}
			
			return flexibleUiDatas;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected TileSettings getTileSettings(MediaParams params) {
		Log.d(TAG, "getTileSettings()");
		final MediaParams mediaParams = params;
		final TileSettings.Builder builder = new TileSettings.Builder(mediaParams.getMultiViewColumns(), mediaParams.getMultiViewRows(), mediaParams.getMultiViewInputBitrate(), mediaParams.getMultiViewOutputBitrate());
		// The live composition wins over the default, so a team swap or main switch made earlier
		// is carried into new settings; one DisplaySettings is added per display row, five with
		// the default.
		int[][] tileComposition = mTileComposition;
		if (tileComposition == null) {
			tileComposition = DEFAULT_TILE_COMPOSITION;
		}
		
		for (int displayIndex = 0; displayIndex < tileComposition.length; displayIndex++) {
			TileSettings.DisplaySettings displaySettings = getTileDisplaySettings(tileComposition, displayIndex);
			builder.addDisplaySettings(displaySettings);
		}
		
		return builder.build();
	}

	@Override
	protected void initializeVideoLayout(Context context, ViewGroup viewContainer) {
		Log.d(TAG, "initializeVideoLayout()");
		// Inflated with attach set to true, so the binding's root joins viewContainer; every later
		// use of mBinding depends on this call having run.
		mBinding = (LayoutGame12MultiMediaViewBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_game_12_multi_media_view, viewContainer, true);

		// A fresh array rather than DEFAULT_TILE_COMPOSITION, because switchTile and
		// onGameSetChanged write into it in place and must not alter the constant.
		mTileComposition = new int[][] { {2, 3, 4, 5, 6}, {7, 8, 9, 10, 11}, {0}, {1}, {0} };
		// Rows line up with display indices 0 to 3: five left and five right player views, none
		// for main and one for the map; there is no row for the second main.
		mFocusableViews = new FocusableView[][] { 
			{ mBinding.gamerFocusableViewL1, mBinding.gamerFocusableViewL2, mBinding.gamerFocusableViewL3, mBinding.gamerFocusableViewL4, mBinding.gamerFocusableViewL5 },
			{ mBinding.gamerFocusableViewR1, mBinding.gamerFocusableViewR2, mBinding.gamerFocusableViewR3, mBinding.gamerFocusableViewR4, mBinding.gamerFocusableViewR5 },
			new FocusableView[] {},
			{ mBinding.mapFocusableView } };
		mTileIndexAndFocusableView = buildTileIndexAndFocusableView(mTileComposition, mFocusableViews);
	}

	@Override
	public void onDisplayViewSingleTapConfirmed(int displayIndex, MotionEvent event) {
		Log.d(TAG, "onDisplayViewSingleTapConfirmed()" + displayIndex);
		// A tap first closes an open control display; otherwise it tries a tile switch, and when
		// switchTile returns false the tap toggles the controls instead. A true result, including
		// the one returned while reconfiguring, consumes the tap.
		if (mOwnerFragment == null) {
			return;
		}
		
		if (mOwnerFragment.isControlDisplayShown()) {
			mOwnerFragment.toggleControlDisplayVisibility();
			return;
		}
		boolean result = switchTile(displayIndex,event);
		
		if (result == false) {
			mOwnerFragment.toggleControlDisplayVisibility();
		}
	}

	@Override
	public void onGameSetChanged(boolean isTeamBelongingChanged) {
		Log.d(TAG, "onGameSetChanged() " + isTeamBelongingChanged);
		if (mMediaPlayer != null) {
			// tileComposition aliases mTileComposition, so the side rows are replaced in place and
			// later switches read the swapped ids. The reconfiguration happens only when a media
			// player exists, but the focus map below is rebuilt either way.
			final int[][] tileComposition = mTileComposition;
			
			if (isTeamBelongingChanged) {
				// A changed team belonging puts the right ids in the left container and vice
				// versa; otherwise the default order is restored, so repeated calls with the same
				// flag give the same layout.
				tileComposition[DISPLAY_INDEX_LEFT_SIDE] = new int[] { 7, 8, 9, 10, 11 };
				tileComposition[DISPLAY_INDEX_RIGHT_SIDE] = new int[] { 2, 3, 4, 5, 6 };
			} else {
				tileComposition[DISPLAY_INDEX_LEFT_SIDE] = new int[] { 2, 3, 4, 5, 6 };
				tileComposition[DISPLAY_INDEX_RIGHT_SIDE] = new int[] { 7, 8, 9, 10, 11 };
			}
			
			final TileSettings.DisplaySettings leftDisplaySettingsReversed = getTileDisplaySettings(tileComposition, DISPLAY_INDEX_LEFT_SIDE);
			mMediaPlayer.reConfigureDisplay(DISPLAY_INDEX_LEFT_SIDE, leftDisplaySettingsReversed);

			final TileSettings.DisplaySettings rightDisplaySettingsReversed = getTileDisplaySettings(tileComposition, DISPLAY_INDEX_RIGHT_SIDE);
			mMediaPlayer.reConfigureDisplay(DISPLAY_INDEX_RIGHT_SIDE, rightDisplaySettingsReversed);
		}

		mTileIndexAndFocusableView = buildTileIndexAndFocusableView(mTileComposition, mFocusableViews);

		// The focus highlight follows the tile shown on main to the view that now holds it.
		if (mCurrentFocusedView != null) {
			// Example: main shows tile 3 from L2; after a swap tile 3 sits in the right row, so
			// the lookup returns R2 and the highlight moves there. When main shows tile 0 there is
			// no entry and nothing moves.
			final FocusableView movedFocusableView = mTileIndexAndFocusableView.get(mTileComposition[DISPLAY_INDEX_MAIN][0]);
			if (movedFocusableView != null && movedFocusableView != mCurrentFocusedView) {
				mCurrentFocusedView.setFocusedRectVisibility(View.GONE);
				mCurrentFocusedView.setFocusedIconVisibility(View.GONE);
				// Single display mode keeps the focused view hidden, so the old view is shown
				// again and the new one hidden to keep that rule.
				if (mIsSingleDisplayMode) {
					mCurrentFocusedView.setVisibility(View.VISIBLE);
					movedFocusableView.setVisibility(View.GONE);
				}
				mCurrentFocusedView = movedFocusableView;
				mCurrentFocusedView.setFocusedRectVisibility(View.VISIBLE);
				mCurrentFocusedView.setFocusedIconVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onMultiViewTypeNotified(int multiViewType) {
		Log.d(TAG, "onMultiViewTypeNotified() " + multiViewType);
	}
	@Override
	public void onStarted() {
		// super.onStarted runs first; track 0 is selected only if a media player exists.
		super.onStarted();
		Log.d(TAG, "onStarted()");
		if (mMediaPlayer != null) {
			mMediaPlayer.selectTrack(0);
		}
	}
	@Override
	protected void onUpdateTileDescription(final ArrayList<TileDescription> playersInfo) {
		Log.d(TAG, "onUpdateTileDescription()");
		// Rebuilt from scratch on each update; a null list empties the map, which hides every
		// player label, and a repeated index keeps the later entry.
		mGamerInfoMap.clear();
		
		if (playersInfo != null) {
			for (final TileDescription tileInfo : playersInfo) {
				mGamerInfoMap.put(tileInfo.getIndex(), tileInfo);
			}
		}
		
		updateGamersUi(mGamerInfoMap, mTileIndexAndFocusableView);
	}

	@Override
	public void release() {
		Log.d(TAG, "release()");
		mGamerInfoMap.clear();
		// Both maps are cleared before super.release; mTileIndexAndFocusableView can still be null
		// if no layout was built.
		if (mTileIndexAndFocusableView != null) {
			mTileIndexAndFocusableView.clear();
		}
		
		super.release();
	}

	@Override
	boolean switchTile(int touchedDisplayIndex, MotionEvent e) {
		Log.d(TAG, "switchTile() " + touchedDisplayIndex);
		// Guard order sets the result: a locked screen, a tap on main and a player below state 4
		// return false so the caller toggles the controls, while an ongoing reconfiguration
		// returns true and the tap is dropped.
		if (isScreenLocked()) {
			Log.w(TAG, "switchTile() screen is locked by control panel ui.");
			return false;
		}

		if (touchedDisplayIndex == DISPLAY_INDEX_MAIN) {
			Log.w(TAG, "switchTile() touchedDisplayIndex is main or sub. so ignore this invocation.");
			return false;
		}

		// state 4: prepared
		if (getState() < 4) {
			Log.w(TAG, "switchTile() tileMediaPlayer is null or not prepared.");
			return false;
		}

		if (mNowTileReconfiguring) {
			Log.w(TAG, "switchTile() now tile reconfiguring.");
			return true;
		}
		
		int touchedTileIndex = 0;
		// Tapping the second main routes tile 0 to main, shows the double-touch guide and clears
		// the highlight; if the guide is already visible the tap returns false, so a second tap
		// there toggles the controls.
		if (touchedDisplayIndex == DISPLAY_INDEX_SECOND_MAIN) {
			if (mBinding.doubleTouchGuide.getVisibility() == View.VISIBLE) {
				return false;
			}
			mTileComposition[DISPLAY_INDEX_MAIN][0] = 0;
			mBinding.doubleTouchGuide.setVisibility(View.VISIBLE);
			
			if (mCurrentFocusedView!=null) {
				mCurrentFocusedView.setFocusedRectVisibility(View.GONE);
				mCurrentFocusedView.setFocusedIconVisibility(View.GONE);
				mCurrentFocusedView = null;
			}
		} else {
			// The map display holds one tile, so touchedTileIndex stays 0 and main receives the
			// map's id.
			if (touchedDisplayIndex == DISPLAY_INDEX_MAP) {
				touchedTileIndex = 0;
			} else {
				// The side container is split into five equal rows. Example: height 1000 gives
				// rows of 200; y 450 gives row 2, tile id 4 with the default left row; y 1000
				// gives 5, clamped to 4; any negative y ends at row 0.
				int gameTileHeight = getDisplayViewContainers(null)[touchedDisplayIndex].getHeight() / TILE_COUNT_IN_PLAYER_DISPLAY;
				if ((int) (e.getY() / gameTileHeight) >= 0) {
					touchedTileIndex = Math.min((int) (e.getY() / gameTileHeight), TILE_COUNT_IN_PLAYER_DISPLAY - 1);
				}
			}

			// Main's single id is overwritten with the tapped tile's id, which reaches the player
			// through the reConfigureDisplay call at the end.
			mTileComposition[DISPLAY_INDEX_MAIN][0] = mTileComposition[touchedDisplayIndex][touchedTileIndex];
			mBinding.doubleTouchGuide.setVisibility(View.GONE);
			
			if (mTileIndexAndFocusableView != null) {
				final FocusableView newFocusableView = mTileIndexAndFocusableView.get(mTileComposition[touchedDisplayIndex][touchedTileIndex]);
				if (mCurrentFocusedView!=null) {
					mCurrentFocusedView.setFocusedRectVisibility(View.GONE);
					mCurrentFocusedView.setFocusedIconVisibility(View.GONE);
				}
				mCurrentFocusedView = newFocusableView;
				mCurrentFocusedView.setFocusedRectVisibility(View.VISIBLE);
				mCurrentFocusedView.setFocusedIconVisibility(View.VISIBLE);
				// Only the map view is forced visible here; player views keep their current
				// visibility.
				if (newFocusableView.equals(mBinding.mapFocusableView)) {
					mCurrentFocusedView.setVisibility(View.VISIBLE);
				}
			}
		}

		// Only the main display is reconfigured; side, map and second-main settings stay as they
		// were.
		final TileSettings.DisplaySettings mainDisplaySettings = getTileDisplaySettings(mTileComposition, DISPLAY_INDEX_MAIN);
		mMediaPlayer.reConfigureDisplay(DISPLAY_INDEX_MAIN, mainDisplaySettings);
		return true;

	}

	@Override
	void toggleDisplayMode(int displayIndex) {
		// Taps on any other display leave the mode unchanged.
		if (displayIndex == DISPLAY_INDEX_MAIN) {
			// mode is changed if only touched display index is main.
			mIsSingleDisplayMode = !mIsSingleDisplayMode;

			// Entering single mode hides every other container, including the map and second main;
			// leaving shows them all again.
			final int overlapDisplayVisibility = mIsSingleDisplayMode ? View.GONE : View.VISIBLE;
			final ViewGroup[] displayContainers = getDisplayViewContainers(null);
			for (int displayIndexInViews = 0; displayIndexInViews < displayContainers.length; displayIndexInViews++) {
				if (displayIndexInViews != displayIndex) {
					displayContainers[displayIndexInViews].setVisibility(overlapDisplayVisibility);
				}
			}
			final ViewGroup child = displayContainers[displayIndex];
			if (mIsSingleDisplayMode) {
				// The original layout params are saved in the container's tag so leaving single
				// mode can restore them; the replacement params stretch main across the parent at
				// 16:9.
				final ConstraintLayout.LayoutParams displayViewParams1 = (ConstraintLayout.LayoutParams) child.getLayoutParams();
				child.setTag(displayViewParams1);
				
				final ConstraintLayout.LayoutParams displayViewParams2 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
				displayViewParams2.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
				displayViewParams2.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
				displayViewParams2.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
				displayViewParams2.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
				displayViewParams2.dimensionRatio = "16:9";
				
				child.setLayoutParams(displayViewParams2);
				mBinding.leftGamerFocusViewContainer.setVisibility(View.GONE);
				mBinding.rightGamerFocusViewContainer.setVisibility(View.GONE);
				// The guide's visibility is stored in its tag before hiding, so it returns in the
				// same state.
				mBinding.doubleTouchGuide.setTag(mBinding.doubleTouchGuide.getVisibility());
				mBinding.doubleTouchGuide.setVisibility(View.GONE);
				
				if (mCurrentFocusedView != null) {
					mCurrentFocusedView.setVisibility(View.GONE);
				}
			} else {
				final Object originLayout = child.getTag();
				if (originLayout != null && originLayout instanceof ConstraintLayout.LayoutParams) {
					child.setLayoutParams((ConstraintLayout.LayoutParams) originLayout);
				}
				mBinding.leftGamerFocusViewContainer.setVisibility(View.VISIBLE);
				mBinding.rightGamerFocusViewContainer.setVisibility(View.VISIBLE);
				Object originGuideVisible = mBinding.doubleTouchGuide.getTag();
				// Without a stored value the guide falls back to 0, which is View.VISIBLE.
				int visible = 0;
				if (originGuideVisible!=null && originGuideVisible instanceof Integer) {
					visible = (int)originGuideVisible;
				}
				mBinding.doubleTouchGuide.setVisibility(visible);

				if (mCurrentFocusedView != null) {
					mCurrentFocusedView.setVisibility(View.VISIBLE);
				}
			}

			if (mOwnerFragment != null) {
				// The multi-view button shows only in single display mode.
				mOwnerFragment.setMultiViewButtonVisibility(mIsSingleDisplayMode ? View.VISIBLE : View.GONE);
			}
		}
	}
}
