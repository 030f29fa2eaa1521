/*
 * Holds the details of one baseball match as plain strings, set one by one through its setters and
 * read back through its getters. It does no parsing, checking or copying, so each value comes back
 * exactly as stored.
 */
package kr.co.garmelix.pooqV2.player.baseball;

/**
 * The live baseball match a player shows: BaseballLiveDetailFragment fills it from the stadium
 * of the game, and the media session reads it for its metadata.
 */
public class BaseballDetailInfo {
    /**
     * Each field stays null until its setter runs, and any getter called before that returns null.
     */
    private String contentId;
    private String startTime;
    private String gameId;
    private String title;
    /**
     * The date and times are kept in whatever text format the caller sets, and nothing here
     * combines or compares them.
     */
    private String matchDate;
    private String matchStartTime;
    private String matchEndTime;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public String getMatchStartTime() {
        return matchStartTime;
    }

    public void setMatchStartTime(String matchStartTime) {
        this.matchStartTime = matchStartTime;
    }

    public String getMatchEndTime() {
        return matchEndTime;
    }

    public void setMatchEndTime(String matchEndTime) {
        this.matchEndTime = matchEndTime;
    }
}
