/*
 * Serializable holder for one baseball game's summary: team names, game id, start time, state,
 * stadium name and date. Each is a plain string with its own getter and setter, and nothing is
 * parsed or checked, so any format rules belong to the code that fills or reads it.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.baseball;

import java.io.Serializable;

/**
 * 스포츠 야구 - 게임 정보 모델
 */

public class GameInfo implements Serializable {

    /**
     * Every field starts null and stays null until its setter runs; each getter returns whatever
     * was last set, null included.
     */
    private String homeTeamName;
    private String awayTeamName;
    private String gameId;
    private String startTime;
    private String gameState;
    private String stadiumName;
    private String gameDate;

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public String getGameDate() {
        return gameDate;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameState() {
        return gameState;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStadiumName() {
        return stadiumName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameDate(String gameDate) {
        this.gameDate = gameDate;
    }

    public void setGameState(String gameState) {
        this.gameState = gameState;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public void setStadiumName(String stadiumName) {
        this.stadiumName = stadiumName;
    }

}
