/*
 * Holds one playback log record as strings plus a map of extra values, set once through the
 * constructor and then read directly from the fields, since the class has no getters.
 */
package kr.co.garmelix.pooqV2.player.bookmark;

import java.util.Map;

public class BookmarkModel {
    /**
     * Fields have no access modifier and are not final, so any class in this package can read or
     * overwrite them after construction.
     */
    String logDate;
    String logType;
    String deviceType;
    String itemType;
    String channelType;
    String userNo;
    String profileId;
    String programId;
    String contentId;
    String cornerId;
    String ipAddress;
    String mediaTime;
    String concurrencyGroup;
    String guid;
    String playId;
    String issue;
    String isABR;
    String BR;
    String isCharged;
    String priceType;
    String pooqzoneType;
    /**
     * The raw Map is unchecked, and the constructor keeps the caller's reference, so later changes
     * to that map show here.
     */
    Map extra;

    /**
     * Each argument goes straight to the field of the same name, unvalidated, so nulls and empty
     * strings are kept; most parameters are Strings, so swapped arguments still compile.
     */
    public BookmarkModel(String logDate, String logType, String deviceType, String itemType, String channelType, String userNo, String profileId,
                         String programId, String contentId, String cornerId, String ipAddress, String mediaTime, String concurrencyGroup, String guid,
                         String playId, String issue, String isABR, String BR, String isCharged, String priceType, String pooqzoneType, Map extra) {
        this.logDate = logDate;
        this.logType = logType;
        this.deviceType = deviceType;
        this.itemType = itemType;
        this.channelType = channelType;
        this.userNo = userNo;
        this.profileId = profileId;
        this.programId = programId;
        this.contentId = contentId;
        this.cornerId = cornerId;
        this.ipAddress = ipAddress;
        this.mediaTime = mediaTime;
        this.concurrencyGroup = concurrencyGroup;
        this.guid = guid;
        this.playId = playId;
        this.issue = issue;
        this.isABR = isABR;
        this.BR = BR;
        this.isCharged = isCharged;
        this.priceType = priceType;
        this.pooqzoneType = pooqzoneType;
        this.extra = extra;
    }
}
