/*
 * Holds a Gson-parsed response made of twelve string fields: a pin code, footer text, link and
 * image, a target domain, agency name and image, zone id, type and type image, and product image
 * and type. Each field is filled only when its JSON key matches the @SerializedName value and
 * stays null otherwise. The two constructors hand the result code and message to ResponseBase, and
 * the single-argument form uses code 999.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

public class ResponsePooqZone extends ResponseBase {

    /**
     * Each field maps exactly one JSON key to one string. Because the pin code is text, a value
     * such as "0123" keeps its leading zero, where an int field would turn it into 123.
     */
    @SerializedName("pincode")
    private String pincode;
    @SerializedName("footertext")
    private String footertext;
    @SerializedName("footerlink")
    private String footerlink;
    /**
     * The domain is stored as given; nothing in this class checks its format.
     */
    @SerializedName("targetdomain")
    private String targetdomain;
    @SerializedName("footerimage")
    private String footerimage;
    @SerializedName("agencyimage")
    private String agencyimage;
    /**
     * The id is a string, so an id such as "007" keeps its zeros and is compared as text.
     */
    @SerializedName("pooqzoneid")
    private String pooqzoneid;
    @SerializedName("pooqzonetype")
    private String pooqzonetype;
    @SerializedName("agencyname")
    private String agencyname;
    @SerializedName("productimage")
    private String productimage;
    @SerializedName("producttype")
    private String producttype;
    /**
     * Image for the zone type, separate from the agency, footer and product images above.
     */
    @SerializedName("pooqzonetypeimage")
    private String pooqzonetypeimage;

    /**
     * Message-only case: the code is fixed at 999.
     */
    public ResponsePooqZone(String resultmessage) {
        super(999, resultmessage);
    }

    public ResponsePooqZone(int resultcode, String resultmessage) {
        super(resultcode, resultmessage);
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
     * Joins the fields into one line for logging. Most values are wrapped in single quotes, and a
     * null field prints as null.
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
