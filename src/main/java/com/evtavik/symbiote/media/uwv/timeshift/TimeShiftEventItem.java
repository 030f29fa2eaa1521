/*
 * A row model for the time-shift strip; viewType defaults to an event row, and VIEW_TYPE_TEAM_NAME
 * marks a title row.
 */
package com.evtavik.symbiote.media.uwv.timeshift;

public class TimeShiftEventItem {

    public static final int VIEW_TYPE_TEAM_NAME = 0;
    public static final int VIEW_TYPE_TIME_SHIFT_EVENT = 1;

    int viewType = VIEW_TYPE_TIME_SHIFT_EVENT;

    public String contentText;
    public String inningText;
    public long momentTime;

    String serviceId;
}
