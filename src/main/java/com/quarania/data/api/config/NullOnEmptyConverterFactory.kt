/*
 * Wraps whichever response-body converter Retrofit would pick next, so that a body with zero
 * content length converts to null instead of being parsed.
 */
package com.quarania.data.api.config

import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

class NullOnEmptyConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // nextResponseBodyConverter skips this factory and returns the converter registered after
        // it. OkHttp reports an unknown length as -1, which is not zero, so such bodies still
        // reach the delegate.
        val delegate = retrofit.nextResponseBodyConverter<Any>(
            this,
            type,
            annotations
        )
        // An empty body yields null instead of a conversion error
        return Converter { body ->
            if (body.contentLength() != 0L) {
                delegate.convert(body)
            } else {
                null
            }
        }
    }

    companion object {
        fun create(): NullOnEmptyConverterFactory {
            return NullOnEmptyConverterFactory()
        }
    }
}
