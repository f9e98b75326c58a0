/*
 * One shared helper that builds a new Retrofit for each base URL it is given. Gson converts the
 * bodies, and the RxJava 2 call adapter lets service methods return reactive types.
 */
package com.ellazo.clip.videosy.https;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit for a base URL, with Gson answers and RxJava 2 calls.
 */
public class RequestHelper {
    private static final RequestHelper instance = new RequestHelper();

    public static RequestHelper getInstance() {
        return instance;
    }

    /**
     * Nothing is cached, so each call builds a new instance; Retrofit rejects a baseUrl whose path
     * does not end in "/".
     */
    public Retrofit getRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
