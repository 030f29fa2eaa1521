/*
 * Holds either a Throwable or an untyped result. The constructor is chosen at compile time, so an
 * argument declared as Throwable always lands in error.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data;

public class CommonResponse {

    private Throwable error;
    private Object result;

    public CommonResponse(Throwable error){
        this.error = error;
        this.result = null;
    }

    public CommonResponse(Object result) {
        this.result = result;
        this.error = null;
    }

    public Throwable getError() {
        return error;
    }

    public Object getResult() {
        return result;
    }
}
