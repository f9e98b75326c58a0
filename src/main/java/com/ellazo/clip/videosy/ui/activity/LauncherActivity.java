/*
 * Launch screen that gets user consent and the ad switch values before moving on. On a first start
 * a policy dialog shows. Once it is accepted, on Android M and up a permission dialog follows; its
 * outcome, or a lower API level, leads to requestOFF. Later starts go straight to requestOFF.
 * Either reply triggers requestTencentOFF, whose reply calls skipToGuidePagerActivity. That method
 * sets up ADHelper with both flags, shows the opening ad and then opens the guide or main screen.
 */
package com.ellazo.clip.videosy.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.https.ADRequestManager;
import com.by.zhangying.adhelper.https.listener.OnOFFListener;
import com.by.zhangying.adhelper.https.listener.OnTencentOFFListener;
import com.ellazo.clip.videosy.R;
import com.ellazo.clip.videosy.base.BaseActivity;
import com.ellazo.clip.videosy.ui.dialog.RequestPesmissionDialog;
import com.ellazo.clip.videosy.ui.dialog.UserPolicyDialog;
import com.ellazo.clip.videosy.util.Constants;
import com.ellazo.clip.videosy.util.SharedPreUtils;

/**
 * 开屏页，首次开屏请求权限，请求开屏广告
 */
public class LauncherActivity extends BaseActivity implements OnOFFListener, OnTencentOFFListener {
    private static final String AD_APP_ID = "YOUR_AD_APP_ID"; // 广告开关接口的应用ID
    final String[] PERMISSIONS = new String[]{Manifest.permission.READ_PHONE_STATE}; //需要的权限
    private final int PERMISSION_CODE = 200; // 请求权限 code
    private String TAG = "LaunchActivity";

    private boolean isFirst = true;

    @Override
    protected int getContentId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The stored flag defaults to false, so with no stored value the consent dialogs are
        // shown.
        if (SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false)) {
            //非首次开屏直接请求开关
            ADRequestManager.getInstance().requestOFF(this, AD_APP_ID);
        } else {
            UserPolicyDialog dialog = new UserPolicyDialog(this, () -> {
                // The permission prompt needs API 23 (M). Below that the flow goes straight on to
                // the switch request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //用户同意服务协议的情况下再向用户弹出请求权限对话框，否则请求关屏开关
                    RequestPesmissionDialog requestPesmissionDialog = new RequestPesmissionDialog(this, new RequestPesmissionDialog.OnDialogDismissListener() {
                        @Override
                        public void agree() {
                            // The system's answer comes back in onRequestPermissionsResult tagged
                            // with PERMISSION_CODE.
                            LauncherActivity.this.requestPermissions(PERMISSIONS, PERMISSION_CODE);
                        }

                        @Override
                        public void disagree() {
                            // Declining skips the system prompt but still moves on to the switch
                            // request.
                            ADRequestManager.getInstance().requestOFF(LauncherActivity.this, AD_APP_ID);
                        }
                    });
                    requestPesmissionDialog.show();
                } else {
                    ADRequestManager.getInstance().requestOFF(this, AD_APP_ID);
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only replies tagged PERMISSION_CODE are handled; others fall through the switch
        // untouched.
        switch (requestCode) {
            case PERMISSION_CODE:
                // Entries stay false below M, since the rationale check is only called there.
                boolean[] shouldShowRequestPermissionRationales = new boolean[permissions.length];
                for (int i = 0; i < permissions.length; i++) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //只有在6.0版本以上的版本才会有作用，shouldShowRequestPermissionRationale:
                        //如果应用之前请求过此权限但用户拒绝了请求，此方法将返回 true
                        shouldShowRequestPermissionRationales[i] = LauncherActivity.this.shouldShowRequestPermissionRationale(permissions[i]);
                    }
                }
                // Hands off to the three-argument overload below, which shares the name but not
                // the signature.
                onRequestPermissionsResult(permissions, grantResults, shouldShowRequestPermissionRationales);
                break;
        }
    }

    /**
     * Counts granted results, so one permission granted gives 1 of 1. Both outcomes call
     * requestOFF, so the launch goes on either way.
     */
    public void onRequestPermissionsResult(String[] permissions, int[] grantResults, boolean[] shouldShowRequestPermissionRationales) {
        int grantResultCount = 0;
        for (int i = 0, len = permissions.length; i < len; i++) {
            int grantResult = grantResults[i];
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                grantResultCount++;
            }
        }


        if (grantResultCount == permissions.length) {
            //所有权限均已授予
            ADRequestManager.getInstance().requestOFF(this, AD_APP_ID);
        } else {
            //有权限被拒绝时同样继续请求开关
            ADRequestManager.getInstance().requestOFF(this, AD_APP_ID);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onOffSuccess(int code) {
        Log.e("kd", "code = " + code);
        // Code 1 sets the flag true and any other code sets it false. The failure callback leaves
        // the flag as it was.
        if (code == 1) {
            Constants.AD_JRTT_OFF = true;
        } else {
            Constants.AD_JRTT_OFF = false;
        }
        // Success and failure of the first switch both lead on to the second switch request.
        ADRequestManager.getInstance().requestTencentOFF(this, AD_APP_ID);
    }

    @Override
    public void onOffFail(int code, String msg) {
        Log.e("kd", "onOffFail = " + msg);
        ADRequestManager.getInstance().requestTencentOFF(this, AD_APP_ID);
    }


    private void skipToGuidePagerActivity() {
        // ADHelper is set up only here, after both switch replies, and gets both flags along with
        // AD_SHOW_ORDER and Constants.getID().
        ADHelper.init(this, Constants.AD_JRTT_OFF, Constants.AD_Tencent_OFF, Constants.AD_SHOW_ORDER, Constants.getID());
        // The callback given to showCoopenAD picks the next screen. An unset or false IS_GUIDE
        // opens the guide pages, and true opens MainActivity. Either way this screen finishes.
        ADHelper.createPageFactory(this).showCoopenAD(this, () -> {
            if (!SharedPreUtils.getInstance().getBoolean(Constants.IS_GUIDE, false)) {
                startActivity(new Intent(LauncherActivity.this, GuidePagerActivity.class));
                finish();
            }else{
                startActivity(new Intent(LauncherActivity.this, MainActivity.class));
                finish();
            }
        });
    }


    @Override
    public void onTencentOffSuccess(int code) {
        Log.e(TAG, "Tencetcode = " + code);
        if (code == 1) {
            Constants.AD_Tencent_OFF = true;
        } else {
            Constants.AD_Tencent_OFF = false;
        }

        // Success and failure both end in skipToGuidePagerActivity. Failure keeps AD_Tencent_OFF
        // at its earlier value.
        skipToGuidePagerActivity();
    }

    @Override
    public void onTencentOffFail(int code, String msg) {
        Log.e(TAG, "onTencentOffFail = " + msg);
        skipToGuidePagerActivity();
    }
}
