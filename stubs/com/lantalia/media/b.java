// Stand-in for the log levels of the vendor tile media player SDK, which no registry serves.
package com.lantalia.media;

public enum b {
    VERBOSE, DEBUG, INFO, WARN, ERROR, NONE
}
