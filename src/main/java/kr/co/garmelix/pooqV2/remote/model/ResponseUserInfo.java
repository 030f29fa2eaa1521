/*
 * Holds a user-info reply: Gson fills the private fields from the JSON keys named in each
 * @SerializedName, and callers read them back through getters or change them through setters. The
 * response code and status go to ResponseBase through either constructor. logInNameAndTime has no
 * @SerializedName and changes through setLogInNameAndTime. getUno is the one getter that rewrites
 * a value: it swaps a missing uno for the literal none.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

public class ResponseUserInfo extends ResponseBase {

    @SerializedName("uno")
    private String uno;
    @SerializedName("name")
    private String name;
    @SerializedName("adultverification")
    private String adultverification;
    @SerializedName("type")
    private String type;
    @SerializedName("membertype")
    private String membertype;
    @SerializedName("joindate")
    private String joindate;

    /**
     * The single-argument form fixes the response code at 999 and takes only the status; the
     * two-argument constructor lets the caller choose the code.
     */
    public ResponseUserInfo(String response_status) {
        super(999, response_status);
    }

    @SerializedName("profilename")
    private String profilename;
    /**
     * This is a primitive int, so it reads 0 rather than null when the key is absent, and a caller
     * can't tell a missing count from a real zero.
     */
    @SerializedName("profilecount")
    private int profilecount;
    @SerializedName("needchangepassword")
    private String needchangepassword;
    @SerializedName("apppush")
    private String apppush;
    @SerializedName("apppush_agreedate")
    private String apppush_agreedate;
    @SerializedName("servicepush")
    private String servicepush;
    @SerializedName("servicepush_agreedate")
    private String servicepush_agreedate;

    /**
     * It starts as an empty string on instances built through a constructor, so
     * getLogInNameAndTime returns "" rather than null until the setter runs.
     */
    private String logInNameAndTime ="";


    /**
     * Each String getter except getUno and getLogInNameAndTime returns the stored value as-is, so
     * a field absent from the JSON comes back null.
     */
    public String getAdultverification() {
        return adultverification;
    }

    public String getApppush() {
        return apppush;
    }

    public String getApppush_agreedate() {
        return apppush_agreedate;
    }

    public String getJoindate() {
        return joindate;
    }

    public String getLogInNameAndTime() {
        return logInNameAndTime;
    }

    public String getMembertype() {
        return membertype;
    }

    public String getName() {
        return name;
    }

    public String getNeedchangepassword() {
        return needchangepassword;
    }

    public int getProfilecount() {
        return profilecount;
    }

    public String getProfilename() {
        return profilename;
    }

    public String getServicepush() {
        return servicepush;
    }

    public String getServicepush_agreedate() {
        return servicepush_agreedate;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the literal none when uno was never set or is null, so callers always get a non-null
     * string. For example, a reply without uno yields none, setUno("12") makes it return 12, and
     * setUno(null) brings back none.
     */
    public String getUno() {
        return uno == null ? "none" : uno;
    }

    public void setAdultverification(String adultverification) {
        this.adultverification = adultverification;
    }

    public void setApppush(String apppush) {
        this.apppush = apppush;
    }

    public void setApppush_agreedate(String apppush_agreedate) {
        this.apppush_agreedate = apppush_agreedate;
    }

    public void setJoindate(String joindate) {
        this.joindate = joindate;
    }

    public void setLogInNameAndTime(String logInNameAndTime) {
        this.logInNameAndTime = logInNameAndTime;
    }

    public void setMembertype(String membertype) {
        this.membertype = membertype;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedchangepassword(String needchangepassword) {
        this.needchangepassword = needchangepassword;
    }

    public void setProfilecount(int profilecount) {
        this.profilecount = profilecount;
    }

    public void setProfilename(String profilename) {
        this.profilename = profilename;
    }

    public void setServicepush(String servicepush) {
        this.servicepush = servicepush;
    }

    public void setServicepush_agreedate(String servicepush_agreedate) {
        this.servicepush_agreedate = servicepush_agreedate;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUno(String uno) {
        this.uno = uno;
    }

    @Override
    public String toString() {
        // Reads fields directly rather than through the getters, so an unset uno prints as null
        // here even though getUno would give none; profilecount is printed without quotes because
        // it is an int.
        return "ResponseUserInfo{" +
                "uno='" + uno + '\'' +
                ", name='" + name + '\'' +
                ", adultverification='" + adultverification + '\'' +
                ", type='" + type + '\'' +
                ", membertype='" + membertype + '\'' +
                ", joindate='" + joindate + '\'' +
                ", profilename='" + profilename + '\'' +
                ", profilecount=" + profilecount +
                ", needchangepassword='" + needchangepassword + '\'' +
                ", apppush='" + apppush + '\'' +
                ", apppush_agreedate='" + apppush_agreedate + '\'' +
                ", servicepush='" + servicepush + '\'' +
                ", servicepush_agreedate='" + servicepush_agreedate + '\'' +
                ", logInNameAndTime='" + logInNameAndTime + '\'' +
                '}';
    }

    public ResponseUserInfo(int response_code, String response_status) {
        super(response_code, response_status);
    }



}
