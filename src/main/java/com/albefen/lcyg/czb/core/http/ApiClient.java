/*
 * Builds and caches Retrofit clients for one JSON backend, and wraps each HTTP call in a common
 * error and threading pipeline. A client is looked up by timeout and extra headers in a five-entry
 * LRU cache. On a miss, a new OkHttpClient is derived from one process-wide base client, so every
 * client shares its interceptors: backend URL rewriting, authentication with token refresh, and a
 * per-client header injector added last. Each request method calls an ApiService endpoint and
 * turns any failure into an ApiError through HttpErrorFunction. It runs the call on the io
 * scheduler and delivers results on the Android main thread, ready for an HttpObserver.
 */
package com.albefen.lcyg.czb.core.http;

import android.text.TextUtils;
import android.util.LruCache;

import com.albefen.lcyg.czb.core.api.ApiService;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.utils.JsonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiClient {

    /**
     * Retrofit resolves action names against this base. Its host ends in .example and its path
     * starts with /api/, so backendInterceptor redirects these calls when the backend property is
     * set.
     */
    public static final String BASE_URL = "https://server.example/api/";

    /**
     * Holds at most five clients keyed by RequestOptions. When a sixth distinct key arrives, the
     * least recently used client is dropped, and a later request with that key builds a fresh one.
     */
    private static final LruCache<RequestOptions, ApiClient> instanceCache = new LruCache<>(5);

    private final ApiService apiService;

    /**
     * Lazy holder: the JVM builds CLIENT once, on the first call to sharedOkHttpClient(), and
     * class initialisation makes that single build thread-safe. Interceptors run in the order
     * added, so AuthInterceptor already sees the rewritten backend URL.
     */
    private static class SharedClientHolder {
        private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
                .addInterceptor(backendInterceptor())
                .addInterceptor(new AuthInterceptor())
                .addInterceptor(new PassthroughInterceptor())
                .build();
    }

    private ApiClient(RequestOptions options) {
        // newBuilder() keeps the shared client's interceptors, connection pool and dispatcher and
        // only overrides the timeouts. The HeaderInterceptor is appended after them, so its
        // header() calls replace same-named headers such as v or token set by AuthInterceptor.
        OkHttpClient client = sharedOkHttpClient().newBuilder()
                .connectTimeout(options.getTimeoutSec(), TimeUnit.SECONDS)
                .writeTimeout(options.getTimeoutSec(), TimeUnit.SECONDS)
                .readTimeout(options.getTimeoutSec(), TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor(options.getHeaders()))
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(BASE_URL)
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        this.apiService = retrofit.create(ApiService.class);
    }

    /**
     * Returns the cached client for this timeout and header map, or builds one. The first unlocked
     * get serves the common hit. On a miss, the class lock plus a second get means two threads
     * missing together build only one client for the key. Whether two calls share a client depends
     * on RequestOptions equality.
     */
    private static ApiClient obtain(long timeoutSec, Map<String, String> headers) {
        RequestOptions key = new RequestOptions(timeoutSec, headers);
        ApiClient apiClient = instanceCache.get(key);
        if (apiClient != null) {
            return apiClient;
        }
        synchronized (ApiClient.class) {
            apiClient = instanceCache.get(key);
            if (apiClient == null) {
                apiClient = new ApiClient(key);
                instanceCache.put(key, apiClient);
            }
        }
        return apiClient;
    }

    /**
     * With the system property lcyg.backend set (for instance http://127.0.0.1:8080/), a request
     * to https://<host>.example/api/... goes to <lcyg.backend>api/... instead. Without it the
     * URL is left alone.
     */
    static Interceptor backendInterceptor() {
        return chain -> {
            Request request = chain.request();
            // The property is read on every request, so setting or clearing it at runtime takes
            // effect on the next call without rebuilding clients.
            String backend = System.getProperty("lcyg.backend");
            HttpUrl url = request.url();
            if (backend == null || backend.isEmpty() || !url.host().endsWith(".example") || !url.encodedPath().startsWith("/api/")) {
                return chain.proceed(request);
            }
            String target = backend + url.toString().substring(url.toString().indexOf("/api/") + 1);
            return chain.proceed(request.newBuilder().url(target).build());
        };
    }

    private static OkHttpClient sharedOkHttpClient() {
        return SharedClientHolder.CLIENT;
    }

    /**
     * The two-argument form drops entries whose value is null or empty.
     */
    private Map<String, String> buildParams(String[] requestKey, String[] requestValue) {
        return buildParams(requestKey, requestValue, true);
    }

    /**
     * Pairs keys and values by index into a new HashMap. Throws RuntimeException when either array
     * is null or empty, or when their lengths differ. Example: keys {"a","b"} with values {"1",""}
     * give {a=1} when skipping empties and {a=1, b=""} otherwise; a repeated key keeps its last
     * value.
     */
    private Map<String, String> buildParams(String[] requestKey, String[] requestValue, boolean skipEmptyValues) {
        if (requestKey == null || requestKey.length == 0) {
            throw new RuntimeException("requestKey array is null or requestKey length is zero!");
        }
        if (requestValue == null || requestValue.length == 0) {
            throw new RuntimeException("requestValue array is null or requestValue length is zero!");
        }
        if (requestKey.length != requestValue.length) {
            throw new RuntimeException("requestKey length not equal requestValue length!");
        }
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < requestKey.length; i++) {
            if (!skipEmptyValues || !TextUtils.isEmpty(requestValue[i])) {
                params.put(requestKey[i], requestValue[i]);
            }
        }
        return params;
    }

    public static RequestBody jsonBody(String body) {
        // Labels the string as UTF-8 JSON. Used for every string-body call here and for
        // AuthInterceptor's login request.
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
    }

    public static RequestBody buildFilePart(File file) {
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("image/*"), file))
                .build();
    }

    /**
     * Default client: 30-second connect, read and write timeouts and no extra headers.
     */
    public static ApiClient getInstance() {
        return obtain(30, null);
    }

    public static ApiClient getInstance(long timeoutSec) {
        return obtain(timeoutSec, null);
    }

    @Deprecated
    public static ApiClient getInstanceWithHeaders(Map<String, String> headers) {
        return obtain(30, headers);
    }

    /**
     * Same cached client as getInstanceWithHeaders with the same map.
     */
    public static ApiClient withHeaders(Map<String, String> headers) { return getInstanceWithHeaders(headers); }

    /**
     * instance(), getUnsafeInstance() and create() all return the same cached default client as
     * getInstance().
     */
    public static ApiClient instance() { return getInstance(); }

    public static ApiClient getUnsafeInstance() { return getInstance(); }

    public static ApiClient create() { return getInstance(); }

    /**
     * Every request method below follows this pattern. The ApiService call is cold, so nothing is
     * sent until subscription. onErrorResumeNext replaces any failure with an ApiError from
     * ErrorMapper, and the transformer subscribes on io and delivers on the main thread.
     */
    public Observable<Response<ApiResponse>> get(String actionName) {
        return apiService.executeGet(actionName)
                .onErrorResumeNext(new HttpErrorFunction<>())
                .compose(RxSchedulers.ioMainTransformer());
    }

    public Observable<Response<ApiResponse>> postWithBody(String actionName, String body) {
        return apiService.executePost(actionName, jsonBody(body))
                .onErrorResumeNext(new HttpErrorFunction<>())
                .compose(RxSchedulers.ioMainTransformer());
    }

    public Observable<Response<ApiResponse>> put(String actionName, String body) {
        return apiService.executePut(actionName, jsonBody(body))
                .onErrorResumeNext(new HttpErrorFunction<>())
                .compose(RxSchedulers.ioMainTransformer());
    }

    public Observable<Response<ApiResponse>> postWithParams(String actionName, String[] paramNames, String[] paramValues) {
        // buildParams runs while the arguments are evaluated, so bad arrays throw straight to the
        // caller before any Observable exists, not through onError.
        return apiService.executePost(actionName, jsonBody(JsonUtils.toJsonString(buildParams(paramNames, paramValues))))
                .onErrorResumeNext(new HttpErrorFunction<>())
                .compose(RxSchedulers.ioMainTransformer());
    }

    public Observable<Response<ApiResponse>> getWithId(String actionName, String id) {
        // The id is appended after a slash, e.g. order and 42 give order/42 relative to BASE_URL.
        return apiService.executeGet(actionName + "/" + id)
                .onErrorResumeNext(new HttpErrorFunction<>())
                .compose(RxSchedulers.ioMainTransformer());
    }

    public Observable<Response<ApiResponse>> post(String actionName) {
        return apiService.executePost(actionName)
                .onErrorResumeNext(new HttpErrorFunction<>())
                .compose(RxSchedulers.ioMainTransformer());
    }

    public Observable<Response<ApiResponse>> patch(String actionName) {
        return apiService.executePatch(actionName)
                .onErrorResumeNext(new HttpErrorFunction<>())
                .compose(RxSchedulers.ioMainTransformer());
    }

    /**
     * The only variant where the caller chooses skipEmptyValues; with false, empty strings are
     * sent in the JSON as they are.
     */
    public Observable<Response<ApiResponse>> patchWithFilteredParams(String actionName, String[] paramNames, String[] paramValues, boolean skipEmptyValues) {
        return apiService.executePatch(actionName, jsonBody(JsonUtils.toJsonString(buildParams(paramNames, paramValues, skipEmptyValues))))
                .onErrorResumeNext(new HttpErrorFunction<>())
                .compose(RxSchedulers.ioMainTransformer());
    }

    public Observable<Response<ApiResponse>> patchWithParams(String actionName, String[] paramNames, String[] paramValues) {
        return apiService.executePatch(actionName, jsonBody(JsonUtils.toJsonString(buildParams(paramNames, paramValues))))
                .onErrorResumeNext(new HttpErrorFunction<>())
                .compose(RxSchedulers.ioMainTransformer());
    }

    public Observable<Response<ApiResponse>> patchWithBody(String actionName, String body) {
        return apiService.executePatch(actionName, jsonBody(body))
                .onErrorResumeNext(new HttpErrorFunction<>())
                .compose(RxSchedulers.ioMainTransformer());
    }

    public Observable<Response<ApiResponse>> delete(String actionName) {
        return apiService.executeDelete(actionName)
                .onErrorResumeNext(new HttpErrorFunction<>())
                .compose(RxSchedulers.ioMainTransformer());
    }

    public Observable<Response<ApiResponse>> deleteWithId(String actionName, String id) {
        return apiService.executeDelete(actionName + "/" + id)
                .onErrorResumeNext(new HttpErrorFunction<>())
                .compose(RxSchedulers.ioMainTransformer());
    }

    public Observable<Response<ApiResponse>> deleteWithBody(String actionName, String body) {
        return apiService.executeDelete(actionName, jsonBody(body))
                .onErrorResumeNext(new HttpErrorFunction<>())
                .compose(RxSchedulers.ioMainTransformer());
    }

    public Observable<Response<ApiResponse>> deleteWithParams(String actionName, String[] paramNames, String[] paramValues) {
        return apiService.executeDelete(actionName, jsonBody(JsonUtils.toJsonString(buildParams(paramNames, paramValues))))
                .onErrorResumeNext(new HttpErrorFunction<>())
                .compose(RxSchedulers.ioMainTransformer());
    }

    public Observable<Response<ApiResponse>> uploadFile(String actionName, RequestBody body) {
        // The body is sent as given, e.g. the multipart body from buildFilePart.
        return apiService.executeUpLoadFile(actionName, body)
                .onErrorResumeNext(new HttpErrorFunction<>())
                .compose(RxSchedulers.ioMainTransformer());
    }

    public Observable<Response<ApiResponse>> getWithIdAndParams(String actionName, String id, Map<String, String> headers) {
        // Sends no query parameters, only the given headers, on actionName/id.
        return apiService.executeGet(actionName + "/" + id, headers, new HashMap<>())
                .onErrorResumeNext(new HttpErrorFunction<>())
                .compose(RxSchedulers.ioMainTransformer());
    }

    public Observable<Response<ApiResponse>> getWithParams(String actionName, String[] paramNames, String[] paramValues) {
        // Here the built map becomes query parameters rather than a JSON body.
        return apiService.executeGet(actionName, buildParams(paramNames, paramValues))
                .onErrorResumeNext(new HttpErrorFunction<>())
                .compose(RxSchedulers.ioMainTransformer());
    }

    public Observable<Response<ApiResponse>> getWithParamsAndHeaders(String actionName, String[] paramNames, String[] paramValues, Map<String, String> headers) {
        return apiService.executeGet(actionName, headers, buildParams(paramNames, paramValues))
                .onErrorResumeNext(new HttpErrorFunction<>())
                .compose(RxSchedulers.ioMainTransformer());
    }

    public Observable<Response<ApiResponse>> putWithParams(String actionName, String[] paramNames, String[] paramValues) {
        return apiService.executePut(actionName, jsonBody(JsonUtils.toJsonString(buildParams(paramNames, paramValues))))
                .onErrorResumeNext(new HttpErrorFunction<>())
                .compose(RxSchedulers.ioMainTransformer());
    }

    /**
     * These one-line methods delegate unchanged, so each shares the validation and pipeline of the
     * method it calls.
     */
    public Observable<Response<ApiResponse>> postJson(String actionName, String body) { return postWithBody(actionName, body); }

    public Observable<Response<ApiResponse>> get(String actionName, String[] paramNames, String[] paramValues) { return getWithParams(actionName, paramNames, paramValues); }

    public Observable<Response<ApiResponse>> query(String actionName, String[] paramNames, String[] paramValues) { return getWithParams(actionName, paramNames, paramValues); }

    public Observable<Response<ApiResponse>> queryById(String actionName, String id) { return getWithId(actionName, id); }

    public Observable<Response<ApiResponse>> submit(String actionName, String[] paramNames, String[] paramValues) { return postWithParams(actionName, paramNames, paramValues); }

    /**
     * This static overload shares its name with the instance method above but sends nothing. It
     * returns the client for the given headers, like getInstanceWithHeaders.
     */
    public static ApiClient getWithParamsAndHeaders(Map<String, String> headers) { return getInstanceWithHeaders(headers); }
}
