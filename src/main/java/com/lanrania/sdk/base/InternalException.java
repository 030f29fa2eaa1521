package com.lanrania.sdk.base;

/**
 * Failure inside the SDK, told by its code (1003: no store app to open, 10000: no billing service).
 */
public class InternalException extends Exception {

    private final int code;

    public InternalException(int code) {
        super("internal error: " + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
