/*
 * Holds either a failure Throwable or a ResponseBase. Each constructor fills one field and sets
 * the other to null, so callers test getError() to tell which case they have.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data;

import kr.co.garmelix.pooqV2.remote.model.ResponseBase;

public class BaseResponse {
    private Throwable error;
    private ResponseBase result;

    public BaseResponse(Throwable error){
        this.error = error;
        this.result = null;
    }

    public BaseResponse(ResponseBase result) {
        this.result = result;
        this.error = null;
    }

    public Throwable getError() {
        return error;
    }

    public ResponseBase getResult() {
        return result;
    }
}
