package com.lanrania.sdk.base;

/**
 * Tells the user what an SDK failure code means (the codes of InternalException and of the store
 * app hand-off).
 */
public class ErrorMessages {

    public String getMessage(int code) {
        switch (code) {
            case 101: return "No browser app is installed.";
            case 1003: return "The app to install is not known.";
            case 10000: return "The store's billing service is not available.";
            default: return "Unknown error: " + code;
        }
    }
}
