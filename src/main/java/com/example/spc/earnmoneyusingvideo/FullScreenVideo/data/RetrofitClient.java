/*
 * Builds a new Retrofit instance on every call, with an OkHttp client that logs full request and
 * response bodies and Gson to decode JSON.
 */
package com.example.spc.earnmoneyusingvideo.FullScreenVideo.data;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    public static Retrofit getClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(interceptor);

        // The host comes from the "api.host" system property, or from a built-in default when that
        // is unset.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.host", "https://www.media-host.example") + "/app/Video%20Category/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        return retrofit;
    }
}
