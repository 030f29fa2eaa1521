/*
 * Decodes a zone reply with Gson into twelve strings: a pin code; footer text, link and image; a
 * target domain; agency name and image; zone id, type and type image; and product image and type.
 * No field carries @Expose, so only a Gson that does not filter on that annotation reads them, and
 * each field stays null when its key is missing. The two constructors build a reply carrying only
 * an error code and message for ResponseBase.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

public class ResponsePooqZone extends ResponseBase {

    /**
     * The pin code is kept as text, so any leading zeros in the JSON string stay as sent.
     */
    @SuppressWarnings("unused")
    @SerializedName("pincode")
    private String pincode;
    @SuppressWarnings("unused")
    @SerializedName("footertext")
    private String footertext;
    /**
     * Footer link and target domain are stored unvalidated; code that opens them must handle null
     * or malformed values.
     */
    @SuppressWarnings("unused")
    @SerializedName("footerlink")
    private String footerlink;
    @SuppressWarnings("unused")
    @SerializedName("targetdomain")
    private String targetdomain;
    @SuppressWarnings("unused")
    @SerializedName("footerimage")
    private String footerimage;
    @SuppressWarnings("unused")
    @SerializedName("agencyimage")
    private String agencyimage;
    /**
     * The zone id is a string even when it holds digits, so comparisons are made by text.
     */
    @SuppressWarnings("unused")
    @SerializedName("pooqzoneid")
    private String pooqzoneid;
    /**
     * Zone type and its image are separate strings; nothing here links one to the other.
     */
    @SuppressWarnings("unused")
    @SerializedName("pooqzonetype")
    private String pooqzonetype;
    @SuppressWarnings("unused")
    @SerializedName("agencyname")
    private String agencyname;
    /**
     * Product image and product type also arrive unparsed.
     */
    @SuppressWarnings("unused")
    @SerializedName("productimage")
    private String productimage;
    @SuppressWarnings("unused")
    @SerializedName("producttype")
    private String producttype;
    @SuppressWarnings("unused")
    @SerializedName("pooqzonetypeimage")
    private String pooqzonetypeimage;

    public ResponsePooqZone(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    /**
     * Fixes the error code at 999.
     */
    public ResponsePooqZone(String errorMessage) {
        super(999, errorMessage);
    }

    public String getAgencyimage() {
        return agencyimage;
    }

    public String getAgencyname() {
        return agencyname;
    }

    public String getFooterimage() {
        return footerimage;
    }

    public String getFooterlink() {
        return footerlink;
    }

    public String getFootertext() {
        return footertext;
    }

    public String getPincode() {
        return pincode;
    }

    public String getPooqzoneid() {
        return pooqzoneid;
    }

    public String getPooqzonetype() {
        return pooqzonetype;
    }

    public String getPooqzonetypeimage() {
        return pooqzonetypeimage;
    }

    public String getProductimage() {
        return productimage;
    }

    public String getProducttype() {
        return producttype;
    }

    public String getTargetdomain() {
        return targetdomain;
    }

    public void setAgencyimage(String agencyimage) {
        this.agencyimage = agencyimage;
    }

    public void setAgencyname(String agencyname) {
        this.agencyname = agencyname;
    }

    public void setFooterimage(String footerimage) {
        this.footerimage = footerimage;
    }

    public void setFooterlink(String footerlink) {
        this.footerlink = footerlink;
    }

    public void setFootertext(String footertext) {
        this.footertext = footertext;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setPooqzoneid(String pooqzoneid) {
        this.pooqzoneid = pooqzoneid;
    }

    public void setPooqzonetype(String pooqzonetype) {
        this.pooqzonetype = pooqzonetype;
    }

    public void setPooqzonetypeimage(String pooqzonetypeimage) {
        this.pooqzonetypeimage = pooqzonetypeimage;
    }

    public void setProductimage(String productimage) {
        this.productimage = productimage;
    }

    public void setProducttype(String producttype) {
        this.producttype = producttype;
    }

    public void setTargetdomain(String targetdomain) {
        this.targetdomain = targetdomain;
    }

    /**
     * The zone id is printed without quotes, unlike the other values. An id of 7 shows as
     * pooqzoneid=7, while a missing footer text shows as footertext='null'.
     */
    @Override
    public String toString() {
        return "ResponsePooqZone{" +
                "pincode='" + pincode + '\'' +
                ", footertext='" + footertext + '\'' +
                ", footerlink='" + footerlink + '\'' +
                ", targetdomain='" + targetdomain + '\'' +
                ", footerimage='" + footerimage + '\'' +
                ", agencyimage='" + agencyimage + '\'' +
                ", pooqzoneid=" + pooqzoneid +
                ", pooqzonetype='" + pooqzonetype + '\'' +
                ", agencyname='" + agencyname + '\'' +
                ", productimage='" + productimage + '\'' +
                ", producttype='" + producttype + '\'' +
                '}';
    }

}
