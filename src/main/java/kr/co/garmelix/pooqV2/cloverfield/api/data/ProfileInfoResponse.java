/*
 * Result of a profile info request: holds either a Throwable or a ResponseProfileInfo, and the
 * constructor used sets the other to null.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data;

import kr.co.garmelix.pooqV2.remote.model.ResponseProfileInfo;

public class ProfileInfoResponse {

    private Throwable error;
    private ResponseProfileInfo result;

    public ProfileInfoResponse(Throwable error){
        this.error = error;
        this.result = null;
    }

    public ProfileInfoResponse(ResponseProfileInfo result) {
        this.result = result;
        this.error = null;
    }

    public Throwable getError() {
        return error;
    }

    public ResponseProfileInfo getResult() {
        return result;
    }

}
