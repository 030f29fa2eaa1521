/*
 * Maps billing response codes 0 to 13 to fixed English descriptions.
 */
package com.lanrania.sdk.iap;

/**
 * Describes a response code of the billing service for logging and for the user.
 */
class ResponseMessages {

    /**
     * Any other code, negative or above 13, falls to the default, so messageFor(14) returns
     * "Unknown response code: 14"; the method never returns null.
     */
    String messageFor(int responseCode) {
        switch (responseCode) {
            // Only 0 means success; each other listed code names one kind of failure.
            case 0: return "Success";
            case 1: return "User pressed back or canceled a dialog";
            case 2: return "The network connection is down";
            case 3: return "This billing API version is not supported for the type requested";
            case 4: return "The requested product is not available for purchase";
            case 5: return "Invalid arguments provided to the API";
            case 6: return "Fatal error during the API action";
            case 7: return "Failure to purchase since item is already owned";
            case 8: return "Failure to consume since item is not owned";
            case 9: return "Failure to purchase";
            case 10: return "The user needs to log in to the store";
            case 11: return "The store app needs to be installed or updated";
            case 12: return "Error caused by an abnormal app";
            case 13: return "The request is blocked";
            default: return "Unknown response code: " + responseCode;
        }
    }
}
