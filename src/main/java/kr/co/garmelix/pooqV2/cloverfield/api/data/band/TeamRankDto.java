/*
 * Holds one team's row in a standings table as Gson maps it from JSON, with a getter and a setter
 * for each of the nine fields: draw, game, gap, image, lose, name, rank, win and wra.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data.band;

import com.google.gson.annotations.SerializedName;

public class TeamRankDto {
    /**
     * Every field is a String, including values such as rank, win and lose. Callers must parse
     * them before any arithmetic or sorting, because string order puts "10" before "9". A missing
     * key leaves its field null.
     */
    @SerializedName("draw")
    private String draw;
    @SerializedName("game")
    private String game;
    @SerializedName("gap")
    private String gap;
    @SerializedName("image")
    private String image;
    @SerializedName("lose")
    private String lose;
    @SerializedName("name")
    private String name;
    @SerializedName("rank")
    private String rank;
    @SerializedName("win")
    private String win;
    @SerializedName("wra")
    private String wra;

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
}
