/*
 * Holds the outcome of a profiles list request: a ResponseProfiles on success or a Throwable on
 * failure, with the unused field set to null.
 */
package kr.co.garmelix.pooqV2.data.model.profile;

import kr.co.garmelix.pooqV2.data.model.ResponseProfiles;

public class ProfilesResponse {
    private Throwable error;
    private ResponseProfiles result;

    public ProfilesResponse(ResponseProfiles result) {
        this.result = result;
        error = null;
    }

    public ProfilesResponse(Throwable error) {
        this.result = null;
        this.error = error;
    }

    public Throwable getError() {
        return error;
    }

    public ResponseProfiles getResult() {
        return result;
    }
}
