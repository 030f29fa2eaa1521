/*
 * Result of a profile edit request: holds either a Throwable or a ResponseError, with the other
 * field set to null by the constructor used.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data;

import kr.co.garmelix.pooqV2.remote.model.ResponseError;

public class ProfileEditResponse {

    private Throwable error;
    private ResponseError result;

    public ProfileEditResponse(Throwable error){
        this.error = error;
        this.result = null;
    }

    public ProfileEditResponse(ResponseError result) {
        this.result = result;
        this.error = null;
    }

    public Throwable getError() {
        return error;
    }

    public ResponseError getResult() {
        return result;
    }
}
