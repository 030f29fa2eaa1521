/*
 * Builds PooqAPI on Retrofit against BackendServer's host with the null-on-empty, scalars and Gson
 * converters, and adds the credential header through an OkHttp interceptor when one is given. One
 * test lists products without a credential and sees a store receipt refused. The other signs in
 * through SignInUserUseCase, then fetches downloads with and without the stored credential.
 */
package kr.co.garmelix.pooqV2.data.datasource.remote

import com.quarania.wvbusiness.TestWvApplication
import com.quarania.wvbusiness.definition.LoginType
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import com.quarania.wvbusiness.domain.usecase.auth.SignInUserUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.NullOnEmptyConverterFactory
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.backend.BackendServer

/**
 * Purchase and download: PooqAPI on RestfulService's host with its converters and, as its interceptor
 * does, the signed-in user's credential (RestfulService itself is not in the build yet).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestWvApplication::class)
class PooqAPITest {

    /**
     * A null credential sends no header at all, which is how the unauthenticated 401 case is
     * produced.
     */
    private fun api(credential: String?): PooqAPI {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            credential?.let { request.header("quarania-credential", it) }
            chain.proceed(request.build())
        }.build()
        // Retrofit uses the first converter factory that accepts a type, so
        // NullOnEmptyConverterFactory is consulted before scalars and Gson for each body.
        return Retrofit.Builder().baseUrl("https://apis.vodplatform.example/").client(client)
            .addConverterFactory(NullOnEmptyConverterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(PooqAPI::class.java)
    }

    @Test
    fun productsAreListedAndAStoreReceiptBuysNothing() {
        BackendServer.start()
        val products = api(null).requestPurchaseProducts("android", null, 0, 20, null, "ticket", null, null, null, null).execute().body()!!
        assertEquals(listOf("PR_BASIC", "PR_PREMIUM"), products.list.map { it.productid })
        // Only isSuccessful is checked: any status outside 2xx passes, and the body is not read.
        val receipt = api(null).checkGoogleBillingReceipt("{\"productId\":\"PR_BASIC\",\"purchaseToken\":\"t\"}").execute()
        assertFalse(receipt.isSuccessful)
    }

    @Test
    fun downloadListIsTheSignedInUsers() {
        BackendServer.start()
        runBlocking { SignInUserUseCase().execute(LoginType.GENERAL, "viewer@example.com", "viewer1234", "1", "").first() }
        val downloads = api(AuthInfoStorage.getCredential()).requestDownload("all", 0, 20, "new").execute().body()!!
        assertEquals(listOf("E_001_1"), downloads.list.map { it.contentid })
        // The same request without the header must come back with status 401, so the list above
        // depends on the stored credential.
        assertEquals(401, api(null).requestDownload("all", 0, 20, "new").execute().code())
    }
}
