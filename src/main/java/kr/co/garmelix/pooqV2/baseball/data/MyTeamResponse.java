/*
 * Holds either a MyTeamDto result or a Throwable error. Each constructor sets the other field to
 * null, so callers check which getter returns non-null.
 */
package kr.co.garmelix.pooqV2.baseball.data;

public class MyTeamResponse {
    private final Throwable error;
    private final MyTeamDto result;

    public MyTeamResponse(MyTeamDto result) {
        this.result = result;
        this.error = null;
    }


    public MyTeamResponse(Throwable error) {
        this.error = error;
        this.result = null;
    }

    public Throwable getError() {
        return error;
    }

    public MyTeamDto getResult() {
        return result;
    }


}
