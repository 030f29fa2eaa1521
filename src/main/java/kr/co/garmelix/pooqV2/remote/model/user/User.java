/*
 * User record with an id, a default-profile flag, a name, a profile image and an active flag, and
 * it can be written to a Parcel or serialized. A User made with the no-arg constructor has id -1,
 * both flags false and empty strings. writeToParcel and User(Parcel) share one field order, which
 * must stay in step.
 */
package kr.co.garmelix.pooqV2.remote.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class User implements Parcelable, Serializable {

    /**
     * Stays -1 until setId or the five-argument constructor assigns another value.
     */
    private int id = -1;

    private boolean defaultProfile = false;

    private String userName = "";

    private String profileImg = "";

    private boolean active = false;

    public User() {
    }

    public int getId() {
        return id;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isDefaultProfile() {
        return defaultProfile;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setDefaultProfile(boolean defaultProfile) {
        this.defaultProfile = defaultProfile;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    public void setUserName(String name) {
        this.userName = name;
    }

    @Override
    public String toString() {
        // Strings appear in single quotes and booleans as true or false. For example, a new User
        // gives User{id=-1, defaultProfile=false, userName='', profileImg='', active=false}.
        return "User{" +
                "id=" + id +
                ", defaultProfile=" + defaultProfile +
                ", userName='" + userName + '\'' +
                ", profileImg='" + profileImg + '\'' +
                ", active=" + active +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Written in the order int, byte, string, string, byte. User(Parcel) reads the same
        // sequence, so reordering or adding a field means changing both.
        parcel.writeInt(id);
        parcel.writeByte(defaultProfile ? (byte) 1 : 0);
        parcel.writeString(userName);
        parcel.writeString(profileImg);
        parcel.writeByte(active ? (byte) 1 : 0);
    }

    /**
     * Stores the strings as given, so passing null replaces the "" defaults with null.
     */
    public User(int id, boolean defaultProfile, String userName, String profileImg, boolean active) {
        this.id = id;
        this.defaultProfile = defaultProfile;
        this.userName = userName;
        this.profileImg = profileImg;
        this.active = active;
    }

    public User(Parcel in){
        this.id = in.readInt();
        this.defaultProfile = in.readByte() != 0;
        this.userName = in.readString();
        this.profileImg = in.readString();
        this.active = in.readByte() != 0;
    }

    /**
     * The static CREATOR that Android uses to rebuild User objects and arrays from a parcel,
     * delegating to User(Parcel).
     */
    public static final Creator<User> CREATOR = new Creator<User>(){
        @Override
        public User createFromParcel(Parcel in){
            return new User(in);
        }

        @Override
        public User[] newArray(int size){
            return new User[size];
        }
    };


}
