/*
 * Maps the JSON body of an ad response using Gson. The top level carries response and uidCookie
 * strings and a list of Ad entries. Each Ad in turn holds a SkipModel, a TrackingModel and a list
 * of BrandAdResponseModel. @SerializedName ties each field to its JSON key, and @Expose includes
 * the field when the Gson instance is built to require that annotation. All leaf values stay
 * strings, including duration and progress_offset, and no method here converts them to numbers.
 */
package kr.co.garmelix.pooqV2.player.advertisement.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdResponseModel {

    /**
     * Bound to the JSON key "response" and returned unchanged by getResponse. It is null if the
     * key is absent.
     */
    @Expose
    @SerializedName("response")
    private String response;

    @Expose
    @SerializedName("uidCookie")
    private String uidCookie;

    /**
     * Stays null when the JSON has no "ads" key, so check for null before iterating getAds().
     */
    @Expose
    @SerializedName("ads")
    private List<Ad> ads = null;

    public List<Ad> getAds() {
        return ads;
    }

    public String getResponse() {
        return response;
    }

    public String getUidCookie() {
        return uidCookie;
    }

    public void setAds(List<Ad> ads) {
        this.ads = ads;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setUidCookie(String uidCookie) {
        this.uidCookie = uidCookie;
    }

    /**
     * Ad is a non-static inner class. Creating one directly in code therefore needs an enclosing
     * AdResponseModel instance, written as response.new Ad().
     */
    public class Ad {

        @Expose
        @SerializedName("content_url")
        private String contentUrl;

        /**
         * Kept as the string the JSON sent, for example "15". A caller that needs a number must
         * parse it and handle null or non-numeric text.
         */
        @Expose
        @SerializedName("duration")
        private String duration;

        @Expose
        @SerializedName("progress_url")
        private String progressUrl;

        /**
         * Like duration, progress_offset is a string with no parsing here.
         */
        @Expose
        @SerializedName("progress_offset")
        private String progressOffset;

        /**
         * The nested "skip" object is read into a SkipModel. The tracking object has its own
         * string field of the same name, so the two must not be confused.
         */
        @Expose
        @SerializedName("skip")
        private SkipModel skip;

        @Expose
        @SerializedName("tracking_url")
        private TrackingModel trackingUrl;

        /**
         * The JSON key "brand_ad" holds a list bound to brandAds. The list is null when the key is
         * missing and may be empty when the array is.
         */
        @Expose
        @SerializedName("brand_ad")
        private List<BrandAdResponseModel> brandAds;

        @Expose
        @SerializedName("impression")
        private String impression;

        @Expose
        @SerializedName("house")
        private String house;

        public List<BrandAdResponseModel> getBrandAds() {
            return brandAds;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public String getDuration() {
            return duration;
        }

        public String getHouse() {
            return house;
        }

        public String getImpression() {
            return impression;
        }

        public String getProgressOffset() {
            return progressOffset;
        }

        public String getProgressUrl() {
            return progressUrl;
        }

        public SkipModel getSkip() {
            return skip;
        }

        public TrackingModel getTrackingUrl() {
            return trackingUrl;
        }

        public void setBrandAds(List<BrandAdResponseModel> brandAds) {
            this.brandAds = brandAds;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setHouse(String house) {
            this.house = house;
        }

        public void setImpression(String impression) {
            this.impression = impression;
        }

        public void setProgressOffset(String progressOffset) {
            this.progressOffset = progressOffset;
        }

        public void setProgressUrl(String progressUrl) {
            this.progressUrl = progressUrl;
        }

        public void setSkip(SkipModel skip) {
            this.skip = skip;
        }

        public void setTrackingUrl(TrackingModel trackingUrl) {
            this.trackingUrl = trackingUrl;
        }

    }
}
