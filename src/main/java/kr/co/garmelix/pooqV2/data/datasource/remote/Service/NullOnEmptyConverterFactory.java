/*
 * Retrofit converter factory that returns null for a response body whose declared length is zero.
 * Any other body goes to the next converter registered after this factory. This lets an empty
 * reply become a null result instead of reaching the parser.
 */
package kr.co.garmelix.pooqV2.data.datasource.remote.Service;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class NullOnEmptyConverterFactory extends Converter.Factory {

    public static NullOnEmptyConverterFactory create() {
        return new NullOnEmptyConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Finds the converter that follows this factory, so this factory only takes effect when it
        // is added before the real parser, such as Gson.
        final Converter<ResponseBody, Object> delegate = retrofit.nextResponseBodyConverter(NullOnEmptyConverterFactory.this, type, annotations);

        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                // A length of -1 means unknown, so such bodies still go to the delegate.
                if (body.contentLength() == 0) {
                    return null;
                }

                return delegate.convert(body);
            }
        };
    }
}
