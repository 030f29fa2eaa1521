/*
 * Holds one bookmark log record as package-visible string fields plus a raw extra map. The
 * constructor fills every field once by copying its arguments as given, with no validation,
 * defaults or trimming.
 */
package kr.co.garmelix.pooqV2.presentation.playback.bookmark;

import java.util.Map;

public class BookmarkModel {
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
     * Raw Map with no declared key or value type, so entries of any type, including nulls, are
     * stored unchecked.
     */
    Map extra;

    /**
     * Parameters come in the same order as the fields. All but the last are String, so swapping
     * two arguments at a call site still compiles and silently stores a value under the wrong
     * field.
     */
    public BookmarkModel(
            String logDate, String logType, String deviceType, String itemType, String channelType,
            String userNo,
            String profileId, String programId, String contentId, String cornerId,
            String ipAddress, String mediaTime,
            String concurrencyGroup, String guid, String playId, String issue,
            String isABR, String BR,
            String isCharged, String priceType, String pooqzoneType,
            Map extra) {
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
