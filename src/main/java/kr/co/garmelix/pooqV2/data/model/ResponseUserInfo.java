/*
 * Gson-mapped account response carrying the user ID, name, adult-verification flag, sign-up type,
 * membership type, join date, profile name and count, password-change flag, and push and notice
 * consents with their agreement dates. It also holds logInNameAndTime, which has no
 * @SerializedName and is filled through its setter. The getters return stored values as they are,
 * except getUno, which replaces a null ID. Most flags are plain strings; only the profile count is
 * an int.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

public class ResponseUserInfo extends ResponseBase {
    @SerializedName("uno")
    private String uno; // string    유저ID
    @SerializedName("name")
    private String name; // string  유저명
    @SerializedName("adultverification")
    private String adultverification; // string    성인 인증 여부
    @SerializedName("type")
    private String type; // string    유저 가입 분류
    @SerializedName("membertype")
    private String membertype; // string   소유멤버십종류
    @SerializedName("joindate")
    private String joindate; // string   가입일
    @SerializedName("profilename")
    private String profilename; // string  프로파일 명
    /**
     * A primitive int, so it reads 0 rather than null when never set.
     */
    @SerializedName("profilecount")
    private int profilecount; // int    사용중인 프로파일 수
    @SerializedName("needchangepassword")
    private String needchangepassword; // string   비밀번호 변경 필요 여부
    @SerializedName("apppush")
    private String apppush; // string    푸시 사용 여부
    @SerializedName("apppush_agreedate")
    private String apppush_agreedate; // string   푸쉬 동의 날짜
    @SerializedName("servicepush")
    private String servicepush; // string   알림 사용 여부
    @SerializedName("servicepush_agreedate")
    private String servicepush_agreedate; // string   알림 사용 동의 날짜
    /**
     * Starts as an empty string rather than null; this is the only field with a non-null initial
     * value.
     */
    private String logInNameAndTime = "";

    /**
     * Takes the result code and message as given, for when the caller knows the code.
     */
    public ResponseUserInfo(int code, String msg) {
        super(code, msg);
    }

    /**
     * Passes the fixed code 999 with the given message.
     */
    public ResponseUserInfo(String msg) {
        super(999, msg);
    }


    /**
     * This and the other getters except getUno return null for any string field that was never
     * set.
     */
    public String getAdultverification() { return adultverification; }

    public String getApppush() { return apppush; }

    public String getApppush_agreedate() { return apppush_agreedate; }

    public String getJoindate() { return joindate; }

    public String getLogInNameAndTime() { return logInNameAndTime; }

    public String getMembertype() { return membertype; }

    public String getName() { return name; }

    public String getNeedchangepassword() { return needchangepassword; }

    public int getProfilecount() { return profilecount; }

    public String getProfilename() { return profilename; }

    public String getServicepush() { return servicepush; }

    public String getServicepush_agreedate() { return servicepush_agreedate; }

    public String getType() { return type; }

    /**
     * Falls back to the literal "none" only when uno is null. For example, a missing uno yields
     * "none", while an empty string is returned unchanged as "".
     */
    public String getUno() { return uno != null ? uno : "none"; }

    public void setAdultverification(String adultverification) { this.adultverification = adultverification; }

    public void setApppush(String apppush) { this.apppush = apppush; }

    public void setApppush_agreedate(String apppush_agreedate) { this.apppush_agreedate = apppush_agreedate; }

    public void setJoindate(String joindate) { this.joindate = joindate; }

    public void setLogInNameAndTime(String logInNameAndTime) {
        this.logInNameAndTime = logInNameAndTime;
    }

    public void setMembertype(String membertype) { this.membertype = membertype; }

    public void setName(String name) { this.name = name; }

    public void setNeedchangepassword(String needchangepassword) { this.needchangepassword = needchangepassword; }

    public void setProfilecount(int profilecount) { this.profilecount = profilecount; }

    public void setProfilename(String profilename) { this.profilename = profilename; }

    public void setServicepush(String servicepush) { this.servicepush = servicepush; }

    public void setServicepush_agreedate(String servicepush_agreedate) { this.servicepush_agreedate = servicepush_agreedate; }

    public void setType(String type) { this.type = type; }

    public void setUno(String uno) { this.uno = uno; }

    /**
     * Prints the raw uno field, so a null ID appears as null here even though getUno would return
     * "none".
     */
    @Override
    public String toString() {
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
}
