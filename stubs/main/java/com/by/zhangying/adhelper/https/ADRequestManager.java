// Stand-in for the ad SDK's ADRequestManager (com.by.zhangying.adhelper.https): both ad switches
// answer "off" on the main thread.
package com.by.zhangying.adhelper.https;

import android.os.Handler;
import android.os.Looper;

import com.by.zhangying.adhelper.https.listener.OnOFFListener;
import com.by.zhangying.adhelper.https.listener.OnTencentOFFListener;

public class ADRequestManager {
    /** Switch code for an ad source that is off (1 would be on). */
    public static final int OFF = 0;

    private static final ADRequestManager INSTANCE = new ADRequestManager();

    public static ADRequestManager getInstance() {
        return INSTANCE;
    }

    public void requestOFF(OnOFFListener listener, String appId) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onOffSuccess(OFF));
    }

    public void requestTencentOFF(OnTencentOFFListener listener, String appId) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onTencentOffSuccess(OFF));
    }
}
