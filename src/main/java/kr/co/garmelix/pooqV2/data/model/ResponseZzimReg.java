/*
 * Response with no fields; its message-only and no-argument constructors pass the fixed code 550.
 */
package kr.co.garmelix.pooqV2.data.model;

public class ResponseZzimReg extends ResponseBase {

    public ResponseZzimReg(String msg) {
        super(550, msg);
    }

    public ResponseZzimReg(int code, String msg) {
        super(code, msg);
    }

    public ResponseZzimReg() {
        super(550, "");
    }
}
