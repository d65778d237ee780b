/*
 * Wraps the next response-body converter in the Retrofit chain so that a body reporting zero
 * length converts to null instead of reaching the JSON parser.
 */
package com.normetec.encarprice.e;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public class NullOnEmptyConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return body -> {
            // An unknown length is reported as -1, not 0, so chunked bodies still go to the
            // delegate.
            if (body.contentLength() == 0) {
                return null;
            }

            return delegate.convert(body);
        };
    }
}
