/*
 * Turns the value of ApiResultModel.getResult() into one VodProgramMeta object describing a single
 * video, and keeps it for callers. parseResult hands the body to Gson and stores the result
 * without further checks, and getVodProgramMeta then returns it. The nested types mirror nested
 * parts of the JSON. VodProgramMeta holds string fields plus lists of Resolution, NextVod,
 * PrevVod, Subtitle and Quality objects, each built by Gson from the matching array. Nothing is
 * validated, so any field or list may be null when the server leaves its key out.
 */
package kr.co.garmelix.pooqV2.remote.model.demo;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import kr.co.garmelix.pooqV2.network.ApiResultModel;

public class VodProgramMetaModel extends ApiResultModel {

    /**
     * Null until parseResult succeeds; each later call replaces it, including with null when the
     * body is a JSON null.
     */
    private VodProgramMeta vodProgramMeta;

    @Override
    public void parseResult() {
        // For the non-generic VodProgramMeta this type token resolves to the plain class, so it
        // acts like passing VodProgramMeta.class.
        Type apiResultType = new TypeToken<VodProgramMeta>() {
        }.getType();
        Gson gson = new Gson();
        // Gson maps each key named in a @SerializedName annotation onto its field and ignores keys
        // with no matching field. Malformed JSON throws JsonSyntaxException out of parseResult,
        // leaving the previous value in place.
        final VodProgramMeta contentId = gson.fromJson(getResult(), apiResultType);

        vodProgramMeta = contentId;
    }

    /**
     * Returns the stored object itself, not a copy; callers must handle null, both before
     * parseResult has run and after a body that parsed to null.
     */
    public VodProgramMeta getVodProgramMeta() {
        return vodProgramMeta;
    }

    /**
     * One entry of the "nextVod" array. It has the same five keys as PrevVod, but the two classes
     * are unrelated types, so code that accepts one will not accept the other.
     */
    public class NextVod {

        @SerializedName("broadDate")
        @Expose
        private String broadDate;
        @SerializedName("contentId")
        @Expose
        private String contentId;
        @SerializedName("contentNumber")
        @Expose
        private String contentNumber;
        @SerializedName("cornerId")
        @Expose
        private String cornerId;
        @SerializedName("image")
        @Expose
        private String image;

        public String getBroadDate() {
            return broadDate;
        }

        public String getContentId() {
            return contentId;
        }

        public String getContentNumber() {
            return contentNumber;
        }

        public String getCornerId() {
            return cornerId;
        }

        public String getImage() {
            return image;
        }

        public void setBroadDate(String broadDate) {
            this.broadDate = broadDate;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setContentNumber(String contentNumber) {
            this.contentNumber = contentNumber;
        }

        public void setCornerId(String cornerId) {
            this.cornerId = cornerId;
        }

        public void setImage(String image) {
            this.image = image;
        }

    }

    /**
     * One entry of the "prevVod" array; missing keys leave fields null, and broadDate and
     * contentNumber stay as the raw JSON text, so any date or number use needs parsing by the
     * caller.
     */
    public class PrevVod {
        @SerializedName("broadDate")
        @Expose
        private String broadDate;
        @SerializedName("contentId")
        @Expose
        private String contentId;
        @SerializedName("contentNumber")
        @Expose
        private String contentNumber;
        @SerializedName("cornerId")
        @Expose
        private String cornerId;
        @SerializedName("image")
        @Expose
        private String image;

        public String getBroadDate() {
            return broadDate;
        }

        public String getContentId() {
            return contentId;
        }

        public String getContentNumber() {
            return contentNumber;
        }

        public String getCornerId() {
            return cornerId;
        }

        public String getImage() {
            return image;
        }

        public void setBroadDate(String broadDate) {
            this.broadDate = broadDate;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setContentNumber(String contentNumber) {
            this.contentNumber = contentNumber;
        }

        public void setCornerId(String cornerId) {
            this.cornerId = cornerId;
        }

        public void setImage(String image) {
            this.image = image;
        }

    }

    /**
     * Each element of the outer "resolutions" array is itself an object carrying an inner
     * "resolution" array of strings. For {"resolutions":[{"resolution":["a","b"]}]} the outer list
     * has one Resolution whose getResolution() returns a two-element list, so reading every value
     * takes two loops.
     */
    public class Resolution {

        @SerializedName("resolution")
        @Expose
        private List<String> resolutions = null;

        public List<String> getResolution() {
            return resolutions;
        }

        public void setResolution(List<String> resolutions) {
            this.resolutions = resolutions;
        }

    }

    /**
     * Each element of "subtitles" is an object whose text sits under the key "string"; a bare
     * string in that array, rather than an object, makes Gson throw while parsing.
     */
    public class Subtitle {

        @SerializedName("string")
        @Expose
        private String string;

        public String getString() {
            return string;
        }

        public void setString(String string) {
            this.string = string;
        }

    }

    /**
     * One entry of the "qualities" array, with id, name and tag kept as strings exactly as sent.
     */
    public class Quality {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("tag")
        @Expose
        private String tag;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTag() {
            return tag;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

    }

    /**
     * Top-level object of the response. Every scalar field is a String, so a JSON number such as
     * 30 under viewTime arrives as "30". Any arithmetic needs Integer.parseInt or similar, which
     * throws on null or non-numeric text.
     */
    public class VodProgramMeta {


