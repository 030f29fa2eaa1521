/*
 * Holds a read-only host list, which, as a plain val rather than a const, is built on first access
 * to the object.
 */
package com.quarania.domain.constants

object DatadogConstants {
    val TRACED_HOSTS: List<String> = listOf(
        "apis.streaming.example",
        "haystack.streaming.example",
        "qa-haystack.streaming.example",
        "dev-haystack.streaming.example"
    )
}
