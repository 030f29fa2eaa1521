/*
 * Data holder for one pass entry parsed from JSON by Gson: each field is a String bound to the
 * lowercase key in its @SerializedName, with plain getters and setters and a toString that prints
 * all seven fields. It is Serializable, so it can also move whole through Java serialization.
 */
package kr.co.garmelix.pooqV2.data.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyPass implements Serializable {
    @SerializedName("attributetext")
    @Expose
    private String attributetext;
    @SerializedName("autopaymentstatus")
    @Expose
    private String autopaymentstatus;
    @SerializedName("descriptiontext")
    @Expose
    private String descriptiontext;
    @SerializedName("producttext")
    @Expose
    private String producttext;
    @SerializedName("userserviceid")
    @Expose
    private String userserviceid;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("durationterm")
    @Expose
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

    /**
     * Each value sits inside quotes, so a null field prints as 'null' and reads the same as the
     * literal text null.
     */
    @Override
    public String toString() {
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
