/*
 * Holds one ad prepared for playback: its URLs, integer timing values, a vendor tag and optional
 * brand-ad and tracking lists. Unlike the response models, duration, house and skip are ints, so
 * any parsing from text happens before these setters are called. The defaults are a skip of 0, no
 * skip on resume, vendor SMR and mid-roll queue type NONE, while every URL and both lists stay
 * null until set. The list getters return the stored ArrayList itself, so a caller that changes
 * the returned list changes this model.
 */
package kr.co.garmelix.pooqV2.presentation.playback.advertisement.model;

import java.util.ArrayList;

public class AdVideoModel {
    private String adUrl;
    private String impressionUrl;
    private String clickUrl;
    private String skipUrl;
    private int house;
    private int duration;
    private int skip = 0;
    private boolean isSkipAdWhenResume = false;
    /**
     * Defaults to SMR, so any code that branches on getAdVendorType treats a model whose vendor
     * was never set as SMR.
     */
    private Vendor adVendorType = Vendor.SMR;
    private String clickLogUrl;
    /**
     * Both lists stay null until their setters run, so callers that iterate them need a null
     * check.
     */
    private ArrayList<BrandAdModel> brandAdModels;
    private ArrayList<TrackRequestModel> trackRequestList;
    /**
     * Starts as NONE; CT and RN appear only after setCurrentMidRollQueueType is called.
     */
    private MidRollAdQueueType currentMidRollQueueType = MidRollAdQueueType.NONE;

    public String getAdUrl() {
        return this.adUrl;
    }

    public Vendor getAdVendorType() {
        return this.adVendorType;
    }

    public ArrayList<BrandAdModel> getBrandAdModels() {
        return brandAdModels;
    }

    public String getClickLogUrl() {
        return clickLogUrl;
    }

    public String getClickUrl() {
        return this.clickUrl;
    }

    public MidRollAdQueueType getCurrentMidRollQueueType() {
        return currentMidRollQueueType;
    }

    public int getDuration() {
        return this.duration;
    }

    public int getHouse() {
        return this.house;
    }

    public String getImpressionUrl() {
        return this.impressionUrl;
    }

    public int getSkip() {
        return this.skip;
    }

    public String getSkipUrl() {
        return this.skipUrl;
    }

    public ArrayList<TrackRequestModel> getTrackRequestList() {
        return trackRequestList;
    }

    public boolean isSkipAdWhenResume() {
        return this.isSkipAdWhenResume;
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
        this.isSkipAdWhenResume = skipAdWhenResume;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public void setTrackRequestList(ArrayList<TrackRequestModel> trackRequestList) {
        this.trackRequestList = trackRequestList;
    }

    public enum MidRollAdQueueType {
        CT, RN, NONE
    }

    /**
     * Each constant carries a fixed lower-case vendorName, set once in the constructor and final.
     * Code that needs the text form can read vendorName instead of name(), which returns the
     * upper-case constant name.
     */
    public enum Vendor {
        SMR("smr"), DAWIN("dawin");
        public final String vendorName;

        Vendor(String name) {
            this.vendorName = name;

        }
    }
}
