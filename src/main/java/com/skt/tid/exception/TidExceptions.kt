/*
 * Unchecked exception types of the SDK, all deriving from TidException. AuthCallback gives the
 * empty-result, invalid-result and decrypt types their own error codes, and every other type here
 * becomes UNKNOWN_ERROR.
 */
package com.skt.tid.exception

/**
 * The SDK's failures; each is reported to the app as an ErrorResponse and sent to the error log.
 */
open class TidException(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause)

class TidEmptyResultException : TidException("result is empty")

class TidInvalidResultException : TidException("result is invalid")

/**
 * Every message gets the "invalid url: " prefix. The url constructor passes no cause. The
 * Throwable constructor reuses the cause's message, and a null message shows as "invalid url:
 * null".
 */
class TidInvalidUrlException(message: String?, cause: Throwable?) : TidException("invalid url: $message", cause) {
    constructor(url: String) : this(url, null)
    constructor(cause: Throwable) : this(cause.message, cause)
}

class TidDecryptException(cause: Throwable? = null) : TidException("decrypt failed", cause)

class TidBlockstoreApiException(cause: Throwable? = null) : TidException("blockstore api failed", cause)

class TidBlockstoreReadException(cause: Throwable? = null) : TidException("blockstore read failed", cause)

class TidBlockstoreWriteException(cause: Throwable? = null) : TidException("blockstore write failed", cause)

class TidBlockstoreSuccessException : TidException("blockstore restore succeeded")
