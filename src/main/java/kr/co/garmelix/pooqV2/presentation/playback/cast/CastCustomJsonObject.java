/*
 * Collects the data that goes with a cast load request: content identity, an access flag,
 * broadcast details, DRM license settings, a bookmark, preroll ad data, subtitles, audio tracks
 * and a KmrbInfo object. A Builder takes four required values in its constructor. Optional setters
 * fill in the rest and return the same builder for chaining, and build() copies the values into
 * the final fields of the outer object. The bookmark, KmrbInfo and preroll request inputs are
 * turned into Gson JsonObject trees inside their setters, so the built object holds JSON trees
 * rather than the source objects.
 */
package kr.co.garmelix.pooqV2.presentation.playback.cast;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.data.model.ResponseAudio;
import kr.co.garmelix.pooqV2.data.model.ResponseStreamingVideo;
import kr.co.garmelix.pooqV2.presentation.playback.cast.Model.KmrbInfo;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager;

import org.json.JSONObject;

/**
 * 커스텀 데이터를 만들어 준다.
 * Builder 로 생성한다.
 */
public class CastCustomJsonObject {
    /**
     * Default for optional strings left unset, and for the always-blank fields of the bookmark
     * payload.
     */
    private static final String EMPTY = "";

    private final String          type;
    private final String          contentID;
    private final String          isAllowed;
    private final String          broadcastChannel;
    private final String          broadcastDate;
    private final String          previewTime;
    private final String          awsCookie;
    private final String          licenseCustomData;
    private final String          licenseToken;
    private final String          licenseUrl;
    /**
     * Stays null when its setter is never called; for the DRM and preroll request fields, it also
     * stays null when the setter was only given null.
     */
    private final JsonObject      drmInfo;
    private final JsonObject      bookMarkData;
    private final JsonObject      prerollRequestObject;
    private final JsonObject      prerollMediaLogData;
    private final String          subtitleType;
    private final String          subtitleLanguage;
    /**
     * These fields hold the caller's list references as given, with no copy, so the caller's later
     * edits to a list show up here.
     */
    protected final ArrayList<ResponseStreamingVideo.Subtitle> subtitles;
    protected final ArrayList<ResponseAudio> audios;
    protected final String        isMultiAudioTrack;
    protected final JsonObject    kmrbInfo;

    /**
     * Cast Component 로 배포될 콘텐츠에 대한 사용자 정보 등을 기재해 놓는다.
     * 예를 들어, 광고 수신용 정보를 담아 전달한다.
     */
    public static class Builder {
        private final String                          type;
        private final String                          contentID;
        private final String                          isAllowed;
        private       String                          broadcastChannel;
        private       String                          broadcastDate;
        /**
         * Unlike broadcastChannel and broadcastDate, which stay null when unset, these optional
         * strings start empty, and the multi-audio flag starts as "n".
         */
        private       String                          previewTime   = EMPTY;
        private final String                          awsCookie;  // aws cookie
        private       String                          licenseToken         = EMPTY;
        private       JsonObject                      drmInfo              = null;
        private       String                          licenseCustomData    = EMPTY;
        private       String                          licenseUrl           = EMPTY;
        private       JsonObject                      bookMarkDataObject   = null;
        private       JsonObject                      prerollRequestObject = null;
        private       JsonObject                      prerollMediaLogData  = null;
        private       JsonObject                      kmrbInfoObject       = null;
        private       String                          subtitleType         = "";
        private       String                          subtitleLanguage     = "";
        private       ArrayList<ResponseStreamingVideo.Subtitle> subtitleList         = null;
        private       ArrayList<ResponseAudio>        audioList            = null;
        private       String                          isMultiAudioTrack    = "n";
        /**
         * The object is kept alongside its JSON form so that setProgramId can change it and
         * serialize it again.
         */
        private       BookMarkData                    bookMarkData;

        /**
         *
         * @param type      콘텐츠 타입
         * @param contentId 콘텐츠 ID
         * @param isAllowed 허용 여부
         * @param awsCookie AWS 쿠키 값
         */
        public Builder(String type, String contentId, String isAllowed, String awsCookie) {
            this.type      = type;
            this.contentID = contentId;
            this.isAllowed = isAllowed;
            this.awsCookie = awsCookie;
        }

        public Builder setAudios(ArrayList<ResponseAudio> audioList) {
            this.audioList = audioList;
            return this;
        }

        public Builder setBroadcastChannel(String broadcastChannel) {
            this.broadcastChannel = broadcastChannel;
            return this;
        }

