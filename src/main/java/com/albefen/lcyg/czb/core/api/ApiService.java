package com.albefen.lcyg.czb.core.api;

import com.albefen.lcyg.czb.core.base.ApiResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * API服务接口，定义HTTP请求方法
 */
public interface ApiService {

    /**
     * GET请求
     *
     * @param url     请求URL
     * @param queries 查询参数
     */
    @GET
    Observable<Response<ApiResponse>> executeGet(@Url String url, @QueryMap Map<String, String> queries);

    /**
     * GET请求
     *
     * @param url     请求URL
     * @param headers 请求头参数
     * @param queries 查询参数
     */
    @GET
    Observable<Response<ApiResponse>> executeGet(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> queries);

    /**
     * GET请求
     *
     * @param url 请求URL
     */
    @GET
    Observable<Response<ApiResponse>> executeGet(@Url String url);

    /**
     * POST请求
     *
     * @param url   请求URL
     * @param param 请求参数
     */
    @POST
    Observable<Response<ApiResponse>> executePost(@Url String url, @Body RequestBody param);

    /**
     * POST请求
     *
     * @param url     请求URL
     * @param headers 请求头参数
     * @param param   请求参数
     */
    @POST
    Observable<Response<ApiResponse>> executePost(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody param);

    /**
     * POST请求
     *
     * @param url 请求URL
     */
    @POST
    Observable<Response<ApiResponse>> executePost(@Url String url);


    /**
     * @param url  请求URL
     * @param file 文件对象
     */
    @POST
    Observable<Response<ApiResponse>> executeUpLoadFile(@Url String url, @Body RequestBody file);

    /**
     * 多文件上传
     */
    @Multipart
    @POST
    Observable<Response<ApiResponse>> executeUploadFiles(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @Part("filename") String description,
            @PartMap Map<String, RequestBody> maps);

    /**
     * PUT请求
     *
     * @param url  请求URL
     * @param body 请求参数
     */
    @PUT
    Observable<Response<ApiResponse>> executePut(@Url String url, @Body RequestBody body);

    /**
     * DELETE请求
     *
     * @param url  请求URL
     * @param body 请求参数
     */
    @HTTP(method = "DELETE", hasBody = true)
    Observable<Response<ApiResponse>> executeDelete(@Url String url, @Body RequestBody body);


    /**
     * DELETE请求
     *
     * @param url 请求URL
     */
    @DELETE
    Observable<Response<ApiResponse>> executeDelete(@Url String url);

    /**
     * PATCH请求
     *
     * @param url 请求URL
     */
    @PATCH
    Observable<Response<ApiResponse>> executePatch(@Url String url);

    /**
     * PATCH请求
     *
     * @param url  请求URL
     * @param body 请求参数
     */
    @PATCH
    Observable<Response<ApiResponse>> executePatch(@Url String url, @Body RequestBody body);

    /**
     * 文件下载
     *
     * @param url 请求URL
     */
    @Streaming
    @GET
    Observable<Response<ResponseBody>> executeDownloadFile(@Url String url);
}
