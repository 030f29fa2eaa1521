/*
 * Alarm-delete answer; the message-only constructor fixes the code at 550.
 */
package kr.co.garmelix.pooqV2.data.model;

public class ResponseAlarmDelete extends ResponseBase {
    public ResponseAlarmDelete(int _code, String _message) {
        super(_code, _message);
    }
    public ResponseAlarmDelete(String _message) {
        super(550, _message);
    }
}
