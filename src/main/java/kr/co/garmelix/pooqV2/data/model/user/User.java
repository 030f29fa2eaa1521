/*
 * A profile entry with id, name, image and default/active flags that can travel as a Parcelable
 * through its field-by-field CREATOR path and also through Java serialization. A no-argument
 * instance starts with id -1, empty name and image strings, and both flags false.
 */
package kr.co.garmelix.pooqV2.data.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class User implements Parcelable, Serializable {

    private int id = -1;
    private boolean defaultProfile = false;
    private String userName = "";
    private String profileImg = "";
    private boolean active = false;

    public User() {
    }

    public User(int id, boolean defaultProfile, String userName, String profileImg, boolean active) {
        this.id = id;
        this.defaultProfile = defaultProfile;
        this.userName = userName;
        this.profileImg = profileImg;
        this.active = active;
    }

    /**
     * Must read the fields in the exact order writeToParcel writes them (int, byte, string,
     * string, byte); each flag comes back true for any nonzero byte, matching the 1 or 0 written.
     */
    public User(Parcel in) {
        id = in.readInt();
        defaultProfile = in.readByte() != 0;
        userName = in.readString();
        profileImg = in.readString();
        active = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild User objects; newArray only
     * allocates, leaving every slot null.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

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

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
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

    /**
     * Booleans go out as a single byte, 1 for true and 0 for false; a new field must be written
     * here and read in User(Parcel) at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeByte((byte) (defaultProfile ? 1 : 0));
        dest.writeString(userName);
        dest.writeString(profileImg);
        dest.writeByte((byte) (active ? 1 : 0));
    }
}
