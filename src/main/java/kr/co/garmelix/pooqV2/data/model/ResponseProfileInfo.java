/*
 * Gson-mapped profile details, namely image, profile name and multiprofile value, on top of
 * ResponseBase's code and message.
 */
package kr.co.garmelix.pooqV2.data.model;

import com.google.gson.annotations.SerializedName;

public class ResponseProfileInfo extends ResponseBase {

    /**
     * The fields are public and also have setters, so callers may write them either way; all three
     * stay raw strings, and the multiprofile value is never parsed.
     */
    @SerializedName("image")
    public String image;
    @SerializedName("profilename")
    public String profileName;
    @SerializedName("multiprofile")
    public String multiProfile;

    /**
     * Gives ResponseBase the fixed code 999 when only a message is supplied.
     */
    public ResponseProfileInfo(String msg) {
        super(999, msg);
    }

    public String getImage() {
        return image;
    }

    public String getMultiProfile() {
        return multiProfile;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMultiProfile(String multiProfile) {
        this.multiProfile = multiProfile;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    @Override
    public String toString() {
        // Each value is wrapped in quotes, so a null field prints as 'null'.
        return "ResponseProfileInfo{" +
                "image='" + image + '\'' +
                ", profileName='" + profileName + '\'' +
                ", multiProfile='" + multiProfile + '\'' +
                '}';
    }

    public ResponseProfileInfo(int code, String msg) {
        super(code, msg);
    }
}
