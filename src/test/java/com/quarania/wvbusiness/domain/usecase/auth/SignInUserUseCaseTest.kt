package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.TestWvApplication
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.LoginType
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendServer

/** Sign-in: SignInUserUseCase as LoginActivity calls it, with an account of the data set. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestWvApplication::class)
class SignInUserUseCaseTest {

    @Test
    fun rightPasswordSignsInAndWrongOneGivesTheServersError() = runBlocking {
        BackendServer.start()
        val wrong = SignInUserUseCase().execute(LoginType.GENERAL, "viewer@example.com", "wrong", "1", "").first()
        assertEquals("550", (wrong as DataResponse.Error).errorCode)
        assertTrue(wrong.errorMessage.isNotEmpty())

        val signIn = SignInUserUseCase().execute(LoginType.GENERAL, "viewer@example.com", "viewer1234", "1", "").first()
        val credential = (signIn as DataResponse.Success).data.credential
        assertEquals(credential, AuthInfoStorage.getCredential())
        assertEquals("viewer@example.com", AuthInfoStorage.userModel?.email)
    }

    /** Auto sign-in at the start reads the credential that the sign-in kept. */
    @Test
    fun autoSignInUsesTheKeptCredential() = runBlocking {
        BackendServer.start()
        SignInUserUseCase().execute(LoginType.GENERAL, "guest@example.com", "guest5678", "1", "").first()
        assertTrue(AutoSignInUserUseCase().execute().first() is DataResponse.Success)
        assertEquals("guest@example.com", AuthInfoStorage.userModel?.email)
    }

    /** An account with several profiles, signed in with none chosen, is asked to choose one. */
    @Test
    fun severalProfilesAskForAChoice() = runBlocking {
        BackendServer.start()
        val unchosen = SignInUserUseCase().execute(LoginType.GENERAL, "viewer@example.com", "viewer1234", "", "").first()
        assertTrue((unchosen as DataResponse.Success).data.needSelectProfile)
    }

    /** Sign-out, as the settings' logout sends it, leaves no credential of the account behind. */
    @Test
    fun signOutForgetsTheCredential() = runBlocking {
        BackendServer.start()
        SignInUserUseCase().execute(LoginType.GENERAL, "viewer@example.com", "viewer1234", "1", "").first()
        SignOutUserUseCase().execute().first()
        assertTrue(AuthInfoStorage.getCredential().isNullOrEmpty())
    }
}
