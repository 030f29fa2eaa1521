/*
 * Alarm-registration answer; the message-only constructor fixes the code at 550.
 */
package kr.co.garmelix.pooqV2.data.model;

public class ResponseAlarmReg extends ResponseBase {
    public ResponseAlarmReg(int _code, String _message) {
        super(_code, _message);
    }
    public ResponseAlarmReg(String _message) {
        super(550, _message);
    }
}
