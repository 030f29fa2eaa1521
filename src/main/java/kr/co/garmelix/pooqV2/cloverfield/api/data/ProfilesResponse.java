/*
 * Result of a profiles request: holds either a Throwable or a ResponseProfiles, with the other
 * field left null by the constructor used.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data;

import kr.co.garmelix.pooqV2.remote.model.ResponseProfiles;

public class ProfilesResponse {

    private Throwable error;
    private ResponseProfiles result;

    public ProfilesResponse(Throwable error){
        this.error = error;
        this.result = null;
    }

    public ProfilesResponse(ResponseProfiles result) {
        this.result = result;
        this.error = null;
    }

    public Throwable getError() {
        return error;
    }

    public ResponseProfiles getResult() {
        return result;
    }
}
