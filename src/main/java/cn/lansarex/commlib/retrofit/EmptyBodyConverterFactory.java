/*
 * Retrofit converter factory that wraps the next converter in the chain, so a response body with a
 * declared length of zero yields null instead of being parsed. Registered ahead of the Gson
 * factory, it sees every response type first.
 */
package cn.lansarex.commlib.retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class EmptyBodyConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit) {
        // nextResponseBodyConverter skips this factory and returns the next one able to handle the
        // type, normally the Gson converter.
        final Converter<ResponseBody, Object> delegate =
                retrofit.nextResponseBodyConverter(this, type, annotations);

        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                return readBody(value);
            }

            public Object readBody(ResponseBody value) throws IOException {
                // contentLength() is -1 when unknown, as with chunked responses, so only an
                // explicit zero short-circuits; unknown lengths still reach the delegate.
                if (value.contentLength() == 0) {
                    return null;
                } else {
                    return delegate.convert(value);
                }
            }
        };
    }


}
