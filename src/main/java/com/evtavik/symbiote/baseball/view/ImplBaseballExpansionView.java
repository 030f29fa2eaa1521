/*
 * A RelativeLayout that inflates a data-bound layout and fills it from one IBaseballExpansionDto:
 * a landscape scoreboard with team logos and a horizontal per-inning score list, left and right
 * player panels plus a versus panel, and a list of other stadiums with live games. setExpansionDto
 * runs the three binders in that order. After each bind and on every scroll, the inning list's
 * fully visible positions decide whether the left and right scroll indicators show. In landscape,
 * a long press near the top or bottom edge reveals the score or versus container, vibrates if that
 * changed anything, and schedules both to hide again. The two handlers are recreated on attach and
 * emptied and dropped on detach, so pending work stops with the window.
 */
package com.evtavik.symbiote.baseball.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evtavik.symbiote.R;
import com.evtavik.symbiote.baseball.data.dto.BaseballCurrentPlayDto;
import com.evtavik.symbiote.baseball.data.dto.BaseballScoreDto;
import com.evtavik.symbiote.baseball.data.dto.IBaseballExpansionDto;
import com.evtavik.symbiote.baseball.data.item.BaseballEachStadiumItem;
import com.evtavik.symbiote.baseball.data.item.BaseballInningItem;
import com.evtavik.symbiote.baseball.util.BaseballUtils;
import com.evtavik.symbiote.databinding.LayoutBaseballScoreboardViewBinding;
import com.evtavik.symbiote.databinding.LayoutExpansionBaseballViewBinding;
import com.evtavik.symbiote.databinding.ViewInningScoreItemBinding;

import java.util.ArrayList;
import java.util.List;

public class ImplBaseballExpansionView extends RelativeLayout implements IBaseballExpansionView {

	private static final String TAG = ImplBaseballExpansionView.class.getSimpleName();
	/**
	 * Each landscape long press restarts this countdown before mRunnable4HideBaseballInfo hides
	 * both containers; the value is in milliseconds (5 * 1000 = 5000).
	 */
	private long DEFAULT_AUTO_HIDE_DELAYED_TIME = 5 * 1000;	// 5초간 표시
	private LayoutExpansionBaseballViewBinding mBinding;
	/**
	 * Defers the indicator check so it runs after the adapter update in bindUpperView rather than
	 * inside the same call; null while detached, and bindUpperView then skips the check.
	 */
	private Handler mInningArrowHandler;
	/**
	 * Schedules the auto-hide of the info containers; null while detached, in which case
	 * onLongPress shows containers but schedules no hide.
	 */
	private Handler mBaseballInfoHandler;
	private BaseballInningItemsAdapter mAdapter;

	public ImplBaseballExpansionView(final Context context) {
		super(context);
		init();
	}

