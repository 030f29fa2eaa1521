/*
 * Result of the movie genre (ppv) request: each constructor sets either the Throwable or the
 * MoviePlusGenreDto and nulls the other, so check getError() first.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data;

/**
 * class  : MoviePlusGenreResponse
 *          cloverfield 영화 장르(ppv) 응답
 */
public class MoviePlusGenreResponse {

    private Throwable error;
    private MoviePlusGenreDto result;

    public MoviePlusGenreResponse(Throwable error){
        this.error = error;
        this.result = null;
    }

    public MoviePlusGenreResponse(MoviePlusGenreDto result) {
        this.result = result;
        this.error = null;
    }

    public Throwable getError() {
        return error;
    }

    public MoviePlusGenreDto getResult() {
        return result;
    }
}
