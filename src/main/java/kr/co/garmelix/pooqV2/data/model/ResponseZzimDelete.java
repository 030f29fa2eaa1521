/*
 * Response with no fields of its own; its message-only and no-argument constructors pass the fixed
 * code 550.
 */
package kr.co.garmelix.pooqV2.data.model;

public class ResponseZzimDelete extends ResponseBase {

    public ResponseZzimDelete(String msg) {
        super(550, msg);
    }

    public ResponseZzimDelete(int code, String msg) {
        super(code, msg);
    }

    public ResponseZzimDelete() {
        super(550, "");
    }
}
