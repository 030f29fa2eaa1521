/*
 * Result of a profile image list request: holds either a Throwable or a ResponseProfileImageList,
 * and the constructor used nulls the other field.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data;

import kr.co.garmelix.pooqV2.remote.model.ResponseProfileImageList;

public class ProfileImageResponse {

    private Throwable error;
    private ResponseProfileImageList result;

    public ProfileImageResponse(Throwable error){
        this.error = error;
        this.result = null;
    }

    public ProfileImageResponse(ResponseProfileImageList result) {
        this.result = result;
        this.error = null;
    }

    public Throwable getError() {
        return error;
    }

    public ResponseProfileImageList getResult() {
        return result;
    }
}
