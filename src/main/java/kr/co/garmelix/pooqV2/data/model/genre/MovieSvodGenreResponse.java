/*
 * Carries the outcome of a MovieSvodGenreDto request. Either the result or the error is set and
 * the other is null, so callers check getError before reading getResult.
 */
package kr.co.garmelix.pooqV2.data.model.genre;

public class MovieSvodGenreResponse {
    private Throwable error;
    private MovieSvodGenreDto result;

    public MovieSvodGenreResponse(MovieSvodGenreDto result) {
        this.result = result;
        this.error = null;
    }

    public MovieSvodGenreResponse(Throwable error) {
        this.error = error;
        this.result = null;
    }

    public Throwable getError() {
        return error;
    }

    public MovieSvodGenreDto getResult() {
        return result;
    }
}
