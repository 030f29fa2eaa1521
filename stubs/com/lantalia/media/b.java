/*
 * Stand-in for the vendor media SDK's log level (obfuscated name "b" in the vendor jar, which no
 * registry serves). Only the levels the app names.
 */
package com.lantalia.media;

public enum b {
    VERBOSE, DEBUG, INFO, WARN, ERROR
}
