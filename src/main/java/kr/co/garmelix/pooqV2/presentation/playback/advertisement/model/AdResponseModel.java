/*
 * Gson deserializes the top-level ad server reply into this class. Each @SerializedName fixes the
 * exact JSON key, so renaming a Java field does not change what is read; @Expose only matters when
 * the Gson instance is built to skip fields that lack it. The reply holds a list of Ad entries
 * plus response and uidCookie strings. Each Ad nests a TrackingModel, a SkipModel and a list of
 * BrandAdResponseModel, so one parse fills the whole tree. Any key missing from the JSON leaves
 * its field null, so every getter here can return null.
 */
package kr.co.garmelix.pooqV2.presentation.playback.advertisement.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdResponseModel {

    /**
     * Null when the reply has no ads key, but an empty list when the JSON holds an empty array, so
     * a check for "no ads" must test both cases.
     */
    @SerializedName("ads")
    @Expose
    private List<Ad> ads;

    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("uidCookie")
    @Expose
    private String uidCookie;

    /**
     * One ad entry. Values that look numeric, such as duration and progress_offset, arrive as
     * strings, so any arithmetic on them needs parsing that copes with null or non-numeric text.
     */
    public class Ad {

        @SerializedName("house")
        @Expose
        private String house;
        @SerializedName("duration")
        @Expose
        private String duration;
        @SerializedName("content_url")
        @Expose
        private String contentUrl;
        @SerializedName("progress_url")
        @Expose
        private String progressUrl;
        @SerializedName("progress_offset")
        @Expose
        private String progressOffset;
        @SerializedName("impression")
        @Expose
        private String impression;
        /**
         * Nested JSON object parsed into TrackingModel. Despite the key name tracking_url, it
         * carries one string per tracked event rather than a single URL.
         */
        @SerializedName("tracking_url")
        @Expose
        private TrackingModel trackingUrl;
        @SerializedName("skip")
        @Expose
        private SkipModel skip;
        /**
         * The JSON key brand_ad is singular but is read as a list, so Gson fails to parse the
         * reply if the server sends an object instead of an array here.
         */
        @SerializedName("brand_ad")
        @Expose
        private List<BrandAdResponseModel> brandAds;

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

    public List<Ad> getAds() {
        return this.ads;
    }

    public String getResponse() {
        return this.response;
    }

    public String getUidCookie() {
        return this.uidCookie;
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
}
