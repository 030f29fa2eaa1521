// Stand-in for the Kakao SDK (not served by any registry): the error it reports to its callers.
package com.kakao.sdk.common.model

class ClientError(val reason: ClientErrorCause, msg: String = reason.name) : RuntimeException(msg)

enum class ClientErrorCause {
    Cancelled,
    NotSupported,
    TokenNotFound
}
