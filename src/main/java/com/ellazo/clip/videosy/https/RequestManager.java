/*
 * Builds signed form parameters for each recipe endpoint, hands them to RequestRepository, and
 * reports the parsed response or the error to a listener supplied by the caller. Every public
 * request method follows the same steps. A fresh random UUID and Tool.getCurrentDate() feed a
 * token made by Md5.md5Decode32, and the map always carries rtype, token and uuid plus any fields
 * for that call. The Observable is subscribed on the IO scheduler and observed on the Android main
 * thread, with an anonymous Subject acting as the Observer. Listener callbacks therefore run on
 * the main thread, and apart from the singleton no state survives between calls.
 */
package com.ellazo.clip.videosy.https;

import android.util.Log;

import com.ellazo.clip.videosy.entity.Bannerentity;
import com.ellazo.clip.videosy.entity.ClassifyBanner;
import com.ellazo.clip.videosy.entity.CookingList;
import com.ellazo.clip.videosy.entity.CookingListContent;
import com.ellazo.clip.videosy.entity.Recommend;
import com.ellazo.clip.videosy.util.Md5;
import com.ellazo.clip.videosy.util.Tool;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.UUID;

public class RequestManager {
    private static final String TAG = RequestManager.class.getName();
    /**
     * The single shared instance, created by the first getInstance call and returned by every
     * later one.
     */
    private static RequestManager instance;

