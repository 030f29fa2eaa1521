/*
 * Holds the parameters of a WebView login request and carries them between Android components as a
 * Parcelable. Values are set one at a time through setters on an instance made with the
 * no-argument constructor. writeToParcel then flattens all 32 fields, 25 strings and 7 booleans,
 * in a fixed order. CREATOR rebuilds an instance by reading them back in that same order through
 * the protected Parcel constructor. Nothing checks or derives a value; every getter returns its
 * field as last set or read.
 */
package tid.sktelecom.ssolib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginWithWebviewParam  implements Parcelable {

    /**
     * Leaves every string null and every boolean false until setters run. Such an instance
     * round-trips through a parcel unchanged, since writeString accepts null and readString
     * returns it.
     */
    public LoginWithWebviewParam() {
    }

    /**
     * serviceType is the first value in the parcel; reordering the field declarations has no
     * effect on the parcel, which follows writeToParcel alone.
     */
    private String serviceType;                 // 요청한 서비스 성격

    private boolean isServiceTypeChangeAble;    // 서비스 성격 변경 가능 여부

    /**
     * No field has a checked constraint; the setters store whatever they are given, null included.
     */
    private String loginID;

    private String mergeLoginID;                // 로그인 ID 머지시에 사용되는 아이디

    private boolean isLocalAutoLogin;           // Local 간편 인증

    private String linkChannelName;             // Identifier

    private String linkChannelID;               // Identifier 서비스 구분 ID

    private boolean linkIsRealName;             // Identifier 본인 인증 여부

    private boolean linkIsAgreeProcess;         // Identifier 최초 로그인 호출

    private String multiAppLinkCode;            // SO 용 MultiApp CODE;

    private String code;

    private String accessToken;                 // TID 토큰 값

    private String ssoSessions;                 // 연동된 ssoSessions

    private String ssoLoginID;                  // 연동된 아이디

    private boolean isWidget;                   // 위젯 여부

    private String sessionId;

    private String ssoToken;                    // 자동로그인에 사용될 ssoToken

    private boolean isBackground;               // 백그라운드 자동로그인 여부

    /**
     * codeVerifier and codeChallenge are stored separately; nothing here derives one from the
     * other.
     */
    private String codeVerifier;                // OIDC Code Verifier

    private String codeChallenge;               // OIDC Code Challenge

    private String unifiedDeviceId;             // 단말 ID

    private String encryptedCi;

    private boolean dontNeedSessions;           // sessionId 내려주지 않을지 여부(SO 용)

    private String termsOfferId;                // 약관 버전 ID

    private String userOTPSeed;                 // OTP Secret Key Seed

    private String sessionToken;                // 자동로그인에 사용 될 세션토큰

    /**
     * From qrCode to channelId the fields are plain carried values. The parcel order for this tail
     * differs from the declaration order, so compare against writeToParcel when editing.
     */
    private String qrCode;

    private String resultCode;

    private String oidcCode;

    private String restoreAccessToken;

    private String restoreUnifiedDeviceId;

    private String channelId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCode() {
        return code;
    }

    public String getCodeChallenge() {
        return codeChallenge;
    }

    public String getCodeVerifier() {
        return codeVerifier;
    }

    /**
     * The getter and setter for dontNeedSessions are named getDontNeeedSessions and
     * setDontNeeedSessions, and callers must use those names as they stand.
     */
    public boolean getDontNeeedSessions() {
        return dontNeedSessions;
    }

    public String getEncryptedCi() {
        return encryptedCi;
    }

    /**
     * Boolean accessors use two naming forms. isLocalAutoLogin and isServiceTypeChangeAble use the
     * is prefix, while the other five booleans use get, as getIsBackground does here.
     */
    public boolean getIsBackground() {
        return isBackground;
    }

    public boolean getIsWidget() {
        return isWidget;
    }

    public String getLinkChannelID() {
        return linkChannelID;
    }

    public String getLinkChannelName() {
        return linkChannelName;
    }

    public boolean getLinkIsAgreeProcess() {
        return linkIsAgreeProcess;
    }

    public boolean getLinkIsRealName() {
        return linkIsRealName;
    }

    public String getLoginID() {
        return loginID;
    }

    public String getMergeLoginID() {
        return mergeLoginID;
    }

    public String getMultiAppLinkCode() {
        return multiAppLinkCode;
    }

    public String getOidcCode() {
        return oidcCode;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getRestoreAccessToken() {
        return restoreAccessToken;
    }

    public String getRestoreUnifiedDeviceId() {
        return restoreUnifiedDeviceId;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getSsoLoginID() {
        return ssoLoginID;
    }

    public String getSsoSessions() {
        return ssoSessions;
    }

    public String getSsoToken() {
        return ssoToken;
    }

    public String getTermsOfferId() {
        return termsOfferId;
    }

    public String getUnifiedDeviceId() {
        return unifiedDeviceId;
    }

    public String getUserOTPSeed() {
        return userOTPSeed;
    }

    public boolean isLocalAutoLogin() {
        return isLocalAutoLogin;
    }

    public boolean isServiceTypeChangeAble() {
        return isServiceTypeChangeAble;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeChallenge(String codeChallenge) {
        this.codeChallenge = codeChallenge;
    }

    public void setCodeVerifier(String codeVerifier) {
        this.codeVerifier = codeVerifier;
    }

    public void setDontNeeedSessions(boolean dontNeeedSessions) {
        this.dontNeedSessions = dontNeeedSessions;
    }

    public void setEncryptedCi(String encryptedCi) {
        this.encryptedCi = encryptedCi;
    }

    public void setIsBackground(boolean background) {
        isBackground = background;
    }

    public void setIsWidget(boolean widget) {
        isWidget = widget;
    }

    public void setLinkChannelID(String linkChannelID) {
        this.linkChannelID = linkChannelID;
    }

    public void setLinkChannelName(String linkChannelName) {
        this.linkChannelName = linkChannelName;
    }

    public void setLinkIsAgreeProcess(boolean linkIsAgreeProcess) {
        this.linkIsAgreeProcess = linkIsAgreeProcess;
    }

    public void setLinkIsRealName(boolean linkIsRealName) {
        this.linkIsRealName = linkIsRealName;
    }

    public void setLocalAutoLogin(boolean localAutoLogin) {
        isLocalAutoLogin = localAutoLogin;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public void setMergeLoginID(String mergeLoginID) {
        this.mergeLoginID = mergeLoginID;
    }

    public void setMultiAppLinkCode(String multiAppLinkCode) {
        this.multiAppLinkCode = multiAppLinkCode;
    }

    public void setOidcCode(String oidcCode) {
        this.oidcCode = oidcCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setRestoreAccessToken(String restoreAccessToken) {
        this.restoreAccessToken = restoreAccessToken;
    }

    public void setRestoreUnifiedDeviceId(String restoreUnifiedDeviceId) {
        this.restoreUnifiedDeviceId = restoreUnifiedDeviceId;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setServiceTypeChangeAble(boolean serviceTypeChangeAble) {
        isServiceTypeChangeAble = serviceTypeChangeAble;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setSsoLoginID(String ssoLoginID) {
        this.ssoLoginID = ssoLoginID;
    }

    public void setSsoSessions(String ssoSessions) {
        this.ssoSessions = ssoSessions;
    }

    public void setSsoToken(String ssoToken) {
        this.ssoToken = ssoToken;
    }

    public void setTermsOfferId(String termsOfferId) {
        this.termsOfferId = termsOfferId;
    }

    public void setUnifiedDeviceId(String unifiedDeviceId) {
        this.unifiedDeviceId = unifiedDeviceId;
    }

    public void setUserOTPSeed(String userOTPSeed) {
        this.userOTPSeed = userOTPSeed;
    }

    /**
     * Returns 0 because no field is a file descriptor; the parcel holds only strings and bytes.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the wire format. The Parcel constructor must read the same types in the
     * same sequence, so adding, removing or moving a field means changing both methods together;
     * otherwise every later field is read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.serviceType);
        // Each boolean goes in as one byte, 1 for true and 0 for false. For example,
        // isServiceTypeChangeAble true writes 1, and the reader turns that back into true.
        dest.writeByte(this.isServiceTypeChangeAble ? (byte) 1 : (byte) 0);
        dest.writeString(this.loginID);
        dest.writeString(this.mergeLoginID);
        dest.writeByte(this.isLocalAutoLogin ? (byte) 1 : (byte) 0);
        dest.writeString(this.linkChannelName);
        dest.writeString(this.linkChannelID);
        dest.writeByte(this.linkIsRealName ? (byte) 1 : (byte) 0);
        dest.writeByte(this.linkIsAgreeProcess ? (byte) 1 : (byte) 0);
        dest.writeString(this.multiAppLinkCode);
        dest.writeString(this.code);
        dest.writeString(this.accessToken);
        dest.writeString(this.ssoSessions);
        dest.writeString(this.ssoLoginID);
        dest.writeByte(this.isWidget ? (byte) 1 : (byte) 0);
        dest.writeString(this.sessionId);
        dest.writeString(this.ssoToken);
        dest.writeByte(this.isBackground ? (byte) 1 : (byte) 0);
        dest.writeString(this.codeVerifier);
        dest.writeString(this.codeChallenge);
        dest.writeString(this.unifiedDeviceId);
        dest.writeString(this.encryptedCi);
        // dontNeedSessions is the seventh and last boolean; every value after it is a string.
        dest.writeByte(this.dontNeedSessions ? (byte) 1 : (byte) 0);
        dest.writeString(this.userOTPSeed);
        dest.writeString(this.sessionToken);
        dest.writeString(this.qrCode);
        // The write order departs from the declaration order here: channelId comes before
        // termsOfferId and resultCode. The reader mirrors this, so the parcel order, not the field
        // list, is what must stay matched.
        dest.writeString(this.channelId);
        dest.writeString(this.termsOfferId);
        dest.writeString(this.resultCode);
        dest.writeString(this.oidcCode);
        dest.writeString(this.restoreAccessToken);
        // restoreUnifiedDeviceId is the 32nd and final value written.
        dest.writeString(this.restoreUnifiedDeviceId);
    }

    /**
     * Reached through CREATOR.createFromParcel. It reads exactly what writeToParcel wrote, 32
     * values in order, and relies on that sequence with no version or length check.
     */
    protected LoginWithWebviewParam(Parcel in) {
        this.serviceType = in.readString();
        // Any nonzero byte reads as true, so only 0 yields false.
        this.isServiceTypeChangeAble = in.readByte() != 0;
        this.loginID = in.readString();
        this.mergeLoginID = in.readString();
        this.isLocalAutoLogin = in.readByte() != 0;
        this.linkChannelName = in.readString();
        this.linkChannelID = in.readString();
        this.linkIsRealName = in.readByte() != 0;
        this.linkIsAgreeProcess = in.readByte() != 0;
        this.multiAppLinkCode = in.readString();
        this.code = in.readString();
        this.accessToken = in.readString();
        this.ssoSessions = in.readString();
        this.ssoLoginID = in.readString();
        this.isWidget = in.readByte() != 0;
        this.sessionId = in.readString();
        this.ssoToken = in.readString();
        this.isBackground = in.readByte() != 0;
        this.codeVerifier = in.readString();
        this.codeChallenge = in.readString();
        this.unifiedDeviceId = in.readString();
        this.encryptedCi = in.readString();
        this.dontNeedSessions = in.readByte() != 0;
        this.userOTPSeed = in.readString();
        this.sessionToken = in.readString();
        this.qrCode = in.readString();
        // channelId is read before termsOfferId to match the write order, not the declaration
        // order.
        this.channelId = in.readString();
        this.termsOfferId = in.readString();
        this.resultCode = in.readString();
        this.oidcCode = in.readString();
        this.restoreAccessToken = in.readString();
        this.restoreUnifiedDeviceId = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances when a parcel
     * is unmarshalled, for example from an Intent extra.
     */
    public static final Creator<LoginWithWebviewParam> CREATOR = new Creator<LoginWithWebviewParam>() {
        @Override
        public LoginWithWebviewParam createFromParcel(Parcel source) {
            return new LoginWithWebviewParam(source);
        }

        @Override
        public LoginWithWebviewParam[] newArray(int size) {
            // Returns an array of the requested size that holds only nulls; Android uses it when
            // it builds typed arrays of this class.
            return new LoginWithWebviewParam[size];
        }
    };
}