	public ImplBaseballExpansionView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ImplBaseballExpansionView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * Inflates the layout and attaches it to this view, then makes the inning score list a
	 * horizontal LinearLayoutManager list; checkScrollEnableIndicatorVisibility only works when
	 * the layout manager is a LinearLayoutManager.
	 */
	private void init() {
		mBinding = DataBindingUtil.inflate(
				(LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.layout_expansion_baseball_view,
				this, true);

		mInningArrowHandler = new Handler();
		mBaseballInfoHandler = new Handler();
		mAdapter = new BaseballInningItemsAdapter();

		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
		mBinding.layoutBaseballScoreBoardLandscape.rvScoreBoard.setLayoutManager(layoutManager);
		mBinding.layoutBaseballScoreBoardLandscape.rvScoreBoard.setAdapter(mAdapter);
		mBinding.layoutBaseballScoreBoardLandscape.rvScoreBoard.addOnScrollListener(new OnScrollListenerImpl());
	}

	/**
	 * Fills the landscape scoreboard with the top (away) and bottom (home) scores, logos and
	 * inning columns; any null argument leaves the board showing its previous content.
	 */
	private void bindUpperView(BaseballScoreDto topItem, BaseballScoreDto bottomItem, List<BaseballInningItem> items) {
		if(null == mBinding) {
			return;
		}

		if(null == topItem || null == bottomItem || null == items) {
			return;
		}

		if(null == topItem || null == bottomItem) {
			return;
		}

		if(null != mBinding.layoutBaseballScoreBoardLandscape) {
			mBinding.layoutBaseballScoreBoardLandscape.setScoreOfTop(topItem);
			mBinding.layoutBaseballScoreBoardLandscape.setScoreOfBottom(bottomItem);
			// A logo id of 0 means no drawable for the team, so the slot becomes INVISIBLE and
			// keeps its space in the layout.
			if (BaseballUtils.getTeamLogo(topItem.teamName) != 0) {
				mBinding.layoutBaseballScoreBoardLandscape.ivBaseballLeftTeamLogo.setBackground(getContext().getResources().getDrawable(BaseballUtils.getTeamLogo(topItem.teamName)));
				mBinding.layoutBaseballScoreBoardLandscape.ivBaseballLeftTeamLogo.setVisibility(VISIBLE);
			} else {
				mBinding.layoutBaseballScoreBoardLandscape.ivBaseballLeftTeamLogo.setVisibility(INVISIBLE);
			}

			if (BaseballUtils.getTeamLogo(bottomItem.teamName) != 0) {
				mBinding.layoutBaseballScoreBoardLandscape.ivBaseballRightTeamLogo.setBackground(getContext().getResources().getDrawable(BaseballUtils.getTeamLogo(bottomItem.teamName)));
				mBinding.layoutBaseballScoreBoardLandscape.ivBaseballRightTeamLogo.setVisibility(VISIBLE);
			} else {
				mBinding.layoutBaseballScoreBoardLandscape.ivBaseballRightTeamLogo.setVisibility(INVISIBLE);
			}

			// An empty inning list keeps the previous innings in the adapter, while a non-empty
			// one replaces them all.
			if (null != mAdapter && null != items && !items.isEmpty()) {
				mAdapter.setItems(items);
				mAdapter.notifyDataSetChanged();
			}

			if(null != mInningArrowHandler) {
				// Posting lets the visible positions be read after the new items are applied;
				// requestLayout then refreshes both indicators.
				mInningArrowHandler.post(new Runnable() {
					@Override
					public void run() {
						if (null != mBinding) {
							checkScrollEnableIndicatorVisibility(mBinding.layoutBaseballScoreBoardLandscape.rvScoreBoard);
							if (null != mBinding.layoutBaseballScoreBoardLandscape.leftScrollEnableIndicator) {
								mBinding.layoutBaseballScoreBoardLandscape.leftScrollEnableIndicator.requestLayout();
							}
							if (null != mBinding.layoutBaseballScoreBoardLandscape.rightScrollEnableIndicator) {
								mBinding.layoutBaseballScoreBoardLandscape.rightScrollEnableIndicator.requestLayout();
							}
						}
					}
				});
			}
		}
	}


	/**
	 * Null play data leaves both player panels and the versus panel showing their previous
	 * content.
	 */
	private void bindLowerView(BaseballCurrentPlayDto data) {
		if(null != data) {
			setLeftPlayerData(data);
			setRightPlayerData(data);
			setVersusData(data);
		}
	}

	/**
	 * Rebuilds the other-stadium list from scratch, keeping only items whose state equals "LIVE"
	 * exactly; states LIVE, live and LIVE give two rows because the match is case-sensitive. A
	 * null or empty list leaves the old rows in place.
	 */
	public void bindEachStadiumUI(List<BaseballEachStadiumItem> filteredList) {
		if(null != filteredList && !filteredList.isEmpty()) {
			InningScoreRecyclerView.TimeShiftEventAdapter adapter = mBinding.baseballOtherStadiumRecyclerview.getAdapter();
			adapter.clear();	// 모두 지우고 다시 만듥자.
			// 새롭게 추가
			for(BaseballEachStadiumItem item : filteredList) {
				if("LIVE".equals(item.state)) {
					InningScoreRecyclerView.EachStadiumScoreItem newItem = new InningScoreRecyclerView.EachStadiumScoreItem();
					newItem.viewType = 2;
					newItem.mLeftTeamName = BaseballUtils.getTeamName(item.leftTeamCd);
					newItem.mLeftTeamScore = item.leftTeamScore;
					newItem.mRightTeamName = BaseballUtils.getTeamName(item.rightTeamCd);
					newItem.mRightTeamScore = item.rightTeamScore;
					newItem.mServiceId = item.serviceId;
					newItem.mCallback = item.callback;

					adapter.addItem(newItem);
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Recreates the handlers that onDetachedFromWindow dropped, so a view reattached after
	 * detaching can post again.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (null == mInningArrowHandler) {
			mInningArrowHandler = new Handler();
		}
		if (null == mBaseballInfoHandler) {
			mBaseballInfoHandler = new Handler();
		}
	}

	/**
	 * Cancels every pending runnable on both handlers and drops them, so neither the indicator
	 * check nor the auto-hide runs after detachment; the null checks on the handlers rely on this.
	 */
	@Override
	protected void onDetachedFromWindow() {
		if (null != mInningArrowHandler) {
			mInningArrowHandler.removeCallbacksAndMessages(null);
			mInningArrowHandler = null;
		}

		if (null != mBaseballInfoHandler) {
			mBaseballInfoHandler.removeCallbacksAndMessages(null);
			mBaseballInfoHandler = null;
		}
		super.onDetachedFromWindow();
	}

	/**
	 * Shows the left indicator only when the first item is not fully visible, and the right one
	 * only when the last item is not. With 9 innings and items 0..5 fully visible, left is GONE
	 * and right VISIBLE; with 3..8 the reverse; with 0..8 both are GONE. With no items both
	 * positions are NO_POSITION (-1), which equals lastPosition, so left shows and right hides.
	 */
	private void checkScrollEnableIndicatorVisibility(RecyclerView recyclerView) {
		if (null != recyclerView && null != mBinding) {
			RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
			RecyclerView.Adapter adapter = recyclerView.getAdapter();

			if (null != layoutManager
					&& layoutManager instanceof LinearLayoutManager
					&& null != adapter) {
				int firstVisibleIdx = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
				int lastVisibleIdx = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
				int lastPosition = adapter.getItemCount() - 1;

				if (firstVisibleIdx == 0 && lastVisibleIdx == lastPosition) {
					mBinding.layoutBaseballScoreBoardLandscape.leftScrollEnableIndicator.setVisibility(View.GONE);
					mBinding.layoutBaseballScoreBoardLandscape.rightScrollEnableIndicator.setVisibility(View.GONE);
				} else if (firstVisibleIdx == 0 || lastVisibleIdx == lastPosition) {
					if (firstVisibleIdx == 0) {
						mBinding.layoutBaseballScoreBoardLandscape.leftScrollEnableIndicator.setVisibility(View.GONE);
						mBinding.layoutBaseballScoreBoardLandscape.rightScrollEnableIndicator.setVisibility(View.VISIBLE);
					} else {
						mBinding.layoutBaseballScoreBoardLandscape.leftScrollEnableIndicator.setVisibility(View.VISIBLE);
						mBinding.layoutBaseballScoreBoardLandscape.rightScrollEnableIndicator.setVisibility(View.GONE);
					}
				} else {
					mBinding.layoutBaseballScoreBoardLandscape.leftScrollEnableIndicator.setVisibility(View.VISIBLE);
					mBinding.layoutBaseballScoreBoardLandscape.rightScrollEnableIndicator.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Null data changes nothing; otherwise the away score goes to the top row and the home score
	 * to the bottom row.
	 */
	@Override
	public void setExpansionDto(IBaseballExpansionDto expansionData) {
		if(null != expansionData) {
			bindUpperView(expansionData.getCurrentAwayTeamScore(), expansionData.getCurrentHomeTeamScore(), expansionData.getCurrentInningItems());
			bindLowerView(expansionData.getCurrentPlayData());
			bindEachStadiumUI(expansionData.getEachStadiumStatusItems());
		}
	}

	/**
	 * Acts only when the orientation is not portrait. A press whose raw Y is above m, the pixel
	 * value BaseballUtils.changeDP2Pixel returns for 150, shows the score container; one below the
	 * device height minus m shows the versus container. Each also hides the other, and nothing
	 * changes if the target is already visible. If m is 450 and the height is 1080, y < 450 shows
	 * scores and y > 630 shows versus.
	 */
	@Override
	public void onLongPress(Context context, MotionEvent e) {
		// Any exception thrown here is swallowed, so a press that fails part way keeps whatever
		// visibility changes were already made and may schedule no hide.
		try {
			boolean touchFlag = false;
			if(Configuration.ORIENTATION_PORTRAIT != getResources().getConfiguration().orientation) {
				int mScreenHeight = BaseballUtils.getDeviceHeight((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
				double m = BaseballUtils.changeDP2Pixel(context, 150.0);
				if(e.getRawY() < m && mBinding.baseballScoreViewContainer.getVisibility() != VISIBLE) {
					mBinding.baseballScoreViewContainer.setVisibility(VISIBLE);
					mBinding.baseballVersusViewContainer.setVisibility(GONE);
					touchFlag = true;
				} else if(e.getRawY() > Math.abs(mScreenHeight - m) && mBinding.baseballVersusViewContainer.getVisibility() != VISIBLE) {
					mBinding.baseballVersusViewContainer.setVisibility(VISIBLE);
					mBinding.baseballScoreViewContainer.setVisibility(GONE);
					touchFlag = true;
				}
				// 먼가 ui가 변경됨.
				if(touchFlag) {
					Vibrator v = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
					// VibrationEffect exists only from API 26 (O); older releases use the
					// millisecond overload. Both paths vibrate for 700 ms.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						v.vibrate(VibrationEffect.createOneShot(700, VibrationEffect.DEFAULT_AMPLITUDE));
					} else {
						v.vibrate(700);
					}
				}
				// Any landscape long press restarts the countdown, even one that changed nothing;
				// removing the runnable first leaves only one pending hide.
				if(null != mBaseballInfoHandler) {
					mBaseballInfoHandler.removeCallbacks(mRunnable4HideBaseballInfo);
					mBaseballInfoHandler.postDelayed(mRunnable4HideBaseballInfo, DEFAULT_AUTO_HIDE_DELAYED_TIME);
				}
			}
		} catch (Exception ignore) {
		}
	}

	/**
	 * Hides both the score and the versus container, whichever onLongPress revealed.
	 */
	private Runnable mRunnable4HideBaseballInfo = new Runnable() {
		@Override
		public void run() {
			if(null != mBinding) {
				mBinding.baseballScoreViewContainer.setVisibility(GONE);
				mBinding.baseballVersusViewContainer.setVisibility(GONE);
			}
		}
	};

	/**
	 * Re-evaluates the indicators on every scroll step so they follow the list position.
	 */
	private class OnScrollListenerImpl extends RecyclerView.OnScrollListener {
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			checkScrollEnableIndicatorVisibility(recyclerView);
		}
	}

	/**
	 * Binds one inning column through the item view's data binding; bind does nothing if binding
	 * the view returned null.
	 */
	private class BaseballInningItemsViewHolder extends RecyclerView.ViewHolder {
		private ViewInningScoreItemBinding mBinding;

		public BaseballInningItemsViewHolder(View itemView) {
			super(itemView);
			mBinding = DataBindingUtil.bind(itemView);
		}

		/**
		 * The inning label is 1-based, so position 2 shows "3". The current inning shows both
		 * results in 0xFF3787FF; otherwise a result equal to "-" is drawn in 0xFF5E5E5E and any
		 * other result in white.
		 */
		private void bind(int pos, BaseballInningItem data) {
			if (null == mBinding) {
				return;
			}
			mBinding.tvInning.setText(String.valueOf(pos + 1));
			mBinding.tvTopScore.setText(data.resultOfTopTeam);
			mBinding.tvBottomScore.setText(data.resultOfBottomTeam);

			if (data.isCurrent) {
				mBinding.tvTopScore.setTextColor(0xFF3787FF);
				mBinding.tvBottomScore.setTextColor(0xFF3787FF);
			} else {
				if ("-".equals(data.resultOfTopTeam)) {
					mBinding.tvTopScore.setTextColor(0xFF5E5E5E);
				} else {
					mBinding.tvTopScore.setTextColor(Color.WHITE);
				}
				if ("-".equals(data.resultOfBottomTeam)) {
					mBinding.tvBottomScore.setTextColor(0xFF5E5E5E);
				} else {
					mBinding.tvBottomScore.setTextColor(Color.WHITE);
				}
			}
		}
	}

	/**
	 * Inflates one view_inning_score_item per inning from the list handed over by setItems;
	 * getItemCount treats a null list as empty.
	 */
	private class BaseballInningItemsAdapter extends RecyclerView.Adapter<BaseballInningItemsViewHolder> {
		private List<BaseballInningItem> mItems = new ArrayList<>();

		@Override
		public BaseballInningItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_inning_score_item, parent, false);
			return new BaseballInningItemsViewHolder(view);
		}

		@Override
		public void onBindViewHolder(BaseballInningItemsViewHolder holder, int position) {
			holder.bind(position, mItems.get(position));
		}

		@Override
		public int getItemCount() {
			return (null != mItems) ? mItems.size() : 0;
		}

		/**
		 * Keeps the caller's list itself, not a copy; callers must call notifyDataSetChanged
		 * afterwards, as bindUpperView does.
		 */
		public void setItems(List<BaseballInningItem> inningItems) {
			mItems = inningItems;
		}
	}

	/**
	 * Fills the left panel with the name, the number coloured by leftColor, the fixed label for
	 * the era value, the season era and the face image; each missing field makes its view
	 * INVISIBLE so the layout keeps its space.
	 */
	private void setLeftPlayerData(BaseballCurrentPlayDto data) {
		if(null != data.versus && null != data.versus.leftName) {
			mBinding.layoutLeftPlayerInfo.tvBaseballPlayerName.setText(data.versus.leftName);
			mBinding.layoutLeftPlayerInfo.tvBaseballPlayerName.setVisibility(VISIBLE);
		} else {
			mBinding.layoutLeftPlayerInfo.tvBaseballPlayerName.setVisibility(INVISIBLE);
		}

		if(null != data.versus && null != data.versus.leftNo) {
			mBinding.layoutLeftPlayerInfo.tvBaseballPlayerNumber.setText(data.versus.leftNo);
			mBinding.layoutLeftPlayerInfo.tvBaseballPlayerNumber.setVisibility(VISIBLE);
		} else {
			mBinding.layoutLeftPlayerInfo.tvBaseballPlayerNumber.setVisibility(INVISIBLE);
		}

		// With no versus data the number keeps its previous colour.
		if(null != data.versus) {
			mBinding.layoutLeftPlayerInfo.tvBaseballPlayerNumber.setTextColor(data.versus.leftColor);
		}

		mBinding.layoutLeftPlayerInfo.tvBaseballScoreType.setText("방어율");

		if(null != data.seasonScore && null != data.seasonScore.era) {
			mBinding.layoutLeftPlayerInfo.tvBaseballPlayerScore.setText(data.seasonScore.era);
			mBinding.layoutLeftPlayerInfo.tvBaseballPlayerScore.setVisibility(VISIBLE);
		} else {
			mBinding.layoutLeftPlayerInfo.tvBaseballPlayerScore.setVisibility(INVISIBLE);
		}

		// Without a URL, Glide's clear cancels any pending load, so a late image cannot cover the
		// default thumbnail set as background.
		if(null != data.versus && null != data.versus.leftImageUrl) {
			Glide.with(getContext()).load(data.versus.leftImageUrl).into(mBinding.layoutLeftPlayerInfo.ivBaseballPlayerFace);
		} else {
			Glide.with(getContext()).clear(mBinding.layoutLeftPlayerInfo.ivBaseballPlayerFace);
			mBinding.layoutLeftPlayerInfo.ivBaseballPlayerFace.setBackgroundResource(R.drawable.default_player_thumbnail);
		}
	}

	/**
	 * Mirrors setLeftPlayerData for the right panel, using the fixed label for hitRate and the
	 * season hitRate in place of era.
	 */
	private void setRightPlayerData(BaseballCurrentPlayDto data) {
		if(null != data.versus && null != data.versus.rightName) {
			mBinding.layoutRightPlayerInfo.tvBaseballPlayerName.setText(data.versus.rightName);
			mBinding.layoutRightPlayerInfo.tvBaseballPlayerName.setVisibility(VISIBLE);
		} else {
			mBinding.layoutRightPlayerInfo.tvBaseballPlayerName.setVisibility(INVISIBLE);
		}
		if(null != data.versus && null != data.versus.rightNo) {
			mBinding.layoutRightPlayerInfo.tvBaseballPlayerNumber.setText(data.versus.rightNo);
			mBinding.layoutRightPlayerInfo.tvBaseballPlayerNumber.setVisibility(VISIBLE);
		} else {
			mBinding.layoutRightPlayerInfo.tvBaseballPlayerNumber.setVisibility(INVISIBLE);
		}

		if(null != data.versus) {
			mBinding.layoutRightPlayerInfo.tvBaseballPlayerNumber.setTextColor(data.versus.rightColor);
		}

		mBinding.layoutRightPlayerInfo.tvBaseballScoreType.setText("타율");

		if(null != data.seasonScore && null != data.seasonScore.hitRate) {
			mBinding.layoutRightPlayerInfo.tvBaseballPlayerScore.setText(data.seasonScore.hitRate);
			mBinding.layoutRightPlayerInfo.tvBaseballPlayerScore.setVisibility(VISIBLE);
		} else {
			mBinding.layoutRightPlayerInfo.tvBaseballPlayerScore.setVisibility(INVISIBLE);
		}
		if(null != data.versus && null != data.versus.rightImageUrl) {
			Glide.with(getContext()).load(data.versus.rightImageUrl).into(mBinding.layoutRightPlayerInfo.ivBaseballPlayerFace);
		} else {
			Glide.with(getContext()).clear(mBinding.layoutRightPlayerInfo.ivBaseballPlayerFace);
			mBinding.layoutRightPlayerInfo.ivBaseballPlayerFace.setBackgroundResource(R.drawable.default_player_thumbnail);
		}
	}

	/**
	 * Hands the whole play data to the versus layout's binding variable, which decides what the
	 * panel shows.
	 */
	private void setVersusData(BaseballCurrentPlayDto data) {
		mBinding.layoutVersusInfo.setCustomData(data);
	}
}
