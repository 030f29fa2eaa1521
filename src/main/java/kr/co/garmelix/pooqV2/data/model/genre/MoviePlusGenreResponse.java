/*
 * Carries the outcome of a MoviePlusGenreDto request. Either the result or the error is set and
 * the other is null, so callers check getError before reading getResult.
 */
package kr.co.garmelix.pooqV2.data.model.genre;

public class MoviePlusGenreResponse {
    private Throwable error;
    private MoviePlusGenreDto result;

    public MoviePlusGenreResponse(MoviePlusGenreDto result) {
        this.result = result;
        this.error = null;
    }

    public MoviePlusGenreResponse(Throwable error) {
        this.error = error;
        this.result = null;
    }

    public Throwable getError() {
        return error;
    }

    public MoviePlusGenreDto getResult() {
        return result;
    }
}
