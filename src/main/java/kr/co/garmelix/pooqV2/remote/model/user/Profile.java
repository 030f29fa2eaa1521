/*
 * Profile record that Gson fills from the "profileid", "image", "profilename" and "multiprofile"
 * keys. It can also travel as a Parcelable or through Java serialization. writeToParcel and the
 * Parcel constructor must keep the same field order for a round trip to restore the same values.
 */
package kr.co.garmelix.pooqV2.remote.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Profile implements Parcelable, Serializable {

    @SerializedName("profileid")
    public String profileId;

    @SerializedName("image")
    public String image;

    @SerializedName("profilename")
    public String profileName;

    @SerializedName("multiprofile")
    public String multiProfile;

    /**
     * Not annotated, so Gson reads it from a key named "active" if one is present; otherwise the
     * no-arg constructor leaves it false.
     */
    private boolean active = false;

    public Profile() {
    }

    public String getImage() {
        return image;
    }

    public String getMultiProfile() {
        return multiProfile;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getProfileName() {
        return profileName;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMultiProfile(String multi) {
        multiProfile = multi;
    }

    public void setProfileId(String id) {
        profileId = id;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(profileId);
        parcel.writeString(image);
        parcel.writeString(profileName);
        parcel.writeString(multiProfile);
        // The flag is stored as one byte, 1 for true and 0 for false, and the Parcel constructor
        // reads it back with != 0.
        parcel.writeByte(active ? (byte) 1 : 0);
    }

    public Profile(String profileId, String image, String profileName, String multiProfile, boolean active) {
        this.profileId = profileId;
        this.image = image;
        this.profileName = profileName;
        this.multiProfile = multiProfile;
        this.active = active;
    }

    /**
     * Reads in exactly the order writeToParcel writes: four strings, then a byte. Parcel strings
     * carry no names, so swapping any two reads would put values in the wrong fields.
     */
    public Profile(Parcel in){
        this.profileId = in.readString();
        this.image = in.readString();
        this.profileName = in.readString();
        this.multiProfile = in.readString();
        this.active = in.readByte() != 0;
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays from a parcel; it delegates
     * to the Parcel constructor.
     */
    public static final Creator<Profile> CREATOR = new Creator<Profile>(){
        @Override
        public Profile createFromParcel(Parcel in){
            return new Profile(in);
        }

        @Override
        public Profile[] newArray(int size){
            return new Profile[size];
        }
    };
}
