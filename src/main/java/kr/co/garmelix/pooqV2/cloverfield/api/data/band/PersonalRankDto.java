package kr.co.garmelix.pooqV2.cloverfield.api.data.band;

import com.google.gson.annotations.SerializedName;

/**
 * One ranked person. Rank and value stay strings, so any number formatting or comparison is left
 * to callers.
 */
public class PersonalRankDto {
    @SerializedName("image")
    private String image;
    @SerializedName("name")
    private String name;
    @SerializedName("rank")
    private String rank;
    @SerializedName("team")
    private String team;
    /**
     * The value's meaning depends on which ranking list holds this entry, for example a batting
     * average or a home-run count.
     */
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
}
