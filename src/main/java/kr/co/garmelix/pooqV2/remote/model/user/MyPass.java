/*
 * Gson-mapped record of seven private strings, read from the annotated keys and reached through
 * plain getters and setters. Each field is marked with @Expose, which only matters when the Gson
 * instance is built to exclude fields that lack it; even then all seven are still read and
 * written. toString lists every field.
 */
package kr.co.garmelix.pooqV2.remote.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyPass {
    @Expose
    @SerializedName("attributetext")
    private String attributetext;

    @Expose
    @SerializedName("autopaymentstatus")
    private String autopaymentstatus;

    @Expose
    @SerializedName("descriptiontext")
    private String descriptiontext;

    @Expose
    @SerializedName("producttext")
    private String producttext;

    @Expose
    @SerializedName("userserviceid")
    private String userserviceid;

    /**
     * Stored as raw text; neither this nor durationterm is parsed or validated here.
     */
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("durationterm")
    private String durationterm;

    public String getAttributetext() {
        return attributetext;
    }

    public String getAutopaymentstatus() {
        return autopaymentstatus;
    }

    public String getDescriptiontext() {
        return descriptiontext;
    }

    public String getDurationterm() {
        return durationterm;
    }

    public String getProducttext() {
        return producttext;
    }

    public String getStatus() {
        return status;
    }

    public String getUserserviceid() {
        return userserviceid;
    }

    public void setAttributetext(String attributetext) {
        this.attributetext = attributetext;
    }

    public void setAutopaymentstatus(String autopaymentstatus) {
        this.autopaymentstatus = autopaymentstatus;
    }

    public void setDescriptiontext(String descriptiontext) {
        this.descriptiontext = descriptiontext;
    }

    public void setDurationterm(String durationterm) {
        this.durationterm = durationterm;
    }

    public void setProducttext(String producttext) {
        this.producttext = producttext;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserserviceid(String userserviceid) {
        this.userserviceid = userserviceid;
    }

    @Override
    public String toString() {
        // Built by plain concatenation, so a null field prints as the text null, for example
        // status='null'. Fields appear in the order they are declared.
        return "MyPass{" +
                "attributetext='" + attributetext + '\'' +
                ", autopaymentstatus='" + autopaymentstatus + '\'' +
                ", descriptiontext='" + descriptiontext + '\'' +
                ", producttext='" + producttext + '\'' +
                ", userserviceid='" + userserviceid + '\'' +
                ", status='" + status + '\'' +
                ", durationterm='" + durationterm + '\'' +
                '}';
    }
}
