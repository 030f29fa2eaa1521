/*
 * Carries the outcome of one band fetch: either a parsed BandJsonDto or the Throwable that stopped
 * it, with the other field null.
 */
package kr.co.garmelix.pooqV2.data.model.band;

public class BandResponse {

    private Throwable error;
    private BandJsonDto result;

    public BandResponse(BandJsonDto result) {
        this.result = result;
        this.error = null;
    }

    public BandResponse(Throwable error) {
        this.error = error;
        this.result = null;
    }

    public Throwable getError() {
        return error;
    }

    public BandJsonDto getResult() {
        return result;
    }
}