        public Builder setBookMarkData(String quality, String playId, String channelType, String contentId, String concurrencyGroup,
                                       String issue, String isCharged, String priceType, String extraItem, Object bookmarkExtra) {
            // Replaces any earlier bookmark, which also drops a program ID set before this call,
            // because a new BookMarkData starts with an empty programId.
            bookMarkData = new BookMarkData(quality, playId, channelType, contentId, concurrencyGroup, issue, isCharged, priceType, extraItem, bookmarkExtra);
            // Round-trips the bookmark through Gson: toJson writes its fields as a JSON string,
            // and fromJson reads that string back as a tree, which gives a JsonObject snapshot.
            // Later changes to bookMarkData don't reach this snapshot until it is serialized
            // again. Gson skips null fields by default, so when the quality is unknown, itemType
            // is left out of the JSON.
            bookMarkDataObject = new Gson().fromJson(new Gson().toJson(bookMarkData), JsonElement.class).getAsJsonObject();
            return this;
        }

        public Builder setBroadcastDate(String broadcastDate) {
            this.broadcastDate = broadcastDate;
            return this;
        }

        public Builder setKmrbInfo(KmrbInfo kmrbInfo) {
            // Uses the same Gson round trip as the bookmark to turn the KmrbInfo into a JsonObject
            // tree.
            kmrbInfoObject = new Gson().fromJson(new Gson().toJson(kmrbInfo), JsonElement.class).getAsJsonObject();
            return this;
        }

        public Builder setDrmInfo(JsonObject drmObj) {
            // A null argument is ignored, so any earlier DRM object stays in place instead of
            // being cleared.
            if (drmObj != null && !drmObj.isJsonNull()) {
                drmInfo = drmObj;
            }
            return this;
        }
        /**
         * @param drmHost   라이선스 호스트
         */
        public Builder setDrmHost(String drmHost) {
            // The host is stored as-is in the licenseUrl field.
            licenseUrl = drmHost;
            return this;
        }

        /**
         * drm 용 토큰 : 라이선스 발급 시 필요 데이터
         * @param licenseToken  drm 용 라이선스 토큰 값
         */
        public Builder setDrmLicenseToken(String licenseToken) {
            this.licenseToken = licenseToken;
            return this;
        }

        public Builder setDrmOptionalHeader(String drmOptionalHeader) {
            licenseCustomData = drmOptionalHeader;
            return this;
        }

        public Builder setPrerollMediaLogData(JsonObject prerollMediaLogData) {
            // Unlike setPrerollRequestObject, this setter stores null, which clears any earlier
            // value.
            this.prerollMediaLogData = prerollMediaLogData;
            return this;
        }

        public Builder setProgramId(String programId) {
            // Does nothing unless setBookMarkData ran first; otherwise the program ID is silently
            // dropped.
            if(bookMarkData != null) {
                bookMarkData.setProgramId(programId);
                // The JSON snapshot has to be rebuilt here, because it was taken before the
                // program ID changed.
                bookMarkDataObject = new Gson().fromJson(new Gson().toJson(bookMarkData), JsonElement.class).getAsJsonObject();
            }
            return this;
        }

        public Builder setPrerollRequestObject(JSONObject prerollRequestObject) {
            if(prerollRequestObject != null) {
                // Converts the org.json object into a Gson tree by reparsing its string form. A
                // null argument is ignored and keeps any earlier value.
                this.prerollRequestObject = new Gson().fromJson(prerollRequestObject.toString(), JsonElement.class).getAsJsonObject();
            }
            return this;
        }

        public Builder setPreviewTime(String previewTime) {
            this.previewTime = previewTime;
            return this;
        }

        /**
         * Replaces all three values together; the list is kept by reference.
         */
        public Builder setSubtitle(String subtitleType, String subtitleLanguage, ArrayList<ResponseStreamingVideo.Subtitle> list) {
            this.subtitleType = subtitleType;
            this.subtitleLanguage = subtitleLanguage;
            subtitleList = list;
            return this;
        }

