/*
 * Holds the outcome of a profile edit call: one constructor stores the server result and the other
 * stores the failure, and each leaves the other field null.
 */
package kr.co.garmelix.pooqV2.data.model.profile;

import kr.co.garmelix.pooqV2.data.model.ResponseError;

public class ProfileEditResponse {
    private Throwable error;
    private ResponseError result;

    public ProfileEditResponse(ResponseError result) {
        this.result = result;
        error = null;
    }

    public ProfileEditResponse(Throwable error) {
        this.result = null;
        this.error = error;
    }

    public Throwable getError() {
        return error;
    }

    public ResponseError getResult() {
        return result;
    }
}
