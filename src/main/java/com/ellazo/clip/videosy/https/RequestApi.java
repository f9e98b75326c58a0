/*
 * Declares the recipe server's endpoints for Retrofit. Each one is a form-encoded POST whose
 * @FieldMap entries become the body fields, and whose parsed response arrives through an RxJava
 * Observable of an entity type. Six endpoints share the Recommend response type, so the code that
 * reads them handles one shape. Retrofit rejects a null key or value in a field map, so every
 * entry a caller puts must be non-null.
 */
package com.ellazo.clip.videosy.https;

import com.ellazo.clip.videosy.entity.Bannerentity;
import com.ellazo.clip.videosy.entity.ClassifyBanner;
import com.ellazo.clip.videosy.entity.CookingList;
import com.ellazo.clip.videosy.entity.CookingListContent;
import com.ellazo.clip.videosy.entity.Recommend;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RequestApi {

    /**
     * Each path begins with a slash, so Retrofit resolves it against the host of the base URL and
     * drops any path the base URL has.
     */
    @POST("/zy/v1/app/recipe/getBanner")
    @FormUrlEncoded
    Observable<Bannerentity> getBanner(@FieldMap HashMap<String, Object> parameter);

    @POST("/zy/v1/app/recipe/getTypeBanner")
    @FormUrlEncoded
    Observable<ClassifyBanner> getClassifyBanner(@FieldMap HashMap<String, Object> parameter);

    @POST("/zy/v1/app/recipe/tlist")
    @FormUrlEncoded
    Observable<CookingList> getList(@FieldMap HashMap<String, Object> parameter);

    /**
     * RequestManager calls this one endpoint both with typeId and with name, always together with
     * page.
     */
    @POST("/zy/v1/app/recipe/list")
    @FormUrlEncoded
    Observable<CookingListContent> getListContent(@FieldMap HashMap<String, Object> parameter);

    @POST("/zy/v1/app/recipe/relaxRecipe")
    @FormUrlEncoded
    Observable<Recommend> getCookingAfternoon(@FieldMap HashMap<String, Object> parameter);

    @POST("/zy/v1/app/recipe/healthRecipe")
    @FormUrlEncoded
    Observable<Recommend> getCookingHealth(@FieldMap HashMap<String, Object> parameter);

    @POST("/zy/v1/app/recipe/loseWeight")
    @FormUrlEncoded
    Observable<Recommend> getCookingLoseWeight(@FieldMap HashMap<String, Object> parameter);

    @POST("/zy/v1/app/recipe/todayRecipe")
    @FormUrlEncoded
    Observable<Recommend> getCookingRecommend(@FieldMap HashMap<String, Object> parameter);

    /**
     * A single recipe's detail comes back in the same Recommend wrapper as the recommendation
     * lists.
     */
    @POST("/zy/v1/app/recipe/info")
    @FormUrlEncoded
    Observable<Recommend> getCookingInfo(@FieldMap HashMap<String, Object> parameter);

    @POST("/zy/v1/app/recipe/getBannerContent")
    @FormUrlEncoded
    Observable<Recommend> getBannerContent(@FieldMap HashMap<String, Object> parameter);


}