        public Builder setMultiAudioTrack(String isMultiAudioTrack) {
            this.isMultiAudioTrack = isMultiAudioTrack;
            return this;
        }
        /**
         * Gson serializes this object by field name, so each field name here becomes a key in the
         * bookmark JSON. The values read from preferences, the session and AppFlags are captured
         * once, when the object is created.
         */
        private class BookMarkData {
            private final String guid = PrefMgr.INSTANCE.getString("analytics_guid", "");
            private final String cornerId = EMPTY;
            private final String deviceType = EMPTY;
            private final String ipAddress = AppFlags.publicIpAddress;
            private final String pooqzoneType = EMPTY;
            /**
             * Not final, so that setProgramId can change it after construction; it stays empty
             * otherwise.
             */
            private String programId = EMPTY;
            private final String itemType;
            private final String playId;
            private final String channelType;
            private final String contentId;
            private final String concurrencyGroup;
            private final String issue;
            private final String isCharged;
            private final String priceType;
            private final String extraItem;
            private final Object bookmarkExtra;
            private final String profileId;
            /**
             * Set once in the constructor, from the session's user number or, if that is empty,
             * from the public IP address.
             */
            private String userNo;

            BookMarkData(String quality, String playId, String channelType, String contentId, String concurrencyGroup,
                         String issue, String isCharged, String priceType, String extraItem, Object bookmarkExtra) {
                // getItemType calls equals on quality, so a null quality throws a
                // NullPointerException here.
                this.itemType = getItemType(quality);
                this.playId = playId;
                this.channelType = channelType;
                this.contentId = contentId;
                this.concurrencyGroup = concurrencyGroup;
                this.issue = issue;
                this.isCharged = isCharged;
                this.priceType = priceType;
                this.extraItem = extraItem;
                this.bookmarkExtra = bookmarkExtra;
                this.profileId = UserSessionManager.getInstance().getProfileId();
                String uno = UserSessionManager.getInstance().getUserUno();
                // 사용자 번호가 없으면 주소의 각 자리를 3자리로 채워 "9" 뒤에 붙여 사용한다.
                if (TextUtils.isEmpty(uno)) {
                    StringBuilder sb = new StringBuilder();
                    // split takes a regex, so the dot is escaped. String.split drops trailing
                    // empty parts, while an empty part between two dots becomes "000".
                    for (String s : AppFlags.publicIpAddress.split("\\.")) {
                        // Example: the parts "7", "42" and "123" append "007", "042" and "123". A
                        // part longer than three characters is appended unchanged, so the result
                        // is not always a fixed width.
                        switch (s.length()) {
                            case 0:
                                sb.append("000");
                                break;
                            case 1:
                                sb.append("00" + s);
                                break;
                            case 2:
                                sb.append("0" + s);
                                break;
                            default:
                                sb.append(s);
                        }
                    }
                    this.userNo = "9" + sb.toString();
                } else {
                    this.userNo = uno;
                }
            }
            /**
             * 영상 스트리밍 화질에 해당하는 항목을 반환함
             */
            private String getItemType(String quality) {
                // Comparison is exact and case-sensitive. Example: "720p" gives "4", while any
                // quality outside the five listed, such as "240p", gives null.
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

            public void setProgramId(String programId) {
                this.programId = programId;
            }
        }

        /**
         * Setter 함수들을 통해 넘어온 데이터들로 CastCustomJsonObject 를
         * 생성한다.
         */
        public CastCustomJsonObject build() {
            return new CastCustomJsonObject(this);
        }
    }

    /**
     * Builder Pattern 으로 생성되게 하기 위해 private 접근제한

     * @param builder Builder
     */
    private CastCustomJsonObject(Builder builder) {
        this.type               = builder.type;
        this.contentID          = builder.contentID;
        this.isAllowed          = builder.isAllowed;
        this.broadcastChannel   = builder.broadcastChannel;
        this.broadcastDate      = builder.broadcastDate;
        this.previewTime        = builder.previewTime;
        this.awsCookie          = builder.awsCookie;
        this.licenseCustomData  = builder.licenseCustomData;
        this.licenseToken       = builder.licenseToken;
        this.licenseUrl         = builder.licenseUrl;
        this.drmInfo            = builder.drmInfo;
        // Only the JSON form of the bookmark is copied; the BookMarkData object itself stays with
        // the builder.
        this.bookMarkData       = builder.bookMarkDataObject;
        this.prerollRequestObject      = builder.prerollRequestObject;
        this.prerollMediaLogData = builder.prerollMediaLogData;
        this.subtitleType = builder.subtitleType;
        this.subtitleLanguage = builder.subtitleLanguage;
        this.subtitles = builder.subtitleList;
        this.audios = builder.audioList;
        this.isMultiAudioTrack = builder.isMultiAudioTrack;
        this.kmrbInfo = builder.kmrbInfoObject;
    }
}
