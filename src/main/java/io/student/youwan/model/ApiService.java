/*
 * Retrofit declarations for the app's HTTP calls, each returning an Observable of the raw
 * ResponseBody so callers parse the reply themselves. The overloads differ only in what they send:
 * nothing, headers, a query map, a form, a JSON body, a prebuilt RequestBody or one multipart
 * file. Header values are sent by their text form. The request is made only when the Observable is
 * subscribed.
 */
package io.student.youwan.model;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The calls RxJavaDataImp makes. Each takes the full URL; a map named header goes out as request
 * headers, the other map as the query (GET) or the form (POST).
 */
public interface ApiService {
    @GET
    Observable<ResponseBody> getData(@Url String url);

    @GET
    Observable<ResponseBody> getData(@Url String url, @QueryMap Map<String, Object> map);

    @GET
    Observable<ResponseBody> getDatas(@HeaderMap Map<String, Object> header, @Url String url);

    @GET
    Observable<ResponseBody> getData(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postData(@HeaderMap Map<String, Object> header, @Url String url, @FieldMap Map<String, Object> map);

    /**
     * Unlike the form calls, the map is written as the request body by the service's converter,
     * which ApiServiceManager sets to Gson, so it goes out as JSON.
     */
    @POST
    Observable<ResponseBody> postbody(@HeaderMap Map<String, Object> header, @Url String url, @Body HashMap<String, Object> map);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postDatas(@HeaderMap Map<String, Object> header, @Url String url, @FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postData(@Url String url, @FieldMap Map<String, Object> map);

    @POST
    Observable<ResponseBody> postData(@HeaderMap Map<String, Object> header, @Url String url);

    @POST
    Observable<ResponseBody> postData(@Url String url);

    @POST
    Observable<ResponseBody> postData(@Url String url, @Body RequestBody body);

    @POST
    Observable<ResponseBody> postData(@HeaderMap Map<String, Object> header, @Url String url, @Body RequestBody body);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * "upload" is relative and resolves against the base URL of the service that declares it;
     * ApiServiceManager builds a second service on Constants.Upload for this.
     */
    @Multipart
    @POST("upload")
    Observable<ResponseBody> uploadFile(@Part MultipartBody.Part file, @HeaderMap Map<String, Object> header);
}
