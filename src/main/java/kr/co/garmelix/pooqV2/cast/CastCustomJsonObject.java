/*
 * Gathers the values for the CustomData JSON into one immutable object, built through the nested
 * Builder. The Builder takes four required values in its constructor and optional ones through
 * chained setters. build() copies every builder field into the outer object. Bookmark, KMRB and
 * preroll inputs are turned into Gson JsonObject trees when they are set, so the built object
 * holds JSON trees rather than model objects. The inner BookMarkData fills several values from
 * shared state when setBookMarkData runs: saved preferences, the device's public IP and the
 * current user.
 */
package kr.co.garmelix.pooqV2.cast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.cast.Model.KmrbInfo;
import kr.co.garmelix.pooqV2.device.DeviceInfo2;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.remote.model.ResponseAudio;
import kr.co.garmelix.pooqV2.remote.model.ResponseStreamingVideo;

import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;

import org.json.JSONObject;

/**
 * CustomData 의 json 포맷에 맞게 정의 된 데이터 클래스
 */
public class CastCustomJsonObject {
    private static final String EMPTY = "";
    private final String type;
    private final String contentID;
    private final String isAllowed;
    private final String previewTime;
    private final String awsCookie;
    private final String licenseCustomData;
    private final String licenseUrl;
    private final JsonObject bookMarkData;
    private final JsonObject prerollRequestObject;
    private final JsonObject prerollMediaLogData;
    private final String subtitleType;
    private final String subtitleLanguage;
    /**
     * The subtitle and audio lists are the same instances handed to the builder, so later changes
     * to the caller's list also show here.
     */
    protected final ArrayList<ResponseStreamingVideo.Subtitle> subtitles;
    protected final ArrayList<ResponseAudio> audios;
    protected final String isMultiAudioTrack;
    protected final JsonObject kmrbInfo;

    /**
     * Reachable only through Builder.build(); it copies references, so JsonObjects and lists are
     * shared with the builder rather than duplicated.
     */
    private CastCustomJsonObject(Builder builder) {
        this.type = builder.type;
        this.contentID = builder.contentID;
        this.isAllowed = builder.isAllowed;
        this.previewTime = builder.previewTime;
        this.awsCookie = builder.awsCookie;
        this.licenseCustomData = builder.licenseCustomData;
        this.licenseUrl = builder.licenseUrl;
        this.bookMarkData = builder.bookMarkDataObject;
        this.prerollRequestObject = builder.prerollRequestObject;
        this.prerollMediaLogData = builder.prerollMediaLogData;
        this.subtitleType = builder.subtitleType;
        this.subtitleLanguage = builder.subtitleLanguage;
        this.subtitles = builder.subtitleList;
        this.audios = builder.audioList;
        this.isMultiAudioTrack = builder.isMultiAudioTrack;
        this.kmrbInfo = builder.kmrbInfoObject;
    }

    /**
     * Each setter returns this same builder for chaining, and a later call replaces the earlier
     * value. setProgramId is the one call whose order matters: it must come after setBookMarkData.
     */
    public static class Builder {
        private final String type;
        private final String contentID;
        private final String isAllowed;
        private final String awsCookie;
        private BookMarkData bookMarkData;
        /**
         * Text options default to the empty string, JSON parts and lists to null, and the
         * multi-audio flag to "n", so build() works with only the constructor values.
         */
        private String previewTime = EMPTY;
        private String licenseCustomData = EMPTY;
        private String licenseUrl = EMPTY;
        private JsonObject bookMarkDataObject = null;
        private JsonObject prerollRequestObject = null;
        private JsonObject prerollMediaLogData = null;
        private JsonObject kmrbInfoObject = null;

        // subtitle
        private String subtitleType = EMPTY;
        private String subtitleLanguage = EMPTY;
        private ArrayList<ResponseStreamingVideo.Subtitle> subtitleList = null;

        private ArrayList<ResponseAudio> audioList = null;

        private String isMultiAudioTrack = "n";

        public Builder(String type, String contentID, String isAllowed, String awsCookie) {
            this.type = type;
            this.contentID = contentID;
            this.isAllowed = isAllowed;
            this.awsCookie = awsCookie;
        }

        /**
         * Can be called more than once; each object shares the builder's current JsonObject and
         * list instances.
         */
        public CastCustomJsonObject build() {
            return new CastCustomJsonObject(this);
        }

        public Builder setPreviewTime(String previewTime) {
            this.previewTime = previewTime;
            return Builder.this;
        }

        public Builder setAudios(final ArrayList<ResponseAudio> audioList) {
            this.audioList = audioList;
            return Builder.this;
        }

        public Builder setBookMarkData(final String quality, final String streamingID, final String drmType,
                                       final String contentType, final String contentTypeUse, final String waterMarkId,
                                       final String guid, final String adFlag, final String params, final Object bookmarkExtra) {

            this.bookMarkData = new BookMarkData(quality, streamingID, drmType, contentType, contentTypeUse, waterMarkId, guid, adFlag, params, bookmarkExtra);
            // Round-tripping through JSON text turns BookMarkData into a JsonObject keyed by its
            // field names. Default Gson skips null fields, so an unmapped quality leaves itemType
            // out. Calling this again builds a fresh BookMarkData, which resets any program id set
            // earlier to empty.
            this.bookMarkDataObject = new Gson().fromJson(new Gson().toJson(bookMarkData), JsonElement.class).getAsJsonObject();

            return Builder.this;
        }

        /**
         * The DRM host string is stored as licenseUrl.
         */
        public Builder setDrmHost(final String licenseUrl) {
            this.licenseUrl = licenseUrl;
            return Builder.this;
        }

