/*
 * Retrofit converter factory that serializes request bodies with JsonUtils and parses response
 * bodies into the declared type with fastjson2. It claims every type. Retrofit's built-in
 * converters are consulted first, though, so RequestBody and ResponseBody values, such as those
 * from ApiClient.jsonBody, pass through unchanged.
 */
package com.albefen.lcyg.czb.core.http;

import androidx.annotation.NonNull;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONReader;
import com.albefen.lcyg.czb.core.utils.JsonUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonConverterFactory extends Converter.Factory {
    /**
     * SupportSmartMatch lets fastjson2 match JSON keys to fields loosely, for example ignoring
     * case or underscores, so keys written in another style still fill the bean.
     */
    private static final JSONReader.Feature[] features = new JSONReader.Feature[]{JSONReader.Feature.SupportSmartMatch};

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(@NonNull Type type,
                                                          @NonNull Annotation[] parameterAnnotations,
                                                          @NonNull Annotation[] methodAnnotations,
                                                          @NonNull Retrofit retrofit) {
        return new JsonRequestBodyConverter<>();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(@NonNull Type type,
                                                            @NonNull Annotation[] annotations,
                                                            @NonNull Retrofit retrofit) {
        return new JsonResponseBodyConverter<>(type);
    }

    static final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
        private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

        @Override
        public RequestBody convert(T value) throws IOException {
            return RequestBody.create(MEDIA_TYPE, JsonUtils.toJsonString(value));
        }
    }

    static final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final Type type;

        JsonResponseBodyConverter(Type type) {
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            // The whole body is read into memory before parsing. The finally closes it even when
            // parsing throws, and a fastjson2 parse error reaches ErrorMapper as code 1001.
            String body = value.string();
            try {
                return JSON.parseObject(body, type, features);
            } finally {
                value.close();
            }
        }
    }
}
