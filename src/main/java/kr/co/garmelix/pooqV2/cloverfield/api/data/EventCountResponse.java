/*
 * Wraps an event count request result. The Throwable constructor leaves result null and the
 * EventCountDto constructor leaves error null, so at most one is set.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data;

/**
 * class  : EventCountResponse
 *          Cloverfield 응답 래퍼
 */
public class EventCountResponse {

    private Throwable error;
    private EventCountDto result;

    public EventCountResponse(Throwable error){
        this.error = error;
        this.result = null;
    }

    public EventCountResponse(EventCountDto result) {
        this.result = result;
        this.error = null;
    }

    public Throwable getError() {
        return error;
    }

    public EventCountDto getResult() {
        return result;
    }
}
