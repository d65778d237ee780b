/*
 * Builds a Retrofit with NullOnEmptyConverterFactory ahead of Gson and asks it for the
 * MarginPriceInfo body converter. It checks that an empty body converts to null while a JSON body
 * still parses through Gson.
 */
package com.normetec.encarprice.e;

import com.normetec.encarprice.api.data.MarginPriceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class) // Retrofit reads android.os.Build on its Android platform
public class NullOnEmptyConverterFactoryTest {

    @Test
    public void emptyBodyIsNullOtherBodiesParse() throws Exception {
        // Retrofit tries converter factories in the order they were added, so the empty-body
        // factory must come before Gson to see the body first.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://127.0.0.1/")
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Only the converter is used, and the base URL is never contacted.
        Converter<ResponseBody, ?> converter = retrofit.responseBodyConverter(MarginPriceInfo.class, new Annotation[0]);
        MediaType json = MediaType.get("application/json");
        assertNull(converter.convert(ResponseBody.create(json, "")));
        assertEquals("101", ((MarginPriceInfo) converter.convert(ResponseBody.create(json, "{\"result\":\"101\"}"))).getResult());
    }
}
