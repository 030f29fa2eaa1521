/*
 * Inflates the time-shift strip into a given parent view and relays taps on its event list to an
 * OnTimeShiftItemSelectListener. Inflation must happen before the list is wired, because the
 * wiring reads mTimeShiftBinding. updateTimeShiftEventItems puts a title row in front of the
 * events and hands the list to the list's adapter.
 */
package com.evtavik.symbiote.media.uwv.timeshift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.evtavik.symbiote.Log;
import com.evtavik.symbiote.R;
import com.evtavik.symbiote.databinding.LayoutTimeShiftPannelUiBinding;

import java.util.List;

public class TimeShiftControlPanelUi {
    private static final String TAG = "TimeShiftControlPanelUi";

    private Context mContext;
    private ViewGroup mParentView;

    private LayoutTimeShiftPannelUiBinding mTimeShiftBinding;

    private OnTimeShiftItemSelectListener mOnItemSelectListener;

    public TimeShiftControlPanelUi(Context context, ViewGroup parentView) {
        this.mContext = context;
        this.mParentView = parentView;
        // setLayoutInit also wires the list, so the following call registers an equivalent relay
        // again.
        setLayoutInit();

        initTimeShiftEventRecyclerView();
    }


    /**
     * The relay reads mOnItemSelectListener at tap time, so a listener set after construction
     * still receives taps.
     */
    private void initTimeShiftEventRecyclerView() {
        mTimeShiftBinding.rvTimeShift.setOnItemSelectListener(new TimeShiftEventRecyclerView.OnItemSelectListener() {
            @Override
            public void onItemSelect(TimeShiftEventItem item) {
                if (mOnItemSelectListener != null) {
                    mOnItemSelectListener.onTimeShiftItemSelected(item);
                }
            }
        });
    }

    public void removeFromParent() {
        if (mParentView != null) {
            mParentView.removeView(mTimeShiftBinding.getRoot());
        }
    }

    protected void setLayoutInit() {
        // The inflated root is attached to mParentView immediately, and removeFromParent later
        // detaches that same root.
        mTimeShiftBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.layout_time_shift_pannel_ui,
                mParentView,
                true);

        initTimeShiftEventRecyclerView();
    }


    public void setOnItemSelectListener(OnTimeShiftItemSelectListener onItemSelectListener) {
        this.mOnItemSelectListener = onItemSelectListener;
    }


    public void updateTimeShiftEventItems(String title, List<TimeShiftEventItem> items) {
        Log.d(TAG, "updateTimeShiftEventItems()");

        // The title row is inserted into the caller's own list, which the adapter keeps, so the
        // caller sees an extra first element. An empty list becomes just the title row. For a null
        // list nothing is added and the adapter keeps its current rows.
        if (items != null) {
            // 맨 앞에 팀 이름 항목을 추가한다.
            TimeShiftEventItem titleItem = new TimeShiftEventItem();
            titleItem.viewType = TimeShiftEventItem.VIEW_TYPE_TEAM_NAME;
            titleItem.contentText = title;

            items.add(0, titleItem);
        }

        mTimeShiftBinding.rvTimeShift.getAdapter().updateItems(items);
        mTimeShiftBinding.rvTimeShift.getAdapter().notifyDataSetChanged();
    }
}
