/*
 * Full-screen user-policy dialog whose buttons decide whether the app keeps running. Disagree ends
 * the process at once; agree dismisses, stores the IS_FIRST_START preference as true and then asks
 * the listener to display an ad. The two text links open yinsiActivity with a title and a flg
 * extra and leave the dialog open, so the user returns to the same choice. Because it is not
 * cancelable, one of the two buttons has to be pressed.
 */
package com.ellazo.clip.videosy.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.ellazo.clip.videosy.R;
import com.ellazo.clip.videosy.ui.activity.yinsiActivity;
import com.ellazo.clip.videosy.util.Constants;
import com.ellazo.clip.videosy.util.SharedPreUtils;

/**
 * description：用户协议弹窗
 */
public class UserPolicyDialog extends Dialog implements View.OnClickListener {
    private final Context context;
    private String TAG = "UserPolicyDialog";
    private OnDialogDismissListener listener;

    public UserPolicyDialog(@NonNull Context context, OnDialogDismissListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_policy);
        setCanceledOnTouchOutside(true);
        setCancelable(false);

        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorTr)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        initView();
    }

    private void initView() {
        findViewById(R.id.tv_dialog_disagree).setOnClickListener(this);
        findViewById(R.id.tv_dialog_agree).setOnClickListener(this);
        findViewById(R.id.tv_yonghu).setOnClickListener(this);
        findViewById(R.id.tv_yinsi).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_disagree:
                // System.exit(0) stops the whole process without dismissing the dialog or
                // notifying the listener.
                System.exit(0);
                break;
            case R.id.tv_dialog_agree:
                // Dismiss comes first so the preference write and the ad request run after the
                // dialog is gone; the flag is written even when no listener is set.
                dismiss();
                SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
                if (listener != null) {
                    listener.displayAd();
                }
                break;
            case R.id.tv_yinsi:
                // startActivity is called on the stored context, which works without
                // FLAG_ACTIVITY_NEW_TASK only when that context is an Activity.
                Intent yinSi = new Intent(context, yinsiActivity.class);
                yinSi.putExtra("title", "隐私声明");
                yinSi.putExtra("flg", 1);//1是隐私  2是用户协议
                context.startActivity(yinSi);
                break;
                case R.id.tv_yonghu:
                // Same target activity as the privacy link, told apart only by flg 2 and the title
                // extra.
                Intent yonghu = new Intent(context, yinsiActivity.class);
                yonghu.putExtra("title", "用户协议");
                yonghu.putExtra("flg", 2);
                context.startActivity(yonghu);
                break;

            default:

        }
    }

    public interface OnDialogDismissListener {
        void displayAd();
    }
}
