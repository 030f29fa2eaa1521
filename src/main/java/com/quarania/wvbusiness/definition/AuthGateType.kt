/*
 * Turns an action-type string into one of five gate kinds through fromActionType. Any string that
 * is not recognised, and null too, falls back to NONE.
 */
package com.quarania.wvbusiness.definition

enum class AuthGateType {
    NONE,
    LOGIN,
    PPV,
    PROMOTION,
    SUBSCRIPTION,
    ;

    companion object {
        fun fromActionType(actionType: String?): AuthGateType {
            return when (actionType) {
                "NONE" -> {
                    NONE
                }

                "LOGIN" -> {
                    LOGIN
                }

                "PPV_PURCHASE" -> {
                    PPV
                }

                "PAYBACK_PURCHASE" -> {
                    PROMOTION
                }

                "PASS_PURCHASE" -> {
                    SUBSCRIPTION
                }

                else -> {
                    NONE
                }
            }
        }
    }
}
