package com.quarania.wvbusiness.data.repository.auth

import java.net.SocketException

/**
 * All fake inputs share the password "fake" and differ only by id.
 */
private val NeedSelectMultiProfileLoginInput = FakeUserLoginInput(
    id = "needSelectMultiProfile@sample.example",
    password = "fake",
)

private val NoNeedSelectMultiProfileLoginInput = FakeUserLoginInput(
    id = "noNeedSelectMultiProfile@sample.example",
    password = "fake",
)

private val ExceptionUserLoginInput = FakeUserLoginInput(
    id = "exception@sample.example",
    password = "fake",
)

/**
 * The id is FakeCredential rather than an email-style address.
 */
private val CredentialLoginInput = FakeUserLoginInput(
    id = FakeCredential,
    password = "fake",
)

internal val credentialLoginInput: FakeUserLoginInput get() = CredentialLoginInput
internal val exceptionUserLoginInput: FakeUserLoginInput get() = ExceptionUserLoginInput
internal val needSelectMultiProfileLoginInput: FakeUserLoginInput get() = NeedSelectMultiProfileLoginInput
internal val noNeedSelectMultiProfileLoginInput: FakeUserLoginInput get() = NoNeedSelectMultiProfileLoginInput
internal const val FakeCredential = "E5598502CF5E044071CE5967E303A4F0"
/**
 * This is one shared instance, so tests can compare the error thrown against it.
 */
internal val signInUserException = SocketException()
internal const val SignInUserErrorCode = "-1"
internal const val SignInUserErrorMessage = "error"
