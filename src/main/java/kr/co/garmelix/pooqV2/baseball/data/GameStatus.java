package kr.co.garmelix.pooqV2.baseball.data;

/**
 * Plain string constants rather than an enum; compare with equals, which is case-sensitive.
 */
public class GameStatus {
    public static final String GAME_PREV = "PREV";              // 경기 전
    public static final String GAME_LIVE = "LIVE";              // 경기 중
    public static final String GAME_SUSPENDED = "SUSPENDED";    // 중단 됨.
    public static final String GAME_END = "END";                // 경기 끝 (완료)
    public static final String GAME_CANCEL = "CANCEL";          // 취소됨 (중지)
}
