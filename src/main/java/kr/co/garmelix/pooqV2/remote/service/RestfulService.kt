package kr.co.garmelix.pooqV2.remote.service

import kr.co.garmelix.pooqV2.remote.api.PooqAPI

/**
 * remote.api.PooqAPI 를 만든다: 앱 RestfulService 의 클라이언트(인터셉터, 캐시)를 그대로 쓰고 base URL 만 바꾼다.
 */
object RestfulService {
    @JvmStatic
    fun provideApiService(baseUrl: String, addCredential: Boolean, addParameter: Boolean): PooqAPI =
        kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService
            .makeRetrofit(addCredential, addParameter)
            .newBuilder()
            .baseUrl(baseUrl)
            .build()
            .create(PooqAPI::class.java)
}
