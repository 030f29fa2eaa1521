/*
 * A control panel that shows the back button, title, more-menu button, time labels, seek bar and a
 * time-shift event strip, and turns off touch seeking on the seek bar. Layout set-up creates a
 * TimeShiftControlPanelUi inside timeShiftContainer and adds two more-menu entries; mBinding and
 * mEventListener come from MediaControlPanelUi. updateTimeShiftEventItems refreshes the strip and
 * turns each event into a seek-bar mark. Taps in the strip go to the listener passed to
 * setTimeShiftItemSelectListener.
 */
package com.evtavik.symbiote.media.uwv;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.evtavik.symbiote.R;
import com.evtavik.symbiote.databinding.LayoutMediaControlPannelMoreMenuBinding;
import com.evtavik.symbiote.media.ui.ControlPanelSeekBar;
import com.evtavik.symbiote.media.ui.MediaControlPanelUi;
import com.evtavik.symbiote.media.utils.CommonUtils;
import com.evtavik.symbiote.media.uwv.timeshift.OnTimeShiftItemSelectListener;
import com.evtavik.symbiote.media.uwv.timeshift.TimeShiftControlPanelUi;
import com.evtavik.symbiote.media.uwv.timeshift.TimeShiftEventItem;

import java.util.ArrayList;
import java.util.List;

public class UWVMediaControlPanelUi extends MediaControlPanelUi {

    private OnTimeShiftItemSelectListener mTimeShiftItemSelectListener;
    private TimeShiftControlPanelUi mTimeShiftControlUi;

    public UWVMediaControlPanelUi(Context context) {
        super(context);
    }

    public UWVMediaControlPanelUi(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UWVMediaControlPanelUi(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the menu layout and attaches it directly to moreMenuContainer. Each entry sends a
     * fixed tag string to mEventListener when one is set, then hides the menu whether or not a
     * listener exists.
     */
    private void addMoreMenu() {
        LayoutMediaControlPannelMoreMenuBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.layout_media_control_pannel_more_menu,
                mBinding.moreMenuContainer,
                true);

        binding.menu1.setText(R.string.screen_lock);
        binding.menu1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mEventListener) {
                    mEventListener.onMoreMenuClick("com.evtavik.symbiote.media.ui.MediaControlPanelUi.MORE_MENU_TAG_SCREEN_LOCK");
                }

                setMoreMenuVisibility(View.GONE);
            }
        });

        binding.menu2.setText(R.string.help);
        binding.menu2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mEventListener) {
                    mEventListener.onMoreMenuClick("com.evtavik.symbiote.media.ui.MediaControlPanelUi.MORE_MENU_TAG_HELP");
                }

                setMoreMenuVisibility(View.GONE);
            }
        });
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE for the text-select
     * button.
     */
    public void setBtnPlayerTxtSelect(int visibility) {
        mBinding.ibPlayerTxtSelect.setVisibility(visibility);
    }

    @Override
    protected void setLayoutInit() {
        Log.d(TAG, "setLayoutInit: ");

        setVisibility(mBinding.layoutTopControl.ibBack, View.VISIBLE);
        setVisibility(mBinding.layoutTopControl.topControlTitle, View.VISIBLE);

        setVisibility(mBinding.layoutTopControl.ibPlayerMore, View.VISIBLE);

        setVisibility(mBinding.tvStartTime, View.VISIBLE);
        setVisibility(mBinding.bottomSeekbar, View.VISIBLE);
        setVisibility(mBinding.tvEndTime, View.VISIBLE);
        setVisibility(mBinding.bottomSeekbar, View.VISIBLE);

        setVisibility(mBinding.timeShiftContainer, View.VISIBLE);
        // The panel inflates itself into timeShiftContainer in its constructor.
        // mTimeShiftControlUi stays null until this line runs, and the other methods check for
        // that.
        mTimeShiftControlUi = new TimeShiftControlPanelUi(getContext(), mBinding.timeShiftContainer);
        setPlayPauseButtonVisibility(View.VISIBLE);

        // UWV에서는 seekbar을 조작할 수 없게 한다.
        mBinding.bottomSeekbar.setTouchEnabled(false);


        //Add More menu item.
        addMoreMenu();

        // The tap is forwarded to mEventListener without a null check, so a listener must be set
        // before the button is used.
        mBinding.ibPlayerTxtSelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mEventListener.onPlayerTxtSelect();
            }
        });
    }


    /**
     * The listener is stored in a field but reaches the strip only if the panel already exists, so
     * call this after layout set-up.
     */
    public void setTimeShiftItemSelectListener(OnTimeShiftItemSelectListener timeShiftItemSelectListener) {
        this.mTimeShiftItemSelectListener = timeShiftItemSelectListener;
        if (mTimeShiftControlUi != null) {
            mTimeShiftControlUi.setOnItemSelectListener(timeShiftItemSelectListener);
        }
    }


    public void updateTimeShiftEventItems(String title, List<TimeShiftEventItem> items, long startTime) {
        Log.d(TAG, "updateTimeShiftEventItems()");

        if (mTimeShiftControlUi != null) {
            mTimeShiftControlUi.updateTimeShiftEventItems(title, items);
        }

        // For a null or empty list, moments stays null and null is passed to setMarks.
        List<ControlPanelSeekBar.Mark> moments = null;
        if (items != null && !items.isEmpty()) {
            moments = new ArrayList<>();
            for (TimeShiftEventItem item : items) {
                ControlPanelSeekBar.Mark mark = new ControlPanelSeekBar.Mark();
                // Each mark is 5 dp wide, converted to pixels at the current density.
                mark.width = CommonUtils.changeDP2Pixel(getContext(), 5);
                // The position is the event's offset from startTime in momentTime's unit. For
                // example, startTime 1,000,000 and momentTime 1,090,000 give 90,000. The long
                // difference is narrowed to int.
                mark.position = (int) (item.momentTime - startTime);

                Log.d(TAG, "position : " + mark.position);
                moments.add(mark);
            }
        }
        mBinding.bottomSeekbar.setMarks(moments);
    }
}
