/*
 * Holds the outcome of a profile image list request; the result constructor nulls error and the
 * error constructor nulls result, so a non-null getError() marks a failed call.
 */
package kr.co.garmelix.pooqV2.data.model.profile;

import kr.co.garmelix.pooqV2.data.model.ResponseProfileImageList;

public class ProfileImageResponse {
    private Throwable error;
    private ResponseProfileImageList result;

    public ProfileImageResponse(ResponseProfileImageList result) {
        this.result = result;
        error = null;
    }

    public ProfileImageResponse(Throwable error) {
        this.result = null;
        this.error = error;
    }

    public Throwable getError() {
        return error;
    }

    public ResponseProfileImageList getResult() {
        return result;
    }
}
