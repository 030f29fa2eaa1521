/*
 * Carries the outcome of a VodGenreDto request. Either the result or the error is set and the
 * other is null, so check getError first.
 */
package kr.co.garmelix.pooqV2.data.model.genre;

public class VodGenreResponse {
    private Throwable error;
    private VodGenreDto result;

    public VodGenreResponse(VodGenreDto result) {
        this.result = result;
        this.error = null;
    }

    public VodGenreResponse(Throwable error) {
        this.error = error;
        this.result = null;
    }

    public Throwable getError() {
        return error;
    }

    public VodGenreDto getResult() {
        return result;
    }
}
