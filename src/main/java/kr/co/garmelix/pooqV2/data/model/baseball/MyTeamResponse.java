/*
 * Holds either a MyTeamDto result or a Throwable error, with the other set to null; a bare null
 * argument is ambiguous between the two constructors and does not compile.
 */
package kr.co.garmelix.pooqV2.data.model.baseball;

public class MyTeamResponse {
    private final MyTeamDto result;
    private final Throwable error;

    public MyTeamResponse(MyTeamDto result) {
        this.result = result;
        this.error = null;
    }

    public Throwable getError() {
        return error;
    }

    public MyTeamDto getResult() {
        return result;
    }

    public MyTeamResponse(Throwable error) {
        this.error = error;
        this.result = null;
    }
}
