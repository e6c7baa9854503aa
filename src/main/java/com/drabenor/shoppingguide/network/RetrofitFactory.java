package com.drabenor.shoppingguide.network;

import com.dtk.lib_net.api.ApiClient;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API service for a host. The system property {@code guide.api} (e.g.
 * http://127.0.0.1:8080/), when set, replaces scheme, host and port of every base URL.
 */
public class RetrofitFactory {

    public static final String API_SETTING = "guide.api";

    /**
     * One client for every service built here, so they share its connection pool and timeouts.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    public static ApiClient create(String baseUrl) {
        // Retrofit rejects a base URL whose path does not end in "/".
        return new Retrofit.Builder()
                .baseUrl(resolve(baseUrl))
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiClient.class);
    }

    /**
     * The URL with scheme, host and port taken from the {@code guide.api} setting when it is set.
     */
    public static String resolve(String url) {
        String api = System.getProperty(API_SETTING);
        if (api == null || api.isEmpty()) {
            return url;
        }
        // A malformed setting or url makes HttpUrl.get throw IllegalArgumentException.
        HttpUrl target = HttpUrl.get(api);
        return HttpUrl.get(url).newBuilder().scheme(target.scheme()).host(target.host()).port(target.port())
                .build().toString();
    }
}
