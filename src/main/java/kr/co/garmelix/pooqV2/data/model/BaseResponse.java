/*
 * Carries one call's outcome as either a parsed ResponseBase or a Throwable; each constructor sets
 * one and nulls the other, so getError() != null marks a failure.
 */
package kr.co.garmelix.pooqV2.data.model;

public class BaseResponse {
    private Throwable error;
    private ResponseBase result;

    public BaseResponse(final ResponseBase result) {
        this.result = result;
        this.error =  null;
    }

    public BaseResponse(final Throwable error) {
        this.error = error;
        this.result = null;
    }

    public Throwable getError() {
        return error;
    }

    public ResponseBase getResult() {
        return result;
    }

}
