/*
 * Carries only ResponseBase's code and status. The status-only and no-argument constructors fix
 * the code at 550, and the no-argument one uses an empty status.
 */
package kr.co.garmelix.pooqV2.remote.model;

import kr.co.garmelix.pooqV2.data.model.ResponseBase;

public class ResponseZzimDelete extends ResponseBase {
    public ResponseZzimDelete(String response_status) {
        super(550, response_status);
    }

    public ResponseZzimDelete(int response_code, String response_status) {
        super(response_code, response_status);
    }

    public ResponseZzimDelete() {
        super(550,"");
    }
}
