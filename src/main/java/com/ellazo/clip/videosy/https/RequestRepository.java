/*
 * Turns a parameter map and a base URL into the Observable for one endpoint. Each request method
 * first calls getRequestApi, which gets a Retrofit for that base URL from RequestHelper and
 * creates a RequestApi proxy from it, then calls the matching RequestApi method. The Observables
 * come back unsubscribed, so the caller chooses threading and handles delivery, as RequestManager
 * does.
 */
package com.ellazo.clip.videosy.https;

import com.ellazo.clip.videosy.entity.Bannerentity;
import com.ellazo.clip.videosy.entity.ClassifyBanner;
import com.ellazo.clip.videosy.entity.CookingList;
import com.ellazo.clip.videosy.entity.CookingListContent;
import com.ellazo.clip.videosy.entity.Recommend;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.Retrofit;

public class RequestRepository {
    /**
     * These two fields hold whatever the latest getRequestApi call built; the request methods use
     * its return value, not these fields.
     */
    private Retrofit mRetrofit;
    private RequestApi mApi;
    private static RequestRepository sInstance;

    /**
     * 获取实例
     */
    public static RequestRepository getInstance() {
        // The creation is double-checked and locked on RequestHelper.class; the inner test keeps
        // two racing threads from each making an instance.
        if (sInstance == null) {
            synchronized (RequestHelper.class) {
                if (sInstance == null) {
                    sInstance = new RequestRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * Builds a fresh proxy on every call, so each request method gets an API bound to the base URL
     * it was given.
     */
    public RequestApi getRequestApi(String baseUrl) {
        mRetrofit = RequestHelper.getInstance().getRetrofit(baseUrl);
        mApi = mRetrofit.create(RequestApi.class);
        return mApi;
    }

    /**
     * Each request method maps one-to-one onto a RequestApi method; the names differ only for
     * requestRecommend, which maps to getCookingRecommend.
     */
    public Observable<Bannerentity> requestBanner(HashMap<String, Object> parameter, String baseUrl) {
        return getRequestApi(baseUrl).getBanner(parameter);
    }

    public Observable<ClassifyBanner> requestClassifyBanner(HashMap<String, Object> parameter, String baseUrl) {
        return getRequestApi(baseUrl).getClassifyBanner(parameter);
    }

    public Observable<CookingList> requestList(HashMap<String, Object> parameter, String baseUrl) {
        return getRequestApi(baseUrl).getList(parameter);
    }

    public Observable<CookingListContent> requestListContent(HashMap<String, Object> parameter, String baseUrl) {
        return getRequestApi(baseUrl).getListContent(parameter);
    }

    public Observable<Recommend> requestCookingAfternoon(HashMap<String, Object> parameter, String baseUrl) {
        return getRequestApi(baseUrl).getCookingAfternoon(parameter);
    }
    public Observable<Recommend> requestCookingHealth(HashMap<String, Object> parameter, String baseUrl) {
        return getRequestApi(baseUrl).getCookingHealth(parameter);
    }

    public Observable<Recommend> requestCookingLoseWeight(HashMap<String, Object> parameter, String baseUrl) {
        return getRequestApi(baseUrl).getCookingLoseWeight(parameter);
    }
    public Observable<Recommend> requestRecommend(HashMap<String, Object> parameter, String baseUrl) {
        return getRequestApi(baseUrl).getCookingRecommend(parameter);
    }
    public Observable<Recommend> requestCookingInfo(HashMap<String, Object> parameter, String baseUrl) {
        return getRequestApi(baseUrl).getCookingInfo(parameter);
    }
    public Observable<Recommend> requestBannerContent(HashMap<String, Object> parameter, String baseUrl) {
        return getRequestApi(baseUrl).getBannerContent(parameter);
    }

}
