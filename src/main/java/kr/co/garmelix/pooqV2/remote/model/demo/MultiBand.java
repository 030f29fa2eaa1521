/*
 * Models an API response envelope. It holds function, message, returnCode, title and version as
 * Strings, plus a Result that carries a count and an array of List entries. Unlike the
 * ApiResultModel-based models, it has no parse method of its own, so its fields are filled by
 * whatever deserializes or sets them. Each nested List entry holds one item's air date, channel,
 * episode and program fields, all as Strings.
 */
package kr.co.garmelix.pooqV2.remote.model.demo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MultiBand {

    @Expose
    @SerializedName("function")
    private String function;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Null when the response has no result key, so callers of getResult check for null before
     * reading the list.
     */
    @Expose
    @SerializedName("result")
    private MultiBand.Result result;
    /**
     * A String, not a number; any numeric check needs parsing by the caller.
     */
    @Expose
    @SerializedName("returnCode")
    private String returnCode;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("version")
    private String version;

    public String getFunction() {
        return function;
    }

    public String getMessage() {
        return message;
    }

    public MultiBand.Result getResult() {
        return result;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getTitle() {
        return title;
    }

    public String getVersion() {
        return version;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(MultiBand.Result result) {
        this.result = result;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * The count arrives as a String and is not checked against list.size(). The two come from
     * separate keys and can differ.
     */
    public class Result {

        @Expose
        @SerializedName("count")
        private String count;
        /**
         * The element type is the nested List class, not java.util.List, which is why the field
         * spells java.util.List in full. It is null, not empty, when the key is absent.
         */
        @Expose
        @SerializedName("list")
        private java.util.List<MultiBand.List> list = null;

        public String getCount() {
            return count;
        }

        /**
         * Returns the stored list itself, so edits made through it change this Result.
         */
        public java.util.List<MultiBand.List> getList() {
            return list;
        }

        public void setCount(String count) {
            this.count = count;
        }

        /**
         * Keeps the caller's list reference without copying it.
         */
        public void setList(java.util.List<MultiBand.List> list) {
            this.list = list;
        }

    }

    /**
     * Shadows java.util.List inside MultiBand, so any code in this file that needs the collection
     * type must write java.util.List. Each instance holds one item's fields as Strings, exactly as
     * received.
     */
    public class List {

        @Expose
        @SerializedName("ageRestriction")
        private String ageRestriction;
        /**
         * Text as received. airDateWeekday comes from a separate key and is not derived from or
         * checked against it.
         */
        @Expose
        @SerializedName("airDate")
        private String airDate;
        @Expose
        @SerializedName("airDateWeekday")
        private String airDateWeekday;
        @Expose
        @SerializedName("channelTitle")
        private String channelTitle;
        @Expose
        @SerializedName("cornerId")
        private String cornerId;
        @Expose
        @SerializedName("description")
        private String description;
        /**
         * Text, so sorting entries by it as strings puts "10" before "9"; parse it first to get
         * numeric order.
         */
        @Expose
        @SerializedName("episodeNo")
        private String episodeNo;
        @Expose
        @SerializedName("episodeTitle")
        private String episodeTitle;
        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("image")
        private String image;
        /**
         * Flags such as isFree and isQvod are Strings, so callers compare their text.
         */
        @Expose
        @SerializedName("isFree")
        private String isFree;
        @Expose
        @SerializedName("isQvod")
        private String isQvod;
        /**
         * Separate from id and cornerId; nothing here links them.
         */
        @Expose
        @SerializedName("programId")
        private String programId;
        @Expose
        @SerializedName("starling")
        private String starling;
        @Expose
        @SerializedName("title")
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

}
