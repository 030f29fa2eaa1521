/*
 * Shows a horizontal strip of score cards, each with two team names and their scores, and turns a
 * tap on a card into a channel move. Every constructor runs init, which creates the single
 * adapter, a left-to-right linear layout and a 12 dp gap between cards. Callers fill the strip
 * through getAdapter with addItem and clear, and neither of those calls a notify method on the
 * adapter. On bind, each card writes its text and sets a click listener that copies the item into
 * a BaseballStadiumDto, right team as home and left as away, and hands it to the item's own
 * callback.
 */
package com.evtavik.symbiote.baseball.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavik.symbiote.R;
import com.evtavik.symbiote.baseball.callback.IBaseballEachStadiumCallback;
import com.evtavik.symbiote.baseball.data.dto.BaseballStadiumDto;
import com.evtavik.symbiote.baseball.util.BaseballUtils;

import java.util.ArrayList;
import java.util.List;

public class InningScoreRecyclerView extends RecyclerView {

    private static final String TAG = "TimeShiftEventRecyclerView";

    private TimeShiftEventAdapter mAdapter;

    public InningScoreRecyclerView(Context context) {
        super(context);
        init();
    }

    public InningScoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InningScoreRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared by all three constructors so the view is set up the same way whether built in code or
     * inflated from XML; the 12 dp gap is converted to pixels once, here.
     */
    private void init() {
        mAdapter = new TimeShiftEventAdapter();
        setAdapter(mAdapter);
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        addItemDecoration(new HorizontalSpaceItemDecoration(BaseballUtils.changeDP2Pixel(getContext(), 12.0)));
    }

    /**
     * Overrides RecyclerView.getAdapter with the narrower adapter type, so callers reach addItem
     * and clear without a cast; it returns the field set in init.
     */
    public TimeShiftEventAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Falls back to 0 for any text Integer.parseInt rejects: "7" gives 7, while null, "", " 7" and
     * "99999999999" (beyond int range) all give 0.
     */
    private static int parseScore(String score) {
        try {
            return Integer.parseInt(score);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * One card's data. On tap the left team is sent as away and the right team as home. viewType
     * is read only by getItemViewType; onCreateViewHolder inflates the same layout for every type.
     */
    public static class EachStadiumScoreItem {
        public static final int VIEW_TYPE_TEAM_NAME = 0;
        public static final int VIEW_TYPE_TIME_SHIFT_EVENT = 1;
        public static final int VIEW_TYPE_EACH_STADIUM = 2;
        public int viewType;

        public String mServiceId;
        public String mLeftTeamName;
        public String mLeftTeamScore;
        public String mRightTeamName;
        public String mRightTeamScore;
        public IBaseballEachStadiumCallback mCallback;
    }

    private class EachStadiumScoreViewHolder extends RecyclerView.ViewHolder {

        public EachStadiumScoreViewHolder(View itemView) {
            super(itemView);
        }

        private void bind(EachStadiumScoreItem item) {
            // A null item returns before anything is set, so a recycled view keeps the text and
            // listener from the item it showed before.
            if (item == null) return;

            // Set on every bind, replacing the listener from the view's previous item, so a
            // recycled card reports the item it now shows.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The DTO is filled in order. A score that is empty or not numeric is passed
                    // as 0, matching what the card shows.
                    BaseballStadiumDto mOtherStadiumDto = new BaseballStadiumDto();
                    try {
                        mOtherStadiumDto.channelId = item.mServiceId;
                        mOtherStadiumDto.homeTeamName = item.mRightTeamName;
                        mOtherStadiumDto.homeTeamScore = parseScore(item.mRightTeamScore);
                        mOtherStadiumDto.awayTeamName = item.mLeftTeamName;
                        mOtherStadiumDto.awayTeamScore = parseScore(item.mLeftTeamScore);
                    } catch (Exception e) {}
                    // mCallback is called without a null check, so every item must carry a
                    // callback or the tap throws.
                    item.mCallback.moveToOtherChannel(mOtherStadiumDto);
                }
            });

            TextView tvLeftTeamName, tvLeftTeamScore;
            TextView tvRightTeamName, tvRightTeamScore;

            tvLeftTeamName = itemView.findViewById(R.id.tv_left_team_name);
            // Missing names show blank and missing scores show "0", the same value parseScore
            // sends on tap for an empty score.
            tvLeftTeamName.setText(!BaseballUtils.isEmpty(item.mLeftTeamName) ? item.mLeftTeamName: "");

            tvLeftTeamScore = itemView.findViewById(R.id.tv_left_team_score);
            tvLeftTeamScore.setText(!BaseballUtils.isEmpty(item.mLeftTeamScore) ? item.mLeftTeamScore: "0");

            tvRightTeamName = itemView.findViewById(R.id.tv_right_team_name);
            tvRightTeamName.setText(!BaseballUtils.isEmpty(item.mRightTeamName) ? item.mRightTeamName: "");

            tvRightTeamScore = itemView.findViewById(R.id.tv_right_team_score);
            tvRightTeamScore.setText(!BaseballUtils.isEmpty(item.mRightTeamScore) ? item.mRightTeamScore: "0");
        }
    }

    /**
     * Keeps the card items in insertion order; the private constructor means only the outer view's
     * init creates one.
     */
    public class TimeShiftEventAdapter extends RecyclerView.Adapter<EachStadiumScoreViewHolder> {
        private List<EachStadiumScoreItem> mItems = new ArrayList<>();

        private TimeShiftEventAdapter() {}

        /**
         * Appends without notifying the RecyclerView; a null item is accepted, reported as
         * VIEW_TYPE_TEAM_NAME and bound as a no-op.
         */
        public void addItem(EachStadiumScoreItem item) {
            mItems.add(item);
        }

        /**
         * Returns the adapter so a caller can chain, e.g. getAdapter().clear().addItem(item).
         */
        public TimeShiftEventAdapter clear() {
            mItems.clear();
            return this;
        }

        @Override
        public int getItemCount() {
            return null != mItems ? mItems.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            EachStadiumScoreItem item = mItems.get(position);
            // A null entry reports VIEW_TYPE_TEAM_NAME.
            return null != item ? item.viewType: EachStadiumScoreItem.VIEW_TYPE_TEAM_NAME;
        }

        @Override
        public EachStadiumScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the item view to itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_other_stadium_item, parent, false);
            return new EachStadiumScoreViewHolder(view);
        }

        @Override
        public void onBindViewHolder(EachStadiumScoreViewHolder holder, int position) {
            holder.bind(mItems.get(position));
        }
    }

    /**
     * Puts the gap to the right of each item but the last: with three items and a 36 px gap, items
     * 0 and 1 get outRect.right = 36 and item 2 gets none, so no space trails the strip.
     */
    public static class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {
        private final int mHorizontalSpaceWidth;

        public HorizontalSpaceItemDecoration(int spaceWidth) {
            this.mHorizontalSpaceWidth = spaceWidth;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                outRect.right = mHorizontalSpaceWidth;
            }
        }
    }
}
