/*
 * Carries the outcome of an EventCountDto request. One constructor stores the result and clears
 * the error, the other stores the error and clears the result, so callers test getError before
 * reading getResult.
 */
package kr.co.garmelix.pooqV2.data.model.event;

public class EventCountResponse {
    private Throwable error;
    private EventCountDto result;

    public EventCountResponse(EventCountDto result) {
        this.result = result;
        this.error = null;
    }

    public EventCountResponse(Throwable error) {
        this.error = error;
        this.result = null;
    }

    public Throwable getError() {
        return error;
    }

    public EventCountDto getResult() {
        return result;
    }
}
