package com.priterix.event

/**
 * Codes are grouped by thousands: 1xxx general, 2xxx I/O, 3xxx parsing, 4xxx decoding, 5xxx
 * AudioTrack, 6xxx DRM. The thousands digit lines up with PlayerErrorCategory codes 1 to 6. Each
 * string equals its constant name. Codes must stay unique, because fromCode returns the first
 * match.
 */
enum class PlayerErrorCode(var code: Int, var string: String) {
    /** Generic error. */
    ERROR_UNSPECIFIED(1000, "ERROR_UNSPECIFIED"),
    /** A remote exception occurred. */
    ERROR_REMOTE_ERROR(1001, "ERROR_REMOTE_ERROR"),
    /** The player is not able to recover from an unexpected behind-live-window position. */
    ERROR_BEHIND_LIVE_WINDOW(1002, "ERROR_BEHIND_LIVE_WINDOW"),
    /** The player encountered a timeout on an operation. */
    ERROR_TIMEOUT(1003, "ERROR_TIMEOUT"),

    /** The player encountered a platform-level runtime check error. */
    ERROR_FAILED_RUNTIME_CHECK(1004, "ERROR_FAILED_RUNTIME_CHECK"),

    /** Caused by a malformed stream input argument. */
    ERROR_INVALID_PARAM(1100, "ERROR_INVALID_PARAM"),
    /** Caused by a malformed stream URL. */
    ERROR_INVALID_URL(1101, "ERROR_INVALID_URL"),

    // Input/output errors (2xxx).
    /** Generic input/output error. */
    ERROR_IO_UNSPECIFIED(2000, "ERROR_IO_UNSPECIFIED"),
    /** A network connection failure occurred.  */
    ERROR_IO_NETWORK_CONNECTION_FAILED(2001, "ERROR_IO_NETWORK_CONNECTION_FAILED"),
    /** A network connection timeout occurred.  */
    ERROR_IO_NETWORK_CONNECTION_TIMEOUT(2002, "ERROR_IO_NETWORK_CONNECTION_TIMEOUT"),
    /** The server returned an invalid HTTP Content-Type header value.  */
    ERROR_IO_INVALID_HTTP_CONTENT_TYPE(2003, "ERROR_IO_INVALID_HTTP_CONTENT_TYPE"),
    /** The server returned an invalid or unsupported HTTP response status code.  */
    ERROR_IO_BAD_HTTP_STATUS(2004, "ERROR_IO_BAD_HTTP_STATUS"),
    /** A file resource was not found.  */
    ERROR_IO_FILE_NOT_FOUND(2005, "ERROR_IO_FILE_NOT_FOUND"),
    /** A permission issue occurred when reading a file or HTTP resource.  */
    ERROR_IO_NO_PERMISSION(2006, "ERROR_IO_NO_PERMISSION"),
    /** Cleartext HTTP traffic was not permitted.  */
    ERROR_IO_CLEARTEXT_NOT_PERMITTED(2007, "ERROR_IO_CLEARTEXT_NOT_PERMITTED"),
    /** The reading position was outside of the expected offset range.  */
    ERROR_IO_READ_POSITION_OUT_OF_RANGE(2008, "ERROR_IO_READ_POSITION_OUT_OF_RANGE"),

    // Container parsing errors (3xxx).
    /** Caused by a badly formed container input file.  */
    ERROR_PARSING_CONTAINER_MALFORMED(3001, "ERROR_PARSING_CONTAINER_MALFORMED"),
    /** Caused by a badly formed manifest.  */
    ERROR_PARSING_MANIFEST_MALFORMED(3002, "ERROR_PARSING_MANIFEST_MALFORMED"),
    /** Caused by an unsupported container.  */
    ERROR_PARSING_CONTAINER_UNSUPPORTED(3003, "ERROR_PARSING_CONTAINER_UNSUPPORTED"),
    /** Caused by an unsupported manifest.  */
    ERROR_PARSING_MANIFEST_UNSUPPORTED(3004, "ERROR_PARSING_MANIFEST_UNSUPPORTED"),

    // Decoding errors (4xxx).
    /** A decoder failed to initialize.  */
    ERROR_DECODER_INIT_FAILED(4001, "ERROR_DECODER_INIT_FAILED"),
    /** Querying the underlying media codecs for decoding capabilities caused an error.  */
    ERROR_DECODER_QUERY_FAILED(4002, "ERROR_DECODER_QUERY_FAILED"),
    /** A decoder error occurred.  */
    ERROR_DECODING_FAILED(4003, "ERROR_DECODING_FAILED"),
    /** The media format exceeds the decoder's capabilities. */
    ERROR_DECODING_FORMAT_EXCEEDS_CAPABILITIES(4004, "ERROR_DECODING_FORMAT_EXCEEDS_CAPABILITIES"),

    /** The decoder does not support the format of the track.  */
    ERROR_DECODING_FORMAT_UNSUPPORTED(4005, "ERROR_DECODING_FORMAT_UNSUPPORTED"),

    // AudioTrack errors (5xxx).
    /** An AudioTrack failed to initialize.  */
    ERROR_AUDIO_TRACK_INIT_FAILED(5001, "ERROR_AUDIO_TRACK_INIT_FAILED"),
    /** Writing to an AudioTrack failed.  */
    ERROR_AUDIO_TRACK_WRITE_FAILED(5002, "ERROR_AUDIO_TRACK_WRITE_FAILED"),

    // DRM errors (6xxx).

    /** Generic DRM error.  */
    ERROR_DRM_UNSPECIFIED(6000, "ERROR_DRM_UNSPECIFIED"),
    /** The DRM scheme is not supported.  */
    ERROR_DRM_SCHEME_UNSUPPORTED(6001, "ERROR_DRM_SCHEME_UNSUPPORTED"),
    /** Failed to provision the device to a new security level or otherwise recover it.  */
    ERROR_DRM_PROVISIONING_FAILED(6002, "ERROR_DRM_PROVISIONING_FAILED"),
    /** The DRM content metadata is wrong and it is not possible to decrypt the content.  */
    ERROR_DRM_CONTENT_ERROR(6003, "ERROR_DRM_CONTENT_ERROR"),
    /** Acquiring a DRM license failed.  */
    ERROR_DRM_LICENSE_ACQUISITION_FAILED(6004, "ERROR_DRM_LICENSE_ACQUISITION_FAILED"),

    /** The DRM operation is disallowed  */
    ERROR_DRM_DISALLOWED_OPERATION(6005, "ERROR_DRM_DISALLOWED_OPERATION"),
    /** The DRM system failed  */
    ERROR_DRM_SYSTEM_ERROR(6006, "ERROR_DRM_SYSTEM_ERROR"),
    /** The device has been revoked for DRM  */
    ERROR_DRM_DEVICE_REVOKED(6007, "ERROR_DRM_DEVICE_REVOKED"),
    /** The DRM license is expired  */
    ERROR_DRM_LICENSE_EXPIRED(6008, "ERROR_DRM_LICENSE_EXPIRED");

    companion object {

        /**
         * Linear scan over every constant. Any code not listed, such as 1005 or 3000, maps to
         * ERROR_UNSPECIFIED instead of failing.
         */
        fun fromCode(code: Int): PlayerErrorCode {
            // values() returns a fresh array copy on each call.
            for (type in PlayerErrorCode.values()) {
                if (type.code == code) {
                    return type
                }
            }

            // The fallback is also the real code 1000, so callers cannot tell an unknown code from
            // a reported generic error.
            return ERROR_UNSPECIFIED
        }
    }
}