        /**
         * The optional DRM header string is stored as licenseCustomData.
         */
        public Builder setDrmOptionalHeader(final String licenseCustomData) {
            this.licenseCustomData = licenseCustomData;
            return Builder.this;
        }

        public Builder setKmrbInfo(KmrbInfo kmrbInfo) {
            // Uses the same serialize-then-parse step as the bookmark data to turn the KmrbInfo
            // model into a Gson tree.
            this.kmrbInfoObject = new Gson().fromJson(new Gson().toJson(kmrbInfo), JsonElement.class).getAsJsonObject();
            return Builder.this;
        }

        public Builder setMultiAudioTrack(String flag) {
            this.isMultiAudioTrack = flag;
            return Builder.this;
        }

        public Builder setPrerollMediaLogData(JsonObject prerollMediaLogData) {
            this.prerollMediaLogData = prerollMediaLogData;
            return Builder.this;
        }

        public Builder setPrerollRequestObject(final JSONObject prerollRequest) {

            // A null argument leaves any earlier value in place. The request passes through its
            // string form because org.json and Gson use separate tree types.
            if (prerollRequest != null) {
                this.prerollRequestObject = new Gson().fromJson(prerollRequest.toString(), JsonElement.class).getAsJsonObject();
            }

            return Builder.this;
        }

        public Builder setProgramId(final String programId) {
            // Does nothing unless setBookMarkData ran first. The bookmark is serialized again so
            // the stored JsonObject carries the new id.
            if (this.bookMarkData != null) {
                this.bookMarkData.setProgramId(programId);
                this.bookMarkDataObject = new Gson().fromJson(new Gson().toJson(bookMarkData), JsonElement.class).getAsJsonObject();
            }
            return Builder.this;
        }

        public Builder setSubtitle(final String subtitleType,
                                   final String langCode,
                                   final ArrayList<ResponseStreamingVideo.Subtitle> subtitles) {
            this.subtitleType = subtitleType;
            this.subtitleLanguage = langCode;
            this.subtitleList = subtitles;
            return Builder.this;
        }

        /**
         * Gson uses these field names as JSON keys. Several constructor arguments go into fields
         * named differently: drmType into channelType, contentType into contentId, guid into
         * isCharged, adFlag into priceType.
         */
        private class BookMarkData {
            /**
             * Read from preferences, defaulting to empty, when the object is created and before
             * the constructor body runs; it does not come from the guid argument.
             */
            private final String guid = PrefMgr.INSTANCE.getString("analytics_guid", "");
            private final String cornerId;
            final private String deviceType;
            final private String ipAddress;
            private final String pooqzoneType;
            private String programId;
            private final String itemType;
            private final String playId;
            private final String channelType;
            private final String contentId;
            private final String concurrencyGroup;
            private final String issue;
            private final String isCharged;
            private final String priceType;
            private final String profileid;
            private final String extraItem;
            private final Object bookmarkExtra;
            private String userNo;

            BookMarkData(final String quality, final String streamingID, final String drmType,
                         final String contentType, final String contentTypeUse, final String water_mark_id,
                         final String guid, final String adFlag, final String params, final Object bookmarkExtra) {

                this.cornerId = EMPTY;
                this.deviceType = EMPTY;
                // Captures the public IP value held at construction time; later changes to it do
                // not reach this bookmark.
                this.ipAddress = DeviceInfo2.publicIpAddress;
                this.pooqzoneType = EMPTY;
                this.programId = EMPTY;
                this.itemType = getItemType(quality);
                this.playId = streamingID;
                this.channelType = drmType;
                this.contentId = contentType;
                this.concurrencyGroup = contentTypeUse;
                this.issue = water_mark_id;
                this.isCharged = guid;
                this.priceType = adFlag;
                // Falls back to "0" when no UserManager instance exists.
                this.profileid = UserManager.getInstance() != null ? UserManager.getInstance().getProfileId() : "0";
                this.extraItem = params;
                this.bookmarkExtra = bookmarkExtra;
                if (UserManager.getInstance() == null || UserManager.getInstance().getUserInfo() == null) {
                    // 비로그인 시 공인 IP 의 각 자리를 3자리로 맞춰 "9" 뒤에 붙인 값을 사용한다.
                    StringBuilder sb1 = new StringBuilder();
                    String[] strList = DeviceInfo2.publicIpAddress.split("\\.");
                    for (String str : strList) {
                        switch (str.length()) {
                            // An empty part, from a leading dot or two dots in a row, becomes
                            // "000"; trailing empty parts are already dropped by split.
                            case 0:
                                sb1.append("000");
                                break;
                            case 1:
                                sb1.append("00").append(str);
                                break;
                            case 2:
                                sb1.append("0").append(str);
                                break;
                            // Parts of three or more characters are appended unchanged.
                            default:
                                sb1.append(str);
                        }
                    }
                    this.userNo = "9" + sb1.toString();
                } else {
                    // A logged-in user's number comes straight from the user info.
                    this.userNo = UserManager.getInstance().getUserInfo().getUno();
                }
            }

            /**
             * Maps 360p, 480p, 720p, 1080p and 2160p to fixed codes by exact, case-sensitive
             * match. Any other string returns null.
             */
            private String getItemType(String quality) {
                if (quality.equals("360p")) {
                    return "1";
                } else if (quality.equals("480p")) {
                    return "3";
                } else if (quality.equals("720p")) {
                    return "4";
                } else if (quality.equals("1080p")) {
                    return "9";
                } else if (quality.equals("2160p")) {
                    return "21";
                } else {
                    return null;
                }
            }

            public void setProgramId(final String id) {
                this.programId = id;
            }
        }
    }
}
