/*
 * Carries the result of a band info request as either a Throwable or a BandJsonDto. Each
 * constructor sets one field and nulls the other, and with no setters that choice is fixed.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data;

import kr.co.garmelix.pooqV2.cloverfield.api.data.band.BandJsonDto;

/**
 * class  : BandResponse
 *          Cloverfield 밴드정보 API 래퍼
 */
public class BandResponse {

    private Throwable error;
    private BandJsonDto result;

    public BandResponse(Throwable error){
        this.error = error;
        this.result = null;
    }

    public BandResponse(BandJsonDto result) {
        this.result = result;
        this.error = null;
    }

    public Throwable getError() {
        return error;
    }

    public BandJsonDto getResult() {
        return result;
    }
}
