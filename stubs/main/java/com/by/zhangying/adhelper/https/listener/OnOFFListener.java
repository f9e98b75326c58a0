// Stand-in for the ad SDK's OnOFFListener (com.by.zhangying.adhelper.https.listener).
package com.by.zhangying.adhelper.https.listener;

public interface OnOFFListener {
    void onOffSuccess(int code);

    void onOffFail(int code, String msg);
}