    /**
     * The outer null test skips locking once the instance exists; the inner test stops two threads
     * that both passed the outer test from each building an instance.
     */
    public static RequestManager getInstance() {
        if (instance == null) {
            synchronized ("") {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * Requests the main banners; the listener gets only the data list taken from the Bannerentity,
     * not the wrapper.
     */
    public void requestBanner(final RequestBannerListener listener) {
        // A new UUID is made for each call. The same variable feeds both the token input and the
        // uuid field, so the uuid that is sent always matches the one hashed into the token.
        String uuid = UUID.randomUUID().toString();
        String date = Tool.getCurrentDate();
        // The token input joins OS_TYPE, uuid and date with underscores: with OS_TYPE 0, uuid
        // "abc" and date "d", the string hashed is "0_abc_d".
        String token = Md5.md5Decode32(Urls.OS_TYPE + "_" + uuid + "_" + date);
        // The keys are the form field names in the POST body, so renaming a key changes what the
        // server receives, not just local code.
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("rtype", Urls.OS_TYPE);
        parameter.put("token", token);
        parameter.put("uuid", uuid);
        // The repository hands back a cold Observable, so nothing is sent until subscribe runs.
        // subscribeOn moves the network work onto the IO scheduler, and observeOn moves onNext and
        // onError onto the Android main thread, where the listener runs.
        RequestRepository
                .getInstance()
                .requestBanner(parameter, Urls.API_BASE_OFF_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subject<Bannerentity>() {
                    // This object is passed to subscribe as an Observer, so only onSubscribe,
                    // onNext, onError and onComplete matter here; the Subject-only methods are
                    // plain stubs.
                    @Override
                    public boolean hasObservers() {
                        return false;
                    }

                    @Override
                    public boolean hasThrowable() {
                        return false;
                    }

                    @Override
                    public Throwable getThrowable() {
                        return null;
                    }

                    @Override
                    public boolean hasComplete() {
                        return false;
                    }

                    // The anonymous Subject is stored nowhere, so no Observer can subscribe to it
                    // and this empty body is not reached.
                    @Override
                    protected void subscribeActual(Observer<? super Bannerentity> observer) {

                    }

                    // The Disposable is not kept, so this class offers no way to cancel the
                    // request; the listener is called whenever the answer arrives.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Runs once with the parsed body. getData is passed on with no null test, so
                    // the listener receives whatever list the entity holds.
                    @Override
                    public void onNext(Bannerentity bannerentity) {
                        listener.onRequestBannerSuccess(bannerentity.getData());
                    }

                    // Every error from the chain ends here, whether from the request or from
                    // parsing. The message is logged under tag "kd" and then passed on;
                    // Throwable.getMessage may return null, so errorReason can be null.
                    @Override
                    public void onError(Throwable e) {
                        Log.e("kd", "e=" + e.getMessage());
                        listener.onRequestBannerFail(e.getMessage());
                    }

                    // On success this follows onNext, and by then the result has already reached
                    // the listener, so nothing is left to do.
                    @Override
                    public void onComplete() {

                    }

                });
    }



    /**
     * Same flow and token as requestBanner, but aimed at the type-banner endpoint; only the
     * ClassifyBanner data list reaches the listener.
     */
    public void requestClassifyBanner(final ClaiisfyBannerListener listener) {
        String uuid = UUID.randomUUID().toString();
        String date = Tool.getCurrentDate();
        String token = Md5.md5Decode32(Urls.OS_TYPE + "_" + uuid + "_" + date);
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("rtype", Urls.OS_TYPE);
        parameter.put("token", token);
        parameter.put("uuid", uuid);
        // Same scheduling as requestBanner: the network work runs on IO and the callbacks on the
        // main thread.
        RequestRepository
                .getInstance()
                .requestClassifyBanner(parameter, Urls.API_BASE_OFF_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subject<ClassifyBanner>() {
                    @Override
                    public boolean hasObservers() {
                        return false;
                    }

                    @Override
                    public boolean hasThrowable() {
                        return false;
                    }

                    @Override
                    public Throwable getThrowable() {
                        return null;
                    }

                    @Override
                    public boolean hasComplete() {
                        return false;
                    }

                    @Override
                    protected void subscribeActual(Observer<? super ClassifyBanner> observer) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ClassifyBanner classifyBanner) {
                        // Unwraps to the data list, as the banner request does, so the listener
                        // never sees the ClassifyBanner wrapper.
                        listener.onRequestClaiisfyBannerSuccess(classifyBanner.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("kd", "e=" + e.getMessage());
                        listener.onRequestClaiisfyBannerFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Fetches the categories under parentId and hands the whole CookingList to the listener,
     * unlike the banner methods, which unwrap getData.
     */
    public void requestList(int parentId, final CookingListListener listener) {
        String uuid = UUID.randomUUID().toString();
        String date = Tool.getCurrentDate();
        // This token adds a literal "0" between uuid and date: with OS_TYPE 0, uuid "abc" and date
        // "d", it hashes "0_abc_0_d". parentId is sent as its own field and is not part of the
        // token.
        String token = Md5.md5Decode32(Urls.OS_TYPE + "_" + uuid + "_" + "0" + "_" + date);
        HashMap<String, Object> parameter = new HashMap<>();
        // The int is boxed into the map and goes into the form body as its decimal text.
        parameter.put("parentId", parentId);
        parameter.put("rtype", Urls.OS_TYPE);
        parameter.put("token", token);
        parameter.put("uuid", uuid);
        RequestRepository
                .getInstance()
                .requestList(parameter, Urls.API_BASE_OFF_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subject<CookingList>() {
                    @Override
                    public boolean hasObservers() {
                        return false;
                    }

                    @Override
                    public boolean hasThrowable() {
                        return false;
                    }

                    @Override
                    public Throwable getThrowable() {
                        return null;
                    }

                    @Override
                    public boolean hasComplete() {
                        return false;
                    }

                    @Override
                    protected void subscribeActual(Observer<? super CookingList> observer) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CookingList cookingList) {
                        // The full wrapper is forwarded, so any status or extra fields it holds
                        // stay available to the listener.
                        listener.onRequestCookingListSuccess(cookingList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("kd", "e=" + e.getMessage());
                        listener.onRequestCookingListFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * 获取对应栏目类别下的列表内容
     */
    public void requestListContent(String typeId, int nextPage, final ListContentListener listener) {
        // Fetches one page of items for a type id. typeId and page are sent as fields but are not
        // part of the token, which keeps the plain OS_TYPE_uuid_date form.
        String uuid = UUID.randomUUID().toString();
        String date = Tool.getCurrentDate();
        String token = Md5.md5Decode32(Urls.OS_TYPE + "_" + uuid + "_" + date);
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("typeId", typeId);
        // nextPage is sent as it is; this class counts no pages, so the caller tracks which page
        // to ask for next.
        parameter.put("page", nextPage);
        parameter.put("rtype", Urls.OS_TYPE);
        parameter.put("token", token);
        parameter.put("uuid", uuid);
        RequestRepository
                .getInstance()
                .requestListContent(parameter, Urls.API_BASE_OFF_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subject<CookingListContent>() {
                    @Override
                    public boolean hasObservers() {
                        return false;
                    }

                    @Override
                    public boolean hasThrowable() {
                        return false;
                    }

                    @Override
                    public Throwable getThrowable() {
                        return null;
                    }

                    @Override
                    public boolean hasComplete() {
                        return false;
                    }

                    @Override
                    protected void subscribeActual(Observer<? super CookingListContent> observer) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Because of the null test below, a listener used by this method never gets a
                    // null dataBean in onRequestContentSuccess.
                    @Override
                    public void onNext(CookingListContent listContent) {
                        // An answer without data reaches the listener as a failure.
                        if (listContent.getData() != null)
                            listener.onRequestContentSuccess(listContent.getData());
                        else
                            listener.onRequestContentFail("no data");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("kd", "e=" + e.getMessage());
                        // Transport errors and the "no data" case both reach onRequestContentFail,
                        // so the caller sees either one as a failure with a reason string.
                        listener.onRequestContentFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /*
        搜索匹配列表
     */
    public void requestSearch(String name, int nextPage, final ListContentListener listener) {
        // Searches by name on the same list endpoint and response type as requestListContent. It
        // sends name where that method sends typeId, which is why both share ListContentListener.
        String uuid = UUID.randomUUID().toString();
        String date = Tool.getCurrentDate();
        String token = Md5.md5Decode32(Urls.OS_TYPE + "_" + uuid + "_" + date);
        HashMap<String, Object> parameter = new HashMap<>();
        // name is put as given, and Retrofit rejects a null value in a field map, so a null name
        // cannot be sent.
        parameter.put("name", name);
        parameter.put("page", nextPage);
        parameter.put("rtype", Urls.OS_TYPE);
        parameter.put("token", token);
        parameter.put("uuid", uuid);
        RequestRepository
                .getInstance()
                .requestListContent(parameter, Urls.API_BASE_OFF_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subject<CookingListContent>() {
                    @Override
                    public boolean hasObservers() {
                        return false;
                    }

                    @Override
                    public boolean hasThrowable() {
                        return false;
                    }

                    @Override
                    public Throwable getThrowable() {
                        return null;
                    }

                    @Override
                    public boolean hasComplete() {
                        return false;
                    }

                    @Override
                    protected void subscribeActual(Observer<? super CookingListContent> observer) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CookingListContent listContent) {
                        // Unlike requestListContent, this passes getData through without a null
                        // test, so onRequestContentSuccess may receive null here.
                        listener.onRequestContentSuccess(listContent.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("kd", "e=" + e.getMessage());
                        listener.onRequestContentFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * 请求午间
     */
    public void requestCookingAfternoon(final RecommendListener listener) {
        // Calls the relaxRecipe endpoint with the same three fields and token form as
        // requestBanner, and forwards the Recommend data list.
        String uuid = UUID.randomUUID().toString();
        String date = Tool.getCurrentDate();
        String token = Md5.md5Decode32(Urls.OS_TYPE + "_" + uuid + "_" + date);
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("rtype", Urls.OS_TYPE);
        parameter.put("token", token);
        parameter.put("uuid", uuid);
        RequestRepository
                .getInstance()
                .requestCookingAfternoon(parameter, Urls.API_BASE_OFF_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subject<Recommend>() {
                    @Override
                    public boolean hasObservers() {
                        return false;
                    }

                    @Override
                    public boolean hasThrowable() {
                        return false;
                    }

                    @Override
                    public Throwable getThrowable() {
                        return null;
                    }

                    @Override
                    public boolean hasComplete() {
                        return false;
                    }

                    @Override
                    protected void subscribeActual(Observer<? super Recommend> observer) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Recommend recommend) {
                        // The four recommendation methods, the info request and the banner-content
                        // request all report through onRequestRecommendSuccess, so a listener
                        // shared between them cannot tell which request answered.
                        listener.onRequestRecommendSuccess(recommend.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("kd", "e=" + e.getMessage());
                        listener.onRequestRecommendFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }


    /**
     * 请求每日菜谱推荐
     */
    public void requestCookingRecommend(final RecommendListener listener) {
        // Calls the todayRecipe endpoint through the repository's requestRecommend, with the plain
        // token form and no extra fields.
        String uuid = UUID.randomUUID().toString();
        String date = Tool.getCurrentDate();
        String token = Md5.md5Decode32(Urls.OS_TYPE + "_" + uuid + "_" + date);
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("rtype", Urls.OS_TYPE);
        parameter.put("token", token);
        parameter.put("uuid", uuid);
        RequestRepository
                .getInstance()
                .requestRecommend(parameter, Urls.API_BASE_OFF_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subject<Recommend>() {
                    @Override
                    public boolean hasObservers() {
                        return false;
                    }

                    @Override
                    public boolean hasThrowable() {
                        return false;
                    }

                    @Override
                    public Throwable getThrowable() {
                        return null;
                    }

                    @Override
                    public boolean hasComplete() {
                        return false;
                    }

                    @Override
                    protected void subscribeActual(Observer<? super Recommend> observer) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Recommend recommend) {
                        listener.onRequestRecommendSuccess(recommend.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("kd", "e=" + e.getMessage());
                        listener.onRequestRecommendFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * 请求健康
     */
    public void requestCookingHealth(final RecommendListener listener) {
        // Calls the healthRecipe endpoint; the parameters and the delivery of the data list match
        // the afternoon request.
        String uuid = UUID.randomUUID().toString();
        String date = Tool.getCurrentDate();
        String token = Md5.md5Decode32(Urls.OS_TYPE + "_" + uuid + "_" + date);
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("rtype", Urls.OS_TYPE);
        parameter.put("token", token);
        parameter.put("uuid", uuid);
        RequestRepository
                .getInstance()
                .requestCookingHealth(parameter, Urls.API_BASE_OFF_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subject<Recommend>() {
                    @Override
                    public boolean hasObservers() {
                        return false;
                    }

                    @Override
                    public boolean hasThrowable() {
                        return false;
                    }

                    @Override
                    public Throwable getThrowable() {
                        return null;
                    }

                    @Override
                    public boolean hasComplete() {
                        return false;
                    }

                    @Override
                    protected void subscribeActual(Observer<? super Recommend> observer) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Recommend recommend) {
                        listener.onRequestRecommendSuccess(recommend.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("kd", "e=" + e.getMessage());
                        listener.onRequestRecommendFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * 请求瘦身
     */
    public void requestCookingLoseWeight(final RecommendListener listener) {
        // Calls the loseWeight endpoint; the parameters and the delivery of the data list match
        // the afternoon request.
        String uuid = UUID.randomUUID().toString();
        String date = Tool.getCurrentDate();
        String token = Md5.md5Decode32(Urls.OS_TYPE + "_" + uuid + "_" + date);
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("rtype", Urls.OS_TYPE);
        parameter.put("token", token);
        parameter.put("uuid", uuid);
        RequestRepository
                .getInstance()
                .requestCookingLoseWeight(parameter, Urls.API_BASE_OFF_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subject<Recommend>() {
                    @Override
                    public boolean hasObservers() {
                        return false;
                    }

                    @Override
                    public boolean hasThrowable() {
                        return false;
                    }

                    @Override
                    public Throwable getThrowable() {
                        return null;
                    }

                    @Override
                    public boolean hasComplete() {
                        return false;
                    }

                    @Override
                    protected void subscribeActual(Observer<? super Recommend> observer) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Recommend recommend) {
                        listener.onRequestRecommendSuccess(recommend.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("kd", "e=" + e.getMessage());
                        listener.onRequestRecommendFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }


    /**
     * 根据id获取菜谱详情
     */
    public void requestCookingInfo(String id, final RecommendListener listener) {
        // Fetches the details for one recipe id; the result arrives as a Recommend data list, not
        // as a single object.
        String uuid = UUID.randomUUID().toString();
        String date = Tool.getCurrentDate();
        // Unlike the other tokens, this one includes the id: with OS_TYPE 0, uuid "abc", id "7"
        // and date "d", it hashes "0_abc_7_d".
        String token = Md5.md5Decode32(Urls.OS_TYPE + "_" + uuid + "_" + id + "_" + date);
        HashMap<String, Object> parameter = new HashMap<>();
        // This field and the token input must use the same id value, so both read the one
        // parameter.
        parameter.put("id", id);
        parameter.put("rtype", Urls.OS_TYPE);
        parameter.put("token", token);
        parameter.put("uuid", uuid);
        RequestRepository
                .getInstance()
                .requestCookingInfo(parameter, Urls.API_BASE_OFF_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subject<Recommend>() {
                    @Override
                    public boolean hasObservers() {
                        return false;
                    }

                    @Override
                    public boolean hasThrowable() {
                        return false;
                    }

                    @Override
                    public Throwable getThrowable() {
                        return null;
                    }

                    @Override
                    public boolean hasComplete() {
                        return false;
                    }

                    @Override
                    protected void subscribeActual(Observer<? super Recommend> observer) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Recommend recommend) {
                        // The detail is passed on as a list; the listener picks the recipe out of
                        // it and should allow an empty or null list, since no check is made here.
                        listener.onRequestRecommendSuccess(recommend.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("kd", "e=" + e.getMessage());
                        listener.onRequestRecommendFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }


    /**
     * 获取banner对应类别下的内容
     */
    public void requestBannerContent(String cookTypeId, final RecommendListener listener) {
        // Fetches the recipes for a banner's cook type. The id is sent in the field cooktypeid
        // and, unlike in requestCookingInfo, is not part of the token.
        String uuid = UUID.randomUUID().toString();
        String date = Tool.getCurrentDate();
        String token = Md5.md5Decode32(Urls.OS_TYPE + "_" + uuid + "_" + date);
        HashMap<String, Object> parameter = new HashMap<>();
        // The key is all lowercase, unlike the camel-case parameter name, so the form field is
        // spelled differently from the Java name.
        parameter.put("cooktypeid", cookTypeId);
        parameter.put("rtype", Urls.OS_TYPE);
        parameter.put("token", token);
        parameter.put("uuid", uuid);
        RequestRepository
                .getInstance()
                .requestBannerContent(parameter, Urls.API_BASE_OFF_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subject<Recommend>() {
                    @Override
                    public boolean hasObservers() {
                        return false;
                    }

                    @Override
                    public boolean hasThrowable() {
                        return false;
                    }

                    @Override
                    public Throwable getThrowable() {
                        return null;
                    }

                    @Override
                    public boolean hasComplete() {
                        return false;
                    }

                    @Override
                    protected void subscribeActual(Observer<? super Recommend> observer) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Recommend recommend) {
                        // Forwards the Recommend data list unchanged, through the same listener
                        // method as the other recommendation requests.
                        listener.onRequestRecommendSuccess(recommend.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("kd", "e=" + e.getMessage());
                        listener.onRequestRecommendFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

}