        @SerializedName("ageRestriction")
        @Expose
        private String ageRestriction;
        @SerializedName("airDate")
        @Expose
        private String airDate;
        @SerializedName("airDateWeekday")
        @Expose
        private String airDateWeekday;
        @SerializedName("channelTitle")
        @Expose
        private String channelTitle;
        @SerializedName("cp")
        @Expose
        private String cp;
        @SerializedName("date")
        @Expose
        private String date;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("episodeNo")
        @Expose
        private String episodeNo;
        @SerializedName("episodeTitle")
        @Expose
        private String episodeTitle;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("isQvod")
        @Expose
        private String isQvod;
        @SerializedName("price")
        @Expose
        private String price;
        @SerializedName("programId")
        @Expose
        private String programId;
        @SerializedName("programTitle")
        @Expose
        private String programTitle;
        @SerializedName("recommendationTriggerSeconds")
        @Expose
        private String recommendationTriggerSeconds;
        @SerializedName("starling")
        @Expose
        private String starling;
        @SerializedName("viewRatio")
        @Expose
        private String viewRatio;
        @SerializedName("viewTime")
        @Expose
        private String viewTime;
        @SerializedName("vodTitle")
        @Expose
        private String vodTitle;
        /**
         * The explicit null initialisers match the default. A key absent from the JSON leaves the
         * list null rather than empty, so callers must check before iterating.
         */
        @SerializedName("resolutions")
        @Expose
        private List<Resolution> resolutions = null;
        /**
         * Declared as a list, so the JSON must hold an array here; a single object under "nextVod"
         * makes Gson throw JsonSyntaxException for the whole response. An empty array gives an
         * empty list, distinct from the null of a missing key.
         */
        @SerializedName("nextVod")
        @Expose
        private List<NextVod> nextVod = null;
        @SerializedName("prevVod")
        @Expose
        private List<PrevVod> prevVod = null;
        @SerializedName("subtitles")
        @Expose
        private List<Subtitle> subtitles = null;
        @SerializedName("qualities")
        @Expose
        private List<Quality> qualities = null;
        public String getAgeRestriction() {
            return ageRestriction;
        }

        public String getAirDate() {
            return airDate;
        }

        public String getAirDateWeekday() {
            return airDateWeekday;
        }

        public String getChannelTitle() {
            return channelTitle;
        }

        public String getCp() {
            return cp;
        }

        public String getDate() {
            return date;
        }

        public String getDescription() {
            return description;
        }

        public String getEpisodeNo() {
            return episodeNo;
        }

        public String getEpisodeTitle() {
            return episodeTitle;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getIsQvod() {
            return isQvod;
        }

        /**
         * Like every list getter here, this hands back the stored list itself, so a caller that
         * adds or removes entries changes what later callers see.
         */
        public List<NextVod> getNextVod() {
            return nextVod;
        }

        public List<PrevVod> getPrevVod() {
            return prevVod;
        }

        public String getPrice() {
            return price;
        }

        public String getProgramId() {
            return programId;
        }

        public String getProgramTitle() {
            return programTitle;
        }

        public List<Quality> getQualities() {
            return qualities;
        }

        public String getRecommendationTriggerSeconds() {
            return recommendationTriggerSeconds;
        }

        public List<Resolution> getResolutions() {
            return resolutions;
        }

        public String getStarling() {
            return starling;
        }

        public List<Subtitle> getSubtitles() {
            return subtitles;
        }

        public String getViewRatio() {
            return viewRatio;
        }

        public String getViewTime() {
            return viewTime;
        }

        public String getVodTitle() {
            return vodTitle;
        }

        /**
         * Setters change values after parsing; parseResult does not call them, because Gson fills
         * fields directly by reflection.
         */
        public void setAgeRestriction(String ageRestriction) {
            this.ageRestriction = ageRestriction;
        }

        public void setAirDate(String airDate) {
            this.airDate = airDate;
        }

        public void setAirDateWeekday(String airDateWeekday) {
            this.airDateWeekday = airDateWeekday;
        }

        public void setChannelTitle(String channelTitle) {
            this.channelTitle = channelTitle;
        }

        public void setCp(String cp) {
            this.cp = cp;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEpisodeNo(String episodeNo) {
            this.episodeNo = episodeNo;
        }

        public void setEpisodeTitle(String episodeTitle) {
            this.episodeTitle = episodeTitle;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIsQvod(String isQvod) {
            this.isQvod = isQvod;
        }

        /**
         * Stores the given list by reference; passing null gives the same state as a response
         * without "nextVod".
         */
        public void setNextVod(List<NextVod> nextVod) {
            this.nextVod = nextVod;
        }

        public void setPrevVod(List<PrevVod> prevVod) {
            this.prevVod = prevVod;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProgramId(String programId) {
            this.programId = programId;
        }

        public void setProgramTitle(String programTitle) {
            this.programTitle = programTitle;
        }

        public void setQualities(List<Quality> qualities) {
            this.qualities = qualities;
        }

        public void setRecommendationTriggerSeconds(String recommendationTriggerSeconds) {
            this.recommendationTriggerSeconds = recommendationTriggerSeconds;
        }

        public void setResolutions(List<Resolution> resolutions) {
            this.resolutions = resolutions;
        }

        public void setStarling(String starling) {
            this.starling = starling;
        }

        public void setSubtitles(List<Subtitle> subtitles) {
            this.subtitles = subtitles;
        }

        public void setViewRatio(String viewRatio) {
            this.viewRatio = viewRatio;
        }

        public void setViewTime(String viewTime) {
            this.viewTime = viewTime;
        }

        public void setVodTitle(String vodTitle) {
            this.vodTitle = vodTitle;
        }
    }

}
