/*
 * Builds runtime exceptions from an API result code and message, keeping the numeric code for
 * getCode and the message for getMessage.
 */
package kr.co.garmelix.pooqV2.remote.exception;

public class PooqAPIException extends RuntimeException {
    private final String message;
    private final int code;

    private PooqAPIException(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public static PooqAPIException error(String code, String message) {

        // A null or non-numeric code throws NumberFormatException. Only 401, 403, 404 and 405 are
        // kept, so "500" gives code 0.
        switch (Integer.parseInt(code)) {
            case 401:
                return new PooqAPIException(message, 401);
            case 403:
                return new PooqAPIException(message, 403);
            case 404:
                return new PooqAPIException(message, 404);
            case 405:
                return new PooqAPIException(message, 405);
            default:
                return new PooqAPIException(message, 0);
        }
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
