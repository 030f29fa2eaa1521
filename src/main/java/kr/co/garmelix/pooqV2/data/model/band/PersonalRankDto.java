/*
 * Holds one player's ranking entry (image, name, rank, team, value) as strings, mapped by Gson. It
 * implements Parcelable so Android can write the entry into a Parcel and rebuild it, for example
 * when passing it between components.
 */
package kr.co.garmelix.pooqV2.data.model.band;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PersonalRankDto implements Parcelable {
    @SerializedName("image")
    private String image;
    @SerializedName("name")
    private String name;
    @SerializedName("rank")
    private String rank;
    @SerializedName("team")
    private String team;
    @SerializedName("value")
    private String value;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getRank() {
        return rank;
    }

    public String getTeam() {
        return team;
    }

    public String getValue() {
        return value;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Declared explicitly because adding the Parcel constructor removes the implicit no-argument
     * constructor, which new PersonalRankDto() and Gson's default instance creation rely on.
     */
    public PersonalRankDto() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected PersonalRankDto(Parcel in) {
        image = in.readString();
        name = in.readString();
        rank = in.readString();
        team = in.readString();
        value = in.readString();
    }

    /**
     * Android's Parcelable mechanism looks up this static CREATOR field to rebuild instances.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * requested size filled with nulls.
     */
    public static final Creator<PersonalRankDto> CREATOR = new Creator<PersonalRankDto>() {
        @Override
        public PersonalRankDto createFromParcel(Parcel in) {
            return new PersonalRankDto(in);
        }

        @Override
        public PersonalRankDto[] newArray(int size) {
            return new PersonalRankDto[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor, so no special content flags are
     * reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the five strings in the same fixed order the Parcel constructor reads them. Adding a
     * field means adding it at the same position in both places, or later values shift into the
     * wrong fields. Null strings pass through, since writeString and readString carry null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(name);
        dest.writeString(rank);
        dest.writeString(team);
        dest.writeString(value);
    }
}
