/*
 * Calls RequestManager's three request methods against the configured API and records each answer
 * in got, prefixed with the thread it arrived on. Each call waits for its answer before the next
 * starts, so got keeps the call order and can be compared whole. The second test calls
 * RequestRepository directly with a hand-built map whose token is wrong and expects HTTP 403.
 */
package com.ellazo.clip.videosy;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.ellazo.clip.videosy.entity.Bannerentity;
import com.ellazo.clip.videosy.entity.CookingList;
import com.ellazo.clip.videosy.entity.Recommend;
import com.ellazo.clip.videosy.https.CookingListListener;
import com.ellazo.clip.videosy.https.RecommendListener;
import com.ellazo.clip.videosy.https.RequestBannerListener;
import com.ellazo.clip.videosy.https.RequestManager;
import com.ellazo.clip.videosy.https.RequestRepository;
import com.ellazo.clip.videosy.https.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

import retrofit2.HttpException;

/** Job 13: each signing form of RequestManager is accepted, answers arrive on the main thread; a wrong token is refused. */
public class RequestManagerTest extends AppTestBase {

    private final List<String> got = new ArrayList<>();

    /**
     * Prefixes main or other by comparing the current looper with the main looper. A thread
     * without a looper gets null from myLooper, so it records other.
     */
    private void got(String answer) {
        got.add((Looper.myLooper() == Looper.getMainLooper() ? "main " : "other ") + answer);
    }

    @Test
    public void plainTlistAndInfoSigningsAreAcceptedAndAnswerOnTheMainThread() {
        RequestManager.getInstance().requestBanner(new RequestBannerListener() {
            public void onRequestBannerSuccess(List<Bannerentity.DataBean> list) {
                got(list.get(0).getCooktypeid());
            }

            // Failures are recorded too. A failed call still fills its slot, and the whole-list
            // assert then shows the reason.
            public void onRequestBannerFail(String errorReason) {
                got(errorReason);
            }
        });
        await(() -> got.size() == 1);
        RequestManager.getInstance().requestList(0, new CookingListListener() {
            public void onRequestCookingListSuccess(CookingList list) {
                got(list.getData().get(2).getName());
            }

            public void onRequestCookingListFail(String errorReason) {
                got(errorReason);
            }
        });
        await(() -> got.size() == 2);
        RequestManager.getInstance().requestCookingInfo("12", new RecommendListener() {
            public void onRequestRecommendSuccess(List<Recommend.DataBean> list) {
                got(list.get(0).getTitle());
            }

            public void onRequestRecommendFail(String errorReason) {
                got(errorReason);
            }
        });
        await(() -> got.size() == 3);
        // Expects the banner type 101, the third name in list 0, and the first title for cookInfo
        // 12, all delivered on the main thread.
        assertEquals(List.of("main 101", "main 甜品烘焙", "main 番茄鸡蛋面"), got);
    }

    @Test
    public void aWrongTokenIsRefusedWith403() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("rtype", Urls.OS_TYPE);
        map.put("uuid", "0f1e2d3c");
        map.put("token", "0123456789abcdef0123456789abcdef");
        // RxJava's test() subscribes and records the outcome. The error must be a Retrofit
        // HttpException with code 403.
        RequestRepository.getInstance().requestBanner(map, Urls.API_BASE_OFF_URL).test()
                .assertError(e -> e instanceof HttpException && ((HttpException) e).code() == 403);
    }
}
