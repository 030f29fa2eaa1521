/*
 * Carries one row of a team ranking table as nine string fields bound to JSON keys of the same
 * names through SerializedName. Numeric-looking values such as win and lose stay strings, so
 * sorting or summing them needs parsing first, and a missing key leaves its field null. As a
 * Parcelable it writes and reads the nine strings in one shared order.
 */
package kr.co.garmelix.pooqV2.data.model.band;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TeamRankDto implements Parcelable {
    @SerializedName("rank")
    private String rank;

    @SerializedName("image")
    private String image;

    @SerializedName("name")
    private String name;

    @SerializedName("game")
    private String game;

    @SerializedName("win")
    private String win;

    @SerializedName("lose")
    private String lose;

    @SerializedName("draw")
    private String draw;

    @SerializedName("gap")
    private String gap;

    @SerializedName("wra")
    private String wra;

    public TeamRankDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDraw() {
        return draw;
    }

    public String getGame() {
        return game;
    }

    public String getGap() {
        return gap;
    }

    public String getImage() {
        return image;
    }

    public String getLose() {
        return lose;
    }

    public String getName() {
        return name;
    }

    public String getRank() {
        return rank;
    }

    public String getWin() {
        return win;
    }

    public String getWra() {
        return wra;
    }

    public void setDraw(String draw) {
        this.draw = draw;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public void setGap(String gap) {
        this.gap = gap;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLose(String lose) {
        this.lose = lose;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setWin(String win) {
        this.win = win;
    }

    public void setWra(String wra) {
        this.wra = wra;
    }

    // Parcelable implementation

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: rank, image, name, game, win, lose, draw, gap, wra; it
        // follows the field declarations, not the alphabetical getter order.
        dest.writeString(this.rank);
        dest.writeString(this.image);
        dest.writeString(this.name);
        dest.writeString(this.game);
        dest.writeString(this.win);
        dest.writeString(this.lose);
        dest.writeString(this.draw);
        dest.writeString(this.gap);
        dest.writeString(this.wra);
    }

    /**
     * Lets Android rebuild instances and typed arrays from a parcel; createFromParcel delegates to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<TeamRankDto> CREATOR = new Parcelable.Creator<TeamRankDto>() {
        public TeamRankDto createFromParcel(Parcel source) {
            return new TeamRankDto(source);
        }

        public TeamRankDto[] newArray(int size) {
            return new TeamRankDto[size];
        }
    };

    /**
     * Each readString consumes the next string in the write order, so reading one field out of
     * place shifts every later field; for example, swapping win and lose here would show a team
     * written as 10 wins and 3 losses as 3 wins and 10 losses.
     */
    public TeamRankDto(Parcel in) {
        this.rank = in.readString();
        this.image = in.readString();
        this.name = in.readString();
        this.game = in.readString();
        this.win = in.readString();
        this.lose = in.readString();
        this.draw = in.readString();
        this.gap = in.readString();
        this.wra = in.readString();
    }
}
