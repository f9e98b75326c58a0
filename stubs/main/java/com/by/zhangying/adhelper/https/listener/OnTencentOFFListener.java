// Stand-in for the ad SDK's OnTencentOFFListener (com.by.zhangying.adhelper.https.listener).
package com.by.zhangying.adhelper.https.listener;

public interface OnTencentOFFListener {
    void onTencentOffSuccess(int code);

    void onTencentOffFail(int code, String msg);
}
