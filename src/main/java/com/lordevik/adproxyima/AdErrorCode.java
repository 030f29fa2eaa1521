/*
 * Maps each ad error category to a numeric code from 900 to 905.
 */
package com.lordevik.adproxyima;

public enum AdErrorCode {
    validation,
    undefined,
    noads,
    empty,
    dai,
    ima_not_response
    ;

    /**
     * Codes follow this fixed table, not declaration order: validation is declared first but gets
     * 901, and undefined gets 900. The trailing 1000 is reachable only for a constant that has no
     * case here.
     */
    public int getValue() {
        switch (this) {
            case undefined: {
                return 900 ;
            }

            case validation: {
                return 901 ;
            }

            case noads: {
                return 902 ;
            }

            case empty: {
                return 903 ;
            }

            case dai: {
                return 904 ;
            }

            case ima_not_response: {
                return 905 ;
            }
        }

        return 1000 ;
    }
}
