// Stand-in for the ad SDK's ADHelper (com.by.zhangying.adhelper): keeps what init is given and
// shows no ad; the splash and the reward video end at once.
package com.by.zhangying.adhelper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.by.zhangying.adhelper.helper.RewardVideoHelper;

public class ADHelper {
    public static boolean jrttOn;
    public static boolean tencentOn;
    public static int showOrder;
    public static String[] ids;

    private static final ADHelper INSTANCE = new ADHelper();

    /** Called when the splash ad is over. */
    public interface OnCoopenADListener {
        void onADClose();
    }

    /** Shows the splash ad of one activity. */
    public static class PageFactory {
        public void showCoopenAD(Activity activity, OnCoopenADListener listener) {
            new Handler(Looper.getMainLooper()).post(listener::onADClose);
        }
    }

    public static void init(Context context, boolean jrttOn, boolean tencentOn, int showOrder, String[] ids) {
        ADHelper.jrttOn = jrttOn;
        ADHelper.tencentOn = tencentOn;
        ADHelper.showOrder = showOrder;
        ADHelper.ids = ids;
    }

    public static ADHelper getInstance() {
        return INSTANCE;
    }

    public static PageFactory createPageFactory(Activity activity) {
        return new PageFactory();
    }

    public void showInfoAD(Activity activity, FrameLayout frame, int n) {
    }

    public void showLeftInfoAD(Activity activity, FrameLayout frame, int n) {
    }

    public void showScreenAD(Activity activity) {
    }

    public void showVideoAD(Activity activity, RewardVideoHelper.OnRewardVideoListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onVideoClose);
    }
}
