/*
 * A callback that receives the time-shift event the user tapped.
 */
package com.evtavik.symbiote.media.uwv.timeshift;

public interface OnTimeShiftItemSelectListener {

    void onTimeShiftItemSelected(TimeShiftEventItem item);
}
