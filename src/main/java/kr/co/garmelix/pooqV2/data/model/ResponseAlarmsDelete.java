/*
 * Answer type whose message-only constructor fixes the code at 999.
 */
package kr.co.garmelix.pooqV2.data.model;

public class ResponseAlarmsDelete extends ResponseBase {
    public ResponseAlarmsDelete(int _code, String _message) {
        super(_code, _message);
    }

    public ResponseAlarmsDelete(String _message) {
        super(999, _message);
    }
}
