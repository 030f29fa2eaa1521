/*
 * Wraps either a genre result or a failure; each constructor sets one field and nulls the other,
 * so a non-null error means there is no result.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data;

public class VodGenreResponse {
    private Throwable error;
    private VodGenreDto result;

    public VodGenreResponse(VodGenreDto result) {
        this.result = result;
        this.error = null;
    }

    public Throwable getError() {
        return error;
    }

    public VodGenreDto getResult() {
        return result;
    }

    public VodGenreResponse(Throwable error) {
        this.error = error;
        this.result = null;
    }
}
