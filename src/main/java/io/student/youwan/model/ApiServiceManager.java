/*
 * Lazily creates one shared manager holding two ApiService instances built on the same
 * OkHttpClient, with the same timeouts and server-rewriting interceptor. They differ only in base
 * URL, Constants.BASEURL and Constants.Upload, so relative paths such as "upload" resolve
 * differently. The interceptor reads the system property on every request, so a change takes
 * effect without rebuilding the services.
 */
package io.student.youwan.model;

import java.util.concurrent.TimeUnit;

import io.student.youwan.base.Constants;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. The setting youwan.server (a system property, by default
 * http://127.0.0.1:8080) names the server that every request goes to: each request keeps its path
 * and query and takes that server's scheme, host and port.
 */
public class ApiServiceManager {
    public static final String SERVER = "youwan.server";
    private static ApiServiceManager instance;
    private final ApiService apiService;
    private final ApiService apiServices;

    private ApiServiceManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // HttpUrl.get throws for a malformed property value, so that request fails
                    // instead of going out.
                    HttpUrl server = HttpUrl.get(System.getProperty(SERVER, "http://127.0.0.1:8080"));
                    HttpUrl url = chain.request().url().newBuilder()
                            .scheme(server.scheme()).host(server.host()).port(server.port()).build();
                    return chain.proceed(chain.request().newBuilder().url(url).build());
                })
                .build();
        apiService = create(client, Constants.BASEURL);
        apiServices = create(client, Constants.Upload);
    }

    private static ApiService create(OkHttpClient client, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Synchronized so concurrent first callers still build only one manager and one client.
     */
    public static synchronized ApiServiceManager getManagerInstance() {
        if (instance == null) {
            instance = new ApiServiceManager();
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }

    public ApiService getApiServices() {
        return apiServices;
    }
}
