/*
 * Carries one call's outcome as either an untyped result or a Throwable; each constructor sets one
 * and nulls the other, so callers test getError() first.
 */
package kr.co.garmelix.pooqV2.data.model;

public class CommonResponse {
    private Throwable error;
    private Object result;

    public CommonResponse(final Object result) {
        this.result = result;
        this.error =  null;
    }

    public CommonResponse(final Throwable error) {
        this.error = error;
        this.result = null;
    }

    public Throwable getError() {
        return error;
    }

    public Object getResult() {
        return result;
    }

}
