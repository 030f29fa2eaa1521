/*
 * A horizontal RecyclerView that sets up its own adapter, layout manager and spacing decoration,
 * done the same way by every constructor through init. The adapter holds TimeShiftEventItem rows
 * and chooses one of two item layouts from each row's viewType. Event rows are clickable and send
 * the tapped item to mOnItemSelectListener; title rows do nothing on tap. getAdapter is overridden
 * to return the concrete adapter, so callers can use updateItems without a cast.
 */
package com.evtavik.symbiote.media.uwv.timeshift;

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
import com.evtavik.symbiote.media.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeShiftEventRecyclerView extends RecyclerView {
    private static final String TAG = "TimeShiftEventRecyclerView";
    private TimeShiftEventAdapter mAdapter;
    private OnItemSelectListener mOnItemSelectListener;

    interface OnItemSelectListener {
        void onItemSelect(TimeShiftEventItem item);
    }

    /**
     * Adds right-hand spacing after every item except the last, so gaps appear only between items.
     */
    public static class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {
        private final int mHorizontalSpaceWidth;

        public HorizontalSpaceItemDecoration(int horizontalSpaceHeight) {
            this.mHorizontalSpaceWidth = horizontalSpaceHeight;
        }

        @Override
        public void getItemOffsets(Rect outRect,
                                   View view,
                                   RecyclerView parent,
                                   RecyclerView.State state) {
            // Not add margin to the last one.
            if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                // For example, with 12 dp at density 2.0 and three items, the first two get 24 px
                // on the right and the third gets none.
                outRect.right = mHorizontalSpaceWidth;
            }
        }
    }

    public TimeShiftEventRecyclerView(Context context) {
        super(context);
        init();
    }

    public TimeShiftEventRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimeShiftEventRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // getAdapter returns this mAdapter instance no matter what later setAdapter calls do on
        // the base class.
        mAdapter = new TimeShiftEventAdapter();
        setAdapter(mAdapter);
        // 0: 가로 방향
        setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        // The 12 dp spacing is converted to pixels once, at construction.
        addItemDecoration(new HorizontalSpaceItemDecoration(CommonUtils.changeDP2Pixel(getContext(), 12)));
    }


    /**
     * Only one listener is held; a new call replaces it, and null stops tap reporting.
     */
    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.mOnItemSelectListener = onItemSelectListener;
    }

    public class TimeShiftEventAdapter extends RecyclerView.Adapter<TimeShiftEvenItemViewHolder> {
        private List<TimeShiftEventItem> mItems = new ArrayList<>();

        private TimeShiftEventAdapter() {
        }

        /**
         * addItem, its positional overload and clear change the list without notifying the
         * RecyclerView, so the caller must call a notify method afterwards.
         */
        public void addItem(TimeShiftEventItem item) {
            mItems.add(item);
        }

        public void addItem(int position, TimeShiftEventItem item) {
            mItems.add(position, item);
        }

        /**
         * Returns the adapter so a caller can chain a further call such as addItem.
         */
        public TimeShiftEventAdapter clear() {
            mItems.clear();
            return this;
        }

        @Override
        public TimeShiftEvenItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TimeShiftEvenItemViewHolder viewHolder = null;
            // Title rows use the team item layout and event rows use the event layout; both use
            // the same holder class.
            if (viewType == TimeShiftEventItem.VIEW_TYPE_TEAM_NAME) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_uwv_time_shift_team_item, parent, false);
                viewHolder = new TimeShiftEvenItemViewHolder(view);
            } else if (viewType == TimeShiftEventItem.VIEW_TYPE_TIME_SHIFT_EVENT) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_uwv_time_shift_event_item, parent, false);
                viewHolder = new TimeShiftEvenItemViewHolder(view);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(TimeShiftEvenItemViewHolder holder, int position) {
            TimeShiftEventItem item = mItems.get(position);
            holder.bind(item);
        }

        @Override
        public int getItemCount() {
            return mItems != null ? mItems.size() : 0;
        }


        @Override
        public int getItemViewType(int position) {
            TimeShiftEventItem item = mItems.get(position);
            // A null entry is reported as a title row.
            return item != null ? item.viewType : TimeShiftEventItem.VIEW_TYPE_TEAM_NAME;
        }

        public void updateItems(List<TimeShiftEventItem> items) {
            // A null or empty list is ignored and the current rows stay. Otherwise the list object
            // itself is kept, not copied, so later changes by the caller show after the next
            // notify.
            if (items != null && !items.isEmpty()) {
                this.mItems = items;
            }
        }
    }


    /**
     * Narrows the return type so callers reach updateItems and addItem directly.
     */
    @Override
    public TimeShiftEventAdapter getAdapter() {
        return mAdapter;
    }


    private class TimeShiftEvenItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvContent;
        private TextView mTvInning;

        public TimeShiftEvenItemViewHolder(View itemView) {
            super(itemView);
            mTvContent = itemView.findViewById(R.id.tv_content);
            // findViewById returns null when the inflated layout lacks this id, which is why bind
            // checks mTvInning.
            mTvInning = itemView.findViewById(R.id.tv_inning);
        }

        private void bind(TimeShiftEventItem item) {
            if (item == null) {
                return;
            }

            // An event row installs a click listener that captures this item, while a title row
            // clears any listener.
            if (item.viewType == TimeShiftEventItem.VIEW_TYPE_TIME_SHIFT_EVENT) {
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemSelectListener != null) {
                            mOnItemSelectListener.onItemSelect(item);
                        }
                    }
                });

                mTvContent.setText(item.contentText);
                if (mTvInning != null) {
                    // A missing inning text is shown as empty so a reused view does not keep the
                    // previous row's text.
                    mTvInning.setText(item.inningText != null ? item.inningText : "");
                }
            } else {
                itemView.setOnClickListener(null);
                mTvContent.setText(item.contentText);
                if (mTvInning != null) {
                    mTvInning.setText(item.inningText != null ? item.inningText : "");
                }
            }
        }
    }
}
