/*
 * Holds one ad in playback-ready form. It carries the media URL, duration, house and skip values
 * as ints, and URLs for impression, click, click log and skip. It also keeps lists of timed
 * tracking requests and brand overlays. Unlike the response models, it has no Gson annotations.
 * Two nested enums record the ad's vendor and the mid-roll queue it belongs to, and both have
 * non-null defaults.
 */
package kr.co.garmelix.pooqV2.player.advertisement.model;

import java.util.ArrayList;

public class AdVideoModel {

    private String adUrl;
    /**
     * duration, house and skip are ints that default to 0. A reader cannot tell "set to 0" apart
     * from "never set".
     */
    private int duration;
    private int house;
    private String impressionUrl;
    private String clickUrl;
    private String clickLogUrl;
    private String skipUrl;
    private int skip;
    /**
     * Defaults to SMR, so getAdVendorType reports SMR for an ad whose vendor was never set.
     */
    private Vendor adVendorType = Vendor.SMR;
    /**
     * False unless setSkipAdWhenResume(true) is called. The setter's parameter lacks the "is"
     * prefix but assigns this field.
     */
    private boolean isSkipAdWhenResume = false;
    /**
     * NONE is the default, so getCurrentMidRollQueueType returns null only if null was passed to
     * the setter.
     */
    private MidRollAdQueueType currentMidRollQueueType = MidRollAdQueueType.NONE;


    /**
     * Both lists are null until their setters run. The getters return the stored list itself, so
     * changes a caller makes to it show up in this model.
     */
    private ArrayList<TrackRequestModel> trackRequestList;
    private ArrayList<BrandAdModel> brandAdModels;

    public AdVideoModel() {
    }

    public String getAdUrl() {
        return adUrl;
    }

    public Vendor getAdVendorType() {
        return adVendorType;
    }

    public ArrayList<BrandAdModel> getBrandAdModels() {
        return brandAdModels;
    }

    public String getClickLogUrl() {
        return clickLogUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public MidRollAdQueueType getCurrentMidRollQueueType() {
        return currentMidRollQueueType;
    }

    public int getDuration() {
        return duration;
    }

    public int getHouse() {
        return house;
    }

    public String getImpressionUrl() {
        return impressionUrl;
    }

    public int getSkip() {
        return skip;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public ArrayList<TrackRequestModel> getTrackRequestList() {
        return trackRequestList;
    }

    public boolean isSkipAdWhenResume() {
        return isSkipAdWhenResume;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public void setAdVendorType(Vendor adVendorType) {
        this.adVendorType = adVendorType;
    }

    public void setBrandAdModels(ArrayList<BrandAdModel> brandAdModels) {
        this.brandAdModels = brandAdModels;
    }

    public void setClickLogUrl(String clickLogUrl) {
        this.clickLogUrl = clickLogUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setCurrentMidRollQueueType(MidRollAdQueueType currentMidRollQueueType) {
        this.currentMidRollQueueType = currentMidRollQueueType;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHouse(int house) {
        this.house = house;
    }

    public void setImpressionUrl(String impressionUrl) {
        this.impressionUrl = impressionUrl;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public void setSkipAdWhenResume(boolean skipAdWhenResume) {
        isSkipAdWhenResume = skipAdWhenResume;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public void setTrackRequestList(ArrayList<TrackRequestModel> trackRequestList) {
        this.trackRequestList = trackRequestList;
    }

    /**
     * NONE is the default value of currentMidRollQueueType. CT and RN are the other two queue
     * tags.
     */
    public enum MidRollAdQueueType {
        CT, RN, NONE
    }

    /**
     * SMR is the default vendor. DAWIN is the only alternative shown.
     */
    public enum Vendor {
        SMR, DAWIN;
    }

}
