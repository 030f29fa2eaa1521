/*
 * Gson-mapped profile details (multiprofile value, image and profile name) held as public strings
 * and also reachable through getters and setters, alongside ResponseBase's code and description.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

import com.google.gson.annotations.SerializedName;

public class ResponseProfileInfo extends ResponseBase {
    /**
     * The fields are public, so code may bypass the accessors; both routes read and write the same
     * field.
     */
    @SerializedName("multiprofile")
    public String multiProfile;
    @SerializedName("image")
    public String image;
    @SerializedName("profilename")
    public String profileName;

    public ResponseProfileInfo(int code, String desc) {
        super(code, desc);
    }

    public ResponseProfileInfo(String desc) {
        // Uses the fixed code 999, and all three fields stay null.
        super(999, desc);
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public String getMultiProfile() {
        return multiProfile;
    }

    public void setMultiProfile(String multiProfile) {
        this.multiProfile = multiProfile;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a missing field prints as 'null' rather than
        // as an empty string.
        return "ResponseProfileInfo{" +
                "image='" + image + '\'' +
                ", profileName='" + profileName + '\'' +
                ", multiProfile='" + multiProfile + '\'' +
                '}';
    }
}
