/*
 * Result of the movie genre (svod) request: each constructor sets either the Throwable or the
 * MovieSvodGenreDto and nulls the other.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data;

/**
 * class  : MovieSvodGenreResponse
 *          cloverfield 영화 장르(svod) 응답
 */
public class MovieSvodGenreResponse {

    private Throwable error;
    private MovieSvodGenreDto result;

    public MovieSvodGenreResponse(Throwable error){
        this.error = error;
        this.result = null;
    }

    public MovieSvodGenreResponse(MovieSvodGenreDto result) {
        this.result = result;
        this.error = null;
    }

    public Throwable getError() {
        return error;
    }

    public MovieSvodGenreDto getResult() {
        return result;
    }
}
