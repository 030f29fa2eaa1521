package kr.co.garmelix.pooqV2.data.model.baseball;

/**
 * Status
 * PREV : 경기 전,
 * LIVE : 경기 중,
 * END : 경기 끝,
 * CANCEL : 경기 취소,
 * SUSPENDED : 경기 중단
 */
public class GameStatus {
    /**
     * Status values are uppercase strings compared with equals. "live" does not match GAME_LIVE.
     */
    public static final String GAME_PREV = "PREV";
    public static final String GAME_LIVE = "LIVE";
    public static final String GAME_END = "END";
    public static final String GAME_CANCEL = "CANCEL";
    public static final String GAME_SUSPENDED = "SUSPENDED";
}
