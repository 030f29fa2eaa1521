/*
 * Package-private container that pairs a game's id, state and date with per-side team figures and
 * a ResponseStadium record. The left and right team classes declare identical fields, and both
 * side objects are created with the container, so neither is null on a fresh instance.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.baseball;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.data.model.ResponseStadium;

/**
 * 스포츠 야구 - 경기 정보 모델
 */

public class StadiumGameData {
    class LeftTeamData {
        String teamCode;
        String teamName;
        String logoUrl;
        String playerType;
        String playerName;
        String score;
        String pitcher;
        /**
         * Raw-typed list that starts empty rather than null, so its element type is not checked
         * here.
         */
        ArrayList inningScores = new ArrayList<>();
        String recordYn;
        String runs;
        String hits;
        String errors;
        String baseOnBalls;
    }

    class RightTeamData {
        String teamCode;
        String teamName;
        String logoUrl;
        String playerType;
        String playerName;
        String score;
        String pitcher;
        ArrayList inningScores = new ArrayList<>();
        String recordYn;
        String runs;
        String hits;
        String errors;
        String baseOnBalls;
    }

    String gameId;
    String gameState;
    String gameDate;
    LeftTeamData leftTeam = new LeftTeamData();
    RightTeamData rightTeam = new RightTeamData();
    ResponseStadium stadium;
}
