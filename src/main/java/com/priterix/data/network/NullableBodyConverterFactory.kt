/*
 * Retrofit converter factory that wraps the next response-body converter for any type, so a body
 * with a content length of zero becomes null and every other body goes to that converter.
 */
package com.priterix.data.network

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class NullableBodyConverterFactory : Converter.Factory() {
    companion object {
        fun create(): NullableBodyConverterFactory {
            return NullableBodyConverterFactory()
        }
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // nextResponseBodyConverter skips this factory and asks the ones registered after it, so
        // the wrapper never wraps itself; a length of -1, meaning unknown, still reaches the
        // delegate.
        val delegate: Converter<ResponseBody, Any> =
            retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
        return Converter<ResponseBody, Any?> { value: ResponseBody ->
            // An empty body converts to null instead of failing in the delegate
            if (value.contentLength() == 0L) return@Converter null
            delegate.convert(value)
        }
    }
}
