/*
 * Full-screen confirmation dialog that shows a caller-supplied title and an ADHelper ad placed in
 * frame_ad. The yes button fires the OnClickListener and then dismisses; the no and close buttons
 * only dismiss. onCreate must finish initView before the ad call, because the ad needs the frame
 * that initView looks up.
 */
package com.ellazo.clip.videosy.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.by.zhangying.adhelper.ADHelper;
import com.ellazo.clip.videosy.R;

public class DeleteDialog extends Dialog implements View.OnClickListener {

    private final OnClickListener listener;
    private final Context context;
    private final String title;
    private FrameLayout ADframe;

    public DeleteDialog(@NonNull Context context, String title, OnClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete);
        // setCancelable(false) runs after setCanceledOnTouchOutside(true), so the dialog ends up
        // not cancelable: neither the back key nor a touch outside the window closes it, and only
        // the buttons dismiss it.
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorTr)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();
        // The stored context is cast to Activity, so the dialog must be built with an Activity
        // context or this throws ClassCastException; 2*20 is passed through unchanged.
        ADHelper.getInstance().showInfoAD((Activity) context,ADframe,2*20);
    }

    private void initView() {
        findViewById(R.id.tv_yes).setOnClickListener(this);
        findViewById(R.id.tv_no).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        ADframe = findViewById(R.id.frame_ad);

        TextView mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(title);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // The listener is notified before dismiss, so it runs while the dialog is still
            // showing; a null listener just dismisses.
            case R.id.tv_yes:
                if (listener != null)
                    listener.onClick();
                dismiss();
                break;
            case R.id.tv_no:
                dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Handler bound to the looper of the thread that builds the dialog; any message it handles
     * invokes the listener once and then clears all pending callbacks and messages, so queued
     * duplicates do not fire again.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (listener != null) {
                listener.onClick();
            }
            mHander.removeCallbacksAndMessages(null);
        }
    };

    public interface OnClickListener {
        void onClick();
    }
}
