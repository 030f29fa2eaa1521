/*
 * Holds the outcome of a profile info request as either a ResponseProfileInfo or a Throwable;
 * whichever constructor runs leaves the other field null for the caller to test.
 */
package kr.co.garmelix.pooqV2.data.model.profile;

import kr.co.garmelix.pooqV2.data.model.ResponseProfileInfo;

public class ProfileInfoResponse {
    private Throwable error;
    private ResponseProfileInfo result;

    public ProfileInfoResponse(ResponseProfileInfo result) {
        this.result = result;
        error = null;
    }

    public ProfileInfoResponse(Throwable error) {
        this.result = null;
        this.error = error;
    }

    public Throwable getError() {
        return error;
    }

    public ResponseProfileInfo getResult() {
        return result;
    }
}
