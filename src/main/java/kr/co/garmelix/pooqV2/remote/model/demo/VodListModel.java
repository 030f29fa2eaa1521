/*
 * Turns the value of ApiResultModel.getResult() into a page of video entries for callers.
 * parseResult uses Gson to bind the JSON into a VodListJson wrapper. The wrapper's "list" array
 * becomes Vod objects and its "count" number becomes an int, and the wrapper is kept in
 * vodListJson. getVodList and getCount read straight from that wrapper, so they depend on
 * parseResult having run first and having produced a non-null object.
 */
package kr.co.garmelix.pooqV2.remote.model.demo;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import kr.co.garmelix.pooqV2.network.ApiResultModel;
import kr.co.garmelix.pooqV2.utils.CollectionUtils;

public class VodListModel extends ApiResultModel {

    /**
     * Holds the whole parsed response; it stays null until parseResult runs, and each later call
     * replaces it.
     */
    private VodListJson vodListJson;

    @Override
    public void parseResult() {
        VodListJson apiResult = null;

        // The anonymous TypeToken subclass captures the target type; since VodListJson has no type
        // parameters, this resolves to the plain class.
        Type apiResultType = new TypeToken<VodListJson>() {
        }.getType();
        Gson gson = new Gson();
        // Gson fills fields by reflection: keys with @SerializedName use that name and the rest
        // use the field name. Malformed JSON makes fromJson throw JsonSyntaxException before
        // anything is stored, while a JSON null yields null.
        apiResult = gson.fromJson(getResult(), apiResultType);
        // Stored before the guard below, so the getters see the parsed wrapper even when its list
        // is missing or empty.
        vodListJson = apiResult;
        if (vodListJson == null || CollectionUtils.isEmpty(vodListJson.vodList)) {
            return;
        }

        for (Vod vod : vodListJson.vodList) {
        }
    }

    /**
     * Returns the parsed list itself, so changes a caller makes show through later calls; null
     * when the "list" key was absent. Needs a successful parseResult first, since vodListJson is
     * dereferenced directly.
     */
    public List<Vod> getVodList() {
        return vodListJson.vodList;
    }

    /**
     * Read from the "count" key by field name; it is 0 when the key is missing and is not checked
     * against the list length, so three entries with "count": 120 report 120.
     */
    public int getCount() {
        return vodListJson.count;
    }

    /**
     * One element of the "list" array. Every field is a String, so Gson stores JSON numbers and
     * booleans as text (5 becomes "5", true becomes "true"), and any key missing from the element
     * leaves its field null.
     */
    public class Vod {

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
        @SerializedName("cornerId")
        @Expose
        private String cornerId;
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
        @SerializedName("isFree")
        @Expose
        private String isFree;
        @SerializedName("isQvod")
        @Expose
        private String isQvod;
        @SerializedName("programId")
        @Expose
        private String programId;
        @SerializedName("starling")
        @Expose
        private String starling;
        @SerializedName("title")
        @Expose
        private String title;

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

        public String getCornerId() {
            return cornerId;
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

        public String getIsFree() {
            return isFree;
        }

        public String getIsQvod() {
            return isQvod;
        }

        public String getProgramId() {
            return programId;
        }

        public String getStarling() {
            return starling;
        }

        public String getTitle() {
            return title;
        }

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

        public void setCornerId(String cornerId) {
            this.cornerId = cornerId;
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

        public void setIsFree(String isFree) {
            this.isFree = isFree;
        }

        public void setIsQvod(String isQvod) {
            this.isQvod = isQvod;
        }

        public void setProgramId(String programId) {
            this.programId = programId;
        }

        public void setStarling(String starling) {
            this.starling = starling;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    /**
     * Package-private wrapper for the top level of the response; outside code reaches its data
     * only through getVodList and getCount.
     */
    class VodListJson {
        @SerializedName("list")
        private List<Vod> vodList;
        private int count;

    }
}
